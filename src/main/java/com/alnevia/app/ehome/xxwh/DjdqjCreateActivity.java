/*
 * Loads and edits a header record for a given type. onCreate reads the type from the intent and
 * requests the existing header, filling the three editable rows when the server answers. Save
 * posts the header id, the type and the three row values, and closes the screen on a result code
 * of 1.
 */
package com.alnevia.app.ehome.xxwh;

import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.view.EditLineItem;
import com.alnevia.app.view.VEditLineItem;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;

public class DjdqjCreateActivity extends BaseActionBarActivity {

    @Bind(R.id.basic_fzr)
    EditLineItem mBasicFzr;
    @Bind(R.id.basic_org)
    VEditLineItem mBasicOrg;
    @Bind(R.id.basic_member)
    VEditLineItem mBasicMember;
    @Bind(R.id.save)
    Button save;

    private String recordType;
    /**
     * Stays null when the load fails or has not yet returned; save then sends an empty id.
     */
    private DjdqjBasicInfoBean basicInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_djdqj_basic_info);
        setCustomTitle("录入经费情况");
        ButterKnife.bind(this);

        recordType = ActivityUtils.getObjectFromIntentBundle("type", String.class, getIntent());
        // Loading starts only after binding, because the callback writes into the bound rows.
        loadBasicInfo();
    }

    private void loadBasicInfo() {

        XxwhRemoteApi.getNewsInfoHeader(recordType, new HttpCallback<DjdqjBasicInfoBean>() {
            @Override
            public void call(DjdqjBasicInfoBean result, boolean ok) {

                if (ok && result != null) {
                    basicInfo = result;
                    mBasicFzr.setContent(basicInfo.getFzr());
                    mBasicOrg.setContent(basicInfo.getOrgname());
                    mBasicMember.setContent(basicInfo.getMember());
                }
            }
        });
    }

    @OnClick(R.id.save)
    public void save() {
        final LoadingDialog dialog = LoadingDialog.create(this);
        dialog.show();
        // An empty id is sent when no header has been loaded, for example on a first entry for
        // this type or when save is tapped before the load returns.
        XxwhRemoteApi.addChannelHeader(basicInfo != null ? basicInfo.getId() : "",
                recordType,
                mBasicFzr.getContent(),
                mBasicOrg.getContent(),
                mBasicMember.getContent(),
                new HttpCallback<HttpBaseBean>() {
                    @Override
                    public void call(HttpBaseBean result, boolean ok) {

                        // Uses the same success rule as the dues screen: transport ok, a non-null
                        // result and a code of 1. Otherwise it shows the failure toast and the
                        // screen stays open.
                        dialog.dismiss();
                        if (ok && result != null) {
                            if (result.getResult() == 1) {

                                ToastUtils.show(DjdqjCreateActivity.this, "保存成功");
                                DjdqjCreateActivity.this.finish();
                                return;
                            }
                        }

                        ToastUtils.show(DjdqjCreateActivity.this, "保存失败");
                    }
                });
    }
}
