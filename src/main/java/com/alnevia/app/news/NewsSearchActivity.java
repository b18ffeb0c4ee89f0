/*
 * Builds a search screen in code: a single-line keyword box and a button above a list of
 * NewsAdapter rows. The keyboard's search action and the button both call search(). search() trims
 * the keyword, rejects empty input with a toast, and calls NewsApi.searchNews. Its callback swaps
 * the returned list into the adapter. The results field is shared by that callback and the row
 * click, so a click reads the list currently shown.
 */
package com.alnevia.app.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.ClearableEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the news by title: the results of the keyword fill the list, a tap opens the article.
 */
public class NewsSearchActivity extends BaseActionBarActivity {
    private ClearableEditText keywordInput;
    private NewsAdapter adapter;
    /**
     * Starts empty and bound to the adapter, so nothing shows before the first search; each
     * successful search reassigns it rather than changing it.
     */
    private List<NewsBean> results = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 8dp in pixels; at density 2.0 this is 16 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout searchBar = new LinearLayout(this);
        searchBar.setOrientation(LinearLayout.HORIZONTAL);
        searchBar.setPadding(padding, padding, padding, padding);
        keywordInput = new ClearableEditText(this);
        keywordInput.setHint("请输入关键字");
        keywordInput.setSingleLine(true);
        // Puts a search key on the soft keyboard; the listener below maps it to search().
        keywordInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                // Other editor actions fall through to the default handling.
                return false;
            }
        });
        // Zero width with weight 1 lets the input take all the width the button leaves.
        searchBar.addView(keywordInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button searchButton = new Button(this);
        searchButton.setText("搜索");
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchBar.addView(searchButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(searchBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        ListView listView = new ListView(this);
        adapter = new NewsAdapter(this);
        adapter.setNewsList(results);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes results, the same list the adapter shows, so rows and data stay
                // aligned after each search.
                CommonUtils.openZtxNewsData(NewsSearchActivity.this, results.get(position));
            }
        });
        // Zero height with weight 1 makes the list fill the space under the search bar.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
        setCustomTitle("搜索");
    }

    private void search() {
        // Trimmed, so input of only spaces counts as empty.
        String keyword = keywordInput.getText() == null ? "" : keywordInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast(this, "请输入关键字");
            return;
        }
        NewsApi.searchNews(keyword, new HttpCallback<List<NewsBean>>() {
            @Override
            public void call(List<NewsBean> data, boolean success) {
                // The reply can arrive while the screen is closing; in that case no views are
                // touched.
                if (isFinishing()) {
                    return;
                }
                // On failure the previous results stay on screen.
                if (!success) {
                    ToastUtils.showToast(NewsSearchActivity.this, "搜索失败，请稍后再试");
                    return;
                }
                // A null reply becomes an empty list, so isEmpty below and the row click never see
                // null.
                results = data == null ? new ArrayList<NewsBean>() : data;
                adapter.setNewsList(results);
                adapter.notifyDataSetChanged();
                // Empty results clear the list and also show a toast.
                if (results.isEmpty()) {
                    ToastUtils.showToast(NewsSearchActivity.this, "没有找到相关新闻");
                }
            }
        });
    }
}
