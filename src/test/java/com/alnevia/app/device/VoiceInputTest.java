/*
 * Tests the voice-input widgets against the recognizer dialog. field builds an EditTextWithIfly
 * laid out at 400 by 100 pixels. tap sends a single raw ACTION_UP at a point. say types into the
 * dialog's view tagged speech and clicks the view tagged done. The tests cover where a tap opens
 * the dialog, how the field appends a result while the button passes it whole to its callback, and
 * the toast shown for silence.
 */
package com.alnevia.app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.alnevia.app.AppTestBase;
import com.garneza.ifly.BottomButtonWithIfly;
import com.garneza.ifly.EditTextWithIfly;
import com.iflytek.cloud.ui.RecognizerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The voice input widgets open the recognizer and take its result. */
public class VoiceInputTest extends AppTestBase {

    private static EditTextWithIfly field(Activity activity) {
        EditTextWithIfly field = new EditTextWithIfly(activity);
        activity.setContentView(field, new FrameLayout.LayoutParams(400, 100));
        // Measuring and laying out at fixed sizes gives the view real bounds, so tap coordinates
        // land on or off the right-hand icon as intended.
        field.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        field.layout(0, 0, 400, 100);
        return field;
    }

    private static void tap(View view, float x, float y) {
        // Only an up event is sent, with times of 0. The tests show that this alone is enough for
        // the widget to act.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Says the words into the open recognizer dialog and ends the speech. */
    private static void say(String words) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the newest dialog is a RecognizerDialog that is showing, so say must follow
        // a tap that opened one.
        assertTrue(dialog instanceof RecognizerDialog && dialog.isShowing());
        ((EditText) dialog.getWindow().getDecorView().findViewWithTag("speech")).setText(words);
        dialog.getWindow().getDecorView().findViewWithTag("done").performClick();
    }

    @Test
    public void tapOnVoiceIconAppendsSpokenTextWithoutFinalStop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditTextWithIfly field = field(activity);
        field.setText("会议");
        final String[] heard = new String[1];
        field.setRecognizerFinishListener(new EditTextWithIfly.ResultListener() {
            @Override
            public void onText(String text) {
                heard[0] = text;
            }
        });

        // Index 2 of getCompoundDrawables is the right-hand drawable. A tap at x = 400 minus half
        // its width and y = 50 hits the middle of the icon.
        Rect icon = field.getCompoundDrawables()[2].getBounds();
        tap(field, 400 - icon.width() / 2f, 50);
        say("明天开会。");

        // The field keeps its existing text and appends the spoken text with the final full stop
        // dropped. The listener receives only the newly added part.
        assertEquals("会议明天开会", field.getText().toString());
        assertEquals("明天开会", heard[0]);
    }

    @Test
    public void silenceShowsRecognizerErrorAndTapOutsideIconOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditTextWithIfly field = field(activity);
        Rect icon = field.getCompoundDrawables()[2].getBounds();

        // x = 10 is at the far left, away from the icon, so no dialog is opened.
        tap(field, 10, 50);
        assertEquals(null, ShadowDialog.getLatestDialog());

        tap(field, 400 - icon.width() / 2f, 50);
        // Empty speech makes the recognizer report error 10118 in a toast, and the field stays
        // empty.
        say("");
        assertEquals("您好像没有说话哦(错误码:10118)", ShadowToast.getTextOfLatestToast());
        assertEquals("", field.getText().toString());
    }

    @Test
    public void bottomButtonHandsWholeResultToCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomButtonWithIfly button = new BottomButtonWithIfly(activity);
        activity.setContentView(button);
        final String[] heard = new String[1];
        button.setRecognizerListener(new BottomButtonWithIfly.TextCallback() {
            @Override
            public void onText(String text) {
                heard[0] = text;
            }
        });

        // Clicking the button's first child opens the recognizer.
        button.getChildAt(0).performClick();
        say("学习党章。");

        // Unlike the field, the button hands its callback the result with the final full stop
        // kept, and the dialog is closed afterwards.
        assertEquals("学习党章。", heard[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
