/*
 * Drives NoticeQustionAnswerActivity, a two-page pager of notices and questions for one
 * organisation and type, and checks the titles of UnrealizedActivity. open packs title, org_id and
 * type into a nested bundle. list finds a page's fragment among the activity's fragments and waits
 * until its list holds enough data rows. rowView inflates one row through the adapter so its views
 * can be read and clicked. The tests check filtering by organisation and type, row content, the
 * extras the detail page receives, and how answers expand and collapse.
 */
package com.alnevia.app.shyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.dto.GGNoticeRSPDTO;
import com.alnevia.app.ehome.xxwh.dto.QuestionAnswerDTO;
import com.alnevia.app.ehome.xxwh.shyk.NoticeFragment;
import com.alnevia.app.ehome.xxwh.shyk.NoticeQustionAnswerActivity;
import com.alnevia.app.ehome.xxwh.shyk.QuestionAnswerListFragment;
import com.alnevia.app.ehome.xxwh.shyk.UnrealizedActivity;
import com.alnevia.app.html.RouterTBSWebViewShowActivity;
import com.alnevia.base.BaseListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Notices and Q&A of an organisation (NoticeQustionAnswerActivity; nothing in the app opens it, so the host starts it), and the placeholder screen UnrealizedActivity. */
public class NoticeQaTest extends AppTestBase {

    /**
     * The arguments travel as a Bundle under the "bundle" extra, not as top-level extras.
     */
    private static NoticeQustionAnswerActivity open(String orgId, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "公告问答");
        bundle.putString("org_id", orgId);
        bundle.putString("type", type);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NoticeQustionAnswerActivity.class)
                .putExtra("bundle", bundle);
        return Robolectric.buildActivity(NoticeQustionAnswerActivity.class, intent).setup().get();
    }

    /** The list of the page of this type, once it holds n rows. */
    private static ListView list(NoticeQustionAnswerActivity activity, Class<? extends BaseListFragment<?>> type, int n)
            throws InterruptedException {
        // Only fragments the FragmentManager already holds are searched; a page not yet created
        // falls through to the AssertionError below.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // The fragment's listView is a pull-to-refresh wrapper; getRefreshableView gives
                // the inner ListView, whose adapter also counts header and footer views.
                ListView list = ((BaseListFragment<?>) f).listView.getRefreshableView();
                // Data rows are the adapter count minus headers and footers. With one header, one
                // footer and two notices the adapter reports 4, and 4 - 1 - 1 >= 2 holds.
                waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= n);
                return list;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static View rowView(ListView list, int row) {
        // Row indexes are shifted past the headers, so row 0 is adapter position
        // getHeaderViewsCount().
        int pos = list.getHeaderViewsCount() + row;
        // A null convertView makes the adapter inflate a new, detached row; clicks on it reach
        // only the listeners the adapter set on that row.
        return list.getAdapter().getView(pos, null, list);
    }

    @Test
    public void noticesAndQuestionsOfTheOrganisationOpenTheirPages() throws Exception {
        NoticeQustionAnswerActivity activity = open("220100001", "1");
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Page index 1 is the question page; index 0 holds the notices.
        assertEquals("问答列表", pager.getAdapter().getPageTitle(1));

        // 公告：只有本组织、本类型的，最新在前，行内显示来源，点开是公告详情页
        ListView notices = list(activity, NoticeFragment.class, 2);
        assertEquals(2, notices.getAdapter().getCount() - notices.getHeaderViewsCount() - notices.getFooterViewsCount());
        // Position getHeaderViewsCount() is the first data item, so this checks which notice sorts
        // first.
        assertEquals("关于开展主题党日活动的通知", ((GGNoticeRSPDTO) notices.getAdapter().getItem(notices.getHeaderViewsCount())).getCaption());
        View first = rowView(notices, 0);
        assertEquals("来源：组织部", ((TextView) first.findViewById(R.id.tv_source)).getText().toString());
        first.findViewById(R.id.ll_notice_item).performClick();
        // The notice row starts the web view screen; its url and goFlag extras are read from the
        // captured intent.
        Intent page = nextStarted(activity);
        assertEquals(RouterTBSWebViewShowActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.portal.example/btx/book/getAnnouncement/1/701.html", page.getStringExtra("url"));
        assertEquals("btx", page.getStringExtra("goFlag"));

        // 问答页（第二个标签）显示时才加载：只有本组织、本类型的问题；点问题展开回答，点回答打开详情页
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The question fragment is looked up only after tab 1 is selected.
        ListView questions = list(activity, QuestionAnswerListFragment.class, 1);
        assertEquals(1, questions.getAdapter().getCount() - questions.getHeaderViewsCount() - questions.getFooterViewsCount());
        assertEquals("801", ((QuestionAnswerDTO) questions.getAdapter().getItem(questions.getHeaderViewsCount())).getId());
        View row = rowView(questions, 0);
        View answer = row.findViewById(R.id.ll_answer);
        // The same detached row is kept in a variable, so the visibility changes made by its click
        // listeners can be observed.
        assertEquals(View.GONE, answer.getVisibility());
        row.findViewById(R.id.ll_question).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("支部党员大会、支部委员会、党小组会和党课。", ((TextView) row.findViewById(R.id.tv_answer)).getText().toString());
        // Clicking the answer starts another page; nextStarted is called again to read that later
        // intent.
        answer.performClick();
        page = nextStarted(activity);
        assertEquals("https://www.service-host.example/btx/book/getAnnouncement/2/801.html", page.getStringExtra("url"));
        // A second click on the question hides the answer again, so the question click toggles
        // rather than only opens.
        row.findViewById(R.id.ll_question).performClick();
        assertEquals(View.GONE, answer.getVisibility());
    }

    @Test
    public void questionsOfAnotherTypeOrOrganisationAreNotListed() throws Exception {
        // Same organisation with type "2": only question 803 may appear.
        NoticeQustionAnswerActivity activity = open("220100001", "2");
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        ListView questions = list(activity, QuestionAnswerListFragment.class, 1);
        assertEquals("803", ((QuestionAnswerDTO) questions.getAdapter().getItem(questions.getHeaderViewsCount())).getId());
        assertEquals(1, questions.getAdapter().getCount() - questions.getHeaderViewsCount() - questions.getFooterViewsCount());
    }

    @Test
    public void unrealizedScreenTitlesFollowItsFlag() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UnrealizedActivity.class);
        // new Intent(intent) copies the base intent, so the flag extra does not reach the second
        // screen, which must show the default title.
        UnrealizedActivity ldly = Robolectric.buildActivity(UnrealizedActivity.class, new Intent(intent).putExtra("flag", "ldly")).setup().get();
        assertEquals("领导留言和信箱", ((TextView) ldly.findViewById(R.id.title)).getText().toString());
        UnrealizedActivity none = Robolectric.buildActivity(UnrealizedActivity.class, intent).setup().get();
        assertEquals("暂未实现", ((TextView) none.findViewById(R.id.title)).getText().toString());
        // Without a flag the screen also sets a background on its image view.
        assertTrue(none.findViewById(R.id.iv_bg).getBackground() != null);
    }
}
