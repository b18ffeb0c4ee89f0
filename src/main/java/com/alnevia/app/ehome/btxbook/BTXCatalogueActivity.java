/*
 * Screen that reads a book id and title from the intent, requests that book's catalogue tree and
 * flattens it into indented text rows for a plain ListView. addNames walks the tree depth-first.
 * The protected showChildren hook lets a subclass stop the walk at the first level.
 */
package com.alnevia.app.ehome.btxbook;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.XxwhRemoteApi;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书目录：按 id 取目录树，逐级缩进显示
 */
public class BTXCatalogueActivity extends BaseActionBarActivity {
    protected String bookId;
    protected ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_btx_catalogue);
        bookId = ActivityUtils.getObjectFromIntentBundle("id", String.class, getIntent());
        setCustomTitle(ActivityUtils.getObjectFromIntentBundle("title", String.class, getIntent()));
        mListView = (ListView) findViewById(R.id.listview);
        XxwhRemoteApi.getBookCatalogue(bookId, null, new HttpCallback<HttpBaseDTO<List<BookCatalogue>>>() {
            @Override
            public void call(HttpBaseDTO<List<BookCatalogue>> result, boolean isSuccessful) {
                // A failed call, a null result or null data leaves the list untouched, and no
                // message is shown.
                if (isSuccessful && result != null && result.getData() != null) {
                    List<String> names = new ArrayList<String>();
                    addNames(names, result.getData(), "");
                    mListView.setAdapter(new ArrayAdapter<String>(BTXCatalogueActivity.this,
                            android.R.layout.simple_list_item_1, names));
                }
            }
        });
    }

    // 是否展开下级目录
    protected boolean showChildren() {
        return true;
    }

    /**
     * Depth-first: each entry is added before its children, and each level adds four spaces, so
     * root A with child B and grandchild C gives "A", "    B", "        C".
     */
    private void addNames(List<String> names, List<BookCatalogue> list, String indent) {
        for (BookCatalogue item : list) {
            names.add(indent + item.getName());
            if (showChildren() && item.getChildren() != null) {
                addNames(names, item.getChildren(), indent + "    ");
            }
        }
    }
}
