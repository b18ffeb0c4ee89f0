package com.alnevia.app.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alnevia.app.AppTestBase;
import com.alnevia.app.MainActivity;
import com.alnevia.app.R;
import com.alnevia.app.my.MyMainActivity;
import com.alnevia.app.user.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Logs in through LoginActivity; reads the SMS codes that stubs/server prints (its SMS gateway). */
abstract class AccountTestBase extends AppTestBase {
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void captureConsole() {
        out = System.out;
        final PrintStream tee = new PrintStream(console, true);
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                tee.write(b);
            }
        }, true));
    }

    @After
    public void restoreConsole() {
        System.setOut(out);
    }

    /** The last SMS code the server sent to phone. */
    protected String smsCodeFor(String phone) throws InterruptedException {
        Pattern p = Pattern.compile("SMS code for " + Pattern.quote(phone) + ": (\\d+)");
        final String[] code = new String[1];
        waitFor(() -> {
            Matcher m = p.matcher(console.toString());
            while (m.find()) code[0] = m.group(1);
            return code[0] != null;
        });
        return code[0];
    }

    /** Fills the login form and presses sign in; returns the login screen. */
    protected static LoginActivity submitLogin(String username, String password) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.username)).setText(username);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        click(activity, R.id.email_sign_in_button);
        return activity;
    }

    /** Logs in and returns the main screen the login opens. */
    protected static MainActivity login(String username, String password) throws Exception {
        Intent next = nextStarted(submitLogin(username, password));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Logs in as the seed user and opens the "me" page from the main screen. */
    protected static MyMainActivity openMy() throws Exception {
        MainActivity main = login("13800000001", "123456");
        click(main, R.id.main_my);
        return start(main, MyMainActivity.class);
    }



    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
