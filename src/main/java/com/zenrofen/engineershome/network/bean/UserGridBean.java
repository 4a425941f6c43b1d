package com.zenrofen.engineershome.network.bean;

/**
 * 我的页面宫格项（本地）
 */

public class UserGridBean {

    private int imgage;
    private String name;

    public int getImgage() {
        return imgage;
    }

    public void setImgage(int imgage) {
        this.imgage = imgage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
