/*
 * Holds a category name and its type_num, both strings, with getters only.
 */
package com.alnevia.app.bmb;

import com.alnevia.base.BaseBean;

/**
 * 114 号码分类
 */
public class TypeListBean extends BaseBean {
    private String type;
    private String type_num;

    public String getType() {
        return type;
    }

    public String getType_num() {
        return type_num;
    }
}
