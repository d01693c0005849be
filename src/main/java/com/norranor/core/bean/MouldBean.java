/*
 * Parcelable data holder for a template entry: name, creation time, ids, two image references,
 * upload guide text, company name and a list of TaxAreaPosBean. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order, because a Parcel is read back in
 * sequence with no field names. CREATOR is the hook Android uses to rebuild an instance when it is
 * passed through an Intent or Bundle.
 */
package com.norranor.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MouldBean implements Parcelable{

    private String name;
    private long createTime;
    private String id;
    private String cateId;
    private String templetImage;
    private String areaTempletImage;
    private String uploadGuide;
    private String comPanyName;

    /**
     * The list travels as a typed list, so TaxAreaPosBean must itself be Parcelable and expose a
     * CREATOR.
     */
    private List<TaxAreaPosBean> taxAreaPos;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getTempletImage() {
        return templetImage;
    }

    public void setTempletImage(String templetImage) {
        this.templetImage = templetImage;
    }

    public String getAreaTempletImage() {
        return areaTempletImage;
    }

    public void setAreaTempletImage(String areaTempletImage) {
        this.areaTempletImage = areaTempletImage;
    }

    public String getUploadGuide() {
        return uploadGuide;
    }

    public void setUploadGuide(String uploadGuide) {
        this.uploadGuide = uploadGuide;
    }

    public String getComPanyName() {
        return comPanyName;
    }

    public void setComPanyName(String comPanyName) {
        this.comPanyName = comPanyName;
    }

    public List<TaxAreaPosBean> getTaxAreaPos() {
        return taxAreaPos;
    }

    public void setTaxAreaPos(List<TaxAreaPosBean> taxAreaPos) {
        this.taxAreaPos = taxAreaPos;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.createTime);
        dest.writeString(this.id);
        dest.writeString(this.cateId);
        dest.writeString(this.templetImage);
        dest.writeString(this.areaTempletImage);
        dest.writeString(this.uploadGuide);
        dest.writeString(this.comPanyName);
        // writeTypedList writes a count and then each element; a null list is written as -1 and
        // comes back as null from createTypedArrayList.
        dest.writeTypedList(taxAreaPos);
    }

    public MouldBean() {
    }

    /**
     * Reads in write order: one string, one long, six strings, then the typed list. A new field
     * must go at the same position in both methods, or every later field is read from the wrong
     * bytes.
     */
    protected MouldBean(Parcel in) {
        this.name = in.readString();
        this.createTime = in.readLong();
        this.id = in.readString();
        this.cateId = in.readString();
        this.templetImage = in.readString();
        this.areaTempletImage = in.readString();
        this.uploadGuide = in.readString();
        this.comPanyName = in.readString();
        this.taxAreaPos = in.createTypedArrayList(TaxAreaPosBean.CREATOR);
    }

    public static final Creator<MouldBean> CREATOR = new Creator<MouldBean>() {
        @Override
        public MouldBean createFromParcel(Parcel source) {
            return new MouldBean(source);
        }

        @Override
        public MouldBean[] newArray(int size) {
            // Used by Parcel when it unparcels arrays; the entries start as null.
            return new MouldBean[size];
        }
    };
}
