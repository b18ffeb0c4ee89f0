/*
 * Extends an editable text field with a microphone icon at its right end; releasing a touch on the
 * icon opens a speech recognition dialog. startDialog snapshots the current text as baseText,
 * clears the per-instance segment map, applies parameters and shows the dialog. Each dialog result
 * goes to handleResult, which joins the segments by sn in arrival order, sets the field to
 * baseText plus that join and moves the cursor to the end. initRecognizer, which every constructor
 * calls, sets up the icon, toast, recognizer, dialog and this field's own TextWatcher, so every
 * other method relies on it having run.
 */
package com.garneza.ifly;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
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

public class EditTextWithIfly extends AppCompatEditText implements TextWatcher {

    private SpeechRecognizer recognizer;
    private RecognizerDialog dialog;
    /**
     * Per instance here, keyed by segment sn in first-arrival order.
     */
    private HashMap<String, String> results = new LinkedHashMap<>();
    /**
     * Field text captured at dialog start; each result is appended to it, not to the current text.
     */
    private String baseText = "";
    /**
     * The asr_ptt value applied on every dialog start; "1" unless setCusParameter changes it.
     */
    private String asrPtt = "1";
    private Toast toast;
    int state = 0;
    /**
     * The right compound drawable; its bounds drive the touch hit test in onTouchEvent.
     */
    private Drawable icon;
    private ResultListener resultListener = null;
    /**
     * Message shown when the dialog opens, read from resources in initRecognizer.
     */
    private String hint = "";
    private TextChangeListener textChangeListener;

    public EditTextWithIfly(Context context) {
        super(context);
        initRecognizer(context);
    }

    public EditTextWithIfly(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRecognizer(context);
    }

    public EditTextWithIfly(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRecognizer(context);
    }

    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Non-zero codes mean initialisation failed and are shown in the toast.
            if (code != 0) {
                showMessage("初始化失败，错误码：" + code);
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (icon != null) {
            // Only ACTION_UP is checked, so the dialog opens once per tap, on release.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP: {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // setCompoundDrawablesWithIntrinsicBounds set these bounds to the icon's
                    // intrinsic size.
                    int realWidth = icon.getBounds().right - icon.getBounds().left;
                    int realHeight = icon.getBounds().bottom - icon.getBounds().top;
                    int width = getWidth();
                    int height = getHeight();
                    // 如果点击位置 x 坐标处于图标区域偏右，且y坐标处于图标的y坐标的区域，说明点击的是图标
                    boolean isInnerWidth = x > (width - realWidth);
                    // Example: height 100 and icon height 48 gives 26, so y must lie strictly
                    // between 26 and 74.
                    int drawableStartY = (height - realHeight) / 2;
                    boolean isInnerHeight = (y > drawableStartY) && (y < (drawableStartY + realHeight));
                    if (isInnerWidth && isInnerHeight) {
                        startDialog();
                    }
                }
            }
        }

        // Always passed on, so normal focus and cursor handling still run after an icon tap.
        return super.onTouchEvent(event);
    }

    private void startDialog() {
        // Segments from the previous session are dropped before the new one starts.
        results.clear();
        baseText = getText().toString();
        applyParameters();
        dialog.setListener(dialogListener);
        dialog.show();
        // The view tagged "textlink" is looked up after show(), when the dialog window content
        // exists, and its text is cleared.
        TextView txt = (TextView) dialog.getWindow().getDecorView().findViewWithTag("textlink");
        txt.setText("");
        showMessage(hint);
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
            // Only non-final results are passed to handleResult in this listener.
            if (!isLast) {
                handleResult(recognizerResult);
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
            // Every dialog result, final or not, is merged into the field.
            handleResult(recognizerResult);
        }

        @Override
        public void onError(SpeechError error) {
            showMessage(error.getPlainDescription(true));
        }
    };

    /**
     * 处理语音识别结果
     */
    private void handleResult(RecognizerResult recognizerResult) {
        // The field text from when the dialog started, so the joined result of all segments
        // replaces the earlier partial results rather than repeating them.
        String oldText = baseText;
        // Text of this segment as returned by IatResultParser.
        String result = IatResultParser.parseIatResult(recognizerResult.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(recognizerResult.getResultString());
            // An absent sn gives an empty-string key; a parse failure leaves sn null and the
            // segment is stored under null.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same sn arriving again overwrites its entry instead of adding a second one.
        results.put(sn, result);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : results.keySet()) {
            resultBuffer.append(results.get(key));
        }
        String resultString = resultBuffer.toString();
        if (!TextUtils.isEmpty(resultString)) {
            // Example: baseText "备注:" with segments "明天" and "开会。" sets the field to "备注:明天开会" and
            // passes "明天开会" to resultListener.
            if (resultString.charAt(resultString.length() - 1) == '。') {
                setText(oldText + resultString.substring(0, resultString.length() - 1));
                if (resultListener != null) {
                    resultListener.onText(resultString.substring(0, resultString.length() - 1));
                }
            } else {
                setText(oldText + resultString);
                if (resultListener != null) {
                    resultListener.onText(resultString);
                }
            }
        }
        // Runs even when no text was set, keeping the cursor at the end of the field.
        setSelection(this.length());
    }

    /**
     * Relies on initRecognizer having created the toast; every constructor calls it.
     */
    private void showMessage(String text) {
        toast.setText(text);
        toast.show();
    }

    /**
     * Same fixed settings each session except asr_ptt, which comes from asrPtt; audio goes to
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
        recognizer.setParameter("asr_ptt", asrPtt);
        recognizer.setParameter("audio_format", "wav");
        recognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    /**
     * 识别对象的初始化
     *
     * @param context 初始化context
     */
    private void initRecognizer(Context context) {
        //获取到默认图标
        icon = context.getResources().getDrawable(R.mipmap.ifly_voice);
        // Places the icon at the right end with bounds of its intrinsic size, which onTouchEvent
        // measures.
        setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        // A single toast reused by showMessage, which replaces its text before each show.
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        recognizer = SpeechRecognizer.createRecognizer(context, initListener);
        dialog = new RecognizerDialog(context, initListener);
        // Registers this view as its own TextWatcher so afterTextChanged can forward changes.
        addTextChangedListener(this);
        hint = context.getString(R.string.ifly_text_begin);
    }

    /**
     * 设置定制参数
     */
    public void setCusParameter(String param) {
        // Kept so that applyParameters reapplies it on every dialog start.
        asrPtt = param;
        recognizer.setParameter("asr_ptt", param);
    }

    /**
     * 获取语音识别最终结果监听器
     */
    public interface ResultListener {
        void onText(String text);
    }

    /**
     * 获取输入文本改变后监听器
     */
    public interface TextChangeListener {
        void onText(String currText);
    }

    /**
     * The listener gets the joined text without one trailing '。'.
     */
    public void setRecognizerFinishListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Forwards the full new text on every change, including the setText calls made by
        // handleResult.
        if (textChangeListener != null) {
            this.textChangeListener.onText(editable.toString());
        }
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // Only delegates, so the watcher added in initRecognizer is registered in the usual way.
        super.addTextChangedListener(watcher);
    }
}
