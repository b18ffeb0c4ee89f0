/*
 * Walks the app from the launcher through login to the main screen and prints each hop, the main
 * screen's tabs and the fragment it shows, rather than asserting. It follows the same steps as the
 * login tests, using the base class's stub server and nextStarted waits.
 */
package com.alnevia.app;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevia.app.user.LoginActivity;
import com.alnevia.app.welcome.AdvertisingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start example (not part of the test run): starts stubs/server, launches the launcher,
 * logs in as a seed user and prints what the main screen shows.
 * Run: mvn -B -q test -Dtest=StartExample
 */
public class StartExample extends AppTestBase {

    @Test
    public void start() throws Exception {
        // Granting these up front lets the splash go straight to its next screen instead of first
        // asking for permissions.
        app().grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        AdvertisingActivity splash = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();
        // Waits until the splash has started something; with no stored user this is the login
        // screen.
        Intent toLogin = nextStarted(splash);
        System.out.println("splash opened " + toLogin.getComponent().getShortClassName());

        // The login screen is built from the intent the splash sent, so it sees the same extras.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        // A single plain click works here because the base setup already re-enabled ButterKnife's
        // clicks.
        login.findViewById(R.id.email_sign_in_button).performClick();
        Intent toMain = nextStarted(login);
        System.out.println("login opened " + toMain.getComponent().getShortClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_tabs);
        StringBuilder names = new StringBuilder();
        // Selected tabs are wrapped in brackets: a selected tab with text A prints "[A] ", others
        // print "A ".
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            names.append(tab.isSelected() ? "[" + tab.getText() + "] " : tab.getText() + " ");
        }
        System.out.println("main screen tabs: " + names);
        // The content container must already hold a fragment after setup, otherwise getClass fails
        // with a null pointer.
        System.out.println("main screen shows: " + main.getSupportFragmentManager().findFragmentById(R.id.main_content).getClass().getSimpleName());
    }
}
