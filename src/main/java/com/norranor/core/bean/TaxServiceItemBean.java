package com.norranor.core.bean;

import java.util.List;

/**
 * One service type (taxServerTypes/list.htm, "taxServerTypePos") with its services.
 */
public class TaxServiceItemBean {

    private String key;//automaticQuotation 自动报价 / manualQuotation 人工报价
    private String name;
    private String detail;
    private List<TaxServerPosBean> taxServerPos;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public List<TaxServerPosBean> getTaxServerPos() {
        return taxServerPos;
    }
}
