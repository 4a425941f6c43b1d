/*
 * Flat reply of companyEditMsg, without the detail wrapper used by CompanyDetails. It holds id,
 * name, phone, intro, a province/city/area region with address, and a business_image list for
 * refilling the entry form.
 */
package com.zenrofen.engineershome.network.bean;

import java.util.List;

/**
 * 工程公司入驻回显
 */

public class CompanyEditData {

    /**
     * An int, so it reads 0 when the reply has no id.
     */
    private int id;
    private String business_name;
    private String phone;
    private String intro;
    private String province;
    private String city;
    private String area;
    private String address;
    private List<String> business_image;

    public int getId() {
        return id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getIntro() {
        return intro;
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

    public List<String> getBusiness_image() {
        return business_image;
    }
}
