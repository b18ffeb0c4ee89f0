/*
 * Lets the user pick organisations under their leader org and passes them to
 * SendLeaderLeaveActivity. onCreate reads the leader org id, builds the adapter over orgList, and
 * then fetches that org's direct departments; the callback fills orgList and marks each department
 * unselected in selectedMap. Row checkboxes and the select-all box write selectedMap, and the
 * confirm button sends every org marked true. Both ways of sending finish this activity.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.dto.OrgDTO;
import com.alnevia.app.news.BaseRecyclerAdapter;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceiveOrgActivity extends BaseActionBarActivity {
    @Bind(R.id.rv_recevice_org_list)
    RecyclerView rvReceviceOrgList;
    @Bind(R.id.cb_all_select)
    CheckBox cbAllSelect;
    @Bind(R.id.tv_selected_orglist)
    TextView tvSelectedOrglist;
    /**
     * orgList sets the row order. selectedMap holds each org's checked state, keyed through
     * OrgDTO's equals and hashCode, and its iteration order is not the order of orgList.
     */
    List<OrgDTO> orgList = new ArrayList<>();
    BaseRecyclerAdapter<OrgDTO> orgAdapter;
    Map<OrgDTO, Boolean> selectedMap = new HashMap<>();
    private String leaderOrgId;
    private UserVo loginUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_org_layout);
        setCustomTitle("选择单位");
        ButterKnife.bind(this);
        loginUser = UserVo.getLoginUserInfo(this);
        // With no logged-in user, leaderOrgId stays null and initData skips the request, so the
        // list stays empty.
        if (loginUser != null) {
            leaderOrgId = loginUser.getLeaderOrgId();
        }
        // initView runs first so that orgAdapter already exists when the network callback calls
        // notifyDataSetChanged.
        initView();
        initData();
    }

    private void initData() {
        if (!TextUtils.isEmpty(leaderOrgId)) {
            String strUrl = "https://portal.example" + "/btx/btxoracle/getDirectDept?orgid=" + leaderOrgId;
            NetUtil.doGetOrgList(mContext, strUrl, new HttpCallback<List<OrgDTO>>() {
                @Override
                public void call(List<OrgDTO> list, boolean success) {
                    // A null or empty result leaves the current rows untouched. Otherwise orgList
                    // is replaced and every new org starts unchecked.
                    if (list != null && list.size() > 0) {
                        orgList.clear();
                        for (OrgDTO orgDTO : list) {
                            selectedMap.put(orgDTO, false);
                        }
                        orgList.addAll(list);
                        if (orgAdapter != null) {
                            orgAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    void refreshList() {
        Log.e("xxxxx", "xxxxxxxxxxxxxx");
        if (orgAdapter != null) {
            orgAdapter.notifyDataSetChanged();
        }
    }

    @OnCheckedChanged(R.id.cb_all_select)
    public void allSelected(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            for (Map.Entry<OrgDTO, Boolean> entry : selectedMap.entrySet()) {
                OrgDTO orgDTO = entry.getKey();
                selectedMap.put(orgDTO, true);
            }
        } else {
            for (Map.Entry<OrgDTO, Boolean> entry : selectedMap.entrySet()) {
                OrgDTO orgDTO = entry.getKey();
                selectedMap.put(orgDTO, false);
            }
        }
        refreshList();
    }

    public void initView() {
        orgAdapter = new BaseRecyclerAdapter<OrgDTO>(this, orgList) {
            @Override
            public int layoutId() {
                return R.layout.adpter_receive_org_item;
            }

            @Override
            public void covert(View holder, int position) {
                OrgDTO org = orgList.get(position);
                TextView tv_org = holder.findViewById(R.id.tv_org);
                CheckBox cb = holder.findViewById(R.id.cb_item_select);
                // The listener is attached before setChecked below because rows are recycled. The
                // old listener is replaced first, so restoring the state writes to this row's org
                // and not to the org the row showed before.
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectedMap.put(org, true);
                        } else {
                            selectedMap.put(org, false);
                        }
                    }
                });



                // The checkbox state is restored from the map on every bind, because a recycled
                // view still shows its previous row's check.
                if (selectedMap.get(org)) {
                    cb.setChecked(true);
                } else {
                    cb.setChecked(false);
                }
                tv_org.setText(org.getOrgname());
                // This shortcut sends only this row's org and ignores any checked selections.
                // position is the value captured when the row was bound.
                holder.findViewById(R.id.tv_org_leave).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         if (orgList != null && orgList.size() > 0) {
                             List<OrgDTO> listSend = new ArrayList<>();
                             listSend.add(orgList.get(position));
                        Intent intent = new Intent(ReceiveOrgActivity.this, SendLeaderLeaveActivity.class);
                        // listSend is created as an ArrayList, so the cast holds.
                        intent.putParcelableArrayListExtra("orgList", (ArrayList<? extends Parcelable>) listSend);
                        startActivity(intent);
                        finish();
                        }
                    }
                });
            }
        };
        rvReceviceOrgList.setAdapter(orgAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置为垂直布局，这也是默认的
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置Recyclerview的布局方式为竖直布局
        rvReceviceOrgList.setLayoutManager(linearLayoutManager);
        //添加分割线
        DividerItemDecoration dividerItemDecoration=new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL);
        rvReceviceOrgList.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Collects every org marked true in selectedMap. If none are marked, a toast asks the user to
     * pick one and the screen stays open; otherwise the selection is sent and this activity
     * finishes.
     */
    @OnClick(R.id.tv_selected_orglist)
    public void selected_orglist() {
        List<OrgDTO> listSend = new ArrayList<>();
        for (Map.Entry<OrgDTO, Boolean> entry : selectedMap.entrySet()) {
            OrgDTO orgDTO = entry.getKey();
            Boolean isSelect = entry.getValue();
            if (isSelect) {
                listSend.add(orgDTO);
            }
        }
        if (listSend.size() == 0) {
            ToastUtils.showToast(mContext, "请选择要留言的机构");
        } else {
            Intent intent = new Intent(this, SendLeaderLeaveActivity.class);
            intent.putParcelableArrayListExtra("orgList", (ArrayList<? extends Parcelable>) listSend);
            startActivity(intent);
            finish();
        }
    }
}
