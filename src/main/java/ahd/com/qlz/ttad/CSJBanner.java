/*
 * Fetches one express ad for a slot id, renders it, and puts the rendered view into the container
 * in place of whatever it held. loadExpressAd builds the slot, then calls load, which a subclass
 * overrides to choose a banner or a native request. It also calls acceptedWidth, which a subclass
 * overrides to fix the width. The loaded ad is kept in mTTAd so that the render callback can add
 * its view.
 */
package ahd.com.qlz.ttad;

import ahd.com.qlz.app.TTAdManagerHolder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * Loads a CSJ banner express ad and shows it in the container.
 */
public class CSJBanner {
    private final FrameLayout mContainer;
    private final Activity mActivity;
    /**
     * Null until a load succeeds, and replaced by each later successful load.
     */
    private TTNativeExpressAd mTTAd;

    public CSJBanner(FrameLayout container, Activity activity) {
        mContainer = container;
        mActivity = activity;
    }

    public void loadExpressAd(String codeId) {
        //移除加载的广告View
        mContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(codeId) //广告位id
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(acceptedWidth(), 0)
            .setImageAcceptedSize(640, 320)
            .build();
        load(TTAdManagerHolder.get().createAdNative(mActivity), adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                KLog.e(code, message);
                mContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list leaves the container empty, because it was cleared before
                // the request.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        KLog.e(code, msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        //展示广告前 先移除所有View
                        mContainer.removeAllViews();
                        mContainer.addView(mTTAd.getExpressAdView());
                    }
                });
                // The view is added only after rendering succeeds, while a render failure is only
                // logged and leaves the container empty.
                mTTAd.render();
            }
        });
    }

    /**
     * Screen width in pixels is divided by density and truncated: 1080 px at density 2.75 gives
     * 392.7, so the result is 392 dp.
     */
    protected int acceptedWidth() {
        // In dp, as the slot takes it
        return (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() / mActivity.getResources().getDisplayMetrics().density);
    }

    protected void load(TTAdNative adNative, AdSlot adSlot, TTAdNative.NativeExpressAdListener listener) {
        adNative.loadBannerExpressAd(adSlot, listener);
    }
}
