/*
 * Wraps androidx.biometric and accepts only strong biometrics. canAuthenticate reports whether a
 * prompt could succeed now. authenticate shows the system prompt over the given activity and
 * passes its final outcome to an AuthCallback on the main thread. Single failed matches are not
 * forwarded, so the callback hears only success or a terminal error, cancel included.
 */
package com.alnevia.app.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

/**
 * 指纹识别工具（androidx.biometric）
 */
public class BiometricAuthManager {

    // 只用强生物识别（指纹）
    private static final int AUTHENTICATORS = BiometricManager.Authenticators.BIOMETRIC_STRONG;

    /**
     * 指纹识别结果回调
     */
    public interface AuthCallback {
        void onError(int errorCode, CharSequence errString);

        void onSuccess(BiometricPrompt.AuthenticationResult result);
    }

    /**
     * 设备是否支持并已录入指纹
     */
    public static boolean canAuthenticate(Context context) {
        BiometricManager biometricManager = BiometricManager.from(context);
        // Every status other than BIOMETRIC_SUCCESS gives false, such as missing hardware or no
        // enrolled biometric.
        return biometricManager.canAuthenticate(AUTHENTICATORS) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * 弹出指纹验证框
     */
    public static void authenticate(FragmentActivity activity, final AuthCallback callback) {
        // The main executor makes every callback run on the UI thread.
        Executor executor = ContextCompat.getMainExecutor(activity);
        BiometricPrompt biometricPrompt = new BiometricPrompt(activity, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // A null callback is allowed; the outcome is then dropped.
                if (callback != null) {
                    callback.onError(errorCode, errString);
                }
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onAuthenticationFailed() {
                // 单次指纹不匹配，验证框仍在，用户可继续尝试
                super.onAuthenticationFailed();
            }
        });

        // Without device-credential fallback, androidx requires negative button text, and build
        // throws if it is missing.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("指纹验证")
                .setSubtitle("请验证已录入的指纹")
                .setNegativeButtonText("取消")
                .setAllowedAuthenticators(AUTHENTICATORS)
                .build();

        // Tapping the negative button ends the prompt through onAuthenticationError, so callers
        // see cancel as an error code.
        biometricPrompt.authenticate(promptInfo);
    }
}
