/*
 * Shows the current organisation's list of income and expense reports and lets the user open, add
 * or delete one. The base page-list class fetches the report URL and parses each row as
 * JfbzReportHistoryBean through the TypeToken. doConvert renders a row, and a tap opens the
 * report's detail page in a web view keyed by its id. A long press opens a delete menu, and the
 * delete is only sent for reports whose date falls in the current quarter. The list is fetched
 * again on every resume, so an entry added on the create screen appears on return.
 */
package com.alnevia.app.ehome.xxwh;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import com.alnevia.app.R;
import com.alnevia.app.jf.JfRequests;
import com.alnevia.app.news.JfWebViewShowActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.TBasePageListActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.DateUtils;
import com.alnevia.common.util.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.HttpUrl;

public class JfbzHistoryReportListActivity extends TBasePageListActivity<JfbzReportHistoryBean> {
    @Override
    protected void customRequestParams(HttpUrl.Builder builder) {

    }

    /**
     * Gson needs the full generic list type to build each row as a JfbzReportHistoryBean.
     */
    @Override
    protected TypeToken getTypeToken() {
        return new TypeToken<List<JfbzReportHistoryBean>>(){};
    }

    @Override
    protected void httpError(Throwable e) {

    }

    @Override
    protected String getRequestUrl() {
        return "https://www.party-service.example/cbsxf_v2/wzbManager/jfbzList.do";
    }

    @Override
    protected int getAdapterItemId() {
        return R.layout.subtitle_arrow;
    }

    /**
     * io_type 1 is shown as income and any other value as expense. kind codes 1 to 4 map to the
     * four category labels, and any other code shows an empty label before the date.
     */
    @Override
    protected void doConvert(BaseAdapterHelper helper, JfbzReportHistoryBean item) {
        helper.setText(R.id.title,""+(item.getIo_type() == 1? "收入" : "支出")+"  "+item.getMoney()
                +"\n项目："+item.getProgram_name());

        int kind = item.getKind();
        helper.setText(R.id.subtitle,""+(kind == 1 ? "工作运转":
                (kind == 2 ? "党建工作" : (kind == 3 ? "服务群众" :
                        (kind == 4 ? "其他经费" : "")
        ))) +"  "+item.getIo_date());
    }

    @Override
    protected void doOnItemClick(int i, JfbzReportHistoryBean item) {

        Bundle bundle = new Bundle();
        bundle.putString("title","经费保障上报详情");
        bundle.putString("url","https://www.party-service.example/cbsxf_v2/wzbManager/detail.do?id="
                +item.getId());
        ActivityUtils.startActivity(this, JfWebViewShowActivity.class,bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Long-pressing a row of the inner list view now calls onCreateContextMenu on this
        // activity.
        mListView.getRefreshableView().setOnCreateContextMenuListener(this);
        mListView.getRefreshableView().setFastScrollEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getListData(true);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu,View v,ContextMenu.ContextMenuInfo menuInfo) {
        getMenuInflater().inflate(R.menu.menu_delete_news, menu);
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.create){
            ActivityUtils.startActivity(this, JfbzNewCreateActvity.class);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_news_create,menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Every item of the delete menu is handled here, since the item id is not checked.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final QuickAdapter adapter = (QuickAdapter) mAdapter;
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // 得到当前被选中的item信息  
        final JfbzReportHistoryBean report = (JfbzReportHistoryBean) mAdapter.getItem(info.position-1);

        Date ioDate = DateUtils.parseDate(report.getIo_date(),DateUtils.DATE_PATTERN);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(ioDate);
        // Calendar.MONTH is zero-based, so dividing by 3 gives the quarter index 0 to 3. For
        // example, an io_date in May gives month 4, index 1. If today is in August, month 7 gives
        // index 2, so the delete is refused with a toast.
        int month = calendar.get(Calendar.MONTH);

        Calendar today = Calendar.getInstance();
        int todayMonth = today.get(Calendar.MONTH);
        if(calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && month / 3 == todayMonth / 3) {
            mDialog.show();
            JfRequests.deleteWzbInfo(report.getId(), new HttpCallback<HttpBaseBean>() {
                @Override
                public void call(HttpBaseBean httBaseBean, boolean success) {
                    mDialog.dismiss();
                    // The row is only removed from the adapter when the call succeeds, the body is
                    // present and result is 1. Any other outcome just closes the dialog and leaves
                    // the list unchanged.
                    if (success) {
                        if (httBaseBean != null) {
                            if (httBaseBean.getResult() == 1) {
                                adapter.remove(report);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        } else{
            ToastUtils.showToast(this,"只能删除当前季度的");
        }
        return super.onContextItemSelected(item);


    }
}
