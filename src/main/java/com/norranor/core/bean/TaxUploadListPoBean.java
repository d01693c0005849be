/*
 * Carries the fields of one item record: several identifiers, name fields, store fields, a price,
 * a list of image URLs, an error message and nested TaxUploadPoBean and TaxUploadPosBean objects.
 * Every member is a plain field with no validation, so whatever a setter or a deserializer
 * supplies is returned unchanged. Unlike TaxAreaPosBean and TaxServerPosBean, it does not
 * implement Parcelable, so it cannot be written to a Parcel as it stands.
 */
package com.norranor.core.bean;

import java.util.List;

public class TaxUploadListPoBean{

    private String allNameCn;
    private String cateId;
    /**
     * Kept as a long, like createTime in TaxServerPosBean, and reads 0 when never set.
     */
    private long createTime;
    private String desc;
    private String familyName;
    private String groupId;
    private String groupNo;
    private String id;
    private String isAuditing;
    private String isBuyService;
    private String name;
    private String nickName;
    /**
     * A primitive long, so a missing value reads as 0 rather than null, unlike the String fields
     * around it.
     */
    private long no;
    private String partyId;
    private String passportNo;
    /**
     * price is a double here, whereas TaxGoodItemBean keeps its price as a String, so moving a
     * value between the two needs explicit parsing or formatting.
     */
    private double price;
    private String profix;
    private String storeCountry;
    private String storeNo;
    private String taxId;
    private String taxKey;
    /**
     * taxUploadPo and taxUploadPos are different types, TaxUploadPoBean and TaxUploadPosBean; the
     * second is the same type that TaxDetailBean pairs with this bean.
     */
    private TaxUploadPoBean taxUploadPo;
    private TaxUploadPosBean taxUploadPos;
    private List<String> imageUrls;//商品图片
    private String errorMsg;//错误信息
    private List<TaxAreaPosBean> taxAreaPos;//商品种类

    /**
     * The list is stored by reference, so any change the caller later makes to it also shows
     * through getImageUrls.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }


    public String getAllNameCn() {
        return allNameCn;
    }

    public void setAllNameCn(String allNameCn) {
        this.allNameCn = allNameCn;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsAuditing() {
        return isAuditing;
    }

    public void setIsAuditing(String isAuditing) {
        this.isAuditing = isAuditing;
    }

    public String getIsBuyService() {
        return isBuyService;
    }

    public void setIsBuyService(String isBuyService) {
        this.isBuyService = isBuyService;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getNo() {
        return no;
    }

    public void setNo(long no) {
        this.no = no;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    /**
     * Returns 0.0 when no price has been set.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getProfix() {
        return profix;
    }

    public void setProfix(String profix) {
        this.profix = profix;
    }

    public String getStoreCountry() {
        return storeCountry;
    }

    public void setStoreCountry(String storeCountry) {
        this.storeCountry = storeCountry;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getTaxKey() {
        return taxKey;
    }

    public void setTaxKey(String taxKey) {
        this.taxKey = taxKey;
    }

    public TaxUploadPoBean getTaxUploadPo() {
        return taxUploadPo;
    }

    public void setTaxUploadPo(TaxUploadPoBean taxUploadPo) {
        this.taxUploadPo = taxUploadPo;
    }

    public TaxUploadPosBean getTaxUploadPos() {
        return taxUploadPos;
    }

    public void setTaxUploadPos(TaxUploadPosBean taxUploadPos) {
        this.taxUploadPos = taxUploadPos;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;

    }


}
