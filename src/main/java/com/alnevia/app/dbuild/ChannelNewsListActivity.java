/*
 * Shows one channel's news, taking the channel id, name and menu mode from the launching intent
 * before the base list activity starts. Paging normally runs through the inherited request with
 * channel_id added. Once a year or keyword is picked from the options menu, getListData sends
 * refreshes and next-page loads to requestDataByYear or requestDataByTitle instead. Those two
 * share the inherited page counters and the local newsList, replacing it on a fresh query and
 * appending on later pages. A tap on a sub-channel entry opens another instance of this screen;
 * other entries open through CommonUtils, with one channel gated on the login user.
 */
package com.alnevia.app.dbuild;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alnevia.app.R;
import com.alnevia.app.news.HttpResponsePageData;
import com.alnevia.app.news.NewsApi;
import com.alnevia.app.news.NewsBean;
import com.alnevia.app.news.NewsListActivity;
import com.alnevia.app.news.NewsSearchActivity;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.ChoiceDialog;
import com.alnevia.common.widget.ClearableEditText;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;

public class ChannelNewsListActivity extends NewsListActivity {

    @Override
    protected String getRequestUrl() {
        // Base URL for the inherited unfiltered request; the year and keyword searches call
        // NewsApi instead.
        return "https://www.party-news.example/cbsxf_v2/provincialNews/listChannelNews.do";
    }

    protected String channelId = "";
    private String channelName = "";
    public static String KEY_MENU_TYPE = "KEY_MENU_TYPE";
    private String menuType = "";//1-下拉菜单搜索 其他-普通搜索
    private UserVo loginUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Intent values are read before super.onCreate so they are already set if the base
        // onCreate calls overrides such as customRequestParams or getListData.
        loginUser = UserVo.getLoginUserInfo(this);
        channelId = ActivityUtils.getObjectFromIntentBundle("key_channel_id",
                String.class, getIntent());
        channelName = ActivityUtils.getObjectFromIntentBundle("key_channel_name",
                String.class, getIntent());

        menuType = ActivityUtils.getObjectFromIntentBundle(KEY_MENU_TYPE,
                String.class, getIntent());
        super.onCreate(savedInstanceState);
        setCustomTitle(channelName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With menuType "1" the year menu is inflated; its two items are shown only for channels
        // 4067 and 4068.
        if (menuType != null && "1".equals(menuType)) {
            getMenuInflater().inflate(R.menu.menu_channel_choose_year, menu);
            //只有4067和4068栏目显示年份和关键字搜索
            if ("4067".equals(channelId) ||
                    "4068".equals(channelId)) {
                // Indexes 0 and 1 follow the item order in menu_channel_choose_year, so reordering
                // that resource changes which items are toggled.
                menu.getItem(0).setVisible(true);
                menu.getItem(1).setVisible(true);
            } else {
                menu.getItem(0).setVisible(false);
                menu.getItem(1).setVisible(false);
            }
        } else {
            getMenuInflater().inflate(R.menu.menu_search, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // Search returns at once; the two filter items open a dialog and then still fall through
        // to the superclass handler.
        if (itemId == R.id.action_search) {
            ActivityUtils.startActivity(this, NewsSearchActivity.class);
            return true;
        }
        if (itemId == R.id.action_year_search) {
            showYearDialog();
        } else if (itemId == R.id.action_study_search) {
            showSearchDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showSearchDialog() {
        View customMessageView = LayoutInflater.from(mContext).inflate(R.layout.news_search_alert_dialog_layout, null, false);

        final ClearableEditText searchInput = customMessageView.findViewById(R.id.search_word);

        ChoiceDialog.showCustomViewDialog(ChannelNewsListActivity.this, "关键字", customMessageView, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Blank input leaves both filters unchanged; otherwise the keyword replaces any
                // year and the list reloads from page 0.
                if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                    selectedTitle = searchInput.getText().toString();
                    selectedYear = null;
                    requestDataByTitle(selectedTitle, true);
                }
            }
        });
    }

    private void showYearDialog() {
        Calendar cal = Calendar.getInstance();// 当前日期
        int year = cal.get(Calendar.YEAR);
        List<String> years = new ArrayList<>();
        // For a current year Y the loop adds Y - 2012 + 1 strings, 2012 through Y; reversing puts
        // Y first in the dialog.
        int yearSpan = (year - 2012);
        for (int i = 0; i <= yearSpan; i++) {
            years.add((i + 2012) + "");
        }
        Collections.reverse(years);
        final String[] yearArray = years.toArray(new String[0]);
        ChoiceDialog.showItemsDialog(this, "选择年份", yearArray, null, new ChoiceDialog.OnChoiceListener() {

            @Override
            public void onChoice(int index) {
                if (index < yearArray.length) {
                    selectedYear = yearArray[index];
                    selectedTitle = null;
                    mCurrentPage = 0;
                    requestDataByYear(selectedYear, true);
                }
            }
        });
    }

    /**
     * Once set, getListData pages by year until a keyword search replaces it; nothing here clears
     * it back to the unfiltered list.
     */
    String selectedYear;

    /**
     * Keyword of the last search; when set, getListData pages by this keyword.
     */
    String selectedTitle;

    @Override
    protected void getListData(boolean onRefresh, boolean clearOld) {
        // Keyword takes precedence over year, and empty strings count as unset. With neither set,
        // the inherited unfiltered request runs, so refreshes and next-page pulls keep whichever
        // filter was chosen.
        if ((selectedTitle != null) && (!"".equals(selectedTitle))) {
            requestDataByTitle(selectedTitle, clearOld);
        } else if ((selectedYear != null) && (!"".equals(selectedYear))) {
            requestDataByYear(selectedYear, clearOld);
        } else {
            super.getListData(onRefresh, clearOld);
        }
    }

    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {
        // Only the inherited request gets this parameter; the NewsApi calls pass channelId as an
        // argument.
        builder.addQueryParameter("channel_id", channelId);
    }

    @Override
    protected void doOnItemClick(int position, NewsBean item) {
        //专区
        if (item.getChannel_news_flag() == 2) {
            // Flag 2 marks a sub-channel: its content_id and title become the child screen's id
            // and name under the same keys onCreate reads, and no KEY_MENU_TYPE is passed on.
            Bundle data = new Bundle();
            data.putString("key_channel_id", item.getContent_id());
            data.putString("key_channel_name", item.getTitle());
            ActivityUtils.startActivity(this, ChannelNewsListActivity.class, data);
        } else {
            // Channel 3479 entries open only for a login user whose getIsZbManager is "1";
            // everyone else, including when no user is logged in, gets a toast.
            if ("3479".equals(channelId)) {
                if (loginUser == null ||
                        !"1".equals(loginUser.getIsZbManager())) {// 1是
                    ToastUtils.showToast(mContext, "支部生活只有支部管理员");
                } else {
                    CommonUtils.openYktNewsData(ChannelNewsListActivity.this, item);
                }
            } else {
                CommonUtils.openYktNewsData(ChannelNewsListActivity.this, item);
            }
        }
    }

    /**
     * Results of the filtered searches, replaced on a fresh query and appended to for later pages,
     * then handed to mNewsAdapter.
     */
    List<NewsBean> newsList = new ArrayList<>();

    public void requestDataByTitle(String name, final boolean clearOld) {
        // Page indexes start at 0. A fresh query resets the page, and later calls advance only
        // while below mMaxPages, so at the end the same index is requested again.
        if (clearOld) {
            mCurrentPage = 0;
        } else {
            if (mCurrentPage < mMaxPages) {
                mCurrentPage++;
            }
        }

        if (mDialog != null)
            mDialog.show();
        NewsApi.listChannelNewsByTitle(channelId, name, mCurrentPage, new HttpCallback<HttpResponsePageData>() {
            @Override
            public void call(HttpResponsePageData data, boolean isOk) {
                // Runs on success and failure alike, ending the pull-to-refresh and hiding the
                // dialog; on failure the list is left as it was.
                mListView.onRefreshComplete();
                if (mDialog != null)
                    mDialog.dismiss();
                if (isOk) {
                    int total = data.getTotalProperty();
                    mTotalProperty = total;
                    // Ceiling division: 25 results at 10 per page gives 2 remainder 5, so 3 pages;
                    // 20 gives 2; 0 gives 0. A zero mPageSize would throw ArithmeticException.
                    mMaxPages = total % mPageSize == 0 ? total / mPageSize : (total / mPageSize) + 1;
                    // The payload must be a JSON array; any other element makes this cast throw
                    // ClassCastException.
                    JsonArray dataArray = (JsonArray) data.getData();
                    // The anonymous TypeToken subclass keeps the List<NewsBean> type so Gson
                    // builds NewsBean elements.
                    Type listType = new TypeToken<List<NewsBean>>() {
                    }.getType();

                    List<NewsBean> pageItems = ActivityUtils.kGson.fromJson(dataArray, listType);
                    // Gson returns null for a JSON null payload, and then the list and adapter are
                    // left untouched.
                    if (pageItems != null) {
                        if (clearOld) {
                            newsList = pageItems;
                        } else {
                            // With 25 results and 10 per page, pages 0, 1 and 2 are appended. The
                            // next pull requests page 3, which equals mMaxPages, so only the
                            // no-more-data toast shows, and later pulls stay on page 3.
                            if ((mCurrentPage == 0) || (mCurrentPage != mMaxPages)) {
                                newsList.addAll(pageItems);
                            } else {
                                ToastUtils.showToast(ChannelNewsListActivity.this, getString(R.string.no_more_data));
                            }
                        }
                        // The adapter is given the list and redrawn after both a replace and an
                        // append.
                        mNewsAdapter.setNewsList(newsList);
                        mNewsAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    public void requestDataByYear(String year, final boolean clearOld) {
        if (clearOld) {
            mCurrentPage = 0;
        } else {
            if (mCurrentPage < mMaxPages) {
                mCurrentPage++;
            }
        }

        if (mDialog != null)
            mDialog.show();

        // Same paging, dialog and merge rules as requestDataByTitle; only the NewsApi call and its
        // year argument differ.
        NewsApi.listChannelNewsByYear(channelId, year, mCurrentPage, new HttpCallback<HttpResponsePageData>() {
            @Override
            public void call(HttpResponsePageData data, boolean isOk) {
                mListView.onRefreshComplete();
                if (mDialog != null)
                    mDialog.dismiss();
                if (isOk) {
                    int total = data.getTotalProperty();
                    mTotalProperty = total;
                    mMaxPages = total % mPageSize == 0 ? total / mPageSize : (total / mPageSize) + 1;
                    JsonArray dataArray = (JsonArray) data.getData();
                    Type listType = new TypeToken<List<NewsBean>>() {
                    }.getType();

                    List<NewsBean> pageItems = ActivityUtils.kGson.fromJson(dataArray, listType);
                    if (pageItems != null) {
                        if (clearOld) {
                            newsList = pageItems;
                        } else {
                            if ((mCurrentPage == 0) || (mCurrentPage != mMaxPages)) {
                                newsList.addAll(pageItems);
                            } else {
                                ToastUtils.showToast(ChannelNewsListActivity.this, getString(R.string.no_more_data));
                            }
                        }
                        mNewsAdapter.setNewsList(newsList);
                        mNewsAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
