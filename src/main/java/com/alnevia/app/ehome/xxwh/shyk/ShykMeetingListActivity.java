/*
 * Shows a read-only list of the attendees of one activity. The adapter is bound to the persons
 * list before the request is sent. The callback then refills that same list object in place and
 * notifies the adapter, so the adapter never has to be replaced. Until the answer arrives, or
 * after a failed or null answer, the list stays empty. Each row reuses a title-and-subtitle layout
 * with its arrow hidden.
 */
package com.alnevia.app.ehome.xxwh.shyk;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.app.R;
import com.alnevia.app.ehome.xxwh.dto.NoticeSingInDTO;
import com.alnevia.app.news.BaseRecyclerAdapter;
import com.alnevia.app.utils.NetUtil;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.http.HttpCallback;
import com.alnevia.common.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Attendee confirmation of one activity, opened from the progress screen with the activity id:
 * each attendee with whether they have confirmed the notice (noticeStatus "1").
 */
public class ShykMeetingListActivity extends BaseActionBarActivity {

    public static String ACTIVITY_ID = "ACTIVITY_ID";

    String activityId;
    /**
     * The adapter shares this list by reference, so it must be changed in place; assigning a new
     * list here would leave the adapter showing the old one.
     */
    List<NoticeSingInDTO> persons = new ArrayList<>();
    BaseRecyclerAdapter<NoticeSingInDTO> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recevise_notices_layout);
        setCustomTitle("参会人员确认");
        activityId = ActivityUtils.getObjectFromIntentBundle(ACTIVITY_ID, String.class, getIntent());
        adapter = new BaseRecyclerAdapter<NoticeSingInDTO>(mContext, persons) {
            @Override
            public void covert(View view, int position) {
                NoticeSingInDTO person = persons.get(position);
                ((TextView) view.findViewById(R.id.title)).setText(person.getPersonnelName());
                ((TextView) view.findViewById(R.id.subtitle)).setText("1".equals(person.getNoticeStatus()) ? "已确认" : "未确认");
                view.findViewById(R.id.right_arrow).setVisibility(View.GONE);
            }

            @Override
            public int layoutId() {
                return R.layout.subtitle_arrow;
            }
        };
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_hy_notice);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        NetUtil.doGetNoticeStatusList(this, "https://www.party-meeting.example/btx/activity/checkPersonnelReceiveNotice/" + activityId, new HttpCallback<List<NoticeSingInDTO>>() {
            @Override
            public void call(List<NoticeSingInDTO> data, boolean success) {
                if (success && data != null) {
                    // Clearing before addAll keeps a repeated answer from doubling the rows.
                    persons.clear();
                    persons.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
