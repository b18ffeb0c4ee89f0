package com.alnevia.app.practice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.ehome.EhomeTestBase;
import com.alnevia.app.ehome.new_csx.NewCsxMainListNewActivity;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Practice stations: the station index as its e-home tile opens it, and rows of the list screens. */
public abstract class PracticeTestBase extends EhomeTestBase {

    /** 传习所首页；它的 e-home 按钮只在 AppFlags.falseFlag 时显示，故按按钮的方式用 Intent 打开 */
    protected static NewCsxMainListNewActivity openIndex() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCsxMainListNewActivity.class);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("title", RuntimeEnvironment.getApplication().getString(R.string.title_new_cxs));
        intent.putExtra("bundle", bundle);
        NewCsxMainListNewActivity index = Robolectric.buildActivity(NewCsxMainListNewActivity.class, intent).setup().get();
        waitFor(() -> row(index, "示范社区新时代文明实践所") != null);
        return index;
    }

    /** Rows of the activity's list, built by its adapter. */
    protected static List<View> rows(Activity activity) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    /** The first row showing text, or null. */
    protected static View row(Activity activity, String text) {
        for (View row : rows(activity)) {
            if (!texts(row).isEmpty() && texts(row).contains(text)) return row;
        }
        return null;
    }

    /** Taps the list row showing text, as the list view does. */
    protected static void clickRow(Activity activity, String text) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
        List<View> rows = rows(activity);
        for (int i = 0; i < rows.size(); i++) {
            if (texts(rows.get(i)).contains(text)) {
                list.performItemClick(rows.get(i), i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The first row holding a view with that id. */
    protected static View rowWith(Activity activity, int id) {
        for (View row : rows(activity)) {
            if (row.findViewById(id) != null) return row.findViewById(id);
        }
        return null;
    }

    /** Texts of the shown text views under a view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    protected static List<String> allTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        for (View row : rows(activity)) out.addAll(texts(row));
        return out;
    }
}
