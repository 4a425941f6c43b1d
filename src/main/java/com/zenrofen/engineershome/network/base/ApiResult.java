/*
 * Gson fills code, msg and data from each reply; check reads code and msg, and callers read data
 * typed by T.
 */
package com.zenrofen.engineershome.network.base;

/**
 * 接口返回的统一外壳 {"code":200,"msg":"","data":...}
 */

public class ApiResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
