/*
 * Mutable pair of an int image and a name, filled in code through its setters rather than
 * read-only like most beans in this package.
 */
package com.zenrofen.engineershome.network.bean;

/**
 * 我的页面宫格项（本地）
 */

public class UserGridBean {

    private int image;
    private String name;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
