/*
 * Fragment 基类。rootView 保存已创建的界面；onVisibleToUser 在 Fragment
 * 变为对用户可见（已 resume、userVisibleHint 为 true 且未隐藏）时调用，第一次可见时参数为 true。
 */
package com.alnevia.base;

import android.view.View;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    protected View rootView;

    /**
     * True while the fragment counts as shown. It is cleared on pause or when a check finds it
     * hidden, so onVisibleToUser fires again on the next transition to visible.
     */
    private boolean mVisibleToUser;

    /**
     * Set on the first visible transition and never reset, so the first flag is true exactly once
     * per instance.
     */
    private boolean mHasBeenVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisibleToUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVisibleToUser();
    }

    @Override
    public void onPause() {
        super.onPause();
        mVisibleToUser = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisibleToUser();
    }

    /** 变为可见时调用；firstVisibleToUser 为第一次可见。 */
    protected void onVisibleToUser(boolean firstVisibleToUser) {
    }

    private void checkVisibleToUser() {
        // All three must hold. E.g. a resumed page in a ViewPager with a false hint stays
        // invisible until setUserVisibleHint(true) calls this check.
        boolean visible = isResumed() && getUserVisibleHint() && !isHidden();
        if (visible && !mVisibleToUser) {
            mVisibleToUser = true;
            boolean first = !mHasBeenVisible;
            mHasBeenVisible = true;
            onVisibleToUser(first);
        } else if (!visible) {
            mVisibleToUser = false;
        }
    }
}
