/*
 * Starts the picture-list activity directly with a channel id and name, since the app has no
 * screen leading to it. The test waits until exactly two news rows are listed, clicks each, and
 * checks the image URL array handed to ImageShowActivity. The first row has a type picture, and
 * that one is sent. The second has none, so its title picture is sent instead.
 */
package com.alnevia.app.news;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.R;
import com.alnevia.common.ui.ImageShowActivity;
import com.alnevia.common.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A channel's picture list; a row opens its picture in the image viewer. */
public class NewsImageListTest extends AppTestBase {

    @Test
    public void pictureRowOpensImageViewer() throws Exception {
        // 应用内没有入口：由宿主按频道启动
        Bundle bundle = new Bundle();
        // Both keys go inside a nested Bundle stored under the "bundle" extra, not as direct
        // intent extras.
        bundle.putString(NewsImageListActivity.KEY_CHANNEL_ID, "5001");
        bundle.putString(NewsImageListActivity.KEY_CHANNEL_NAME, "图片新闻");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsImageListActivity.class).putExtra("bundle", bundle);
        NewsImageListActivity activity = Robolectric.buildActivity(NewsImageListActivity.class, intent).setup().get();

        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
        // Positions in the ListView adapter count header rows first, so this offset is kept to
        // address news rows.
        int headers = list.getHeaderViewsCount();
        // Header and footer rows are subtracted so only news rows count: 1 header + 2 news + 1
        // footer gives 4 − 1 − 1 = 2.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - headers - list.getFooterViewsCount() == 2);
        assertEquals("党员志愿服务", ((NewsBean) list.getAdapter().getItem(headers)).getTitle());

        // performItemClick takes the adapter position, so headers is the first news row.
        list.performItemClick(null, headers, 0);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertArrayEquals(new String[]{"https://www.portal.example/img/90051-type.png"},
                viewer.getStringArrayExtra("com.alnevia.zsyw.IMAGES"));

        // 没有类型图时用标题图
        list.performItemClick(null, headers + 1, 0);
        assertArrayEquals(new String[]{"https://www.portal.example/img/90052.png"},
                shadowOf(activity).getNextStartedActivity().getStringArrayExtra("com.alnevia.zsyw.IMAGES"));
    }
}
