/*
 * Lists the suggestions and complaints sent to one organisation, fetched page by page from a fixed
 * list endpoint. The organisation is read from the launching intent under "key_branch_bean" before
 * super.onCreate runs. Its name becomes the title, and its id is added to every request as
 * send_orgid. Each row shows the item text plus a subtitle built from its type name and date.
 * Tapping a row opens the detail page for that item's id in a web view.
 */
package com.alnevia.app.ehome;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.alnevia.app.R;
import com.alnevia.app.branch.BranchListBean;
import com.alnevia.app.news.JfWebViewShowActivity;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;

import java.util.List;

import okhttp3.HttpUrl;

/**
 * 建议举报列表
 */
public class JyJbListActivity extends TBasePageListActivity<JyjbBean> {

	private BranchListBean branchBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		branchBean = ActivityUtils.getObjectFromIntentBundle("key_branch_bean",
				BranchListBean.class, getIntent());
		super.onCreate(savedInstanceState);
		setCustomTitle(branchBean.getOrgname());
	}

	@Override
	protected void httpError(Throwable throwable) {

	}

	@Override
	protected void doOnItemClick(int position, JyjbBean item) {
		Bundle bundle = new Bundle();
		String url = "https://www.partyservice.example/cbsxf_v2/suggestOrReport/c_gotoSuggestOrReportInfoPageIdx.do?id=" + item.getId();
		bundle.putString("url", url);
		bundle.putString("title", "建议/举报详情");
		ActivityUtils.startActivity(JyJbListActivity.this, JfWebViewShowActivity.class, bundle);
	}

	@Override
	protected void doConvert(BaseAdapterHelper helper, JyjbBean item) {
		helper.setText(R.id.title, item.getTxt());
		TextView subtitle = (TextView) helper.getView(R.id.subtitle);
		// Type 1 uses the recommendation label and every other type uses the report label; both
		// are formatted with type name and date, then rendered as HTML.
		if(item.getType() == 1) {
			subtitle.setText(Html.fromHtml(getString(R.string.label_recommand,
					item.getType_name(),
					item.getReport_date())));
		} else {
			subtitle.setText(Html.fromHtml(getString(R.string.label_report,
					item.getType_name(),
					item.getReport_date())));
		}

	}

	@Override
	protected void customRequestParams(HttpUrl.Builder builder) {
		// This query parameter limits the list to items sent to this activity's organisation.
		builder.addQueryParameter("send_orgid", branchBean.getOrgid());
	}

	@Override
	protected TypeToken getTypeToken() {
		return new TypeToken<List<JyjbBean>>(){};
	}

	@Override
	protected int getAdapterItemId() {
		return R.layout.jbjy_layout_item;
	}

	@Override
	protected String getRequestUrl() {
		return  "https://www.partyservice.example/cbsxf_v2/suggestOrReport/list.do";
	}
}
