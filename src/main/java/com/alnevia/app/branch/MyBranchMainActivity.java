/*
 * Entry screen for the user's branch membership. It reads the logged-in user once in onCreate and
 * sets the message and the button from it. A user with no org id sees a prompt and the join
 * button, which opens BranchListActivity with empty "pid" and "orgname". A user who is in a branch
 * loses the button, and a manager gets a welcome text. The options menu opens the request records,
 * choosing the manager's list when getIsZbManager is "1".
 */
package com.alnevia.app.branch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;

public class MyBranchMainActivity extends BaseActionBarActivity {

    private UserVo userInfo;

    @Bind(R.id.ishave_branch)
    TextView ishaveBranch;
    @Bind(R.id.btn_insert_branch)
    Button btnInsertBranch;

    @OnClick(R.id.btn_insert_branch)
    public void onClick() {
        Bundle bundle = new Bundle();
        // Empty strings are passed, not missing keys; ShowBranchListActivity fills these same keys
        // with a chosen org when it goes one level down.
        bundle.putString("pid", "");
        bundle.putString("orgname", "");
        ActivityUtils.startActivity(MyBranchMainActivity.this,BranchListActivity.class,bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_main);
        ButterKnife.bind(MyBranchMainActivity.this);

        // Kept in a field because onOptionsItemSelected reads it again. It is not refreshed, so a
        // change in membership shows only when the screen is created again.
        userInfo = UserVo.getLoginUserInfo(this);
        // A null or empty org id counts as not having joined; only in that case does the button
        // keep its layout visibility.
        if (TextUtils.isEmpty(userInfo.getOrgId())) {
            ishaveBranch.setText("您还没有加入支部,请选择申请加入支部");
        }else{
            if(userInfo.getIsZbManager().equals("1")){
                btnInsertBranch.setVisibility(View.GONE);
                ishaveBranch.setText("欢迎管理员");
            }else{
                btnInsertBranch.setVisibility(View.GONE);
                ishaveBranch.setText("存在支部");
            }
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_insert_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other menu items pass to the superclass unchanged.
        if (item.getItemId() == R.id.person_jl) {
            if(userInfo.getIsZbManager().equals("1")){
                ActivityUtils.startActivity(MyBranchMainActivity.this,MyBranchLeadInsertRecordActivity.class);
            }else{
                ActivityUtils.startActivity(MyBranchMainActivity.this,MyBranchInsertRecordActivity.class);
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
