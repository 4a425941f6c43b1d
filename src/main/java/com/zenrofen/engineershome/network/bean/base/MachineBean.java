/*
 * Read-only list entry: an int id plus image, title and intro strings, all set from outside the
 * class since there are no setters.
 */
package com.zenrofen.engineershome.network.bean.base;

/**
 * 工程机械列表项
 */

public class MachineBean {

    private int id;
    private String show_image;
    private String title;
    private String intro;

    public int getId() {
        return id;
    }

    public String getShow_image() {
        return show_image;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }
}
