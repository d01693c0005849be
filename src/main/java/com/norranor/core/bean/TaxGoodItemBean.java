/*
 * Holds a price and an upload-list id as strings, shaped like the JSON sample above; nothing here
 * parses or checks either value.
 */
package com.norranor.core.bean;

//{"price":"600","taxUploadListId":"2214777568494751744"}
public class TaxGoodItemBean {

    /**
     * price : 600
     * taxUploadListId : 2214777568494751744
     */

    private String price;
    private String taxUploadListId;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTaxUploadListId() {
        return taxUploadListId;
    }

    public void setTaxUploadListId(String taxUploadListId) {
        this.taxUploadListId = taxUploadListId;
    }

}
