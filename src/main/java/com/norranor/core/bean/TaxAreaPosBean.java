/*
 * Holds one tax-area entry as seven string fields and makes it Parcelable so it can be passed
 * between Android components. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. TaxUploadListPoBean
 * keeps a list of these entries.
 */
package com.norranor.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TaxAreaPosBean implements Parcelable {
    /**
     * name : 测试数据1号
     * id : 111
     * key : 22
     * isDeleted : 0
     * taxId : 8
     * cateId : 1024
     * langId : 22
     * imageUrl : 23
     * taxName : 测试数据1号  --子节点名称
     */

    private String name;//父名称
    /**
     * Every identifier is kept as a String, although the sample values above are numeric, so ids
     * pass through without being parsed.
     */
    private String id;
    private String key;
    private String cateId;
    private String taxId;
    private String imageUrl;
    private String taxName;//子名称

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no parcelled field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format: name, id, key, cateId, taxId, imageUrl, taxName.
        // The Parcel constructor must read in exactly this order, so a new field has to go at the
        // same position in both places, or every later field lands in the wrong slot.
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.key);
        dest.writeString(this.cateId);
        dest.writeString(this.taxId);
        dest.writeString(this.imageUrl);
        dest.writeString(this.taxName);
    }

    /**
     * No-argument constructor leaves every field null, for callers that fill the bean through the
     * setters.
     */
    public TaxAreaPosBean() {
    }

    protected TaxAreaPosBean(Parcel in) {
        // Reads in the order writeToParcel wrote. A field that was null when written comes back as
        // null, so unset fields survive the round trip.
        this.name = in.readString();
        this.id = in.readString();
        this.key = in.readString();
        this.cateId = in.readString();
        this.taxId = in.readString();
        this.imageUrl = in.readString();
        this.taxName = in.readString();
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the protected
     * constructor, and newArray only allocates an array whose slots are null.
     */
    public static final Creator<TaxAreaPosBean> CREATOR = new Creator<TaxAreaPosBean>() {
        @Override
        public TaxAreaPosBean createFromParcel(Parcel source) {
            return new TaxAreaPosBean(source);
        }

        @Override
        public TaxAreaPosBean[] newArray(int size) {
            return new TaxAreaPosBean[size];
        }
    };

    @Override
    public String toString() {
        // The field order here differs from the parcel order and has no effect on it. A null field
        // prints as null inside the quotes.
        return "TaxAreaPosBean{" +
                "cateId='" + cateId + '\'' +
                ", name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", key='" + key + '\'' +
                ", taxId='" + taxId + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", taxName='" + taxName + '\'' +
                '}';
    }
}
