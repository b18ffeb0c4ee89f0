/*
 * Shows the user's notes as a paged list, with a menu entry to create a note, a tap to open a note
 * for editing, and a long-press menu to delete one. The page-list base class drives loading; this
 * subclass supplies the layouts, the list URL, the row binding and the Gson element type. onResume
 * reloads the list, so changes made in the create and edit screens appear on return. A delete
 * sends the note id to the server, and on a result code of 1 it shows a toast and reloads the list
 * through deleteCallback.
 */
package com.alnevia.app.my;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.joanzapata.android.BaseAdapterHelper;

import com.alnevia.app.R;
import com.alnevia.app.ehome.NoteBean;
import com.alnevia.app.ehome.NoteCreateActivity;
import com.alnevia.app.ehome.NoteUpdateActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class MyNoteListActivity extends TBasePageListActivity<NoteBean> {

    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = LoadingDialog.create(this);
        // Registers the activity as the context-menu creator for the inner list view, so a long
        // press calls onCreateContextMenu and a chosen entry arrives in onContextItemSelected.
        mListView.getRefreshableView().setOnCreateContextMenuListener(this);
        mListView.getRefreshableView().setFastScrollEnabled(false);
    }

    @Override
    protected void httpError(Throwable e) {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.note_listview_layout;
    }

    @Override
    protected TypeToken getTypeToken() {
        // The anonymous subclass keeps the List<NoteBean> argument at runtime despite Java's
        // generic erasure, which lets Gson read the full element type.
        return new TypeToken<List<NoteBean>>() {
        };
    }

    @Override
    protected void doConvert(BaseAdapterHelper helper, NoteBean item) {
        helper.setText(R.id.title,item.getTitle());
        // The subtitle shows the note's system date string as it is stored, with no formatting.
        helper.setText(R.id.subtitle,item.getSystem_date());
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.app-server.example/cbsxf_v2/memorandum/list.do";
    }

    @Override
    protected void doOnItemClick(int position, NoteBean item) {
        //查看学习笔记
        Bundle bundle = new Bundle();
        // The whole bean goes to the edit screen as a Serializable under the key "bean", so
        // NoteBean must stay serializable.
        bundle.putSerializable("bean", item);
        ActivityUtils.startActivity(this, NoteUpdateActivity.class,bundle);

    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.note_item_arrow;
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder urlBuilder) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_note_list, menu);
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first, so the list is fetched each time the
        // screen becomes visible.
        getListData(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.create_note) {

            ActivityUtils.startActivity(this, NoteCreateActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int position = info.position;
        int itemId = item.getItemId();
        if (itemId == R.id.delete) {
            // For example, a long press on the first note reports position 1 because of the
            // header, which becomes adapter index 0.
            postDelete(position - 1);//position 包含listiview的头部
        }
        // Returns true for every item, so the event counts as handled even when the item is not
        // delete.
        return true;
    }

    /**
     * Looks up the note at the given adapter index and sends its id as the "data" query parameter
     * in a GET request. The request runs asynchronously and deleteCallback receives the result;
     * the returned Call lets a caller cancel it.
     */
    public Call postDelete(int position) {
        NoteBean item = (NoteBean) mAdapter.getItem(position);
        HttpUrl.Builder urlBuilder = HttpUrl.parse("https://www.app-server.example/cbsxf_v2//memorandum/del.do").newBuilder();
        urlBuilder.addQueryParameter("data", item.getId());
        HttpUrl url = urlBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        return com.alnevia.base.http.HttpClient.enqueue(requestBuilder.build(), deleteCallback);
    }



    private JsonCallback<HttpBaseBean> deleteCallback = new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
        @Override
        public void onFailure(Request request) {
            progressDialog.dismiss();
            ToastUtils.show(mContext, R.string.delete_failed);
        }

        @Override
        public void onSuccess(Response response, HttpBaseBean result) {
            progressDialog.dismiss();
            // Only a non-null result with code 1 counts as a successful delete. Any other code
            // only dismisses the dialog and leaves the list unchanged with no message.
            if (result != null && result.getResult() == 1) {
                ToastUtils.show(mContext, R.string.delete_succeed);
                getListData(true);
            }
        }
    };

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        android.view.MenuInflater inflater = getMenuInflater();
        // The same delete menu is used for every row; which row was pressed is read later from the
        // menu info in onContextItemSelected.
        inflater.inflate(R.menu.menu_delete, menu);
    }

}
