/*
 * Data holder for one place entry with an id, name, parent id and selection flag, plus several
 * rate fields stored as strings. Setters keep the raw strings, and the matching getters convert
 * them to double through parseDouble on every call. A missing or malformed value therefore reads
 * as 0.0 instead of throwing.
 */
package com.norranor.core.bean;

import com.norranor.core.util.CheckUtils;

public class AddressBean {

    private String airReturnTax;
    private String cardReturnTax;
    private String desc;
    private String id;
    private String name;
    private String parentId;
    private String secuTaxReturnTax;
    private String siteReturnTax;
    private boolean isSelect;

    /**
     * desc is also read as a number: "12.5" gives 12.5, while null or "abc" gives 0.0.
     */
    public double getDesc() {
        return parseDouble(desc);
    }

    public double getAirReturnTax() {
        return parseDouble(airReturnTax);
    }

    public void setAirReturnTax(String airReturnTax) {
        this.airReturnTax = airReturnTax;
    }

    public double getCardReturnTax() {
        return parseDouble(cardReturnTax);
    }

    public void setCardReturnTax(String cardReturnTax) {
        this.cardReturnTax = cardReturnTax;
    }

    public double getSecuTaxReturnTax() {
        return parseDouble(secuTaxReturnTax);
    }

    public void setSecuTaxReturnTax(String secuTaxReturnTax) {
        this.secuTaxReturnTax = secuTaxReturnTax;
    }

    public double getSiteReturnTax() {
        return parseDouble(siteReturnTax);
    }

    public void setSiteReturnTax(String siteReturnTax) {
        this.siteReturnTax = siteReturnTax;
    }

    // Empty or unparsable values count as 0
    private static double parseDouble(String value) {
        double d = 0.0;
        if (!CheckUtils.isEmpty(value)) {
            try {
                // Double.valueOf throws NumberFormatException on text such as "1,5"; the catch
                // leaves d at 0.0.
                d = Double.valueOf(value);
            } catch (Exception e) {
            }
        }
        return d;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }


    @Override
    public String toString() {
        return "name='" + name + "\n";
    }
}
