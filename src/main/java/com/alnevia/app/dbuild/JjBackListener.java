package com.alnevia.app.dbuild;

import android.view.View;

/**
 * Back button of the introduction panel: swaps the panel for the stored index view.
 */
class JjBackListener implements View.OnClickListener {
    final JjItemListener itemListener;

    JjBackListener(JjItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(View view) {
        // The index view is detached first, since it has no parent and can be added back.
        this.itemListener.layout.removeAllViews();
        this.itemListener.layout.addView(this.itemListener.dialogView);
    }
}
