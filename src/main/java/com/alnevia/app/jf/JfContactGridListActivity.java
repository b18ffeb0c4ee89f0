/*
 * Multi-select person picker. Rows come from the logged-in user's organisation or from a list
 * passed in the intent, and are shown through a ContactGridAdapter. mSelectUserVo holds the picks
 * and is fed by item taps, the choose-all box and preselected extras. After each change,
 * updateSelectUi re-syncs the box, the count label and the grid. Confirming posts a
 * PersonChooseEvent with chooseType and the picks, then closes the screen.
 */
package com.alnevia.app.jf;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
public class JfContactGridListActivity extends TBasePageListActivity<UserVo> implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.has_choose_person_text)
    TextView mHasChoosePersonText;
    @Bind(R.id.choose_all)
    CheckBox mChooseAll;

    /**
     * Rows on screen; replaced by originData or refilled on each response.
     */
    private List<UserVo> userList = new ArrayList<>();

    private ContactGridAdapter adapter;

    /**
     * Codes read from KEY_CHOOSE_TYPE and sent back in the event so the receiver knows which list
     * was picked.
     */
    public static final int TYPE_SHOULD_PEOPLE = 1;
    public static final int TYPE_REAL_PEOPLE = 2;
    public static final int TYPE_CHOOSE_PEOPLE = 3;
    public static final int TYPE_DUTY_PEOPLE = 4;
    public static final String KEY_CHOOSE_TYPE = "person_choose_type";
    public static final String KEY_ORIGIN_DATA = "key_origin_data";
    public static final String KEY_SELECT_DATA = "key_select_data";
    public static final String KEY_TITLE = "key_title";
    UserVo loginUser;
    private int chooseType;
    /**
     * Current selection; removing an entry relies on UserVo equality.
     */
    public List<UserVo> mSelectUserVo = new ArrayList<>();

    private List<UserVo> originData = new ArrayList<>();


    @Override
    protected void doOnItemClick(int position, UserVo user) {
        // The row's own checked flag is the source of truth, and the selection list follows it.
        user.setChecked(!user.isChecked());
        if (user.isChecked()) {
            mSelectUserVo.add(user);
        } else {
            mSelectUserVo.remove(user);
        }
        updateSelectUi();
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder paramsBuider) {
    }

    @Override
    protected void getListData(boolean clearAdapter) {
        // When the intent supplied originData, no request is made: those rows are shown and, on
        // the first load only, all of them are added to the selection.
        if (originData != null && originData.size() > 0) {
            mDialog.dismiss();
            if (userList != originData) {
                mSelectUserVo.addAll(originData);
            }
            userList = originData;
            adapter.setData(userList);
            adapter.notifyDataSetChanged();
            updateSelectUi();
        } else {
            super.getListData(clearAdapter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_person_list;
    }

    @Override
    protected String getRequestUrl() {
        // Needs loginUser; onCreate loads it before super.onCreate.
        return "https://www.server.example//btx/btxoracle/getUserBaseInfoByOrgid?orgid=" + loginUser.getOrgId();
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
        if (newData != null && newData.size() > 0) {
            for (UserVo user : newData) {
                user.setUserId(user.getUserId());
            }
        }
        // Each response replaces the rows instead of appending, whatever clearAdapter says.
        userList.clear();
        userList.addAll(newData);
        adapter.setData(userList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets every row's checked flag, then makes the selection either all rows or empty. For
     * example, ticking with 5 rows makes the count 5.
     */
    public void ChooseAll(CompoundButton buttonView, boolean isChecked) {
        for (UserVo user : userList) {
            user.setChecked(isChecked);
        }
        if (isChecked) {
            mSelectUserVo.clear();
            mSelectUserVo.addAll(userList);
        } else {
            mSelectUserVo.clear();
        }
        updateSelectUi();
    }

    @Override
    protected BaseAdapter initAdapter() {
        adapter = new ContactGridAdapter(this);
        return adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ChooseAll(compoundButton, isChecked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras and the login user are read before super.onCreate, so they are already set for
        // anything the base class does during creation.
        chooseType = ActivityUtils.<Integer>getObjectFromIntentBundle(KEY_CHOOSE_TYPE, Integer.class, getIntent());
        originData = ActivityUtils.getArrayListFromIntentBundle(KEY_ORIGIN_DATA, getIntent());
        List<UserVo> selectData = ActivityUtils.getArrayListFromIntentBundle(KEY_SELECT_DATA, getIntent());
        if (null != selectData && selectData.size() > 0) {
            mSelectUserVo.addAll(selectData);
        }

        loginUser = UserVo.getLoginUserInfo(this);

        super.onCreate(savedInstanceState);
        setCustomTitle(ActivityUtils.<String>getObjectFromIntentBundle(KEY_TITLE, String.class, getIntent()));

        // Only the pull-from-start gesture is enabled on the list.
        mListView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
        ButterKnife.bind(this);
        mHasChoosePersonText.setText(Html.fromHtml(getResources().getString(R.string.label_has_choose_person_number, "" + mSelectUserVo.size())));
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
            // With nothing picked, confirm only shows a toast; returning true consumes the click
            // and keeps the screen open.
            if (mSelectUserVo.size() == 0) {
                ToastUtils.showToast(this, "请选择人员");
                return true;
            }
            PersonChooseEvent personChooseEvent = new PersonChooseEvent();
            personChooseEvent.setType(chooseType);
            personChooseEvent.setUserVos(mSelectUserVo);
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

    public void updateSelectUi() {
        // The listener is removed while setChecked runs. Otherwise ChooseAll would fire and
        // overwrite the picks: unticking one of 5 rows would set the box to false and clear all
        // selections.
        mChooseAll.setOnCheckedChangeListener(null);
        // Ticked only when the counts match, which includes zero rows with zero picks.
        if (mSelectUserVo.size() == userList.size()) {
            mChooseAll.setChecked(true);
        } else {
            mChooseAll.setChecked(false);
        }
        mChooseAll.setOnCheckedChangeListener(this);

        mHasChoosePersonText.setText(Html.fromHtml(getResources().getString(R.string.label_has_choose_person_number, "" + mSelectUserVo.size())));
        adapter.notifyDataSetChanged();
    }
}
