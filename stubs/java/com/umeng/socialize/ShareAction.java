// Stand-in for the UMeng share SDK (not served by any registry): hands a share over to a platform.
// No platform SDK can be had, so what the platform would get is logged (tag ShareAction) and the
// share is reported as started and done, on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        SHARE_MEDIA p = platform;
        UMWeb m = media;
        UMShareListener l = listener;
        handler.post(() -> {
            Log.i("ShareAction", p + " " + m);
            l.onStart(p);
            l.onResult(p);
        });
    }
}
