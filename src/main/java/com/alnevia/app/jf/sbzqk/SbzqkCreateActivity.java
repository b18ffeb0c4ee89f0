/*
 * Builds a commendation report: the user enters a title, picks a date and a set of people, gives
 * each person a level through JfSbzListDialog, and saves with the toolbar's save item. People
 * arrive asynchronously. chooseShouldPeople opens JfContactListActivity with type 3, and the
 * PersonChooseEvent posted on the event bus comes back to onUserSelected, which rebuilds
 * selectedPeople and the adapter from the same bean objects. Level taps then edit those shared
 * beans in place, so submit sends exactly what the list shows. Event bus registration lasts from
 * onCreate to onDestroy.
 */
package com.alnevia.app.jf.sbzqk;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.squareup.otto.Subscribe;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.app.jf.JfContactListActivity;
import com.alnevia.app.jf.JfRequests;
import com.alnevia.app.jf.PersonChooseEvent;
import com.alnevia.app.jf.xxsc.XxscBean;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.view.EditLineItem;
import com.alnevia.app.widght.TitleArrowLineItem;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.DateUtils;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.alnevia.datetimepicker.DatePickerDialogFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SbzqkCreateActivity extends BaseActionBarActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.kp_title)
    EditLineItem mKpTitle;
    @Bind(R.id.kp_date)
    TitleArrowLineItem mKpDate;
    @Bind(R.id.kp_people)
    TitleArrowLineItem mKpPeople;
    @Bind(R.id.listview)
    ListView mListview;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    private LoadingDialog loadingDialog;
    private QuickAdapter<XxscBean> adapter;
    /**
     * Beans shown in the list and sent as JSON on submit; the adapter holds the same instances.
     */
    private List<XxscBean> selectedPeople = new ArrayList<>();
    /**
     * Users last returned from the contact picker, handed back to it as the preselection.
     */
    private List<UserVo> selectedUsers = new ArrayList<>();

    /**
     * Checks the title, then the date, and stops with a toast at the first one missing; people
     * aren't required, and people without a level are sent with score 0.
     */
    private void submit() {
        String title = mKpTitle.getContent();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(this, R.string.toast_input_title);
            return;
        }
        if (TextUtils.isEmpty(selectedDate)) {
            ToastUtils.show(this, R.string.toast_choose_kp_month);
            return;
        }

        // The loading dialog stays up until the callback dismisses it, which it does on every
        // path.
        loadingDialog.show();
        JfRequests.submitTitledScoresB("https://www.server.example/cbsxf_v2/commendation/addCommendationInfo.do", selectedDate,
                title, CommonUtils.kGson.toJson(selectedPeople), new HttpCallback<HttpBaseBean>() {
                    @Override
                    public void call(HttpBaseBean basebean, boolean isSucceed) {
                        loadingDialog.dismiss();
                        // A failed request and a null body both count as failure; only a result of
                        // 1 means the server accepted the record, and then the screen closes.
                        if (!isSucceed || basebean == null) {
                            ToastUtils.show(SbzqkCreateActivity.this, R.string.add_failed);
                            return;
                        }
                        if (basebean.getResult() == 1) {
                            ToastUtils.show(SbzqkCreateActivity.this, R.string.add_success);
                            finish();
                        } else {
                            ToastUtils.show(SbzqkCreateActivity.this, R.string.add_failed);
                        }
                    }
                });
    }

    /**
     * Empty until a date is picked; submit refuses to send while it is empty.
     */
    private String selectedDate;
    @OnClick(R.id.kp_date)
    public void chooseDate() {
        // The picker opens on the current time; the chosen day is kept as yyyy-MM-dd text and
        // shown on the row, and cancelling leaves any earlier choice in place.
        DatePickerDialogFactory.showDatePickerWithoutTime(this, System.currentTimeMillis(), new DatePickerDialogFactory.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                selectedDate = DateUtils.format(date, new SimpleDateFormat("yyyy-MM-dd"));
                mKpDate.setDetail(selectedDate);
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }

    @OnClick(R.id.kp_people)
    public void chooseShouldPeople() {
        Bundle bundle = new Bundle();
        // TYPE_CHOOSE_PEOPLE is the tag onUserSelected checks, so results meant for other screens
        // are ignored.
        bundle.putInt("person_choose_type", JfContactListActivity.TYPE_CHOOSE_PEOPLE);
        bundle.putString("title", getString(R.string.title_choose_people));
        // The cast needs an ArrayList: that holds for the initial value, and afterwards it depends
        // on what PersonChooseEvent.getUserVos returned.
        bundle.putSerializable("key_select_data", (ArrayList<UserVo>) selectedUsers);
        ActivityUtils.startActivity(this, JfContactListActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jnxz_create);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so picker results reach onUserSelected only
        // while this screen exists.
        EventBusHelper.getInstance().register(this);
        loadingDialog = LoadingDialog.create(this);
        mScrollView.smoothScrollTo(0, 0);
        // A score of 0 marks a person without a level: the row hides the score and shows the
        // do_score prompt instead, and any other score is shown as text.
        adapter = new QuickAdapter<XxscBean>(this, R.layout.activity_offline_study_list_item) {
            @Override
            protected void convert(BaseAdapterHelper viewHolder, XxscBean item) {
                if (item.getScore() == 0) {
                    viewHolder.setVisible(R.id.score, false);
                    viewHolder.setVisible(R.id.do_score, true);
                } else {
                    viewHolder.setVisible(R.id.score, true);
                    viewHolder.setText(R.id.score, "" + item.getScore());
                    viewHolder.setVisible(R.id.do_score, false);
                }
                viewHolder.setText(R.id.title, item.getUserName());
                ImageView imageView = (ImageView) viewHolder.getView(R.id.image);
                DrawableRequestBuilder requestBuilder = Glide.with(SbzqkCreateActivity.this.mContext).load(item.getHeadPic());
                requestBuilder.dontAnimate();
                requestBuilder.placeholder(R.drawable.icon_head);
                requestBuilder.centerCrop();
                requestBuilder.into(imageView);
            }
        };
        mListview.setOnItemClickListener(this);
        mListview.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_save supplies the save item that onOptionsItemSelected routes to submit.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bean is the same instance held in selectedPeople, so changing it here also changes
        // what submit sends.
        final XxscBean bean = adapter.getItem(position);
        // A new dialog is made for each tap, and the listener dismisses it before applying the
        // level.
        final JfSbzListDialog dialog = new JfSbzListDialog(SbzqkCreateActivity.this);
        dialog.setListener(new JfSbzListDialog.OnLevelSelectedListener() {
            @Override
            public void onLevelSelected(int level) {
                dialog.dismiss();
                // Example: level 3 sets type "3" and score "60", and the refreshed row then shows
                // 60 in place of the prompt. A level outside 1 to 5 only closes the dialog.
                if (level == 1) {
                    bean.setType("1");
                    bean.setScore("100");
                    adapter.notifyDataSetChanged();
                } else if (level == 2) {
                    bean.setType("2");
                    bean.setScore("80"); //省级,80分
                    adapter.notifyDataSetChanged();
                } else if (level == 3) {
                    bean.setType("3");
                    bean.setScore("60"); // 市级, 60分
                    adapter.notifyDataSetChanged();
                } else if (level == 4) {
                    bean.setType("4");
                    bean.setScore("40"); // 县级， 40分
                    adapter.notifyDataSetChanged();
                } else if (level == 5) {
                    bean.setType("5");
                    bean.setScore("20"); // 乡镇级, 20分
                    adapter.notifyDataSetChanged();
                }
            }
        });
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            // After submitting, control still falls through to the base handler, whose result is
            // returned.
            submit();
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onUserSelected(PersonChooseEvent personChooseEvent) {
        // Only events of the type requested in chooseShouldPeople are handled.
        if (personChooseEvent.getType() != JfContactListActivity.TYPE_CHOOSE_PEOPLE) {
            return;
        }

        selectedUsers = personChooseEvent.getUserVos();
        List<XxscBean> people = new ArrayList<XxscBean>();
        // The probe carries only the user id, so finding an earlier entry relies on XxscBean's
        // equals. A match keeps the earlier bean with its chosen level and score; otherwise a new
        // bean starts at score 0. Example: pick A and B, score A, then add C, and A keeps its
        // score while B and C show as unscored; anyone deselected is dropped.
        for (UserVo user : selectedUsers) {
            XxscBean xxscBean = new XxscBean();
            xxscBean.setUserId(user.getUserId());
            if (selectedPeople.contains(xxscBean)) {
                people.add(selectedPeople.get(selectedPeople.indexOf(xxscBean)));
                continue;
            }
            xxscBean.setScore("0");
            xxscBean.setUserName(user.getNickName());
            xxscBean.setHeadPic(user.getHeadPhoto());
            people.add(xxscBean);
        }

        // The list is replaced only after the loop, because the loop reads the old contents to
        // find earlier beans.
        selectedPeople.clear();
        selectedPeople.addAll(people);

        // The adapter gets the same bean objects as selectedPeople, so edits made in onItemClick
        // show in both.
        adapter.clear();
        adapter.addAll(people);
        adapter.notifyDataSetChanged();
    }
}
