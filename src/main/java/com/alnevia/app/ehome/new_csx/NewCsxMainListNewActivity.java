/*
 * The home screen for the cxs section. On every onResume it fetches one index page and rebuilds a
 * sectioned list from it. handleFetchSuccess parses the response itself into CxsBean.CxsBeanHttp.
 * It records the user's xjy flag in XjyPrefs, then clears sectionAdapter and, on a refresh, adds
 * up to four sections in order: a slider, the cxs list, the jpkc news and the cxsdt news. Section
 * headers come from NewsSectionAdapter, which calls back into hasMoreFlag, hasMoreView and
 * onMoreClick with the section title. onMoreClick matches that title's prefix against string
 * resources to pick the next screen.
 */
package com.alnevia.app.ehome.new_csx;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.joanzapata.android.BaseAdapterHelper;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.alnevia.app.Ebranch.EbranchListBean;
import com.alnevia.app.Ebranch.EbranchNewsAdapter;
import com.alnevia.app.R;
import com.alnevia.app.branch.ShowBranchListActivity;
import com.alnevia.app.dbuild.ChannelNewsListActivity;
import com.alnevia.app.ehome.country.OrgSearchActivity;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.widght.MoreListener;
import com.alnevia.app.widght.NewsSectionAdapter;
import com.alnevia.app.widght.SectionedAdapter;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.widget.pulltorefresh.IPullToRefresh;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class NewCsxMainListNewActivity extends TBasePageListActivity<Object>
		implements MoreListener, BaseSliderView.OnSliderClickListener {
	public static final String KEY_CODE = "business_code";
	public static final String KEY_TITLE = "title";
	CxsSliderAdapter sliderAdapter;
	YxcxsAdapter yxcxsAdapter;
	EbranchNewsAdapter jpkcAdapter, cxsdtAdapter;
	private SectionedAdapter sectionAdapter;
	private NewsSectionAdapter headerView;

	List<EbranchListBean> childList = new ArrayList<EbranchListBean>();

	@Override
	protected TypeToken getTypeToken() {
		return new TypeToken<List<EbranchListBean>>() {
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TextView tvTitle = (TextView) getToolbar().findViewById(R.id.title);
		// The title view shows a background drawable. Its text is cleared after setCustomTitle, so
		// any text that call leaves in this view is removed and only the drawable shows.
		tvTitle.setBackgroundResource(R.drawable.icon_title_xsdcxs);
		final String title = ActivityUtils.getObjectFromIntentBundle(KEY_TITLE,
				String.class, getIntent());
		setCustomTitle(title);
		tvTitle.setText("");

		ButterKnife.bind(this);
		// Pull-to-refresh works only from the top of the list, and paging from the bottom is
		// turned off. Each onResume reload, together with the top pull, refreshes the whole index.
		mListView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
		mListView.getRefreshableView().setFastScrollEnabled(false);
		mListView.getRefreshableView().setDividerHeight(1);
	}

	@Override
	protected void handleFetchSuccess(boolean isNew, boolean isRefresh, String content) {
		try {
			com.orhanobut.logger.Logger.d("content==== : " + content);
			// The whole response is parsed here instead of through getTypeToken. Any parse or
			// access failure in this block ends in showErrorView.
			CxsBean.CxsBeanHttp httpBean = CommonUtils.kGson.fromJson(content, CxsBean.CxsBeanHttp.class);
			// A result of 0 stops here and leaves the current sections on screen.
			if (httpBean.getResult() == 0) {
				return;
			}

			CxsBean.CxsYxcxsDataBean dataBean = httpBean.getData();
			if (dataBean != null) {
				// A flag of 1 enables xjy in the stored preferences, and any other value disables
				// it. A null data object skips this block, but the next line then throws, and the
				// catch shows the error view.
				if (dataBean.getXjy_user() == 1) {
					XjyPrefs.setXjyEnabled(NewCsxMainListNewActivity.this, true);
				} else {
					XjyPrefs.setXjyEnabled(NewCsxMainListNewActivity.this, false);
				}
			}
			List<CxsBean> cxsList = dataBean.getYxcxs_list();

			// The sections are cleared on every successful fetch, but they are rebuilt only when
			// isRefresh is true. A non-refresh result therefore leaves the list with no sections.
			sectionAdapter.clearSections();
			if (isRefresh) {
				sliderAdapter = new CxsSliderAdapter(NewCsxMainListNewActivity.this);
				sliderAdapter.setSliderListener(NewCsxMainListNewActivity.this);
				List<CxsBean> mridList = httpBean.getTop();
				// A missing or empty top list falls back to the cxs list, so the slider still
				// appears whenever there are any cxs entries.
				if (mridList == null || mridList.size() <= 0) {
					mridList = cxsList;
				}

				if (mridList != null && mridList.size() > 0) {
					sliderAdapter.setCxsList(mridList);
					// The title uses the name of the first entry in cxsList even when the slider
					// shows the top list. A null or empty cxsList falls back to the first entry of
					// the slider list.
					String title = getString(R.string.label_page_mrtj,
							(cxsList != null && cxsList.size() > 0 ? cxsList : mridList).get(0).getCxsname());
					sectionAdapter.addSection(title, sliderAdapter);
				}

				if (cxsList != null && cxsList.size() > 0) {
					yxcxsAdapter = new YxcxsAdapter(NewCsxMainListNewActivity.this);
					yxcxsAdapter.setCxsList(cxsList);
					// The section title carries the total count as text. For example, a total of
					// 12 is formatted into label_yxcxs_count as "12". onMoreClick later matches
					// this title by the label_yxcxs prefix.
					sectionAdapter.addSection(
							getString(R.string.label_yxcxs_count,
									"" + dataBean.getTotalProperty()),
							yxcxsAdapter);
				}

				List<NewsBean> jpkcList = dataBean.getJpkc_list();
				if (jpkcList != null && jpkcList.size() > 0) {
					jpkcAdapter = new EbranchNewsAdapter(
							NewCsxMainListNewActivity.this);
					jpkcAdapter.setData(jpkcList);
					sectionAdapter.addSection(
							getString(R.string.label_jpkc),
							jpkcAdapter);

				}

				List<NewsBean> cxsdtList = dataBean.getCxsdt_list();
				if (cxsdtList != null && cxsdtList.size() > 0) {
					cxsdtAdapter = new EbranchNewsAdapter(
							NewCsxMainListNewActivity.this);
					cxsdtAdapter.setData(cxsdtList);
					sectionAdapter.addSection(
							getString(R.string.label_cxsdt),
							cxsdtAdapter);

				}
			}

			sectionAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			showErrorView();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.common_listview_wrapper;
	}

	@Override
	protected BaseAdapter initAdapter() {
		// A single header adapter is shared by every section. It asks this activity, as the
		// more-listener, whether to show a more control for each section title.
		headerView = new NewsSectionAdapter(this, R.layout.news_list_header);
		headerView.setMoreListener(this);
		sectionAdapter = new SectionedAdapter(this, headerView);
		return sectionAdapter;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads every time the screen comes back to the front, including the first time it
		// opens.
		getListData(true);
	}

	@Override
	protected String getRequestUrl() {
		return "https://www.app-server.example/cbsxf_v2/organization/getNewageinsIndexByPageFP.do";
	}

	@Override
	protected void customRequestParams(HttpUrl.Builder builder) {
	}

	@Override
	protected int getAdapterItemId() {
		return R.layout.subtitle_image_arrow;
	}

	@Override
	protected void httpError(Throwable t) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_search) {
			ActivityUtils.startActivity(this, OrgSearchActivity.class);
			return true;
		}
		if (id == R.id.icon_tree) {
			Bundle data = new Bundle();
			// The branch tree opens with the fixed pid "220000".
			data.putString("pid", "220000");
			ActivityUtils.startActivity(this, ShowBranchListActivity.class,
					data);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void doConvert(BaseAdapterHelper baseViewHolder, Object o) {
		
	}

	@Override
	protected void doOnItemClick(int position, Object o) {
		
	}

	@Override
	public boolean hasMoreFlag(String title) {
		// Every section except one whose title starts with the literal prefix here gets the more
		// flag.
		return !title.startsWith("每日推荐");
	}

	@Override
	public boolean hasMoreView(String title) {
		return true;
	}

	@Override
	public void onMoreClick(String title) {
		// Titles are matched by prefix against the same resources that built them. The channel ids
		// "1919" and "1404" are passed unchanged under key_channel_id, along with the matching
		// label as the channel name.
		if (title.startsWith(this.getString(R.string.label_yxcxs))) {
			Bundle bundle = new Bundle();
			ActivityUtils.startActivity(mContext,
					YxcxsListActivity.class, bundle);
		} else if (title.startsWith(this.getString(R.string.label_jpkc))) {
			Bundle bundle = new Bundle();
			bundle.putString("key_channel_id", "1919");
			bundle.putString("key_channel_name", getResources().getString(R.string.label_jpkc));
			ActivityUtils.startActivity(mContext,
					ChannelNewsListActivity.class, bundle);
		} else if (title.startsWith(this.getString(R.string.label_cxsdt))) {
			Bundle bundle = new Bundle();
			bundle.putString("key_channel_id", "1404");
			bundle.putString("key_channel_name", getResources().getString(R.string.label_cxsdt));
			ActivityUtils.startActivity(mContext,
					ChannelNewsListActivity.class, bundle);
		}
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		Bundle data = slider.getBundle();
		// The slider bundle must hold a CxsBean under "extra". It is passed on under "csx_bean" to
		// the cxs home screen.
		CxsBean cxsBean = (CxsBean) data.getSerializable("extra");
		Bundle bundle = new Bundle();
		bundle.putSerializable("csx_bean", cxsBean);
		ActivityUtils.startActivity(mContext, CxsHomeActivity.class, bundle);
	}
}
