/*
 * Shows a close icon as the right compound drawable only while the field has focus and holds text,
 * and clears the text when a touch is released over that icon's strip. The setup, a text watcher
 * and the focus callback each call updateClearButton, which works out visibility from the current
 * state. onTouchEvent acts only while the right drawable is present, so a hidden button never
 * swallows taps.
 */
package com.alnevia.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text that shows a clear button at its right end while it has focus and holds text; a tap
 * on the button empties it.
 */
public class ClearableEditText extends AppCompatEditText {
    private Drawable clearDrawable;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Uses the system close icon, so the icon's look depends on the platform theme.
        clearDrawable = getContext().getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square 1.2 times the text size, for example 48 px for 40 px text;
        // setBounds is needed because setCompoundDrawables draws with the bounds already set.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
        // Text given in XML is applied by the super constructor before the watcher exists, so this
        // first call makes the initial state match.
        updateClearButton();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slot 2 is the right drawable, which is non-null only while updateClearButton shows the
        // button.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // Left edge of the tap zone, for example width 600, right padding 20 and a 48 px icon
            // give 532, so any release at x of 532 or more clears.
            int clearStart = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= clearStart) {
                setText("");
                // Consuming the release keeps the super class from handling it as a normal tap.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void updateClearButton() {
        // Calls can arrive before init has loaded the drawable, such as a focus change during the
        // super constructor.
        if (clearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        // Only the right slot changes; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }
}
