// Stand-in for Pangle's TTAdDislike (the dislike callback).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        default void onShow() {}

        default void onSelected(int position, String value, boolean enforce) {}

        default void onCancel() {}

        default void onRefuse() {}
    }
}
