/*
 * A small numeric-input dialog. The caller registers OK and cancel handlers, shows the dialog, and
 * reads the typed value through getNumber when a handler fires. Both buttons toggle the soft
 * keyboard first and then pass the click to the registered handler. The dialog never dismisses
 * itself, so closing it is left to those handlers.
 */
package com.alnevia.app.jf.xxsc;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;

public class JfScoreEditDialog extends Dialog
{
    @Bind(R.id.number_edit)
    EditText mNumberEdit;
    @Bind(R.id.btn_cancle)
    Button mBtnCancle;
    @Bind(R.id.btn_ok)
    Button mBtnOk;

    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public JfScoreEditDialog(Context context)
    {
        this(context, -1);
    }

    public JfScoreEditDialog(Context context, int theme)
    {
        super(context, R.style.Theme_Transparent);
    }

    /**
     * Returns -1 when the field is empty, otherwise the parsed text, so "42" gives 42. Text that
     * is not a plain integer makes Integer.parseInt throw NumberFormatException. Only valid after
     * onCreate has bound mNumberEdit.
     */
    public int getNumber()
    {
        if (TextUtils.isEmpty(mNumberEdit.getText().toString()))
        {
            return -1;
        } else
        {
            return Integer.parseInt(mNumberEdit.getText().toString());
        }
    }

    public void setCancelListener(View.OnClickListener cancelListener)
    {
        this.cancelListener = cancelListener;
    }

    public void setOkListener(View.OnClickListener okListener)
    {
        this.okListener = okListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_srfs);
        ButterKnife.bind(this);
        // Touches outside the window do not close the dialog, so only the buttons or the back key
        // end the input.
        setCanceledOnTouchOutside(false);
        //确定按钮
        mBtnOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(
                        0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // setOkListener must have been called before the button is pressed, because the
                // handler is invoked without a check.
                okListener.onClick(v);
            }
        });

        mBtnCancle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(
                        0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // setCancelListener has the same requirement.
                cancelListener.onClick(v);
            }
        });
    }

}
