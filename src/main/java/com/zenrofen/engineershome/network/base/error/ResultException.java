/*
 * Unchecked, so check can throw it inside an RxJava map function; getErrCode returns the server
 * code or -1.
 */
package com.zenrofen.engineershome.network.base.error;

/**
 * 请求失败：服务端返回的 code 不是 200（402 表示会员次数不足），或网络错误（code -1）
 */

public class ResultException extends RuntimeException {

    private int errCode;

    public ResultException(int errCode, String msg) {
        super(msg);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
