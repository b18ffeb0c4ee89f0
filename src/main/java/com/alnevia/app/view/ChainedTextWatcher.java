package com.alnevia.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Watcher of one box of a row of one-character code boxes: typing a character moves the focus to
 * the next box, clearing a box moves it back, and the action view is enabled only while every
 * box holds a character. The keyboard is hidden once the last box is filled.
 */
public class ChainedTextWatcher implements TextWatcher {
    private final EditText[] inputs;
    private final int index;
    private final TextView actionView;
    private final Context context;

    public ChainedTextWatcher(EditText[] inputs, int index, TextView actionView, Context context) {
        this.inputs = inputs;
        this.index = index;
        this.actionView = actionView;
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            if (index < inputs.length - 1) {
                inputs[index + 1].requestFocus();
            } else if (context != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(inputs[index].getWindowToken(), 0);
                }
            }
        } else if (index > 0) {
            inputs[index - 1].requestFocus();
        }
        if (actionView != null) {
            actionView.setEnabled(allFilled());
        }
    }

    private boolean allFilled() {
        for (EditText input : inputs) {
            if (input.getText() == null || input.getText().length() == 0) {
                return false;
            }
        }
        return true;
    }
}
