/*
 * Pairs one TaxUploadListPoBean with one TaxUploadPosBean and only stores and returns them; both
 * stay null until their setters are called.
 */
package com.norranor.core.bean;

public class TaxDetailBean {

    private TaxUploadListPoBean taxUploadListPo;
    private TaxUploadPosBean taxUploadPos;

    public TaxUploadListPoBean getTaxUploadListPo() {
        return taxUploadListPo;
    }

    public void setTaxUploadListPo(TaxUploadListPoBean taxUploadListPo) {
        this.taxUploadListPo = taxUploadListPo;
    }

    public TaxUploadPosBean getTaxUploadPos() {
        return taxUploadPos;
    }

    public void setTaxUploadPos(TaxUploadPosBean taxUploadPos) {
        this.taxUploadPos = taxUploadPos;
    }

}
