/*
 * Branch theme day form on top of the party lesson form: it requires the times field and sends
 * type 5 with a title built from the meeting year and the times.
 */
package com.alnevia.app.jf;

import android.text.TextUtils;

import com.squareup.otto.Subscribe;

import com.alnevia.app.R;
import com.alnevia.common.util.ToastUtils;

import java.util.Calendar;
import java.util.HashMap;

/**
 * description : 支部主题党日（党课的表单，另有类型、标题和提示）
 */
public class ZtdrCreateActivity extends DKCreateActivity {

    @Override
    protected boolean checkExtraFields() {
        if (TextUtils.isEmpty(timesEdit.getText().toString())) {
            ToastUtils.showToast(this, "支部主题党日次数不能为空");
            return false;
        }
        return true;
    }

    @Override
    public HashMap<String, String> getCustomParams() {
        HashMap<String, String> params = super.getCustomParams();
        Calendar calendar = Calendar.getInstance();
        // selectedDate is set here because doSubmit checks it first; the year and the times text,
        // for example "2", fill the title string.
        calendar.setTime(selectedDate);
        params.put("title", getString(R.string.title_ztdr_meeting_title, "" + calendar.get(Calendar.YEAR), timesEdit.getText().toString()));
        // Put after the parent's params, so this type replaces any type set there.
        params.put("type", "5");
        return params;
    }

    // Otto 只登记本类里声明的 @Subscribe 方法
    @Subscribe
    @Override
    public void onUserSelected(PersonChooseEvent personChooseEvent) {
        super.onUserSelected(personChooseEvent);
    }
}
