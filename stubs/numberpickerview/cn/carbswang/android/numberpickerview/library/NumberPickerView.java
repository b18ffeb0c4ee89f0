// Stand-in for NumberPickerView 1.2.0 (cn.carbswang.android, jcenter only, not served): a plain view holding a value.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The displayed values, minimum and maximum are only stored here and never drawn or checked, while
 * the library shows the labels on its wheel.
 */
public class NumberPickerView extends View {
    private int value;
    private int minValue;
    private int maxValue;
    private String[] displayedValues;
    private OnValueChangeListener listener;

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int newVal) {
        int old = value;
        value = newVal;
        if (listener != null && old != newVal) listener.onValueChange(this, old, newVal);
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }
}
