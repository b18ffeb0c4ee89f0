/*
 * Shows the join requests sent to the branch the manager runs. It reuses the parent's layout and
 * parsing but queries another URL. Each row is coloured by its flag: "1" green, "2" red, anything
 * else orange. Only rows with flag "0" open ApprovalRecordActivity, which receives the bean. The
 * list is fetched again in every onResume, so a decision made on the approval screen shows on
 * return.
 */
package com.alnevia.app.branch;

import android.os.Bundle;

import com.alnevia.app.R;
import com.alnevia.common.util.ActivityUtils;

public class MyBranchLeadInsertRecordActivity extends MyBranchInsertRecordActivity {

    @Override
    protected String getRequestUrl() {
        return "https://www.app-server.example/cbsxf_v2/orgApplyManager/list.do";
    }

    @Override
    protected void doConvert(com.joanzapata.android.BaseAdapterHelper helper, InsertRecordBean item) {
        helper.setText(R.id.title, getString(R.string.title_sqr_branch) + item.getNickname());
        helper.setVisible(R.id.lesstitle, true);
        helper.setText(R.id.lesstitle, item.getApply_time());
        helper.setText(R.id.subtitle, getString(R.string.title_sqly_branch) + item.getDes());
        helper.setImageResource(R.id.image, R.drawable.icon_gcd);
        helper.setVisible(R.id.flag, true);
        // Flags other than "1" and "2", "0" included, take the last branch, which is the only one
        // that shows right_arrow.
        if(item.getFlag().equals("1")){
            helper.setText(R.id.flag,getString(R.string.title_sqzt_ty_branch));
            helper.setVisible(R.id.right_arrow,false);
            helper.setTextColor(R.id.flag,this.getResources().getColor(R.color.green));
        }else if(item.getFlag().equals("2")){
            helper.setText(R.id.flag,getString(R.string.title_sqzt_jj_branch));
            helper.setTextColor(R.id.flag,this.getResources().getColor(R.color.red));
            helper.setVisible(R.id.right_arrow,false);
        }else{
            helper.setText(R.id.flag,getString(R.string.title_sqzt_dsp_branch));
            helper.setTextColor(R.id.flag,this.getResources().getColor(R.color.orange));
            helper.setVisible(R.id.right_arrow,true);
        }

    }

    @Override
    protected void doOnItemClick(int position, InsertRecordBean item) {
        // Taps on rows with any other flag, such as "1" or "2", are ignored.
        if(item.getFlag().equals("0")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", item);
            ActivityUtils.startActivity(MyBranchLeadInsertRecordActivity.this,ApprovalRecordActivity.class,bundle);
        }

    }

    @Override
    protected void onResume() {
        // The superclass runs first, then the list is reloaded each time the screen comes back to
        // the front.
        super.onResume();
        getListData(true);
    }
}
