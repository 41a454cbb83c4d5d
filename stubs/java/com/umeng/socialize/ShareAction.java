// Stand-in for Umeng share's ShareAction: no WeChat app is installed here, so open() reports an error and shares nothing.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private SHARE_MEDIA[] platforms = {};
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        if (listener != null) {
            // No panel of the listed platforms is shown, as the library's open() does.
            listener.onError(platforms.length > 0 ? platforms[0] : SHARE_MEDIA.WEIXIN, new Throwable("未安装微信"));
        }
    }
}
