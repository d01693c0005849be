/*
 * Describes one tax service entry as eight string fields plus a long creation time, and makes it
 * Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor mirror each other field for field, with createTime as the second value. CREATOR
 * rebuilds instances from a parcel.
 */
package com.norranor.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TaxServerPosBean implements Parcelable {
    /**
     * name : 1
     * createTime : 1524549832496
     * id : 2215132136766205952
     * cnRate : 10%退税
     * usRate : 0.08
     * taxServerTypeId : 2
     * detail : 测试
     * isShow : 1
     * serverTypeName : 退税
     */

    private String name;
    /**
     * Kept as a long because the sample value above is too large for an int. A bean whose
     * createTime was never set reports 0.
     */
    private long createTime;
    private String id;
    /**
     * cnRate and usRate are both kept as text, so a value such as the sample "10%退税" can sit
     * beside "0.08" with no shared number format.
     */
    private String cnRate;
    private String usRate;
    private String taxServerTypeId;
    private String isShow;
    private String detail;
    private String serverTypeName;

    public String getCnRate() {
        return cnRate;
    }

    public void setCnRate(String cnRate) {
        this.cnRate = cnRate;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServerTypeName() {
        return serverTypeName;
    }

    public void setServerTypeName(String serverTypeName) {
        this.serverTypeName = serverTypeName;
    }

    public String getTaxServerTypeId() {
        return taxServerTypeId;
    }

    public void setTaxServerTypeId(String taxServerTypeId) {
        this.taxServerTypeId = taxServerTypeId;
    }

    public String getUsRate() {
        return usRate;
    }

    public void setUsRate(String usRate) {
        this.usRate = usRate;
    }

    @Override
    public int describeContents() {
        // Returns 0 since no parcelled field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // writeLong takes the second slot, so the constructor must call readLong at the same
        // point; moving it relative to the readString calls would misalign every field after it.
        dest.writeLong(this.createTime);
        dest.writeString(this.id);
        dest.writeString(this.cnRate);
        dest.writeString(this.usRate);
        dest.writeString(this.taxServerTypeId);
        dest.writeString(this.isShow);
        dest.writeString(this.detail);
        dest.writeString(this.serverTypeName);
    }

    /**
     * Leaves the strings null and createTime at 0, for callers that fill the bean through the
     * setters.
     */
    public TaxServerPosBean() {
    }

    /**
     * Reads back in writeToParcel's order: name, createTime, id, cnRate, usRate, taxServerTypeId,
     * isShow, detail, serverTypeName.
     */
    protected TaxServerPosBean(Parcel in) {
        this.name = in.readString();
        this.createTime = in.readLong();
        this.id = in.readString();
        this.cnRate = in.readString();
        this.usRate = in.readString();
        this.taxServerTypeId = in.readString();
        this.isShow = in.readString();
        this.detail = in.readString();
        this.serverTypeName = in.readString();
    }

    /**
     * createFromParcel hands the parcel to the protected constructor, and newArray returns an
     * array of the requested size with null slots.
     */
    public static final Parcelable.Creator<TaxServerPosBean> CREATOR = new Parcelable.Creator<TaxServerPosBean>() {
        @Override
        public TaxServerPosBean createFromParcel(Parcel source) {
            return new TaxServerPosBean(source);
        }

        @Override
        public TaxServerPosBean[] newArray(int size) {
            return new TaxServerPosBean[size];
        }
    };
}
