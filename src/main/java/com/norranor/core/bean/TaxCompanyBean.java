package com.norranor.core.bean;

/**
 * A tax refund company of a country (cates/airs.htm, "cateViews").
 */
public class TaxCompanyBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
