/*
 * Shows the information maintenance home as a single WBranchCategoryWeightGridFragment placed in
 * frag_container_linearyout and given the logged-in user's business type code. The user loaded in
 * onCreate also decides the options menu. Only users for whom UserRoleApi.isZbManager is true get
 * the deployment item, which opens SkyhRQCreateActivity.
 */
package com.alnevia.app.ehome.xxwh;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alnevia.app.R;
import com.alnevia.app.user.UserRoleApi;
import com.alnevia.app.user.UserVo;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;

/**
 * 信息维护首页
 */
public class XxwhMainNewActivity extends BaseActionBarActivity {

  private UserVo userVo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_kp_layout);

    // Loaded in onCreate because onCreateOptionsMenu, which runs afterwards, reads it to decide
    // whether to show the deployment item.
    userVo = UserVo.getLoginUserInfo(this);

    if (savedInstanceState != null) {
      return;
    }
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    //添加Fragmet
    Fragment catgoryFragment = new WBranchCategoryWeightGridFragment();
    Bundle args = new Bundle();

    // The fragment gets the business type under resource_type, the same key XxwhMainActivity uses
    // for its own fragment.
    args.putString("resource_type", userVo.getBusinesstypecode());
    catgoryFragment.setArguments(args);

    transaction.add(R.id.frag_container_linearyout, catgoryFragment);

    transaction.commit();



  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    if (UserRoleApi.isZbManager(userVo)) {
      MenuInflater menuInflater = getMenuInflater();
      menuInflater.inflate(R.menu.menu_qr_deployment, menu);
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.skyh_deployment) {
      ActivityUtils.startActivity(this, SkyhRQCreateActivity.class);
    }

    return super.onOptionsItemSelected(item);
  }

}
