package com.alnevia.app.web;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.user.LoginActivity;

import org.robolectric.Robolectric;

/** Log-in and page helpers shared by the web tests. */
abstract class WebTestSupport extends AppTestBase {

    /** Logs the seed user in through the login screen and opens the main screen the app goes to. */
    protected MainActivity loginAsSeedUser() throws Exception {
        return loginAsSeedUser(Robolectric.buildActivity(LoginActivity.class).setup().get());
    }

    /** Logs the seed user in on this login screen and opens the main screen the app goes to. */
    protected MainActivity loginAsSeedUser(LoginActivity login) throws Exception {
        ((EditText) login.findViewById(R.id.username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.email_sign_in_button).performClick();
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    protected static String titleOf(android.app.Activity page) {
        return ((TextView) page.findViewById(R.id.title)).getText().toString();
    }
}
