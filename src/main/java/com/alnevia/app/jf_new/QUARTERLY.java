/*
 * Four quarters, each carrying its value as a string.
 */
package com.alnevia.app.jf_new;

/**
 * 季度：index 为接口中的季度值
 */
public enum QUARTERLY {
    FIRST("1"), SECOND("2"), THIRD("3"), FOURTH("4");

    /**
     * FIRST holds "1" through FOURTH "4"; use getIndex, not ordinal(), which starts at 0.
     */
    private final String index;

    QUARTERLY(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }
}
