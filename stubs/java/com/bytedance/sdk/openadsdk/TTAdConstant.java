// Stand-in for the Pangle (CSJ) ad SDK (not served by any registry; no ads are fetched): the
// constants the app passes or compares.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    // Video orientation (the app also passes 1 directly for a vertical video).
    public static final int VERTICAL = 1;
    // Interaction type of an ad that downloads an app.
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    // Scene a reward video is shown in.
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
