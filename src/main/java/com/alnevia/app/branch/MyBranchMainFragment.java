/*
 * The same screen as MyBranchMainActivity in fragment form, with the same layout and the same text
 * and button rules but no options menu. The user is read in onCreate, which runs before
 * onCreateView, so the field is already set when the views are filled. The join button opens
 * BranchListActivity with empty "pid" and "orgname".
 */
package com.alnevia.app.branch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.common.util.ActivityUtils;

public class MyBranchMainFragment extends Fragment {

    private UserVo userInfo;

    @Bind(R.id.ishave_branch)
    TextView ishaveBranch;
    @Bind(R.id.btn_insert_branch)
    Button btnInsertBranch;

    @OnClick(R.id.btn_insert_branch)
    public void onClick() {
        Bundle bundle = new Bundle();
        bundle.putString("pid", "");
        bundle.putString("orgname", "");
        ActivityUtils.startActivity(getContext(),BranchListActivity.class,bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = UserVo.getLoginUserInfo(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and without attaching; the fragment's host adds the returned
        // view to the container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_branch_main, null, false);
        ButterKnife.bind(this, view);
        // A null or empty org id keeps the button and shows the join prompt. Otherwise the button
        // is hidden, and the text depends on whether getIsZbManager is "1".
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
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
