/*
 * Searches products by a typed query and lists the matches with numbered rows. A search runs when
 * the keyboard's search action fires and calls DysjNoticeApi.fetchDysjList. The callback replaces
 * the adapter's rows and switches between the empty layout and the list layout. Tapping a result
 * opens its link in a web view.
 */
package com.alnevia.app.bmb.dysj;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.bmb.DysjNoticeApi;
import com.alnevia.app.html.RouterTBSWebViewShowActivity;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.widget.ClearableEditText;
import com.alnevia.common.widget.LoadingDialog;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import java.util.List;

public class DysjSearchActivity extends BaseActionBarActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.search_word)
    ClearableEditText mSearchWord;
    @Bind(R.id.listview)
    PullToRefreshListView mListview;
    @Bind(R.id.no_data_ly)
    LinearLayout mNoDataLy;

    private DysjListAdapter adapter;
    @Bind(R.id.data_list_refresh_btn)
    Button mDataListRefreshBtn;
    @Bind(R.id.get_data_error_ly)
    LinearLayout mGetDataErrorLy;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up views within it.
        setContentView(R.layout.dysj_search_listview_layout);
        ButterKnife.bind(this);
        loadingDialog = LoadingDialog.create(this);

        adapter = new DysjListAdapter(this);
        // Search results show the "No." index, as the main list section does.
        adapter.setShowIndex(true);
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener(this);

        mSearchWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action runs a query; returning false for any other action leaves
                // it unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

    }

    private void search() {
        String query = mSearchWord.getText().toString();

        // An empty query sends no request, shows no dialog and leaves the current results in
        // place.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        loadingDialog.show();
        DysjNoticeApi.fetchDysjList(query, new HttpCallback<List<DysjListBean>>() {
            @Override
            public void call(List<DysjListBean> dysjListBeen, boolean success) {

                // Dismissed before the success check, so the dialog also closes on failure.
                loadingDialog.dismiss();
                // On failure or a null list, the layouts and rows stay as they were.
                if (success && dysjListBeen != null) {
                    if (dysjListBeen.size() == 0) {
                        showEmptyView();
                    } else {
                        showListView();
                    }
                    // Runs after the layout choice; an empty result gives zero rows behind the
                    // empty view.
                    adapter.setItems(dysjListBeen);
                    adapter.notifyDataSetChanged();
                }

            }
        });

    }

    public void showEmptyView() {
        mNoDataLy.setVisibility(View.VISIBLE);
        // Both view switches hide the error layout.
        mGetDataErrorLy.setVisibility(View.GONE);
        mListview.setVisibility(View.GONE);
    }

    protected void showListView() {
        mNoDataLy.setVisibility(View.GONE);
        mGetDataErrorLy.setVisibility(View.GONE);
        mListview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The click position is used directly as the adapter index.
        DysjListBean item = adapter.getItem(position);
        RouterTBSWebViewShowActivity.launch(item.getTitle(), item.getLink(), null);
    }
}
