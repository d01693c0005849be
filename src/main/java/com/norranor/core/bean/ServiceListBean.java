/*
 * Holds one order item as the server sends it and carries it between screens as a Parcelable. Its
 * fields are read only through getters. The Parcel constructor and writeToParcel copy the fields
 * in one fixed order, with the two doubles in the middle and the image list last, so a new field
 * must be added at the same place in both.
 */
package com.norranor.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One order item of the tax service list (soEntityItems/list.htm, "soEntityItemPos"). Passed to
 * TaxListDetailActivity in an Intent.
 */
public class ServiceListBean implements Parcelable {

    private String taxUploadListId;
    private String soEntityId;//订单id
    private String taxKey;
    private String status;//create 待付款 / handleing 处理中 / complete 已完成
    private String serverTypeName;
    private String serverName;
    /**
     * price and totalPrice are primitives, so a value missing from the JSON reads as 0, not null.
     */
    private double price;
    private double totalPrice;
    private String profix;//头像
    private String nickName;
    private String familyName;
    private String passportNo;
    private String createTime;
    private String desc;
    private List<String> imageUrls;//商品图片

    public String getTaxUploadListId() {
        return taxUploadListId;
    }

    public String getSoEntityId() {
        return soEntityId;
    }

    public String getTaxKey() {
        return taxKey;
    }

    public String getStatus() {
        return status;
    }

    public String getServerTypeName() {
        return serverTypeName;
    }

    public String getServerName() {
        return serverName;
    }

    public double getPrice() {
        return price;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getProfix() {
        return profix;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    @Override
    public int describeContents() {
        // Nothing in the contents is a file descriptor, so this is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(this.taxUploadListId);
        dest.writeString(this.soEntityId);
        dest.writeString(this.taxKey);
        dest.writeString(this.status);
        dest.writeString(this.serverTypeName);
        dest.writeString(this.serverName);
        dest.writeDouble(this.price);
        dest.writeDouble(this.totalPrice);
        dest.writeString(this.profix);
        dest.writeString(this.nickName);
        dest.writeString(this.familyName);
        dest.writeString(this.passportNo);
        dest.writeString(this.createTime);
        dest.writeString(this.desc);
        // writeStringList keeps a null list as null, and createStringArrayList gives null back for
        // it, or an ArrayList otherwise.
        dest.writeStringList(this.imageUrls);
    }

    /**
     * Declaring the Parcel constructor removes the default no-argument one, so this brings it
     * back.
     */
    public ServiceListBean() {
    }

    protected ServiceListBean(Parcel in) {
        this.taxUploadListId = in.readString();
        this.soEntityId = in.readString();
        this.taxKey = in.readString();
        this.status = in.readString();
        this.serverTypeName = in.readString();
        this.serverName = in.readString();
        this.price = in.readDouble();
        this.totalPrice = in.readDouble();
        this.profix = in.readString();
        this.nickName = in.readString();
        this.familyName = in.readString();
        this.passportNo = in.readString();
        this.createTime = in.readString();
        this.desc = in.readString();
        // The read order must match the write order field for field; one field out of place shifts
        // every later value into the wrong field.
        this.imageUrls = in.createStringArrayList();
    }

    /**
     * Android finds this static CREATOR by name to rebuild the bean from an Intent extra.
     */
    public static final Creator<ServiceListBean> CREATOR = new Creator<ServiceListBean>() {
        @Override
        public ServiceListBean createFromParcel(Parcel source) {
            return new ServiceListBean(source);
        }

        @Override
        public ServiceListBean[] newArray(int size) {
            // This array form is required by Parcelable.Creator, and its slots start as null.
            return new ServiceListBean[size];
        }
    };
}
