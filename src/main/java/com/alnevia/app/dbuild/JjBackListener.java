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
        // Removes the introduction panel; the index view has no parent and can be added back.
        this.itemListener.layout.removeAllViews();
        this.itemListener.layout.addView(this.itemListener.dialogView);
    }
}
