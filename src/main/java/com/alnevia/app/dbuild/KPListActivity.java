/*
 * Shows a TopicNewsFragment for channel "294" in the shared fragment container layout.
 */
package com.alnevia.app.dbuild;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;

public class KPListActivity extends BaseActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kp_layout);
        if (savedInstanceState != null) {
            return;
        }

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment=new TopicNewsFragment();
        Bundle arguments=new Bundle();
        // The channel id is passed to the fragment as an argument under "key_channel_id".
        arguments.putString("key_channel_id", "294");
        fragment.setArguments(arguments);
        // Adds the fragment only on first create; on recreation after a config change the
        // restored one is already present.
        transaction.add(R.id.frag_container_linearyout, fragment);
        transaction.commit();
    }
}
