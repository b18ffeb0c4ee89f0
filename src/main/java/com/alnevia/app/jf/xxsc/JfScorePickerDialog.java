/*
 * A bottom-anchored score picker built from three digit wheels for hundreds, tens and ones.
 * setMaxScore and setListener are meant to be called before the dialog is first shown, because
 * onCreate reads maxScore once in setupPickers. Pressing OK dismisses the dialog, combines the
 * three wheel values into one score and reports it to the listener. Cancel only dismisses.
 */
package com.alnevia.app.jf.xxsc;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.alnevia.app.R;

public class JfScorePickerDialog extends Dialog
{
    @Bind(R.id.cancel)
    Button mBtnCancle;
    @Bind(R.id.ok)
    Button mBtnOk;

    @Bind(R.id.hundreds)
    NumberPickerView mHundreds;
    @Bind(R.id.tens)
    NumberPickerView mTens;
    @Bind(R.id.ones)
    NumberPickerView mOnes;
    private ScorePickListener listener;
    private int maxScore;

    public interface ScorePickListener
    {
        void onPicked(int score);
    }

    public JfScorePickerDialog(Context context)
    {
        this(context, -1);
    }

    public JfScorePickerDialog(Context context, int theme)
    {
        super(context, R.style.Theme_Transparent);
    }

    /**
     * Caps the wheels from maxScore. If maxScore was never set (0), it falls back to 100, which
     * gives a hundreds wheel of 0 to 1.
     */
    private void setupPickers()
    {
        if (maxScore == 0)
        {
            maxScore = 100;
        }

        // Integer division: maxScore 100 gives 1, and 250 gives 2.
        mHundreds.setMaxValue(maxScore / 100);
        mTens.setMaxValue(9);

        mHundreds.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener()
        {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal)
            {
                // Selecting 1 on the hundreds wheel pins tens and ones to 0, so with the default
                // limit of 100 the highest pick is exactly 100 rather than 199. Any other value
                // reopens both wheels to 0 to 9.
                if (newVal == 1)
                {
                    mTens.setMaxValue(0);
                    mOnes.setMaxValue(0);
                } else
                {
                    mOnes.setMaxValue(9);
                    mTens.setMaxValue(9);
                }
            }
        });

        mTens.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener()
        {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal)
            {

            }
        });
    }

    public void setMaxScore(int maxScore)
    {
        this.maxScore = maxScore;
    }

    public void setListener(ScorePickListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score_number_picker_layout);
        ButterKnife.bind(this);
        setupPickers();
        setCanceledOnTouchOutside(false);

        // The window gets a white background and bottom gravity, and onWindowAttributesChanged
        // applies the edited layout params.
        Window dialogWindow = this.getWindow();

        dialogWindow
                .setBackgroundDrawable(getContext().getResources().getDrawable(
                        android.R.color.white));

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.x = 0; // 新位置X坐标
        lp.y = -1000; // 新位置Y坐标
        lp.gravity = Gravity.BOTTOM;
        this.onWindowAttributesChanged(lp);

        //确定按钮
        mBtnOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
                // The value is hundreds*100 + tens*10 + ones, so wheels at 0, 8 and 5 give 85.
                // dismiss runs before this, and the listener must already be set.
                int score = mHundreds.getValue() * 100 + mTens.getValue() * 10 + mOnes.getValue();
                listener.onPicked(score);
            }
        });

        mBtnCancle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
    }

}
