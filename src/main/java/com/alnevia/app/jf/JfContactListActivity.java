/*
 * Multi-select picker of meeting participants, fetched from the join-meeting user list or taken
 * from a list in the intent. allUsers holds the rows and selectedUsers the picks. Taps, the
 * choose-all box and preselected extras change the picks, and updateSelectUi keeps the box, count
 * label and adapter in step. Confirming posts a PersonChooseEvent carrying chooseType, which
 * DKCreateActivity and DxzCreateActivity compare with TYPE_SHOULD_PEOPLE.
 */
package com.alnevia.app.jf;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.joanzapata.android.QuickAdapter;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.pulltorefresh.IPullToRefresh;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * 选人列表
 */
public class JfContactListActivity extends TBasePageListActivity<UserVo> implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.has_choose_person_text)
    TextView mHasChoosePersonText;

    @Bind(R.id.choose_all)
    CheckBox mChooseAll;

    /**
     * The create forms route TYPE_SHOULD_PEOPLE picks to should-attend and every other value to
     * actual attendees.
     */
    public static final int TYPE_SHOULD_PEOPLE = 1;
    public static final int TYPE_REAL_PEOPLE = 2;
    public static final int TYPE_CHOOSE_PEOPLE = 3;
    public static final int TYPE_DUTY_PEOPLE = 4;
    public static final int TYPE_COMPERE_PEOPLE = 5;
    public static final int TYPE_RECORD_PEOPLE = 6;
    public static final String KEY_CHOOSE_TYPE = "person_choose_type";
    public static final String KEY_ORIGIN_DATA = "key_origin_data";
    public static final String KEY_SELECT_DATA = "key_select_data";
    public static final String KEY_TITLE = "key_title";
    private int chooseType;
    /**
     * Picks; pre-filled from KEY_SELECT_DATA and compared by UserVo equality.
     */
    private List<UserVo> selectedUsers = new ArrayList<>();
    /**
     * List passed through KEY_ORIGIN_DATA; when non-empty it replaces the network request.
     */
    private List<UserVo> originData = new ArrayList<>();
    // 会议应到人员
    private List<UserVo> allUsers = new ArrayList<>();

    private void updateSelectUi() {
        // Detaching the listener stops the programmatic setChecked from calling ChooseAll, which
        // would otherwise select or clear every row.
        mChooseAll.setOnCheckedChangeListener(null);
        if (selectedUsers.size() == allUsers.size()) {
            mChooseAll.setChecked(true);
        } else {
            mChooseAll.setChecked(false);
        }
        mChooseAll.setOnCheckedChangeListener(this);

        mHasChoosePersonText.setText(Html.fromHtml(getResources().getString(R.string.label_has_choose_person_number, "" + selectedUsers.size())));
        mAdapter.notifyDataSetChanged();
    }

    public void ChooseAll(CompoundButton buttonView, boolean isChecked) {
        // Flags every row, then makes the picks all rows or none. With 8 rows, ticking shows a
        // count of 8.
        for (UserVo user : allUsers) {
            user.setChecked(isChecked);
        }
        if (isChecked) {
            selectedUsers.clear();
            selectedUsers.addAll(allUsers);
        } else {
            selectedUsers.clear();
        }
        updateSelectUi();
    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, UserVo item) {
        helper.setText(R.id.title, item.getNickName());

        // A row in selectedUsers is ticked and gets its flag set, so a later tap toggles it off.
        // Other rows follow their own flag. Preselected objects match fetched rows only through
        // UserVo equality.
        CheckBox checkBox = (CheckBox) helper.getView(R.id.check);
        if (selectedUsers.contains(item)) {
            checkBox.setChecked(true);
            item.setChecked(true);
        } else {
            checkBox.setChecked(item.isChecked());
        }
        ImageView userHead = (ImageView) helper.getView(R.id.person_head);
        DrawableRequestBuilder builder = Glide.with(mContext).load(item.getHeadPhoto());
        builder.dontAnimate();
        builder.placeholder(R.drawable.icon_head);
        builder.centerCrop();
        builder.into(userHead);
    }

    @Override
    protected void doOnItemClick(int position, UserVo user) {
        // Flips the row's flag and adds or removes the row to match, so the flag and the list stay
        // consistent.
        user.setChecked(!user.isChecked());
        if (user.isChecked()) {
            selectedUsers.add(user);
        } else {
            selectedUsers.remove(user);
        }
        updateSelectUi();
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder paramsBuider) {
    }

    @Override
    protected void getListData(boolean clearAdapter) {
        // 使用本地已有数据
        if (originData != null && originData.size() > 0) {
            // On the first load every passed-in user is added to selectedUsers on top of any
            // KEY_SELECT_DATA picks.
            mDialog.dismiss();
            if (allUsers != originData) {
                selectedUsers.addAll(originData);
            }
            allUsers = originData;
            ((QuickAdapter)mAdapter).replaceAll(allUsers);
            updateSelectUi();
        } else {
            // 请求网络
            super.getListData(clearAdapter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_person_list;
    }

    @Override
    protected String getRequestUrl() {
        return "https://www.server.example/cbsxf_v2/meeting/getJoinMeetingUserList.do";
    }

    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<UserVo>>() {
        };
    }

    @Override
    protected void httpError(Throwable error) {
    }

    @Override
    public void handleData(boolean clearAdapter, List<UserVo> newData, String dataStr) {
        QuickAdapter adapter = (QuickAdapter) mAdapter;
        // allUsers points at the response list itself, so choose-all and the count check work on
        // the same rows given to the adapter.
        allUsers = newData;
        adapter.replaceAll(newData);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.mutil_select_person_item;
    }

    @Override
    protected BaseAdapter initAdapter() {
        // Uses the base class adapter unchanged, with rows drawn by doConvert.
        return super.initAdapter();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ChooseAll(compoundButton, isChecked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so they are set for anything the base class does
        // then.
        chooseType = ActivityUtils.<Integer>getObjectFromIntentBundle(KEY_CHOOSE_TYPE, Integer.class, getIntent());
        originData = ActivityUtils.getArrayListFromIntentBundle(KEY_ORIGIN_DATA, getIntent());
        List<UserVo> selectData = ActivityUtils.getArrayListFromIntentBundle(KEY_SELECT_DATA, getIntent());
        if (null != selectData && selectData.size() > 0) {
            selectedUsers.addAll(selectData);
        }

        super.onCreate(savedInstanceState);
        setCustomTitle(ActivityUtils.<String>getObjectFromIntentBundle(KEY_TITLE, String.class, getIntent()));

        mListView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
        ButterKnife.bind(this);

        mHasChoosePersonText.setText(Html.fromHtml(getResources().getString(R.string.label_has_choose_person_number, "" + selectedUsers.size())));

        mChooseAll.setOnCheckedChangeListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ok, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_ok) {
            // An empty selection only shows a toast and keeps the screen open.
            if (selectedUsers.size() == 0) {
                ToastUtils.showToast(this, "请选择人员");
                return true;
            }
            PersonChooseEvent personChooseEvent = new PersonChooseEvent();
            personChooseEvent.setType(chooseType);
            personChooseEvent.setUserVos(selectedUsers);
            EventBusHelper.getInstance().post(personChooseEvent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, taking either the originData path or a fresh request.
        getListData(true);
    }
}
