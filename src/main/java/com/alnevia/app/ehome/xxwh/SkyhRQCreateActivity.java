/*
 * Screen that collects a meeting type, a date, free content and a validity period, then asks the
 * server for a QR code and shows it. The pickers store their picks in shykType and meetingDate.
 * submit checks those and the validity text, then passes them with the login user's org and user
 * ids to XxwhRemoteApi.createQrCode. The reply string is decoded from base64 into the image view;
 * a failure shows a toast.
 */
package com.alnevia.app.ehome.xxwh;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.alnevia.app.R;
import com.alnevia.app.jf_new.TimePickerHelper;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.view.EditLineItem;
import com.alnevia.app.widght.TitleArrowLineItem;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.DateUtils;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.ChoiceDialog;

import java.util.Date;

/**
 * 三会一课部署: the branch manager picks the meeting kind (1-based in jf_shyk_category, the codes
 * of the meeting records), its time, content and how long the code stays valid, and the server's
 * QR code (base64 image) is shown.
 */
public class SkyhRQCreateActivity extends BaseActionBarActivity {

    private String[] types;
    /**
     * 0 means no type chosen yet; choice index i is stored as i + 1, so the first entry is sent as
     * "1".
     */
    private int shykType;
    /**
     * null until the picker returns; submit treats null or empty as missing.
     */
    private String meetingDate;
    private TitleArrowLineItem typeItem;
    private TitleArrowLineItem dateItem;
    private ImageView qrView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skyh_qr_create);
        setCustomTitle("三会一课部署");
        types = getResources().getStringArray(R.array.jf_shyk_category);
        typeItem = (TitleArrowLineItem) findViewById(R.id.skyh_type);
        dateItem = (TitleArrowLineItem) findViewById(R.id.skyh_date);
        qrView = (ImageView) findViewById(R.id.iv_qr);
        typeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoiceDialog.show(SkyhRQCreateActivity.this, "", types, "", new ChoiceDialog.OnChoiceListener() {
                    @Override
                    public void onChoice(int index) {
                        // An index past the end of types leaves the previous choice unchanged.
                        if (index < types.length) {
                            shykType = index + 1;
                            typeItem.setDetail(types[index]);
                        }
                    }
                });
            }
        });
        dateItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerHelper.showPickerNoRange(SkyhRQCreateActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // This text is both shown and sent with the request.
                        meetingDate = DateUtils.formatDate(date.getTime(), DateUtils.DATE_PATTERN);
                        dateItem.setDetail(meetingDate);
                    }
                });
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Only emptiness is checked, not whether the text is a number.
        String timeOut = ((EditLineItem) findViewById(R.id.skyh_time_out)).getContent();
        // Checks run in the order type, date, validity; the first failure shows its toast and
        // returns before any request.
        if (shykType == 0) {
            ToastUtils.showToast(this, "请选择三会一课类型");
            return;
        }
        if (TextUtils.isEmpty(meetingDate)) {
            ToastUtils.showToast(this, "请选择日期");
            return;
        }
        if (TextUtils.isEmpty(timeOut)) {
            ToastUtils.showToast(this, "请填写有效时长");
            return;
        }
        UserVo user = UserVo.getLoginUserInfo(this);
        // Argument order: type text, content, org id, validity, user id, date; each tap on submit
        // sends a new request.
        XxwhRemoteApi.createQrCode(new HttpCallback<String>() {
            @Override
            public void call(String imageDate, boolean success) {
                if (success) {
                    // BitmapFactory returns null for bytes that are not an image, which leaves the
                    // view with no image.
                    byte[] image = Base64.decode(imageDate, Base64.DEFAULT);
                    qrView.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
                } else {
                    ToastUtils.showToast(SkyhRQCreateActivity.this, "二维码生成失败");
                }
            }
        }, String.valueOf(shykType), ((EditLineItem) findViewById(R.id.skyh_other)).getContent(), user.getOrgId(), timeOut, user.getUserId(), meetingDate);
    }
}
