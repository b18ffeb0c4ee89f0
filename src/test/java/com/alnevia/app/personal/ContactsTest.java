/*
 * Opens the address book from the "me" page and checks that it lists only members of the user's
 * branch. Tapping a member must start a tel: Intent whose action depends on whether CALL_PHONE is
 * granted.
 */
package com.alnevia.app.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;

import com.alnevia.app.R;
import com.alnevia.app.my.ContactsListActivity;
import com.alnevia.app.my.MyMainActivity;

import org.junit.Test;

/** The address book lists the members of the user's branch; a tap dials the member's number. */
public class ContactsTest extends PersonalTestBase {

    @Test
    public void tappingAContactDialsTheNumber() throws Exception {
        MyMainActivity my = openMy();
        click(my, R.id.my_contacts);
        ContactsListActivity contacts = start(my, ContactsListActivity.class);
        ListView rows = waitForRow(contacts.getWindow().getDecorView(), R.id.title, "李华");
        // A member of another branch must not appear in the list.
        assertFalse(rowTexts(rows, R.id.title).contains("王强"));

        app().grantPermissions(Manifest.permission.CALL_PHONE);
        tapRow(rows, R.id.title, "李华");
        Intent dial = nextStarted(contacts);
        // With the permission granted, the screen calls directly with ACTION_CALL instead of
        // opening the dialer.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000002", dial.getData().toString());

        // without the phone permission the dialer opens with the number
        app().denyPermissions(Manifest.permission.CALL_PHONE);
        tapRow(rows, R.id.title, "李华");
        dial = nextStarted(contacts);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getData().toString());
    }
}
