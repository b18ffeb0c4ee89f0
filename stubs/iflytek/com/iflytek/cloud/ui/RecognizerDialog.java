// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, vendor Msc.jar, not served): only the members this app calls.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's listening dialog. With no microphone here, what the user says is typed into the
 * dialog's field (tag "speech"); "说完了" hands it to the listener as the SDK's JSON results (one
 * segment, then the closing one) and closes the dialog.
 */
public class RecognizerDialog extends Dialog {
    private RecognizerDialogListener listener;
    private final EditText speech;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        speech = new EditText(context);
        speech.setTag("speech");
        root.addView(speech);
        Button done = new Button(context);
        done.setText("说完了");
        done.setTag("done");
        root.addView(done);
        TextView link = new TextView(context);
        link.setTag("textlink");
        link.setText("语音识别能力由讯飞提供");
        root.addView(link);
        setContentView(root);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSpeech();
            }
        });
        if (initListener != null) {
            initListener.onInit(0);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        speech.setText("");
        super.show();
    }

    private void finishSpeech() {
        String words = speech.getText().toString();
        dismiss();
        if (listener == null) {
            return;
        }
        if (words.isEmpty()) {
            listener.onError(new SpeechError(10118, "您好像没有说话哦"));
            return;
        }
        listener.onResult(new RecognizerResult(result(1, false, words)), false);
        listener.onResult(new RecognizerResult(result(2, true, "")), true);
    }

    private static String result(int sn, boolean last, String words) {
        try {
            JSONArray ws = new JSONArray();
            if (!words.isEmpty()) {
                ws.put(new JSONObject().put("bg", 0).put("cw", new JSONArray().put(new JSONObject().put("sc", 0).put("w", words))));
            }
            return new JSONObject().put("sn", sn).put("ls", last).put("bg", 0).put("ed", 0).put("ws", ws).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
