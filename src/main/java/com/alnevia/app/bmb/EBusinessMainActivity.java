/*
 * Displays EBusinessNewsFragment as the screen's content. onCreate sets activity_bmb_layout and
 * hands a new fragment, together with the R.id.content container id, to the object obtained from
 * the support fragment manager.
 */
package com.alnevia.app.bmb;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alnevia.app.R;
import com.alnevia.app.e_business.EBusinessNewsFragment;
import com.alnevia.base.BaseActionBarActivity;

public class EBusinessMainActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmb_layout );
        if (savedInstanceState != null) return;
        EBusinessNewsFragment fragment = new EBusinessNewsFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content, fragment);
        ft.commit();
    }
}
