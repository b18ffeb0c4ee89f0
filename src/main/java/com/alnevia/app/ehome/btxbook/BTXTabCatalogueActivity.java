/*
 * Catalogue screen whose showChildren returns the isExpand extra, false when absent.
 */
package com.alnevia.app.ehome.btxbook;

import android.os.Bundle;

/**
 * 图书目录（分栏）：isExpand 为 false 时只列第一级
 */
public class BTXTabCatalogueActivity extends BTXCatalogueActivity {
    private boolean isExpand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which starts the catalogue request.
        isExpand = getIntent().getBooleanExtra("isExpand", false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean showChildren() {
        return isExpand;
    }
}
