/*
 * Resets and then reapplies the current line spacing on every text change. Below API 16 the
 * spacing getters are not used, so both values fall back to 0.
 */
package com.alnevia.app.ehome;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

public class LinedEditText extends EditText {

    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Reapply the current line spacing.
        float extra = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ?
                getLineSpacingExtra() : 0;
        float multiplier = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ?
                getLineSpacingMultiplier() : 0;
        // Switching to the default 0 and 1 first means the next call sees a change and rebuilds
        // the layout even when the values are the same as before.
        setLineSpacing(0, 1);
        setLineSpacing(extra, multiplier);

    }
}
