/*
 * One page of two-factor authentication showing a single button. Tapping it asks the hosting
 * TwoFactorAuthenticationActivity to run fingerprint authentication, and does nothing under any
 * other host.
 */
package com.alnevia.app.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.alnevia.app.R;

/**
 * 两步验证页面的指纹验证页：点击按钮重新发起指纹验证
 */
public class FingerprintFragment extends Fragment {

    //开始指纹验证按钮
    Button btnFingerprint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fingerprint, container, false);
        btnFingerprint = (Button) rootView.findViewById(R.id.btn_fingerprint);
        // The host is checked at click time; a detached fragment gives null, which fails
        // instanceof.
        btnFingerprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 交给宿主页面做指纹验证（注册或验证由页面判断）
                if (getActivity() instanceof TwoFactorAuthenticationActivity) {
                    ((TwoFactorAuthenticationActivity) getActivity()).doFingerprintAuthentication();
                }
            }
        });
        return rootView;
    }
}
