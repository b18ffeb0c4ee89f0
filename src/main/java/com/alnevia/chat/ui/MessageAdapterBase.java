/*
 * Abstract ArrayAdapter of plain objects, built with resource id 0, that makes subclasses supply
 * their own notifyDataSetChanged.
 */
package com.alnevia.chat.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

public abstract class MessageAdapterBase extends ArrayAdapter<Object> {

    protected MessageAdapterBase(Context context) {
        super(context, 0);
    }

    @Override
    public abstract void notifyDataSetChanged();
}
