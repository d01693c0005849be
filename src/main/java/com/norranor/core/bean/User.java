/*
 * Holds the logged-in user's profile as parsed from the server, with two nested parts: the group
 * the user travels in and the home address. Only the address can be replaced from outside, through
 * setAddrPo. Only the address is Parcelable, so it alone can travel between screens in an Intent.
 */
package com.norranor.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息, the server's "partyView" (login and partys/get.htm).
 */
public class User {

    private String nickName;//名
    private String familyName;//姓
    private String profix;//头像 (relative path)
    private String sex;//man / wman
    /**
     * birthday is kept as the server's text.
     */
    private String birthday;
    private String phone;
    private String email;

    /**
     * Each nested object is null when the JSON has no such object, so reading a field through it
     * needs a null check.
     */
    private PartyEavPoBean partyEavPo;//团队信息
    private AddrPoBean addrPo;//家庭住址

    public String getNickName() {
        return nickName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getProfix() {
        return profix;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public PartyEavPoBean getPartyEavPo() {
        return partyEavPo;
    }

    public AddrPoBean getAddrPo() {
        return addrPo;
    }

    /**
     * Replaces the stored address with the object given and keeps that object itself, so later
     * changes to it show here too.
     */
    public void setAddrPo(AddrPoBean addrPo) {
        this.addrPo = addrPo;
    }

    /**
     * 团队信息: the group the user belongs to.
     */
    public static class PartyEavPoBean {

        private String groupId;
        private String groupNo;//团号
        private String leaderName;//领队
        private String passportNo;//护照号

        public String getGroupId() {
            return groupId;
        }

        public String getGroupNo() {
            return groupNo;
        }

        public String getLeaderName() {
            return leaderName;
        }

        public String getPassportNo() {
            return passportNo;
        }
    }

    /**
     * 家庭住址. Passed to HomeAddressActivity in an Intent, and its fields are posted as they are
     * (ReadClassAttrUtil), so it holds only the server's address fields.
     */
    public static class AddrPoBean implements Parcelable {

        /**
         * zipcode has no setter, so it keeps the value that was parsed or unparcelled.
         */
        private String zipcode;
        private String prName;//省
        /**
         * Each region level holds a display name (prName, ciName, arName) and an id (prRid, ciRid,
         * arRid). The setters come in pairs, so a new choice must set both, or the posted id and
         * the shown name disagree.
         */
        private String prRid;
        private String ciName;//市
        private String ciRid;
        private String arName;//区
        private String arRid;
        private String addr;
        /**
         * im is set on its own; nothing here derives it from addr, so the two must be updated
         * together.
         */
        private String im;//地址拼音

        public String getZipcode() {
            return zipcode;
        }

        public String getPrName() {
            return prName;
        }

        public void setPrName(String prName) {
            this.prName = prName;
        }

        public String getPrRid() {
            return prRid;
        }

        public void setPrRid(String prRid) {
            this.prRid = prRid;
        }

        public String getCiName() {
            return ciName;
        }

        public void setCiName(String ciName) {
            this.ciName = ciName;
        }

        public String getCiRid() {
            return ciRid;
        }

        public void setCiRid(String ciRid) {
            this.ciRid = ciRid;
        }

        public String getArName() {
            return arName;
        }

        public void setArName(String arName) {
            this.arName = arName;
        }

        public String getArRid() {
            return arRid;
        }

        public void setArRid(String arRid) {
            this.arRid = arRid;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getIm() {
            return im;
        }

        public void setIm(String im) {
            this.im = im;
        }

        @Override
        public int describeContents() {
            // Nothing in it is a file descriptor, so this is 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor reads.
            dest.writeString(this.zipcode);
            dest.writeString(this.prName);
            dest.writeString(this.prRid);
            dest.writeString(this.ciName);
            dest.writeString(this.ciRid);
            dest.writeString(this.arName);
            dest.writeString(this.arRid);
            dest.writeString(this.addr);
            dest.writeString(this.im);
        }

        /**
         * Builds an empty address to fill through the setters; declaring the Parcel constructor
         * drops the default one.
         */
        public AddrPoBean() {
        }

        protected AddrPoBean(Parcel in) {
            // Reads nine strings in the order writeToParcel wrote them. A new field must be added
            // at the same place in both.
            this.zipcode = in.readString();
            this.prName = in.readString();
            this.prRid = in.readString();
            this.ciName = in.readString();
            this.ciRid = in.readString();
            this.arName = in.readString();
            this.arRid = in.readString();
            this.addr = in.readString();
            this.im = in.readString();
        }

        /**
         * Android looks up this static CREATOR by name when it reads the address back out of an
         * Intent.
         */
        public static final Creator<AddrPoBean> CREATOR = new Creator<AddrPoBean>() {
            @Override
            public AddrPoBean createFromParcel(Parcel source) {
                return new AddrPoBean(source);
            }

            @Override
            public AddrPoBean[] newArray(int size) {
                return new AddrPoBean[size];
            }
        };
    }
}
