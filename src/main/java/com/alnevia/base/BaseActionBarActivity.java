/*
 * Activity base that wraps every content layout in a shared frame holding a Toolbar. The Toolbar
 * serves as the action bar, with its own title hidden and the up arrow shown. Titles are written
 * into a TextView inside it, and tapping up finishes the activity.
 */
package com.alnevia.base;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alnevia.app.R;

/**
 * 带标题栏的页面：标题栏左侧返回，中间为标题（R.id.title）
 */
public class BaseActionBarActivity extends BaseAppCompatActivity {
    private Toolbar toolbar;

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the root's layout attributes are dropped; the other overload
        // then sizes it to fill the frame.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(R.layout.activity_base_action_bar);
        ViewGroup content = (ViewGroup) findViewById(R.id.base_content);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Works only after setContentView, which is what assigns toolbar.
     */
    public void setCustomTitle(String title) {
        ((TextView) toolbar.findViewById(R.id.title)).setText(title);
    }

    public void setCustomTitle(int resId) {
        setCustomTitle(getString(resId));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
