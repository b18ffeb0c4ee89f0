/*
 * Shows a three-entry menu and sends each tap to another screen. Two entries open the annual and
 * resident dues entry screens. The third opens the shared branch news list, preset to a dues-usage
 * channel. The companion view binder wires the rows and click handlers when onCreate binds the
 * layout.
 */
package com.alnevia.app.ehome.xxwh;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.widght.TitleArrowLineItem;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;

public class DfglMainCreateActvity extends BaseActionBarActivity {
    /**
     * These rows are bound only to carry click targets; this class never reads the fields.
     */
    @Bind(R.id.btn_whyjndf)
    TitleArrowLineItem mBtnWhyjndf;
    @Bind(R.id.btn_whjmjn)
    TitleArrowLineItem mBtnWhjmjn;
    @Bind(R.id.btn_whdfsyqk)
    TitleArrowLineItem mBtnWhdfsyqk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dfgl_main);
        // Binding must come after setContentView, because the binder looks up all three row ids in
        // the inflated layout and fails if any is missing.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btn_whyjndf)
    public void btnYjndf() {
        ActivityUtils.startActivity(this, DfglNewCreateActvity.class);
    }

    @OnClick(R.id.btn_whjmjn)
    public void btnWhjmjn() {
        ActivityUtils.startActivity(this, DfglJmjnCreateActvity.class);
    }


    @OnClick(R.id.btn_whdfsyqk)
    public void gotoBasic() {
        // Builds the same channel arguments as the annual dues screen's options menu, so both
        // paths open an identical list. The org id comes from the logged-in user's stored info.
        Bundle bundle = new Bundle();
        BranchMenuBean menuBean = new BranchMenuBean();
        menuBean.setId("11010303");
        menuBean.setText("党费使用情况");
        menuBean.setTemplate_url("https://app.example" + "/cbsxf_v2/template/dfsyqk.html?random=12121203232");

        bundle.putSerializable("key_channel_bean", menuBean);
        bundle.putString("key_channel_id", menuBean.getId());
        bundle.putString("key_channel_name", menuBean.getText());
        bundle.putString("key_org_id",
                UserVo.getLoginUserInfo(this).getOrgId());

        ActivityUtils.startActivity(this, WBranchNewsListActivity.class, bundle);
    }

}
