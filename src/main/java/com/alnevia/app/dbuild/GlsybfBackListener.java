/*
 * Puts the index view of a GlsybfItemListener back into its container after clearing the method
 * panel out of it.
 */
package com.alnevia.app.dbuild;

import android.view.View;

class GlsybfBackListener
        implements View.OnClickListener {
    final GlsybfItemListener itemListener;

    GlsybfBackListener(GlsybfItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(View view) {
        this.itemListener.layout.removeAllViews();
        this.itemListener.layout.addView(this.itemListener.dialogView);
    }

}
