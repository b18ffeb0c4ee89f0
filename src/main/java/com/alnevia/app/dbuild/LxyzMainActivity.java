package com.alnevia.app.dbuild;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;

/**
 * Host that sets a title from the intent and shows LXYZFragment in a single container.
 */
public class LxyzMainActivity extends BaseActionBarActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kp_layout);

        String title  =  ActivityUtils.getObjectFromIntentBundle("title", String.class, getIntent());

        setCustomTitle(title);

        // The transaction is committed directly after one add; on recreation the restored
        // fragment is kept.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            fragmentTransaction.add(R.id.frag_container_linearyout, new LXYZFragment());
            fragmentTransaction.commit();
        }
    }
}
