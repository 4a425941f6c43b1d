/*
 * Holds the payment parameters Gson reads from the server's pay reply. There are only getters, so
 * the values come from deserialization alone.
 */
package com.zenrofen.engineershome.utils.wxpay;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数（pay 接口的 data）
 */

public class WxPayData {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The JSON key package is a Java keyword, so the field is named packageX and mapped with
     * SerializedName.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
