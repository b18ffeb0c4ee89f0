/*
 * Shows a record detail page and, when the caller grants edit rights, offers a menu entry that
 * opens the matching edit screen. onCreate pulls the record id, meeting type code and edit flag
 * from the intent. onCreateOptionsMenu uses the type and flag to decide whether menu_edit_update
 * is added. onOptionsItemSelected turns the type code into a target activity and passes it the
 * same record id and type so it can load that record.
 */
package com.alnevia.app.jf.shyk;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.alnevia.app.R;
import com.alnevia.app.news.JfWebViewShowActivity;
import com.alnevia.common.util.ActivityUtils;

public class JfWebViewDetailMenuUpdateAcitivity extends JfWebViewShowActivity {

    private String recordId;
    private String type;
    /**
     * Boxed so that an absent extra stays null; onCreateOptionsMenu treats null like false.
     */
    private Boolean hasRoleEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordId = ActivityUtils.getObjectFromIntentBundle("key_record_id", String.class, getIntent());
        type = ActivityUtils.getObjectFromIntentBundle("type", String.class, getIntent());
        hasRoleEdit = ActivityUtils.getObjectFromIntentBundle("has_role_edit", Boolean.class, getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the codes that have an edit screen below get the edit menu. These are the same
        // meeting type codes that ShykCurrentScoreActivity's create menu uses.
        if (type.equals("4") || type.equals("3") || type.equals("1") || type.equals("2") || type.equals("6") || type.equals("5")|| type.equals("17") ) {
            if (hasRoleEdit != null && (hasRoleEdit)) {
                getMenuInflater().inflate(R.menu.menu_edit_update, menu);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_history) {
            // Each known code maps to one edit activity and sends type, key_record_id and a screen
            // title: 4 DkEditActivity, 3 DxzEditActivity, 2 ZwhyEditActivity, 1
            // ZbdydhEditActivity, 6 ZzshhEditActivity, 5 ZbztdrEditActivity, 17
            // ZtjyxxEditActivity.
            if (type.equals("4")) {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("key_record_id", recordId);
                bundle.putString("title", "编辑党课");
                ActivityUtils.startActivity(this, DkEditActivity.class, bundle);
            } else if (type.equals("3")) {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("key_record_id", recordId);
                bundle.putString("title", "编辑党小组");
                ActivityUtils.startActivity(this, DxzEditActivity.class, bundle);
            } else if (type.equals("2")) {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("key_record_id", recordId);
                bundle.putString("title", "编辑支部委员会");
                ActivityUtils.startActivity(this, ZwhyEditActivity.class, bundle);
            } else if (type.equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("key_record_id", recordId);
                bundle.putString("title", "编辑支部党员大会");
                ActivityUtils.startActivity(this, ZbdydhEditActivity.class, bundle);
            } else if (type.equals("6")) {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("key_record_id", recordId);
                bundle.putString("title", "编辑组织生活会");
                ActivityUtils.startActivity(this, ZzshhEditActivity.class, bundle);
            } else if (type.equals("5")) {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("key_record_id", recordId);
                bundle.putString("title", "编辑支部主题党日");
                ActivityUtils.startActivity(this, ZbztdrEditActivity.class, bundle);
            }else if (type.equals("17")) {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("key_record_id", recordId);
                bundle.putString("title", "编辑传习所学习情况");
                ActivityUtils.startActivity(this, ZtjyxxEditActivity.class, bundle);
            } else {
                // Any other code opens the web detail page for recordId instead and keeps the
                // current pageTitle.
                Bundle bundle = new Bundle();
                bundle.putString("title", pageTitle);
                bundle.putString("url", "https://www.meeting-portal.example/cbsxf_v2/meeting/c_gotoMeetingInfoPageIdx.do?id=" + recordId);
                ActivityUtils.startActivity(this, JfWebViewShowActivity.class, bundle);
            }

            // The item counts as handled whichever branch ran, so super never sees action_history.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
