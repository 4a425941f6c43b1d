/*
 * Holds user_id, phone and token; when a submit reply lacks these keys they stay 0 or null.
 */
package com.zenrofen.engineershome.network.bean;

/**
 * 登录信息（也是提交类接口的回复）
 */

public class LoginData {

    private int user_id;
    private String phone;
    private String token;

    public int getUser_id() {
        return user_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }
}
