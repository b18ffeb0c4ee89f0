/*
 * Sets the screen title from the title extra and hosts a ZTJYNewFragment in the layout's
 * container.
 */
package com.alnevia.app.dbuild;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;

public class ZtjyMainActivity extends BaseActionBarActivity {




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kp_layout);

        this.setCustomTitle(ActivityUtils.getObjectFromIntentBundle("title",String.class,getIntent()));


        // On recreation the fragment manager restores the fragment it already holds, so a new one
        // is added only on first creation, which avoids a duplicate.
        if (savedInstanceState != null) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ZTJYNewFragment fragment = new ZTJYNewFragment();


        ft.add(R.id.frag_container_linearyout,fragment);
        ft.commit();
    }
}
