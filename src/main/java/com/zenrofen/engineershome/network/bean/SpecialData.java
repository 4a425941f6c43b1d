/*
 * Read-only record with an int id and four string fields; no code here sets them, so each string
 * may be null and an unset id reads as 0.
 */
package com.zenrofen.engineershome.network.bean;

/**
 * 专区（市场分类）
 */

public class SpecialData {

    private int id;
    private String name;
    private String icon;
    private String code;
    private String thumb;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getCode() {
        return code;
    }

    public String getThumb() {
        return thumb;
    }
}
