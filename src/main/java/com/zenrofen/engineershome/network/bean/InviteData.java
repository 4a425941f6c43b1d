/*
 * Returned by isAgent; carries invite_code and invite_image as the strings the server sends.
 */
package com.zenrofen.engineershome.network.bean;

/**
 * 邀请码
 */

public class InviteData {

    private String invite_code;
    private String invite_image;

    public String getInvite_code() {
        return invite_code;
    }

    public String getInvite_image() {
        return invite_image;
    }
}
