// Stand-in for the Pangle (CSJ) ad SDK (not served by any registry; no ads are fetched): a loaded
// express (template) ad. render() reports success with a plain view reading "广告", as wide as the
// slot's accepted width in dp.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTNativeExpressAd {
    private static final int HEIGHT_DP = 60;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final float width;
    private ExpressAdInteractionListener listener;
    private View view;

    TTNativeExpressAd(Context context, float width) {
        this.context = context;
        this.width = width;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setSlideIntervalTime(int intervalTime) {
        // One ad only: nothing to slide.
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        // The plain view offers no dislike choice.
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        // Nothing is ever downloaded.
    }

    public int getInteractionType() {
        // The plain view opens nothing: not a download ad.
        return 0;
    }

    public void render() {
        TextView textView = new TextView(context);
        textView.setText("广告");
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.DKGRAY);
        textView.setBackgroundColor(Color.LTGRAY);
        float density = context.getResources().getDisplayMetrics().density;
        textView.setLayoutParams(new ViewGroup.LayoutParams(Math.round(width * density), Math.round(HEIGHT_DP * density)));
        view = textView;
        ExpressAdInteractionListener l = listener;
        handler.post(() -> l.onRenderSuccess(textView, width, HEIGHT_DP));
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        listener = null;
        view = null;
    }
}
