/*
 * Stand-in for the Pangle ad SDK: the "dislike" callback an ad view reports through. No ad is ever
 * shown here, so it is never called.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
