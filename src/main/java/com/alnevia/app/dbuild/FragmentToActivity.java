/*
 * Hosts one of two fragments in a single container, picked by the "flag" string in the intent's
 * "bundle" extra. "video" adds a ChannelNewsFragment2 for a fixed channel, and "wzb" adds an
 * EHomeMainWZBFragment that gets the org id and the title.
 */
package com.alnevia.app.dbuild;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alnevia.app.R;
import com.alnevia.app.ehome.EHomeMainWZBFragment;
import com.alnevia.app.news.ChannelNewsFragment2;
import com.alnevia.base.BaseActionBarActivity;

public class FragmentToActivity  extends BaseActionBarActivity {

    private String title;
    private String orgId;
    String flag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kp_layout);


        // Without a "bundle" extra, flag, title and orgId all stay null, so the title is set to
        // null and no fragment is added.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            flag = bundle.getString("flag");
            title = bundle.getString("title");
            orgId = bundle.getString("orgId");
        }

        setCustomTitle(title);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // A fragment is added only on first create, because after recreation the fragment manager
        // restores the earlier one and adding it again would stack a duplicate. For any other flag
        // the transaction is begun but never committed, so the container stays empty.
        if(savedInstanceState == null && "video".equals(flag)){
            Fragment fragment=new ChannelNewsFragment2();
            Bundle arguments=new Bundle();
            arguments.putString("key_channel_id", "6501");
            fragment.setArguments(arguments);
            transaction.add(R.id.frag_container_linearyout, fragment);
            transaction.commit();
        }else if(savedInstanceState == null && "wzb".equals(flag)){
            Fragment fragment=new EHomeMainWZBFragment();
            Bundle arguments = new Bundle();
            arguments.putString("orgId", orgId);
            // The screen title is also passed to the fragment as its "orgName".
            arguments.putString("orgName", title);
            fragment.setArguments(arguments);
            transaction.add(R.id.frag_container_linearyout, fragment);
            transaction.commit();
        }
    }
}
