package com.norranor.core.bean;

/**
 * Tool.getScanCode posts this on the default EventBus with the bar code read from a photo and the
 * step it was taken for.
 */
public class BarCodeEventBusBean {
    private String code;
    private int flag;

    public BarCodeEventBusBean(String code, int flag) {
        this.code = code;
        this.flag = flag;
    }

    public String getCode() {
        return code;
    }
}
