package com.norranor.home.tools;

/**
 * One entry of the tools grid: icon, title and a short line under it.
 */
public class ToolsBean {
    private int icon;
    private String title;
    private String info;

    public ToolsBean(int icon, String title, String info) {
        this.icon = icon;
        this.title = title;
        this.info = info;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }
}
