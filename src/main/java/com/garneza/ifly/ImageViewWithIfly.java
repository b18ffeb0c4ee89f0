/*
 * Shows a microphone image that, when tapped, opens a speech recognition dialog and writes the
 * recognised text into an EditText at the cursor or hands it to callbacks. The constructor builds
 * the image, sets up the recognizer and dialog and wires the click to startListening.
 * startListening records the cursor split, clears the shared segment map, applies parameters and
 * shows the dialog, whose results go through handleResult to setResult and resultListener. The
 * recognizer and segment map are static and shared by all instances, and each new instance
 * destroys the recognizer the previous one created.
 */
package com.garneza.ifly;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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

public class ImageViewWithIfly extends LinearLayout {

    /**
     * Static; initRecognizer destroys the previous instance's recognizer before creating a new
     * one.
     */
    private static SpeechRecognizer recognizer;
    /**
     * Static segment map keyed by sn, kept in first-insertion order and shared by all instances.
     */
    private static HashMap<String, String> results = new LinkedHashMap<>();
    private RecognizerDialog dialog;
    private Toast toast;
    int state = 0;
    private EditText editText;
    /**
     * Gets the joined text with one trailing '。' removed; null means only setResult receives it.
     */
    private EditTextWithIfly.ResultListener resultListener = null;
    private String defaultText = "";
    public Context context;
    /**
     * Text before and after the EditText cursor, captured at the start of each session and used by
     * setResult.
     */
    private String prefix;
    private String suffix;
    private String tag = "BottomButtonWithIfly";
    /**
     * Set through setRecognizerListener; receives the joined text including any trailing '。'.
     */
    TextCallback listener;

    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Zero means success and is ignored; any other code is reported as an initialisation
            // failure.
            if (code != 0) {
                showMessage("初始化失败，错误码：" + code);
            }
        }
    };

    public ImageViewWithIfly(Context context) {
        this(context, null);
    }

    public ImageViewWithIfly(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewWithIfly(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        ImageView imageView = new ImageView(context);
        // Wrap-content size, so this layout is as large as the icon image.
        imageView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageResource(R.mipmap.ifly_voice);
        addView(imageView);
        initRecognizer(context);

        // Only the image is clickable, not the rest of the layout.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startListening();
            }
        });
    }

    private void initRecognizer(Context context) {
        // Release the recognizer built by an earlier instance before the shared field is replaced.
        if (recognizer != null) {
            recognizer.destroy();
        }
        recognizer = SpeechRecognizer.createRecognizer(context, initListener);
        dialog = new RecognizerDialog(context, initListener);
        // Looked up before the dialog is ever shown, so the view may not exist yet; the null check
        // covers that case.
        final TextView txt = (TextView) dialog.getWindow().getDecorView().findViewWithTag("textlink");
        if (txt != null) {
            txt.setText("");
            // setFlags replaces all paint flags with only subpixel text, clearing any others set
            // on the text.
            txt.getPaint().setFlags(Paint.SUBPIXEL_TEXT_FLAG);
        }
    }

    /**
     * Public, so callers can start recognition without a tap; the cursor is captured first because
     * setResult rebuilds the text around it.
     */
    public void startListening() {
        //检查editText是否注册
        if (this.editText != null) {
            captureCursor(editText);
        }
        // Clears the static map, which also drops segments another instance may have stored.
        results.clear();
        applyParameters();
        dialog.setListener(dialogListener);
        dialog.show();
        showMessage(context.getString(R.string.ifly_text_begin));
    }

    /**
     * Fixed settings applied before each dialog show; asr_audio_path places the audio at
     * msc/iat.wav under external storage.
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
        String result = IatResultParser.parseIatResult(recognizerResult.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(recognizerResult.getResultString());
            // Missing sn yields an empty key; an unparsable result leaves sn null, used as the
            // key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Re-sent segments with the same sn overwrite their earlier text, so the join never
        // repeats them.
        results.put(sn, result);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : results.keySet()) {
            resultBuffer.append(results.get(key));
        }
        String resultString = resultBuffer.toString();
        // Nothing is delivered when the joined text is empty.
        if (!TextUtils.isEmpty(resultString)) {
            // Example: joined "打开灯。" gives setResult "打开灯。" and resultListener "打开灯".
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
        if (listener != null) {
            listener.onText(resultString);
        }
        if (editText != null) {
            // Example: "hello" with the cursor at 2 gives prefix "he" and suffix "llo", so result
            // "X" sets "heXllo".
            editText.setText(prefix + resultString + suffix);
        }
    }

    private void showMessage(String text) {
        if (toast == null) {
            toast = new Toast(context);
        }
    }

    public void setRecognizerListener(TextCallback callback) {
        this.listener = callback;
    }

    /**
     * 记录当前光标插入的位置，设置识别结果的时候将根据该字段分割光标前后的字符串
     */
    private void captureCursor(EditText editText) {
        // Example: text "abc" with selection start 1 gives prefix "a" and suffix "bc".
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
