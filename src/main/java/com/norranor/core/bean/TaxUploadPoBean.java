/*
 * Read-only detail of one tax form as parsed from the server. It has only getters, so nothing in
 * the app writes these values back.
 */
package com.norranor.core.bean;

/**
 * The contents of one tax form ("taxUploadPo" in taxUploadLists/get/{id}.htm): the traveller,
 * the shop and the goods, shown by the TaxListDetailActivity screens.
 */
public class TaxUploadPoBean {

    private String birthday;
    private String nationality;//国籍
    private String zipCode;
    private String city;
    private String barCode;//条形码
    private String storeCountry;
    private String storeName;
    private String storeNo;
    private String addr;//商家地址
    private String productName;//品名
    private String productWhere;//产地
    private String no;//售货发票
    /**
     * Money values are doubles, so sums can pick up tiny binary rounding errors; format them
     * before showing them.
     */
    private double price;//单价 €
    /**
     * amount is an int, so a value missing from the JSON parses as 0.
     */
    private int amount;//数量
    private double addTax;//增值税金额 €
    /**
     * The rate is kept as a percent number, for example 12 for 12%.
     */
    private double taxRefundRate;//退税率 %
    private double refundTax;//退税金额 €
    /**
     * createTime and birthday are kept as the server's text and are not parsed to dates.
     */
    private String createTime;//购物时间

    public String getBirthday() {
        return birthday;
    }

    public String getNationality() {
        return nationality;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCity() {
        return city;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getStoreCountry() {
        return storeCountry;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public String getAddr() {
        return addr;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductWhere() {
        return productWhere;
    }

    public String getNo() {
        return no;
    }

    public double getPrice() {
        return price;
    }

    public int getAmount() {
        return amount;
    }

    public double getAddTax() {
        return addTax;
    }

    public double getTaxRefundRate() {
        return taxRefundRate;
    }

    public double getRefundTax() {
        return refundTax;
    }

    public String getCreateTime() {
        return createTime;
    }
}
