package com.selnenex.channel_uc;

/**
 * @Class: AppConfig
 * @Desc: 全局变量
 */
public class AppConfig {
    //UC配置
    public static final Integer GameId = 3116033;//uc后台配置
    //广告ID
    public static final String AdAppId = "YOUR_AD_APP_ID";//广告appId
}
