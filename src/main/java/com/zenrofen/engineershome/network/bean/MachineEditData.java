/*
 * Flat reply of machineEditMsg for refilling the edit form: id, title, region and address strings,
 * phone, intro and a show_image list. Unlike MachineDetails it has no phone1, coordinates or
 * if_display.
 */
package com.zenrofen.engineershome.network.bean;

import java.util.List;

/**
 * 工程机械入驻回显
 */

public class MachineEditData {

    /**
     * Reads 0 when the reply carries no id.
     */
    private int id;
    private String title;
    private String province;
    private String city;
    private String area;
    private String address;
    private String phone;
    private String intro;
    private List<String> show_image;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getIntro() {
        return intro;
    }

    public List<String> getShow_image() {
        return show_image;
    }
}
