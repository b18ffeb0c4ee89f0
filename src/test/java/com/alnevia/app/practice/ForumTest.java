/*
 * Exercises the forum reached from the practice-station index. openBoard logs in with the lecturer
 * account, taps the forum shortcut row, waits for the forum home to show its topics, taps the
 * first tile of the category row and returns the board list once its topic shows. Each test then
 * walks on from that board to a topic, a reply, the new-topic form or the category picker,
 * checking toasts, finishing state and what the lists show when reopened. Screens are built from
 * the intents the previous screen started, so each step reads nextStarted before it builds the
 * next activity.
 */
package com.alnevia.app.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alnevia.app.R;
import com.alnevia.app.ehome.new_csx.NewCsxMainListNewActivity;
import com.alnevia.app.ehome.new_csx.bbs.BBSHomeNewsCreateActivity;
import com.alnevia.app.ehome.new_csx.bbs.BBSMainActivity;
import com.alnevia.app.ehome.new_csx.bbs.TopicDetailActivity;
import com.alnevia.app.ehome.new_csx.bbs.TopicMessageListActivity;
import com.alnevia.app.ehome.xxwh.BranchMenuBean;
import com.alnevia.app.ehome.xxwh.CustomRichEditor;
import com.alnevia.app.ehome.xxwh.WBranchCategoryListActivity;
import com.alnevia.app.view.EditLineItem;
import com.alnevia.common.util.EventBusHelper;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The stations' forum, opened from the index's forum shortcut: boards, topics, comments, new topics. */
public class ForumTest extends PracticeTestBase {

    /**
     * setup takes the activity from create to visible, so its views exist and its loads have
     * started before the caller reads them.
     */
    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A lecturer opens the forum from the station index, then the board "理论学习". */
    private TopicMessageListActivity openBoard() throws Exception {
        login("13800000005", "123456");
        NewCsxMainListNewActivity index = openIndex();
        click(rowWith(index, R.id.icon_xjy_bbs));
        Intent intent = nextStarted(index);
        assertEquals(BBSMainActivity.class.getName(), intent.getComponent().getClassName());
        BBSMainActivity forum = open(BBSMainActivity.class, intent);
        // Both topics show on the forum home; the board opened below shows only one of them.
        waitFor(() -> allTexts(forum).contains("周末志愿活动报名"));
        assertTrue(allTexts(forum).contains("如何讲好身边的故事"));
        // Tile 0 of the category row is the board that every test here works in.
        click(tile((ViewGroup) rowWith(forum, R.id.topic_category), 0));
        TopicMessageListActivity board = open(TopicMessageListActivity.class, nextStarted(forum));
        waitFor(() -> allTexts(board).contains("如何讲好身边的故事"));
        return board;
    }

    /**
     * Counts rows whose view with that id holds non-empty text, so rows without that view, or with
     * it blank, are left out; emptyReplyOrTitleIsNotPosted uses it to prove no extra row was
     * posted.
     */
    private static int countRows(Activity activity, int id) {
        int n = 0;
        for (android.view.View row : rows(activity)) {
            android.view.View v = row.findViewById(id);
            if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) n++;
        }
        return n;
    }

    @Test
    public void readTopicAndComment() throws Exception {
        TopicMessageListActivity board = openBoard();
        // The volunteer topic sits in another board, so it must not appear here.
        assertFalse(allTexts(board).contains("周末志愿活动报名"));
        clickRow(board, "如何讲好身边的故事");
        TopicDetailActivity topic = open(TopicDetailActivity.class, nextStarted(board));
        waitFor(() -> allTexts(topic).contains("多用群众身边的例子"));

        // Reset first so the toast read below comes from this reply, not from an earlier step.
        ShadowToast.reset();
        ((EditText) topic.findViewById(R.id.create_reply_edittext)).setText("讲自己经历的事最动人");
        click(topic.findViewById(R.id.tv_reply));
        waitFor(() -> allTexts(topic).contains("讲自己经历的事最动人"));
        // A successful reply shows its toast and clears the input box.
        assertEquals(topic.getString(R.string.label_bbs_home_news_reply_s), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) topic.findViewById(R.id.create_reply_edittext)).getText().toString());
    }

    @Test
    public void lecturerPostsTopicInBoard() throws Exception {
        TopicMessageListActivity board = openBoard();
        // The create action is selected directly with a fake menu item instead of through an
        // inflated menu.
        board.onOptionsItemSelected(new RoboMenuItem(R.id.create));
        BBSHomeNewsCreateActivity create = open(BBSHomeNewsCreateActivity.class, nextStarted(board));
        ((EditLineItem) create.findViewById(R.id.news_title)).setContent("社区读书会怎么办");
        ((CustomRichEditor) create.findViewById(R.id.editor)).setHtml("<p>每月一次</p>");
        ShadowToast.reset();
        create.onOptionsItemSelected(new RoboMenuItem(R.id.action_new_save));
        // Waits for any toast first, because the save completes asynchronously; on success the
        // create screen also finishes.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(create.getString(R.string.toast_news_save_success), ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());

        // Rebuilding the board from its original intent makes it load again, so the new topic
        // showing proves it was stored.
        TopicMessageListActivity again = open(TopicMessageListActivity.class, board.getIntent());
        waitFor(() -> allTexts(again).contains("社区读书会怎么办"));
    }

    @Test
    public void categoryIsPickedFromTheNewsChannels() throws Exception {
        TopicMessageListActivity board = openBoard();
        board.onOptionsItemSelected(new RoboMenuItem(R.id.create));
        BBSHomeNewsCreateActivity create = open(BBSHomeNewsCreateActivity.class, nextStarted(board));
        // The category field opens the picker, which lists news channels.
        click(create, R.id.news_category);
        WBranchCategoryListActivity categories = start(create, WBranchCategoryListActivity.class);
        waitFor(() -> allTexts(categories).contains("组织生活会"));
        assertTrue(allTexts(categories).containsAll(java.util.Arrays.asList("支部动态", "党建基本信息", "主题党日")));
        // 本地入口、有下级的栏目和积分项不是新闻栏目
        assertFalse(allTexts(categories).contains("三会一课") || allTexts(categories).contains("组织生活") || allTexts(categories).contains("年度积分"));

        // The picked category reaches the test over the event bus: a one-slot array and an
        // anonymous subscriber catch the bean posted when a row is tapped.
        BranchMenuBean[] picked = new BranchMenuBean[1];
        EventBusHelper.getInstance().register(new Object() {
            @Subscribe
            public void onPicked(BranchMenuBean bean) {
                picked[0] = bean;
            }
        });
        clickRow(categories, "主题党日");
        // The bean must carry the id expected for that channel, and the picker closes itself after
        // the pick.
        assertEquals("11010601", picked[0].getId());
        assertTrue(categories.isFinishing());
    }

    @Test
    public void forumNeedsALecturer() throws Exception {
        // This account is not a lecturer, so the shortcut only shows a toast and starts nothing.
        login("13800000001", "123456");
        NewCsxMainListNewActivity index = openIndex();
        ShadowToast.reset();
        click(rowWith(index, R.id.icon_xjy_bbs));
        assertEquals(index.getString(R.string.label_bbs_home_news_no_xjy), ShadowToast.getTextOfLatestToast());
        assertNull(org.robolectric.Shadows.shadowOf(index).getNextStartedActivity());
    }

    @Test
    public void emptyReplyOrTitleIsNotPosted() throws Exception {
        TopicMessageListActivity board = openBoard();
        clickRow(board, "如何讲好身边的故事");
        TopicDetailActivity topic = open(TopicDetailActivity.class, nextStarted(board));
        waitFor(() -> allTexts(topic).contains("多用群众身边的例子"));
        ShadowToast.reset();
        // Replying with an empty box shows the input prompt instead of posting.
        click(topic.findViewById(R.id.tv_reply));
        assertEquals(topic.getString(R.string.title_input_msg), ShadowToast.getTextOfLatestToast());

        board.onOptionsItemSelected(new RoboMenuItem(R.id.create));
        BBSHomeNewsCreateActivity create = open(BBSHomeNewsCreateActivity.class, nextStarted(board));
        ((CustomRichEditor) create.findViewById(R.id.editor)).setHtml("<p>无标题</p>");
        ShadowToast.reset();
        // A body with no title is refused with a toast and the form stays open.
        create.onOptionsItemSelected(new RoboMenuItem(R.id.action_new_save));
        assertEquals(create.getString(R.string.toast_please_input_title), ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        // Settling lets pending work finish before the lists are rebuilt, so a stray post would
        // show up in the counts.
        settle();
        // 再次打开：板块里仍只有原来的话题，话题下仍只有原来的留言
        TopicMessageListActivity again = open(TopicMessageListActivity.class, board.getIntent());
        waitFor(() -> allTexts(again).contains("如何讲好身边的故事"));
        // Exactly one topic row means the empty-title save added nothing.
        assertEquals(1, countRows(again, R.id.news_title));
        TopicDetailActivity reopened = open(TopicDetailActivity.class, topic.getIntent());
        waitFor(() -> allTexts(reopened).contains("多用群众身边的例子"));
        // Exactly one comment row means the empty reply added nothing.
        assertEquals(1, countRows(reopened, R.id.comments_content));
    }
}
