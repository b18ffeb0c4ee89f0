/*
 * Builds a row of tappable text items, each with its icon above the label. A tap on an item goes
 * to the listener given for it, along with the item's id and the tapped view. Items are appended
 * in the order they are registered.
 */
package com.alnevia.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 输入框下方的扩展菜单（拍照、图片、位置等）
 */
public class EaseChatExtendMenu extends LinearLayout {

    public EaseChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 添加一项：文字为 nameRes，图标在文字上方
     */
    public void registerMenuItem(final int itemId, int nameRes, int iconRes, final ExtendMenuItemListener listener) {
        TextView item = new TextView(getContext());
        item.setText(nameRes);
        item.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener leaves the item shown but inert.
                if (listener != null) {
                    listener.onMenuItemClick(itemId, v);
                }
            }
        });
        // Each call adds one more child, so registering the same id twice shows two items.
        addView(item);
    }

    public interface ExtendMenuItemListener {
        void onMenuItemClick(int itemId, View view);
    }
}
