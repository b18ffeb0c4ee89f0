/*
 * Shows a JfCategoryFragment in the frag_container_linearyout container of activity_kp_layout,
 * created on first launch and restored by the system after recreation.
 */
package com.alnevia.app.jf;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alnevia.app.R;
import com.alnevia.base.BaseActionBarActivity;

public class JFDemoListActivity extends BaseActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kp_layout);
		if (savedInstanceState != null) return;
		
		// 动态加载控件
		 FragmentManager mFragmentManager = this.getSupportFragmentManager();
		 FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
		 // The arguments bundle stays empty, so the fragment gets no parameters from this screen.
		 Bundle bundle = new Bundle();
		 	Fragment fragment = new JfCategoryFragment();
		    fragment.setArguments(bundle);
		    fragmentTransaction.add(R.id.frag_container_linearyout, fragment);
		    fragmentTransaction.commit();

		
	}





}
