package com.alnevia.app.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复原文字
 */
public class TimeCountUtil extends CountDownTimer {

    private Context mContext;
    private TextView btn;
    private CharSequence originalText;
    private ColorStateList originalColors;

    /**
     * @param millisInFuture    总时长（毫秒）
     * @param countDownInterval 间隔（毫秒）
     * @param btn               获取验证码按钮（Button 也是 TextView）
     */
    public TimeCountUtil(Context context, long millisInFuture, long countDownInterval, TextView btn) {
        super(millisInFuture, countDownInterval);
        this.mContext = context;
        this.btn = btn;
        this.originalText = btn.getText();
        this.originalColors = btn.getTextColors();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 计时中不可点击
        btn.setEnabled(false);
        btn.setClickable(false);
        btn.setTextColor(Color.GRAY);
        btn.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        // 恢复按钮
        btn.setText(originalText);
        btn.setTextColor(originalColors);
        btn.setClickable(true);
        btn.setEnabled(true);
    }
}
