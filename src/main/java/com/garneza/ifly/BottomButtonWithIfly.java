/*
 * Wraps an inflated layout as a tap target that opens a speech recognition dialog and writes what
 * was heard into an EditText or hands it to callbacks. A tap runs startListening, which records
 * the EditText's cursor split, clears the segment map, applies recognizer parameters and shows the
 * dialog. dialogListener then sends each result to handleResult, which stores segments by their sn
 * key, joins them in arrival order and passes the joined text to setResult and resultListener. The
 * recognizer and the segment map are static, so all instances in the process share them.
 */
package com.garneza.ifly;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BottomButtonWithIfly extends LinearLayout {

    /**
     * Static, so each new instance replaces the recognizer that earlier instances were using.
     */
    private static SpeechRecognizer recognizer;
    /**
     * Static and keyed by segment sn; LinkedHashMap keeps first-insertion order, so joining the
     * values gives segments in the order they first arrived.
     */
    private static HashMap<String, String> results = new LinkedHashMap<>();
    private RecognizerDialog dialog;
    private Toast toast;
    int state = 0;
    private EditText editText;
    /**
     * Gets the joined text with one trailing '。' removed; when null, only setResult receives the
     * text.
     */
    private EditTextWithIfly.ResultListener resultListener = null;
    private String defaultText = "";
    private Context context;
    /**
     * prefix and suffix are the EditText text before and after the cursor, taken by captureCursor
     * when listening starts and reused for every result of that session.
     */
    private String prefix;
    private String suffix;
    private String tag = "BottomButtonWithIfly";
    /**
     * Receives the joined text unchanged, including any trailing '。'.
     */
    TextCallback recognizerCallback;

    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // A non-zero code from the SDK means initialisation failed; zero is ignored.
            if (code != 0) {
                showMessage("初始化失败，错误码：" + code);
            }
        }
    };

    public BottomButtonWithIfly(Context context) {
        this(context, null);
    }

    public BottomButtonWithIfly(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomButtonWithIfly(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflated with no parent, so the layout is added through addView with LinearLayout's
        // default params.
        View view = LayoutInflater.from(context).inflate(R.layout.ifly_botton_layout, null);
        addView(view);
        initRecognizer(context);
        // The click listener is set on the inflated child, not on this layout.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startListening();
            }
        });
    }

    private void initRecognizer(Context context) {
        recognizer = SpeechRecognizer.createRecognizer(context, initListener);
        dialog = new RecognizerDialog(context, initListener);
    }

    /**
     * The cursor split must be taken before the dialog opens, because setResult rebuilds the field
     * from prefix and suffix.
     */
    private void startListening() {
        //检查editText是否注册
        if (this.editText != null) {
            captureCursor(editText);
        }
        // Clears segments left from the previous session so they are not joined into the new
        // result.
        results.clear();
        applyParameters();
        dialog.setListener(dialogListener);
        dialog.show();
        showMessage(context.getString(R.string.ifly_text_begin));
    }

    /**
     * Runs before each dialog show, so every session starts from these fixed settings;
     * asr_audio_path points at msc/iat.wav under external storage.
     */
    public void applyParameters() {
        recognizer.setParameter("params", null);
        recognizer.setParameter("engine_type", "cloud");
        recognizer.setParameter("result_type", "json");
        recognizer.setParameter("language", "zh_cn");
        recognizer.setParameter("accent", "mandarin");
        recognizer.setParameter("vad_bos", "4000");
        recognizer.setParameter("vad_eos", "1000");
        recognizer.setParameter("asr_ptt", "1");
        recognizer.setParameter("audio_format", "wav");
        recognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    private RecognizerListener speechListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            showMessage("开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            showMessage(error.getPlainDescription(true));
        }

        @Override
        public void onEndOfSpeech() {
            showMessage("结束说话");
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            if (!isLast) {
                handleResult(recognizerResult);
                recognizer.destroy();
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] bytes) {
            showMessage("当前正在说话，音量大小：" + volume);
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    private RecognizerDialogListener dialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            handleResult(recognizerResult);
        }

        @Override
        public void onError(SpeechError error) {
            showMessage(error.getPlainDescription(true));
        }
    };

    private void handleResult(RecognizerResult recognizerResult) {
        // The parsed text of this segment; the raw JSON is parsed again below only to read its sn.
        String result = IatResultParser.parseIatResult(recognizerResult.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(recognizerResult.getResultString());
            // optString gives an empty string when sn is absent; if the JSON cannot be parsed, sn
            // stays null and that segment is stored under a null key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A repeated sn replaces that segment's earlier text instead of adding a new entry.
        results.put(sn, result);
        StringBuffer resultBuffer = new StringBuffer();
        // Example: sn "1" maps to "今天" and sn "2" to "天气好。", so the joined text is "今天天气好。".
        for (String key : results.keySet()) {
            resultBuffer.append(results.get(key));
        }
        String resultString = resultBuffer.toString();
        // An empty joined text skips setResult and resultListener.
        if (!TextUtils.isEmpty(resultString)) {
            // For "今天天气好。" resultListener gets "今天天气好", while setResult still gets the full string
            // with '。'.
            if (resultString.charAt(resultString.length() - 1) == '。') {
                Log.i("TAG", "识别结果" + resultString.substring(0, resultString.length() - 1));
                setResult(resultString);
                if (resultListener != null) {
                    resultListener.onText(resultString.substring(0, resultString.length() - 1));
                }
            } else {
                setResult(resultString);
                if (resultListener != null) {
                    resultListener.onText(resultString);
                }
            }
        }
    }

    private void setResult(String resultString) {
        if (recognizerCallback != null) {
            recognizerCallback.onText(resultString);
        }
        if (editText != null) {
            // Example: field "abcd" with the cursor at 2 gives prefix "ab" and suffix "cd", so
            // result "X" becomes "abXcd"; the whole text is replaced on each result.
            editText.setText(prefix + resultString + suffix);
        }
    }

    private void showMessage(String text) {
        if (toast == null) {
            toast = new Toast(context);
        }
    }

    public void setRecognizerListener(TextCallback callback) {
        this.recognizerCallback = callback;
    }

    /**
     * Uses getSelectionStart as the split index, so the result goes where the cursor was when
     * listening started.
     */
    private void captureCursor(EditText editText) {
        String text = editText.getText().toString();// 左、右光标分割的字符串
        int position = editText.getSelectionStart();
        prefix = text.substring(0, position);
        suffix = text.substring(position, text.length());
    }

    /**
     * 获取语音识别最终结果监听器
     */
    public interface TextCallback {
        void onText(String text);
    }
}
