/*
 * Lists join-log records for one type and organization. The list base class fetches the fixed URL
 * with "type" and "orgid" query parameters and parses a list of JoinLogBean. Each row shows the
 * title, date and attendee count, and tapping a row opens TextDetailActivity with the attendee
 * names. When UserRoleApi.isZbManager and isInOrg both hold for the logged-in user, the user gets
 * a create menu item that opens JoinLogCreateActivity and a long-press delete. A JfCreateLogBean
 * on the event bus triggers a reload.
 */
package com.alnevia.app.jf_new;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.squareup.otto.Subscribe;

import com.alnevia.app.R;
import com.alnevia.app.jf.JfRequests;
import com.alnevia.app.user.UserRoleApi;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.BaseBean;
import com.alnevia.base.BaseListFragment;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.widget.LoadingDialog;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class JoinLogListFragment extends BaseListFragment<JoinLogBean> implements View.OnCreateContextMenuListener {
    /**
     * Created in onCreate and shown only while a delete request is in flight.
     */
    private LoadingDialog loadingDialog;

    /**
     * The three fields are filled from the "type", "title" and "org_id" arguments. Arguments must
     * be set, or onCreate throws NullPointerException.
     */
    private String type;
    private String title;
    private String orgId;

    @Override
    protected String getRequestUrl() {
        return "https://www.party.example/app_v2/jfgl2/getJoinLogList.do";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes this fragment the context-menu listener for the inner list, so a long press calls
        // onCreateContextMenu.
        listView.getRefreshableView().setOnCreateContextMenuListener(this);
        listView.getRefreshableView().setFastScrollEnabled(false);
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder url) {
        url.addQueryParameter("type", type);
        url.addQueryParameter("orgid", orgId);
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<JoinLogBean>>() {
        };
    }

    @Override
    protected void doConvert(BaseAdapterHelper helper, JoinLogBean item) {
        helper.setText(R.id.title, item.getTitle());
        List<UserVo> list = item.getUserList();
        // A null user list counts as 0 people. Example: three users show as "时间:<join_date>   人数:3
        // 人".
        int num = 0;
        if (null != list) {
            num = list.size();
        }
        helper.setText(R.id.subtitle, "时间:" + item.getJoin_date() + "   人数:" + num + " 人");
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.join_log_item;
    }

    @Override
    protected void httpError(Throwable throwable) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are offset by one because row 0 of the list is not an adapter item; position 1
        // maps to adapter item 0.
        JoinLogBean eventBean = (JoinLogBean) adapter.getItem(position - 1);
        Bundle bundle = new Bundle();
        bundle.putString("text", CommonUtils.getUserNamesByComma(eventBean.getUserList()));
        ActivityUtils.startActivity(getActivity(), TextDetailActivity.class, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        title = bundle.getString("title");
        orgId = bundle.getString("org_id");

        loadingDialog = LoadingDialog.create(getActivity());

        setHasOptionsMenu(true);
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        UserVo userVo = UserVo.getLoginUserInfo(getActivity());
        // Same permission check as the options menu. Without it the menu gets no items, so no
        // delete is offered.
        if (UserRoleApi.isZbManager(userVo) && UserRoleApi.isInOrg(userVo, orgId)) {
            getActivity().getMenuInflater().inflate(R.menu.menu_delete_news, menu);
        }
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final QuickAdapter listAdapter = (QuickAdapter) adapter;
        android.widget.AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // Uses the same one-row offset as onItemClick.
        final JoinLogBean selected = (JoinLogBean) adapter.getItem(info.position - 1);
        loadingDialog.show();
        // The row is removed locally only after the server confirms with result == 1. On failure
        // the row stays and no message is shown.
        JfRequests.deleteJoinLog(selected.getId(), type, new HttpCallback<HttpBaseBean>() {
            @Override
            public void call(HttpBaseBean result, boolean isSuccessful) {
                loadingDialog.dismiss();
                if (isSuccessful && result != null && result.getResult() == 1) {
                    listAdapter.remove(selected);
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
        return super.onContextItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        UserVo userVo = UserVo.getLoginUserInfo(getActivity());
        // Both conditions must hold, the same as the context-menu check, for the create item to
        // appear.
        if (UserRoleApi.isInOrg(userVo, orgId)) {
            if (UserRoleApi.isZbManager(userVo)) {
                inflater.inflate(R.menu.menu_news_create, menu);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.create) {
            Bundle bundle = new Bundle();
            // Passes this list's title and type, so the new record is created under the same type
            // this list queries.
            bundle.putString("title", title);
            bundle.putString("type", type);
            ActivityUtils.startActivity(getActivity(), JoinLogCreateActivity.class, bundle);
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onJfEventBeanCreate(JfCreateLogBean event) {
        // Reloads the list so the record that was just created appears.
        loadData(true);
    }

    /**
     * An empty marker event: only its type matters, since the bus routes it to
     * onJfEventBeanCreate.
     */
    public static class JfCreateLogBean extends BaseBean {

    }

}
