/*
 * Form for reporting one year's party dues. The user picks a year, people who should pay and
 * people who cannot, and a deciding body, then submits. The two people choosers are separate
 * screens that send their results back as PersonChooseEvent. The screen registers on the event bus
 * in onCreate and unregisters in onDestroy, and onUserSelected stores each result by its type.
 * doSubmit checks that a year was chosen, posts the form and closes the screen on success.
 */
package com.alnevia.app.ehome.xxwh;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import com.alnevia.app.R;
import com.alnevia.app.jf.JfContactListActivity;
import com.alnevia.app.jf.PersonChooseEvent;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.TitleArrowLineItem;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.DateUtils;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.ChoiceDialog;
import com.alnevia.common.widget.LoadingDialog;
import com.alnevia.datetimepicker.DatePickerDialogFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DfglJmjnCreateActvity extends BaseActionBarActivity {
	
	/**
	 * Passed as person_choose_type to the chooser screens and compared in onUserSelected to tell
	 * the two results apart.
	 */
	public static final int TYPE_SHOULD_PEOPLE = 1;
	public static final int TYPE_Choose_Can_Not_People = 2;
	
	@Bind(R.id.year)
	TitleArrowLineItem mYear;
	
	@Bind(R.id.choose_should_be_people)
	TitleArrowLineItem mChooseShouldBePeople;
	
	@Bind(R.id.choose_can_not_people)
	TitleArrowLineItem mChooseCanNotPeople;
	
	@Bind(R.id.decide_body_name)
	TitleArrowLineItem mDecideBodyName;
	
	@Bind(R.id.submit)
	Button mSubmit;
	
	/**
	 * Holds only the four-digit year of the picked date. It is null until a date is chosen, and
	 * doSubmit refuses to send while it is empty.
	 */
	private String selectedYear;
	
	/**
	 * Both lists are replaced wholesale, not merged, each time a matching PersonChooseEvent
	 * arrives.
	 */
	protected List<UserVo> shouldBeUsers = new ArrayList<UserVo>();

	protected List<UserVo> cannotBeUsers = new ArrayList<UserVo>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_jmjn_dfgl);
		EventBusHelper.getInstance().register(this);
		ButterKnife.bind(this);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	@OnClick(R.id.year)
	public void onDateSelected(){
		// The picker allows one month back up to now. Opened in January, the range reaches into
		// December of the previous year, so either year can be chosen.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -1);
		
		DatePickerDialogFactory.showDatePickerInRange(this, System.currentTimeMillis(), c.getTimeInMillis(), System.currentTimeMillis(), new DatePickerDialogFactory.OnDateSelectedListener() {
			
			@Override
			public void onDateSelected(Date date) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
				selectedYear = DateUtils.format(date, sdf);
				mYear.setDetail(selectedYear);
			}
		}, new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
	}
	
	@OnClick(R.id.choose_should_be_people)
	public void openChooseShouldBePeople(){
		Bundle bundle = new Bundle();
		bundle.putInt("person_choose_type", TYPE_SHOULD_PEOPLE);
		bundle.putString("key_title", getString(R.string.title_choose_should_be_df_people));
		ActivityUtils.startActivity(this, JfContactListActivity.class,
				bundle);
	}
	
	@OnClick(R.id.choose_can_not_people)
	public void chooseCanNotPeople(){
		Bundle bundle = new Bundle();
		bundle.putInt("person_choose_type", TYPE_Choose_Can_Not_People);
		bundle.putString("key_title", getString(R.string.title_choose_can_not_df_people));
		ActivityUtils.startActivity(this, JfContactListActivity.class,
				bundle);
	}
	
	@OnClick(R.id.decide_body_name)
	public void onDcideBodyNameSelected(){
		// Choosing index 2 leaves the detail unchanged, and it keeps whatever was shown before.
		final String[] decideBodys = getResources().getStringArray(R.array.review_the_body);
		ChoiceDialog.show(this, "决定主体", decideBodys, null, new ChoiceDialog.OnChoiceListener() {
			
			@Override
			public void onChoice(int which) {
				if (which != 2) {
					mDecideBodyName.setDetail(decideBodys[which]);
				}
			}
		});
	}
	
	@OnClick(R.id.submit)
	public void doSubmit() {
		// The dialog is created before validation but shown only after the year check passes, so
		// an empty year only shows a toast.
		final LoadingDialog dialog = LoadingDialog.create(this);
		Map<String, String> forms = new HashMap<String, String>();
		if (TextUtils.isEmpty(selectedYear)) {
			ToastUtils.showToast(this, "请选择年份");
			return;
		}
		forms.put("year", "" + selectedYear);
		// Only the cannot-pay list is sent, serialized as JSON. A never-chosen list is sent as an
		// empty JSON array.
		forms.put("unpay_users", CommonUtils.kGson.toJson(cannotBeUsers));
		// The "" + prefix turns a null detail into the text "null" rather than failing.
		forms.put("decide_body_name", "" + mDecideBodyName.getDetailContent());

		dialog.show();
		XxwhRemoteApi.postForm("https://www.portal.example/cbsxf_v2/payDues/subYearPayDues.do", forms, new HttpCallback<HttpBaseBean>() {

			@Override
			public void call(HttpBaseBean result, boolean success) {
				dialog.dismiss();
				// Success needs the success flag, a non-null result and result code 1. The screen
				// closes only then and stays open for a retry otherwise.
				if (success && result != null && result.getResult() == 1) {
					ToastUtils.showToast(DfglJmjnCreateActvity.this, "上报成功");
					finish();
				} else {
					ToastUtils.showToast(DfglJmjnCreateActvity.this, "上报失败");
				}
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusHelper.getInstance().unregister(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Builds a channel bean for dues usage and opens the branch news list with it and the
		// logged-in user's org id.
		if (item.getItemId() == R.id.menu_title_df_syqk){
			Bundle bundle = new Bundle();
			BranchMenuBean newsChnnelBean = new BranchMenuBean();
			newsChnnelBean.setId("11010303");
			newsChnnelBean.setText("党费使用情况");
			newsChnnelBean.setTemplate_url("https://www.portal.example/cbsxf_v2/template/dfsyqk.html?random=12121203232");
			bundle.putSerializable("key_channel_bean", newsChnnelBean);
			bundle.putString("key_channel_id", newsChnnelBean.getId());
			bundle.putString("key_channel_name", newsChnnelBean.getText());
			bundle.putString("key_org_id", UserVo.getLoginUserInfo(this).getOrgId());
			ActivityUtils.startActivity(this, WBranchNewsListActivity.class, bundle);
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Subscribe
	public void onUserSelected(PersonChooseEvent event) {
		// Any event type other than TYPE_SHOULD_PEOPLE, including other chooser types, updates the
		// cannot-pay list.
		if (event.getType() == TYPE_SHOULD_PEOPLE) {
			shouldBeUsers = event.getUserVos();
			mChooseShouldBePeople.setDetail(CommonUtils.getUserNamesByComma(shouldBeUsers));
		} else {
			cannotBeUsers = event.getUserVos();
			mChooseCanNotPeople.setDetail(CommonUtils.getUserNamesByComma(cannotBeUsers));
		}
	}
	
}
