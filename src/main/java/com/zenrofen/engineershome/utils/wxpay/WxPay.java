/*
 * Starts a WeChat payment from the server's order parameters. It stores the app id in a static
 * field, stops with a toast if the WeChat client is not installed, registers the app, and sends a
 * PayReq copied field by field from WxPayData. The result arrives later in WXPayEntryActivity,
 * which builds its API from the same static app id.
 */
package com.zenrofen.engineershome.utils.wxpay;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：用服务器下单返回的参数调起微信，结果回到 wxapi.WXPayEntryActivity
 */

public class WxPay {

    /**
     * 最近一次支付的 appid，WXPayEntryActivity 用它接收结果
     */
    public static String appId;

    private Context context;
    private WxPayData data;

    public WxPay(Context context, WxPayData data) {
        this.context = context;
        this.data = data;
    }

    public void pay() {
        appId = data.getAppid();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageX();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        api.sendReq(req);
    }
}
