package com.norranor.core.bean;

/**
 * "taxUploadPos" of a tax form. Kept by TaxDetailBean and TaxUploadListPoBean but never read, so it
 * has no fields.
 */
public class TaxUploadPosBean {
}
