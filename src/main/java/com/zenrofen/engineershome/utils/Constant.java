/*
 * Process-wide mutable state shared across screens: last location, login token, page addresses,
 * agent flag and a once-per-run prompt flag. Every field is public and static, so any screen reads
 * and writes it directly.
 */
package com.zenrofen.engineershome.utils;

/**
 * 全局变量：定位、登录 token、分享和客服页面地址
 */

public class Constant {

    public static double lat;
    public static double lng;
    /**
     * 选中的区域，作为表单字段直接发送，不能为 null
     */
    public static String location = "";
    /**
     * 定位到的城市；定位前是城市标签的默认文字
     */
    public static String city = "城市";
    public static String token = "";
    public static String share_url = "http://127.0.0.1:18480/share";
    public static String company_service_url = "http://127.0.0.1:18480/company_service";
    public static int if_agent;
    /**
     * 本次运行是否已弹过会员到期提示
     */
    public static boolean isShow;
}
