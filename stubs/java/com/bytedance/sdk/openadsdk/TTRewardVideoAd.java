// Stand-in for the Pangle (CSJ) ad SDK (not served by any registry; no ads are fetched): a loaded
// reward video. Showing it runs the callbacks of a full playback, so the app's reward flow goes on.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        // Nothing is ever downloaded.
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        RewardAdInteractionListener l = listener;
        handler.post(() -> {
            l.onAdShow();
            l.onVideoComplete();
            // No reward amount or name is set on the slot.
            l.onRewardVerify(true, 0, "");
            l.onAdClose();
        });
    }
}
