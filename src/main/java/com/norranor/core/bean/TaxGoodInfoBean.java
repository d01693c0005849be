package com.norranor.core.bean;

/**
 * The order part of soEntitys/add.htm ("soEntityParamsView"). Its fields are sent by name
 * (ReadClassAttrUtil), so it holds only what the server takes.
 */
public class TaxGoodInfoBean {

    private String groupId;
    private int amount;//税单数量
    private String taxServerId;
    private String taxServerTypeId;
    private String totalPrice;
    private String describe;//人工报价的描述

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setTaxServerId(String taxServerId) {
        this.taxServerId = taxServerId;
    }

    public void setTaxServerTypeId(String taxServerTypeId) {
        this.taxServerTypeId = taxServerTypeId;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
