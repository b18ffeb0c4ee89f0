/*
 * Fragment base that wires a pull-to-refresh list with no-data and error panels and passes every
 * pull to loadData. onCreateView inflates only while rootView is null and otherwise returns the
 * existing view, keeping the list, adapter and listeners built the first time. onCreate sets
 * needRefresh, and the next onVisibleToUser starts the list refreshing. showList, showNoData and
 * showError each make exactly one of the three panels visible.
 */
package com.alnevia.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alnevia.common.widget.PullToRefreshFooter;
import com.alnevia.common.widget.PullToRefreshHeader;
import com.alnevia.common.widget.pulltorefresh.IPullToRefresh;
import com.alnevia.common.widget.pulltorefresh.LoadingLayout;
import com.alnevia.common.widget.pulltorefresh.OnRefreshListener;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshBase;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

public abstract class PullToRefreshListFragment<T> extends BaseFragment implements AdapterView.OnItemClickListener {


	public PullToRefreshListView listView;

	protected BaseAdapter adapter;

	/**
	 * One-shot flag set once per fragment instance in onCreate, so only the first visibility
	 * change after creation starts an automatic refresh.
	 */
	private boolean needRefresh;

	LinearLayout noDataLayout;

	LinearLayout errorLayout;

	Button refreshButton;

	@Override
	protected void onVisibleToUser(boolean firstVisibleToUser) {
		super.onVisibleToUser(firstVisibleToUser);

		if (needRefresh ) {
			needRefresh = false;

			listView.setRefreshing(true);
		}
	}

	protected int getLayoutId() {
		return R.layout.common_listview_wrapper;
	}

	protected abstract void loadData(boolean isRefresh);

	protected abstract BaseAdapter createAdapter();

	/**
	 * The list is made visible first so the refresh it starts can be seen.
	 */
	void onRetryClick() {
		showList();
		listView.refresh();
	}

	protected void showNoData() {
		noDataLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
	}

	protected void showError() {
		noDataLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}
	protected void showList() {
		noDataLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		needRefresh = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A non-null rootView is returned as is, so the layout is never inflated twice and
		// listeners are not registered again.
		if (rootView == null) {
			rootView = inflater
					.inflate(getLayoutId(), container, false);
			listView = (PullToRefreshListView) rootView
					.findViewById(R.id.listview);
			noDataLayout = (LinearLayout) rootView
					.findViewById(R.id.no_data_ly);
			refreshButton = (Button) rootView
					.findViewById(R.id.data_list_refresh_btn);

			errorLayout = (LinearLayout) rootView.findViewById(R.id.get_data_error_ly);

			// Both the no-data panel and the refresh button lead to onRetryClick; the error panel
			// itself gets no listener here.
			noDataLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					onRetryClick();
				}
			});

			rootView.findViewById(R.id.data_list_refresh_btn).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							onRetryClick();
						}
					});

			adapter = createAdapter();
			// Header pulls get a PullToRefreshHeader, and footer pulls a PullToRefreshFooter in
			// MORE style.
			listView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {

				@Override
				public LoadingLayout createLoadingLayout(Context context,
						boolean isHeader, PullToRefreshBase.Orientation orientation) {
					if (isHeader) {
						return new PullToRefreshHeader(context);
					}
					return new PullToRefreshFooter(context,
							PullToRefreshFooter.Style.MORE);
				}
			});
			// BOTH enables pulling from the top and from the bottom.
			listView.setMode(IPullToRefresh.Mode.BOTH);
			listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
				@Override
				public void onRefresh(
						PullToRefreshBase<ListView> refreshView,
						boolean isHeader) {
					// isHeader is passed as loadData's isRefresh: true for a pull from the top,
					// false for loading more from the bottom.
					loadData(isHeader);
				}
			});
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
		}

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();


	}
	/**
	 * Registered as the list's click listener but empty; subclasses override it to react to taps.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

}
