package ahd.com.qlz.ttad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * Loads a CSJ native express ad (as in the dialogs) and shows it in the container.
 */
public class CSJNativeExpressAd extends CSJBanner {

    public CSJNativeExpressAd(FrameLayout container, Activity activity) {
        super(container, activity);
    }

    @Override
    protected int acceptedWidth() {
        return 300;//期望模板广告view的size,单位dp
    }

    @Override
    protected void load(TTAdNative adNative, AdSlot adSlot, TTAdNative.NativeExpressAdListener listener) {
        adNative.loadNativeExpressAd(adSlot, listener);
    }
}
