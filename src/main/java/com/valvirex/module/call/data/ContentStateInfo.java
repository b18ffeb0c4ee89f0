/*
 * Immutable wrapper for one content-sharing state string, set in the constructor and shown by
 * toString.
 */
package com.valvirex.module.call.data;

/** 辅流（共享内容）状态 */
public class ContentStateInfo {
    private final String state;

    public ContentStateInfo(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    @Override
    public String toString() {
        return "ContentStateInfo{state=" + state + "}";
    }
}
