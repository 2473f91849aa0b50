/*
 * Stand-in for the Pangle ad SDK: the constants the app compares with. 4 is the download-type
 * interaction, as the app's splash code notes.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    int INTERACTION_TYPE_DOWNLOAD = 4;
}
