/*
 * Base for chat fragments. Once the activity is created, it finds the title bar, then calls
 * initViews and initTitleBar in that order, so subclasses can use titleBar in both.
 */
package com.alnevia.chat.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alnevia.app.R;
import com.alnevia.chat.widget.EaseTitleBar;

/**
 * 聊天界面基类：界面建好后先初始化控件，再初始化标题栏
 */
public abstract class BaseChatFragment extends Fragment {
    protected EaseTitleBar titleBar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView must be non-null here, so a subclass's layout has to be returned from
        // onCreateView and contain a title_bar view.
        titleBar = (EaseTitleBar) getView().findViewById(R.id.title_bar);
        initViews();
        initTitleBar();
    }

    protected abstract void initViews();

    protected abstract void initTitleBar();
}
