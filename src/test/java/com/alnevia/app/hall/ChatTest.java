/*
 * Drives the branch group chat screens against the server. openGroup starts ChatActivity with the
 * org as target and chat type 2, and pull fires the swipe layout's refresh listener and then runs
 * the main looper past the delay before the request. list and content read rows back. The @Before
 * step stores the same logged-in account for every test. The tests cover sending and then
 * reloading history, paging older messages 20 at a time, opening the chat from the conversation
 * list, closing the big-image page, and an empty send.
 */
package com.alnevia.app.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.R;
import com.alnevia.app.user.UserVo;
import com.alnevia.app.user.LoginActivity;
import com.alnevia.chat.ChatActivity;
import com.alnevia.chat.ConversionListActivity;
import com.alnevia.chat.ui.EaseShowBigImageActivity;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;
import com.alnevia.common.util.ActivityUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** J34 the branch group chat: history through mgc.do, sending through sendmes.do. */
public class ChatTest extends AppTestBase {

    @Before
    public void storeUser() {
        // Runs before each test, so every screen below finds this user already stored.
        UserVo stored = new UserVo();
        stored.setUserId("1001");
        stored.setUsername("13800000001");
        stored.setPassword("123456");
        UserVo.saveLoginUserInfo(RuntimeEnvironment.getApplication(), stored);
    }

    /** The chat screen as the party-meeting page opens it (group chat of an org). */
    static ChatActivity openGroup(String orgId, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("toChatUserId", orgId);
        bundle.putString("toChatUserName", name);
        // Chat type 2 is also what the conversation list passes when it opens this group.
        bundle.putInt("chatType", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /** Pulls the message list down (the swipe layout's refresh listener). */
    static void pull(ChatActivity chat) throws Exception {
        SwipeRefreshLayout swipe = chat.findViewById(R.id.chat_swipe_layout);
        // SwipeRefreshLayout offers no public way to fire its listener, and setRefreshing does not
        // call it, so the private "mListener" field is read by reflection. Renaming that field
        // inside the library breaks this helper.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        // 下拉后等 600 毫秒才请求
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static ListView list(ChatActivity chat) {
        return chat.findViewById(R.id.list);
    }

    static String content(ListView list, int i) {
        // Each call builds the row fresh with a null convertView and reads its content text.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_chatcontent)).getText().toString();
    }

    @Test
    public void sentMessageShowsInGroupHistory() throws Exception {
        ChatActivity chat = openGroup("220100001", "示范社区第一党支部");
        assertEquals("示范社区第一党支部", ((TextView) chat.findViewById(R.id.title_bar).findViewById(R.id.title)).getText().toString());
        pull(chat);
        ListView list = list(chat);
        // History arrives only after the pull, with two messages, and row 0 is the one received
        // from another member.
        waitFor(() -> list.getAdapter().getCount() == 2);
        View received = list.getAdapter().getView(0, null, list);
        assertEquals("本周五下午组织生活会", ((TextView) received.findViewById(R.id.tv_chatcontent)).getText().toString());
        assertEquals("李华", ((TextView) received.findViewById(R.id.tv_userid)).getText().toString());

        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("大家按时参加");
        chat.findViewById(R.id.btn_send).performClick();
        // The count becomes 3 straight after the click, so the sent message is added locally
        // without waiting for the server.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("大家按时参加", content(list, 2));

        // 重新打开：刚发的消息从服务器的历史记录里来，排在最后
        ChatActivity again = openGroup("220100001", "示范社区第一党支部");
        pull(again);
        ListView history = list(again);
        waitFor(() -> history.getAdapter().getCount() == 3);
        assertEquals("大家按时参加", content(history, 2));
        // Reopening loads the sent message from the server as the last row, and its sender name
        // view is hidden.
        assertEquals(View.GONE, history.getAdapter().getView(2, null, history).findViewById(R.id.tv_userid).getVisibility());
    }

    @Test
    public void conversationListOpensTheGroupChat() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.email_sign_in_button).performClick();
        // The test logs in through the login screen and waits for the next screen before the
        // conversation list opens.
        nextStarted(login);

        // 会话列表没有入口，由宿主打开
        ConversionListActivity conversations = Robolectric.buildActivity(ConversionListActivity.class).setup().get();
        ListView rows = ((PullToRefreshListView) conversations.findViewById(R.id.listview)).getRefreshableView();
        // Header and footer rows are subtracted, so exactly one conversation is expected.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1);
        // Position 1 assumes a single header row comes before the conversation.
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("示范社区第一党支部", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("收到", ((TextView) row.findViewById(R.id.message)).getText().toString());
        rows.performItemClick(row, 1, 0);
        Intent chat = shadowOf(conversations).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("220100001", ActivityUtils.getObjectFromIntentBundle("toChatUserId", String.class, chat));
        assertEquals(2, (int) ActivityUtils.<Integer>getObjectFromIntentBundle("chatType", Integer.class, chat));
    }

    @Test
    public void historyPagesOlderMessagesUntilNoneLeft() throws Exception {
        ChatActivity chat = openGroup("220100", "示范市委组织部");
        ListView list = list(chat);
        pull(chat);
        // 每页 20 条，先取最新的一页
        waitFor(() -> list.getAdapter().getCount() == 20);
        assertEquals("通知02", content(list, 0));
        assertEquals("通知21", content(list, 19));
        // 滚到顶端再下拉
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getFirstVisiblePosition());
        pull(chat);
        // The second pull puts the two older messages in front, making 22. A third pull only shows
        // the no-more toast and leaves the count unchanged.
        waitFor(() -> list.getAdapter().getCount() == 22);
        assertEquals("通知00", content(list, 0));
        pull(chat);
        waitFor(() -> "没有更多的消息了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(22, list.getAdapter().getCount());
    }

    @Test
    public void bigImageClosesOnTap() {
        // 没有入口的看大图页，由宿主打开
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EaseShowBigImageActivity.class)
                .putExtra("remotepath", "https://api.chat-service.example/chat/a.jpg");
        EaseShowBigImageActivity big = Robolectric.buildActivity(EaseShowBigImageActivity.class, intent).setup().get();
        // A tap on the image finishes the page.
        big.findViewById(R.id.image).performClick();
        assertTrue(big.isFinishing());
    }

    @Test
    public void emptyInputSendsNothing() throws Exception {
        ChatActivity chat = openGroup("220100001", "示范社区第一党支部");
        chat.findViewById(R.id.btn_send).performClick();
        // An empty send adds no row. Pulling afterwards still shows just the two stored messages,
        // so nothing reached the server either.
        assertEquals(0, list(chat).getAdapter().getCount());
        pull(chat);
        waitFor(() -> list(chat).getAdapter().getCount() == 2);
    }
}
