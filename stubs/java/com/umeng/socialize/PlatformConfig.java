// Stand-in for Umeng share's PlatformConfig: keeps the WeChat keys; nothing is shared here.
package com.umeng.socialize;

public class PlatformConfig {

    static String weixinId, weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
