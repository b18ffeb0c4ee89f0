/*
 * Shows a single text passed in the intent under the key "text". The layout is inflated before
 * binding because binding looks up mDetail among the inflated views.
 */
package com.alnevia.app.jf_new;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;

public class TextDetailActivity extends BaseActionBarActivity {


    @Bind(R.id.detail)
    TextView mDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_detail);
        ButterKnife.bind(this);

        mDetail.setText(ActivityUtils.getObjectFromIntentBundle("text",String.class,getIntent()));

    }
}
