// Stand-in for the Pangle (CSJ) ad SDK (not served by any registry; no ads are fetched): the
// "not interested" choice on an ad. The stand-in ads offer no such choice, so it is never called.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
