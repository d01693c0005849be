/*
 * Holds one tax form from the server's list plus a local check mark. The server fields have only
 * getters, and isSelect alone has a setter.
 */
package com.norranor.core.bean;

import java.util.List;

/**
 * One tax form of the user's list (taxUploadLists/list.htm, "taxUploadListPos").
 */
public class TaxListBean {

    private String id;
    private String taxKey;
    private String profix;//头像
    private String nickName;
    private String familyName;
    private String passportNo;
    private String desc;
    private String createTime;
    private List<String> imageUrls;//商品图片
    /**
     * A boolean field named isSelect gets the getter isSelect() and the setter setSelect(). It
     * starts false for every parsed item.
     */
    private boolean isSelect;//选择税单时的勾选, not from the server

    public String getId() {
        return id;
    }

    public String getTaxKey() {
        return taxKey;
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

    public String getDesc() {
        return desc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
