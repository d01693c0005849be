/*
 * Event carrying one flag, which JsonCallBack posts as true when it sees status code 84512.
 */
package com.norranor.core.bean;

public class ToLoginEventBusBean {
    private boolean toLogin = false;
    public ToLoginEventBusBean(boolean toLogin){
        this.toLogin = toLogin;
    }
    public boolean isToLogin() {
        return toLogin;
    }

    public void setToLogin(boolean toLogin) {
        this.toLogin = toLogin;
    }
}
