/*
 * Shows the logged-in user's activity notices in a vertical list. onCreate reads the user, binds
 * the views, and calls initView to build an adapter over the shared notices list. It then calls
 * initData, which fetches the user's notices and replaces that list's contents. initView must run
 * before initData so that the adapter exists when the data arrives.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.XxwhRemoteApi;
import com.alnevia.app.ehome.xxwh.dto.NoticeRsData;
import com.alnevia.app.news.BaseRecyclerAdapter;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.MeettingTools;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShykActiveNoticesActivity extends BaseActionBarActivity {
    @Bind(R.id.rv_hy_notice)
    RecyclerView rvHynotice;
    /**
     * The adapter reads this same list instance, so initData clears it and refills it in place
     * instead of replacing it.
     */
    List<NoticeRsData> notices = new ArrayList<>();
    BaseRecyclerAdapter<NoticeRsData> noticeAdapter;
    private UserVo loginUser;

    private void initData() {
        if (loginUser != null) {
            // The user id is appended as the last path segment of the request URL.
            String url = "https://server.example/btx/activity/getActivityInfoByPersonnelId/" + loginUser.getUserId();
            XxwhRemoteApi.getNotices(this, url, new HttpCallback<List<NoticeRsData>>() {
                @Override
                public void call(List<NoticeRsData> noticeRsDataList, boolean success) {
                    // Runs whatever the success flag says. The old contents are cleared before the
                    // received list is added.
                    notices.clear();
                    notices.addAll(noticeRsDataList);
                    if (noticeAdapter != null) {
                        noticeAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            // Without a logged-in user, no request is made and the list stays empty.
            ToastUtils.show(mContext, "请登录后查看");
        }
    }

    private void initView() {
        noticeAdapter = new BaseRecyclerAdapter<NoticeRsData>(mContext, notices) {
            @Override
            public void covert(View holder, final int position) {
                if (notices != null) {
                    final NoticeRsData hui = notices.get(position);
                    TextView tvTitle = holder.findViewById(R.id.tv_meetting_title);
                    tvTitle.setText(hui.getActivityTitle());
                    TextView tvType = holder.findViewById(R.id.tv_meetting_type);
                    String typeStr = MeettingTools.getMeetingTypeVale(hui.getActivityType());
                    tvType.setText(typeStr);
                    TextView tvTime = holder.findViewById(R.id.tv_meetting_date);
                    tvTime.setText(hui.getActivityTime());
                    TextView tvAddrt = holder.findViewById(R.id.tv_meetting_address);
                    tvAddrt.setText(hui.getActivityAddr());
                }
            }

            @Override
            public int layoutId() {
                return R.layout.adpter_hy_notice_layout;
            }
        };
        rvHynotice.setAdapter(noticeAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHynotice.setLayoutManager(layoutManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recevise_notices_layout);
        setCustomTitle("活动通知列表");
        // The user is read before initData runs, because initData decides from it whether to fetch
        // or show the login toast.
        loginUser = UserVo.getLoginUserInfo(this);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
