/*
 * Base screen for a single search box: subclasses get the entered text through doSearch. A search
 * runs from the keyboard's editor action or from the do_search button, which the generated binder
 * wires to search(). Each instance is also registered with EventBusHelper for its lifetime.
 */
package com.alnevia.app.bmb;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.ClearableEditText;

public abstract class CommonSearchActivity extends BaseActionBarActivity {

    @Bind(R.id.search)
    ClearableEditText mSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_search );
        ButterKnife.bind(this);
        // Every editor action, whatever its actionId, runs search, and returning true marks the
        // action as handled.
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                return true;
            }
        });
        // Registration in onCreate is paired with unregistration in onDestroy, so a destroyed
        // screen does not stay subscribed.
        EventBusHelper.getInstance().register(this  );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this  );

    }

    @OnClick(R.id.do_search)
    public void search() {
        String search = mSearch.getText().toString();
        // Empty text only shows a toast, so subclasses can count on doSearch receiving non-empty
        // input.
        if (TextUtils.isEmpty(search)) {
            ToastUtils.showToast(this, R.string.toast_input_search_name );
            return;
        }
        doSearch(search);

    }

    protected abstract void doSearch(String search);
}
