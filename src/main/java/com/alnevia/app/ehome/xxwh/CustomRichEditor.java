/*
 * Extends RichEditor to replace the keyboard's input connection. Committed text is inserted as
 * HTML at the cursor, and a one-character backspace becomes a pair of DEL key events. Other
 * deletions and key events use the default BaseInputConnection behaviour. The returned connection
 * is a mutable InputConnectionWrapper around that connection.
 */
package com.alnevia.app.ehome.xxwh;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import jp.wasabeef.richeditor.RichEditor;

public class CustomRichEditor extends RichEditor {

    public CustomRichEditor(Context context) {
        super(context);
    }

    public CustomRichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        if (outAttrs != null) {
            // NO_EXTRACT_UI keeps the keyboard from opening its full-screen text box in landscape.
            // A selection of -1 reports that the cursor position is unknown.
            outAttrs.imeOptions |= EditorInfo.IME_FLAG_NO_EXTRACT_UI;
            outAttrs.inputType = EditorInfo.TYPE_CLASS_TEXT;
            outAttrs.initialSelStart = -1;
            outAttrs.initialSelEnd = -1;
        }
        // Built with fullEditor false, so the connection keeps no editable text of its own, and
        // all real content changes go through insertHtml or key events.
        BaseInputConnection inputConnection = new BaseInputConnection(this, false)  {

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			private void sendKeyPress(int keyEventCode){
                long eventTime = SystemClock.uptimeMillis();
                super.sendKeyEvent(new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, keyEventCode, 0, 0,
                        KeyCharacterMap.VIRTUAL_KEYBOARD,
                        0, KeyEvent.FLAG_KEEP_TOUCH_MODE | KeyEvent.FLAG_SOFT_KEYBOARD));
                super.sendKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), eventTime, KeyEvent.ACTION_UP, keyEventCode, 0, 0,
                        KeyCharacterMap.VIRTUAL_KEYBOARD,
                        0, KeyEvent.FLAG_KEEP_TOUCH_MODE | KeyEvent.FLAG_SOFT_KEYBOARD)); }

            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                insertHtml(TextUtils.htmlEncode(text.toString()) );
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Only a deletion of exactly one character before the cursor, on API 16 or later,
                // is turned into a DEL key. Larger or forward deletions fall through to the
                // default.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && beforeLength == 1 && afterLength == 0) {
                    // backspace
                    sendKeyPress(KeyEvent.KEYCODE_DEL);
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }

            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                return super.sendKeyEvent(event);
            }

        };
        return new InputConnectionWrapper(inputConnection, true);
    }

    /**
     * Inserts the given HTML at the current cursor position through the editor's JavaScript bridge.
     * @param html
     */
    public void insertHtml(String html) {
        // Escape characters that would terminate the single-quoted JavaScript string.
        String escaped = html == null ? null : html.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again. For example, it's becomes it\'s, and a\b becomes a\\b. A null html
        // becomes the text null inside the quotes. prepareInsert is sent before insertHTML.
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertHTML('" + escaped + "');");
    }

}
