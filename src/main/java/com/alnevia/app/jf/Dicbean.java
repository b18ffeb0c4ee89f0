/*
 * Serializable dictionary entry with an id and its display text; it has only getters.
 */
package com.alnevia.app.jf;

import java.io.Serializable;

/**
 * 字典条目
 */
public class Dicbean implements Serializable {
    private String id;
    private String item;

    public String getId() {
        return id;
    }

    public String getItem() {
        return item;
    }
}
