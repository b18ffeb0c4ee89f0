/*
 * Drives a bottom tab bar: every child of main_tabs gets a click listener that calls selectTab
 * with its index, and selectTab both marks that child selected and swaps the fragment in
 * main_content. A tab without a page falls back to a placeholder text view showing the tab's own
 * label. A separate main_my button opens MyMainActivity.
 */
package com.alnevia.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alnevia.app.my.MyMainActivity;

/**
 * 主界面：底部五个标签，由 int extra "key_current_tab" 选中其一；游客（未登录）也可进入
 */
public class MainActivity extends AppCompatActivity {
    private ViewGroup tabBar;
    private TextView placeholder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabBar = (ViewGroup) findViewById(R.id.main_tabs);
        placeholder = (TextView) findViewById(R.id.main_placeholder);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // A final copy of the loop index is needed for the anonymous listener to capture it.
            final int tab = i;
            tabBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
        }
        findViewById(R.id.main_my).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyMainActivity.class));
            }
        });
        // With no extra the first tab opens; key_current_tab=2, for example, selects child 2 and
        // shows EHomeMainWeightGridFragment.
        selectTab(getIntent().getIntExtra("key_current_tab", 0));
    }

    private void selectTab(int tab) {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == tab);
        }
        Fragment fragment = createTab(tab);
        placeholder.setVisibility(fragment == null ? View.VISIBLE : View.GONE);
        // Each tab child must be a TextView and tab a valid child index, or this lookup and cast
        // fail.
        placeholder.setText(((TextView) tabBar.getChildAt(tab)).getText());
        // Read before any new transaction, so it is the fragment now on screen.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_content);
        // A new fragment instance is made on every selection, even for the tab already shown; with
        // no page, the old one is removed so only the placeholder shows.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
        } else if (current != null) {
            getSupportFragmentManager().beginTransaction().remove(current).commit();
        }
    }

    /**
     * 各标签的页面；尚未接入的标签只显示名称
     */
    private Fragment createTab(int tab) {
        switch (tab) {
            case 0: return new com.alnevia.app.news.NewsHomeFragment();
            case 1: return new com.alnevia.app.dbuild.DbuildHomeFragment();
            case 2: return new com.alnevia.app.ehome.EHomeMainWeightGridFragment();
            case 3: return new com.alnevia.app.bmb.BmbMainWeightGridViewFragment();
            case 4: return new com.alnevia.app.fbt.FbtHomeFragment();
            default:
                return null;
        }
    }
}
