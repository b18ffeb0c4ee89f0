/*
 * Holder of layout flags, the active speaker and a list of SDKLayoutInfo. All fields are public
 * final, but the list is stored as passed, so its elements can still be changed.
 */
package com.valvirex.module.call.data;

import java.util.ArrayList;

/** 布局变化通知 */
public class LayoutChangeInfo {
    public final boolean voiceTrigger;
    public final boolean manualOperation;
    public final boolean isLocalLayout;
    public final int activeSpeaker;
    public final ArrayList<SDKLayoutInfo> layoutInfos;

    public LayoutChangeInfo(boolean voiceTrigger, boolean manualOperation, boolean isLocalLayout, int activeSpeaker, ArrayList<SDKLayoutInfo> layoutInfos) {
        this.voiceTrigger = voiceTrigger;
        this.manualOperation = manualOperation;
        this.isLocalLayout = isLocalLayout;
        this.activeSpeaker = activeSpeaker;
        this.layoutInfos = layoutInfos;
    }
}
