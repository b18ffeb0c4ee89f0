/*
 * Paged list of visitor messages for one organization. The base page-list activity requests
 * getRequestUrl with the vOrgId query from customRequestParams, parses rows with getTypeToken and
 * draws each one through doConvert. A row's delete icon is shown only to the author or to a branch
 * manager of the message's organization. Tapping it calls EhomeApi.deleteNewsMes and, on result 1,
 * removes the row locally without reloading the list.
 */
package com.alnevia.app.Ebranch;

import android.os.Bundle;
import android.view.View;

import com.joanzapata.android.QuickAdapter;

import com.alnevia.app.R;
import com.alnevia.app.user.UserRoleApi;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.ehome.EhomeApi;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.HttpUrl;

public class VisitorMsgListActivity extends TBasePageListActivity<VisitorMsgBean> {

    /**
     * orgId and loginUser come from the intent and the stored login in onCreate, and doConvert
     * uses loginUser for every row.
     */
    private String orgId;
    private UserVo loginUser;
    private LoadingDialog loadingDialog;

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, final VisitorMsgBean item) {
        helper.setText(R.id.title, item.getContent());
        // Subtitle joins the author name, two spaces, the label "留言时间:" and the raw date string.
        helper.setText(R.id.subtitle, item.getUserName() + "  留言时间:" + item.getDate_v());
        // the author, or a branch manager of the message's organization, may delete it
        if (item.getUserId().equals(loginUser.getUserId()) || (loginUser.getOrgId().equals(item.getvOrgId()) && UserRoleApi.isZbManager(loginUser))) {
            helper.setVisible(R.id.icon_delete, true);
        } else {
            helper.setVisible(R.id.icon_delete, false);
        }
        // The listener is set on every bind, hidden or not, and captures this row's item, so a
        // reused view deletes the message it currently shows.
        helper.setOnClickListener(R.id.icon_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                EhomeApi.deleteNewsMes(item.getId(), new HttpCallback<HttpBaseBean>() {
                    @Override
                    public void call(HttpBaseBean httpBaseBean, boolean isSuccess) {
                        loadingDialog.dismiss();
                        if (isSuccess && httpBaseBean != null) {
                            if (httpBaseBean.getResult() == 1) {
                                ToastUtils.showToast(VisitorMsgListActivity.this, "留言删除成功");
                                // Removal is only local: the adapter is cast to QuickAdapter, the
                                // captured item is dropped and the list redrawn.
                                QuickAdapter adapter = (QuickAdapter) mAdapter;
                                adapter.remove(item);
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showToast(VisitorMsgListActivity.this, "留言删除失败");

                            }
                        } else {
                            ToastUtils.showToast(VisitorMsgListActivity.this, "留言删除失败");

                        }
                    }
                });
            }
        });

    }

    @Override
    protected void customRequestParams(HttpUrl.Builder parms) {
        parms.addQueryParameter("vOrgId", orgId);


    }

    @Override
    protected TypeToken getTypeToken() {
        // An anonymous subclass keeps the generic List type at runtime so the rows can be parsed
        // as VisitorMsgBean.
        return new TypeToken<List<VisitorMsgBean>>() {
        };
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.branch-service.example/cbsxf_v2/newsVmes/list.do";
    }

    /**
     * Tapping a message does nothing; only the delete icon acts.
     */
    @Override
    protected void doOnItemClick(int position, VisitorMsgBean appBean) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate, so they are ready if the base class starts a load
        // or binds rows during its own onCreate.
        orgId = ActivityUtils.getObjectFromIntentBundle("org_id", String.class, getIntent());
        loginUser = UserVo.getLoginUserInfo(this);
        loadingDialog = LoadingDialog.create(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.vistor_msg_list_item;
    }

    /**
     * Request errors get no handling here.
     */
    @Override
    protected void httpError(Throwable e) {

    }

}
