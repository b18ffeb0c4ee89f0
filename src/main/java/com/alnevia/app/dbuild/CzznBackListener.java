package com.alnevia.app.dbuild;

import android.view.View;

/**
 * Back button of the operation guide panel: puts back the saved index view.
 */
class CzznBackListener implements View.OnClickListener {
    final CzznItemListener itemListener;

    CzznBackListener(CzznItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(View view) {
        // Removes the guide panel, then puts the index view back.
        this.itemListener.layout.removeAllViews();
        this.itemListener.layout.addView(this.itemListener.dialogView);
    }
}
