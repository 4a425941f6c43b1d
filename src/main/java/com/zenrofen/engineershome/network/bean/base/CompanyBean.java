/*
 * Read-only list entry with an int id and three strings; with no setters, values come only from
 * outside the class and any string may be null.
 */
package com.zenrofen.engineershome.network.bean.base;

/**
 * 工程公司列表项
 */

public class CompanyBean {

    private int id;
    private String business_name;
    private String intro;
    private String show_image;

    public int getId() {
        return id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public String getIntro() {
        return intro;
    }

    public String getShow_image() {
        return show_image;
    }
}
