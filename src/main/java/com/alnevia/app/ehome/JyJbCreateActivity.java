/*
 * Collects a suggestion or complaint and posts it as a multipart form. onCreate binds the views,
 * registers on the event bus and connects a picture grid to this activity, which acts as the
 * PictureTaker that opens the photo picker. onActivityResult rescales each picked photo and
 * rebuilds selectedPhotos from the results. The destination organisation arrives as a
 * BranchListBean event after chooseJyjbDesinate opens the branch chooser, and the category comes
 * from a choice dialog. submitSuggestion refuses to send until both are set, and it closes the
 * activity only when the server returns result 1.
 */
package com.alnevia.app.ehome;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.branch.BranchListBean;
import com.alnevia.app.branch.Choose3LevelBranchListActivity;
import com.alnevia.app.jf.PictureGridAdapter;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.view.VEditLineItem;
import com.alnevia.app.widght.TitleArrowLineItem;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.BitmapUtils;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.ChoiceDialog;
import com.alnevia.common.widget.LoadingDialog;
import com.alnevia.common.widget.WeightGridLayout;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import me.iwf.photopicker.PhotoPicker;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 建议举报
 */
public class JyJbCreateActivity extends BaseActionBarActivity implements PictureGridAdapter.PictureTaker {

	@Bind(R.id.jyjb_type)
	TitleArrowLineItem mJyjbType;
	@Bind(R.id.jyjb_desinate)
	TitleArrowLineItem mJyjbDesinate;
	@Bind(R.id.basic_org)
	VEditLineItem mBasicOrg;
	@Bind(R.id.meeting_content_picture)
	WeightGridLayout mMeetingContentPicture;
	@Bind(R.id.save)
	Button mSave;
	private LoadingDialog progressDialog;
	/**
	 * After a pick, this holds the paths of the rescaled copies, not the picker's originals; the
	 * same list is passed to the picker as its preselection.
	 */
	private ArrayList<String> selectedPhotos;
	private PictureGridAdapter photoAdapter;
	/**
	 * Index i here becomes type code i + 1 on the server, so 建议 is sent as 1 and 投诉 as 2.
	 */
	private String [] typeNames = new String[]{"建议", "投诉"};
	/**
	 * Stays 0 until a category is chosen, and submitSuggestion treats 0 as missing.
	 */
	private int jyjbType;
	/**
	 * Null until a chooseBranchListBean event arrives; nothing else assigns it.
	 */
	private BranchListBean branchBean;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_jyjb);
		ButterKnife.bind(this);
		progressDialog = LoadingDialog.create(this);
		selectedPhotos = new ArrayList<>();
		// Registration is what lets chooseBranchListBean receive the organisation picked in the
		// chooser activity; onDestroy undoes it.
		EventBusHelper.getInstance().register(this);
		photoAdapter = new PictureGridAdapter(JyJbCreateActivity.this, mMeetingContentPicture){

			@Override
			protected void onPictureRemoved(int count) {

			}
		};

		mMeetingContentPicture.setGridAdapter(photoAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusHelper.getInstance().unregister(this);
	}

	/**
	 * 提交意见
	 */
	private void submitSuggestion() {
		// The destination is checked before the category, so with both missing only the
		// organisation prompt is shown.
		if(branchBean == null) {
			ToastUtils.show(this, "请选择要发送到的党组织");
			return;
		}
		if(jyjbType == 0) {
			ToastUtils.show(this, "请选择类别");
			return;
		}
		progressDialog.show();
		HashMap<String, String> params = new HashMap<>();
		// For example, picking 投诉 at index 1 stores 2, which is sent here as the string "2".
		params.put("type", jyjbType + "");
		params.put("txt", mBasicOrg.getContent());
		params.put("send_orgid", branchBean.getOrgid());
		MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
		Set<Map.Entry<String, String>> entries = params.entrySet();
		// Each of the three text fields becomes one plain form part.
		for(Map.Entry<String, String> entry : entries) {
			bodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
		}

		// Every photo becomes an image/jpeg part whose field name and file name are both its bare
		// file name, so two photos with the same name share a field name.
		for(String photo : selectedPhotos) {
			RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(photo));
			bodyBuilder.addFormDataPart(CommonUtils.getFileName(photo), CommonUtils.getFileName(photo), requestBody);
		}

		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.post(bodyBuilder.build());
		requestBuilder.url("https://www.partyservice.example/cbsxf_v2/suggestOrReport/add.do");
		Request request = requestBuilder.build();
		HttpClient.enqueue(request, new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
			@Override
			public void onFailure(Request request) {
				progressDialog.dismiss();
				ToastUtils.show(JyJbCreateActivity.this, R.string.add_failed);
			}

			@Override
			public void onSuccess(Response response, HttpBaseBean httpBaseBean) {
				progressDialog.dismiss();
				// A null body or any result other than 1 shows the failure toast and keeps the
				// form open for another attempt.
				if(httpBaseBean != null && httpBaseBean.getResult() == 1) {
					ToastUtils.show(JyJbCreateActivity.this, R.string.add_success);
					JyJbCreateActivity.this.finish();
				}else {
					ToastUtils.show(JyJbCreateActivity.this, R.string.add_failed);
				}
			}
		});

	}

	@Override
	public void takePicture(WeightGridLayout gridLayout) {
		PhotoPicker.PhotoPickerBuilder builder = PhotoPicker.builder();
		builder.setSelected(selectedPhotos);
		// The picker allows at most nine photos and reports back under request code 2.
		builder.setPhotoCount(9);
		builder.setShowCamera(true);
		builder.setShowGif(false);
		builder.setPreviewEnabled(true);
		builder.start(this, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result is handled as a picker result, since requestCode is not checked here.
		if(resultCode == RESULT_OK) {
			// 清空之前选中的
			selectedPhotos.clear();

			ArrayList<String> photos =
					data.getStringArrayListExtra("SELECTED_PHOTOS");

			// Each photo is scaled to fit 600x600 and written under its file name; an existing
			// file of that name is overwritten.
			for(String photoPath : photos) {
				Bitmap bitmap = BitmapUtils.decodeSampledBitmap(photoPath, 600, 600);
				String path = CommonUtils.getPicturePath(CommonUtils.getFileName(photoPath));
				BitmapUtils.saveBitmap(path, bitmap, "");
				selectedPhotos.add(path);
			}

			// The adapter receives the same list object that this activity keeps appending to and
			// clearing.
			photoAdapter.setPictures(selectedPhotos);
		}
	}

	@Subscribe
	public void chooseBranchListBean(BranchListBean bean) {
		this.branchBean = bean;
		mJyjbDesinate.setDetail(branchBean.getOrgname());
	}

	@OnClick(R.id.jyjb_type)
	public void onChooseJyjbType() {
		ChoiceDialog.show(this, "选择类别",
				typeNames, null, new ChoiceDialog.OnChoiceListener() {
					@Override
					public void onChoice(int choice) {
						// A choice equal to the array length is ignored, leaving the previous
						// category in place; indices 0 and 1 set both the label and the code.
						if(choice == typeNames.length) {
							return;
						}
						mJyjbType.setDetail(typeNames[choice]);
						jyjbType = (choice+1);
					}
				});
	}

	@OnClick(R.id.jyjb_desinate)
	public void chooseJyjbDesinate() {
		Bundle bundle = new Bundle();
		// The chooser starts at level 1 under a fixed parent id, and its result comes back through
		// the event bus, not through onActivityResult.
		bundle.putString("pid","220000");
		// 组织列表按名称筛选时要对 orgname 编码，顶层为空
		bundle.putString("orgname", "");
		bundle.putInt("current_level",1);
		ActivityUtils.startActivity(JyJbCreateActivity.this, Choose3LevelBranchListActivity.class, bundle);
	}

	@OnClick(R.id.save)
	public void save() {
		submitSuggestion();
	}
}
