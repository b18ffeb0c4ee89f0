/*
 * init binds a context used only for the toast. checkPasswordRule applies the length and
 * character-mix rule; on failure it toasts the rule and puts the cursor at the end of the given
 * field.
 */
package com.alnevia.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.alnevia.common.util.ToastUtils;

/**
 * 密码规则校验：至少 8 位，须同时包含字母和数字
 */
public class CheckPasswordUtils {

    private static final int MIN_LENGTH = 8;
    private static final String RULE_MESSAGE = "密码至少8位，且须同时包含字母和数字";

    private Context mContext;

    private CheckPasswordUtils(Context context) {
        this.mContext = context;
    }

    public static CheckPasswordUtils init(Context context) {
        return new CheckPasswordUtils(context);
    }

    /**
     * 校验密码，不符合时提示并让输入框获得焦点
     *
     * @return 符合规则返回 true
     */
    public boolean checkPasswordRule(String password, EditText editText) {
        if (isPasswordValid(password)) {
            return true;
        }
        ToastUtils.showToast(mContext, RULE_MESSAGE);
        if (editText != null) {
            editText.requestFocus();
            // Puts the cursor after the existing text so the user can keep typing.
            editText.setSelection(editText.getText().length());
        }
        return false;
    }

    private boolean isPasswordValid(String password) {
        // Length counts every character, so non-ASCII characters and symbols add to it.
        if (TextUtils.isEmpty(password) || password.length() < MIN_LENGTH) {
            return false;
        }
        boolean hasLetter = false;
        boolean hasDigit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            // Only ASCII letters and digits count toward the mix. Example: "abcdefg1" passes,
            // "abcdefgh" fails with no digit, "abc12" fails on length.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                hasLetter = true;
            } else if (c >= '0' && c <= '9') {
                hasDigit = true;
            }
        }
        return hasLetter && hasDigit;
    }
}
