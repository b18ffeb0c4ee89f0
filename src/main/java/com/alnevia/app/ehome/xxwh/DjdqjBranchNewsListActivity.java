/*
 * Extends the branch news list with its own options menu. The menu's create item opens the
 * basic-info entry screen and passes along the "type" string this activity received in its own
 * intent.
 */
package com.alnevia.app.ehome.xxwh;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.alnevia.app.R;
import com.alnevia.common.util.ActivityUtils;

public class DjdqjBranchNewsListActivity extends WBranchNewsListActivity {

    private String type;

    @Override
    public void onCreate(Bundle icicle) {
        // Read before calling super.onCreate, so the field is filled before the superclass's
        // creation work begins.
        type = ActivityUtils.getObjectFromIntentBundle("type", String.class, getIntent());
        super.onCreate(icicle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates this menu instead of the parent's and returns true so it is shown.
        getMenuInflater().inflate(R.menu.djdqj_menu_news_create, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.create_base_info:
                Bundle bundle = new Bundle();
                // Forwards the same type unchanged; it may be null if the launching intent had
                // none.
                bundle.putString("type", type);
                ActivityUtils.startActivity(this, DjdqjCreateActivity.class, bundle);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
