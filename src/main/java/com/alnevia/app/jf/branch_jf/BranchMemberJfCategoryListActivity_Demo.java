/*
 * Score categories screen for a user, branch and year: it hosts a JfCategoryFragment subclass that
 * sends a tapped category to the read-only Demo screen for its type code. A type with no such
 * screen goes to the parent fragment's normal handling. The fragment gets the intent's "bundle"
 * extra as its arguments, and the branch's org_id is passed on from there.
 */
package com.alnevia.app.jf.branch_jf;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.alnevia.app.R;
import com.alnevia.app.jf.JfCategoryBean;
import com.alnevia.app.jf.JfCategoryFragment;
import com.alnevia.app.jf.demo.DemoCustom2ListByMonthActivity;
import com.alnevia.app.jf.demo.DemoCustomCurrentScoreActivity;
import com.alnevia.app.jf.demo.DemoDfjnListByMonthActivity;
import com.alnevia.app.jf.demo.DemoJfLastExamResultListActivity;
import com.alnevia.app.jf.demo.DemoJnxzLastScoreActivity;
import com.alnevia.app.jf.demo.DemoLzgwListByMonthActivity;
import com.alnevia.app.jf.demo.DemoSbzqkLastScoreActivity;
import com.alnevia.app.jf.demo.DemoShykCurrentScoreActivity;
import com.alnevia.app.jf.demo.DemoXxscListByMonthActivity;
import com.alnevia.app.jf.demo.DemoZhnlListByMonthActivity;
import com.alnevia.app.jf.demo.DemoZjsfListByMonthActivity;
import com.alnevia.app.jf.demo.DemoZyfwLastScoreListActivity;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.common.util.ActivityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 党员积分分类（按用户、组织、年度）：积分类别（JfCategoryFragment，同 JFDemoListActivity），点开的是各类的只读页面
 * （jf.demo 的 Demo* 页面：本支部党员得分，点一人看他的记录）；没有只读页面的类别照常打开。
 */
public class BranchMemberJfCategoryListActivity_Demo extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kp_layout);
        setCustomTitle(R.string.title_my_score);
        // On recreation the fragment manager restores the fragment itself, so adding another here
        // would stack a second copy.
        if (savedInstanceState != null) return;
        Fragment fragment = new DemoCategoryFragment();
        // onItemClick reads org_id from these arguments, so the "bundle" extra must be present.
        fragment.setArguments(getIntent().getBundleExtra("bundle"));
        getSupportFragmentManager().beginTransaction().add(R.id.frag_container_linearyout, fragment).commit();
    }

    public static class DemoCategoryFragment extends JfCategoryFragment {
        /**
         * Maps a type code to its read-only screen; it is filled once in the static block and only
         * read afterwards.
         */
        private static final Map<String, Class<?>> DEMO_SCREENS = new HashMap<>();

        static {
            // Types 1 to 6 and 17 share DemoShykCurrentScoreActivity; type 15 has no entry, so it
            // falls through to the parent's handling.
            for (String type : new String[]{"1", "2", "3", "4", "5", "6", "17"}) {
                DEMO_SCREENS.put(type, DemoShykCurrentScoreActivity.class);
            }
            DEMO_SCREENS.put("7", DemoZyfwLastScoreListActivity.class);
            DEMO_SCREENS.put("8", DemoSbzqkLastScoreActivity.class);
            DEMO_SCREENS.put("9", DemoXxscListByMonthActivity.class);
            DEMO_SCREENS.put("10", DemoJfLastExamResultListActivity.class);
            DEMO_SCREENS.put("11", DemoLzgwListByMonthActivity.class);
            DEMO_SCREENS.put("12", DemoJnxzLastScoreActivity.class);
            DEMO_SCREENS.put("13", DemoDfjnListByMonthActivity.class);
            DEMO_SCREENS.put("14", DemoZjsfListByMonthActivity.class);
            DEMO_SCREENS.put("16", DemoZhnlListByMonthActivity.class);
            DEMO_SCREENS.put("18", DemoCustomCurrentScoreActivity.class);
            DEMO_SCREENS.put("19", DemoCustom2ListByMonthActivity.class);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list has a header row, so position 1 is item 0.
            JfCategoryBean bean = (JfCategoryBean) adapter.getItem(position - 1);
            Class<?> screen = DEMO_SCREENS.get(bean.getType());
            if (screen == null) {
                // Unmapped types get JfCategoryFragment's own click handling.
                super.onItemClick(parent, view, position, id);
                return;
            }
            Bundle bundle = new Bundle();
            // Passes on the branch from the arguments, together with the category's title and
            // type.
            bundle.putString("org_id", getArguments().getString("org_id"));
            bundle.putString("title", bean.getTitle());
            bundle.putString("type", bean.getType());
            ActivityUtils.startActivity(getActivity(), screen, bundle);
        }
    }
}
