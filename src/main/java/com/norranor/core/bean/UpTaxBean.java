/*
 * Holds an image URL, a tax-area id and a bar code; each starts as an empty string, so getters
 * return "" rather than null unless a setter stores null.
 */
package com.norranor.core.bean;

public class UpTaxBean {
    private String imageUrl = "";
    private String taxAreaId = "";
    private String barCode = "";

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTaxAreaId() {
        return taxAreaId;
    }

    public void setTaxAreaId(String taxAreaId) {
        this.taxAreaId = taxAreaId;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }
}
