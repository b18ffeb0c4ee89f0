/*
 * Collects a date, a note of at most 100 characters, a score of at most 150 and a set of photos,
 * then posts them all as one multipart form. onCreate reads the user_id, type and title extras,
 * binds the views and sets up the picture grid. chooseDate and the score picker fill studyDate and
 * score, and onActivityResult turns the picked photos into resized copies in photoPaths.
 * submitScore reads those fields when the menu's OK item is tapped. The EventBusHelper
 * registration made in onCreate is undone in onDestroy.
 */
package com.alnevia.app.jf.xxsc;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnevia.app.R;
import com.alnevia.app.jf.PictureGridAdapter;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.app.view.VEditLineItem;
import com.alnevia.app.widght.TitleArrowLineItem;
import com.alnevia.base.BaseActionBarActivity;
import com.alnevia.base.HttpBaseBean;
import com.alnevia.base.http.HttpClient;
import com.alnevia.base.http.JsonCallback;
import com.alnevia.common.util.ActivityUtils;
import com.alnevia.common.util.BitmapUtils;
import com.alnevia.common.util.DateUtils;
import com.alnevia.common.util.EventBusHelper;
import com.alnevia.common.util.ToastUtils;
import com.alnevia.common.widget.LoadingDialog;
import com.alnevia.common.widget.WeightGridLayout;
import com.alnevia.datetimepicker.DatePickerDialogFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class XxscCreateActivity extends BaseActionBarActivity
    implements PictureGridAdapter.PictureTaker
{
    @Bind(R.id.meeting_date)
    TitleArrowLineItem mMeetingDate;

    @Bind(R.id.meeting_content)
    VEditLineItem mMeetingContent;

    @Bind(R.id.meeting_picture)
    WeightGridLayout mMeetingPicture;

    @Bind(R.id.picker_score)
    TitleArrowLineItem mPickerScore;

    private PictureGridAdapter photoAdapter;
    /**
     * Original paths returned by the picker, handed back to it in takePicture so the last choice
     * shows as already selected.
     */
    private ArrayList<String> selectedPhotos;

    /**
     * Paths of the resized copies that get uploaded, kept in the same order as the grid so a
     * removal can use the grid index.
     */
    private ArrayList<String> photoPaths;

    private LoadingDialog loadingDialog;

    /**
     * Holds a full yyyy-MM-dd date; it stays null until a date is picked, and submitScore
     * refuses to send while it is empty.
     */
    private String studyDate;

    /**
     * Stays 0 and is sent as "0" if the score picker is never used.
     */
    private int score;

    private String userId;

    private String type;
    
    @OnClick(R.id.meeting_date)
    public void chooseDate() {
       // Only the day field is changed below, so the lower bound keeps the current time of day;
       // the upper bound is now, so future dates cannot be chosen.
       Calendar calendar = Calendar.getInstance();

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        long minValue = System.currentTimeMillis();
        long maxValue = System.currentTimeMillis();
        // after the 10th only the current month can be chosen, before it the previous month too
        if (day > 10) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            minValue = calendar.getTime().getTime();
            maxValue = System.currentTimeMillis();
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // The day is set to 1 before stepping back, so on the 5th of a month the lower bound
            // is the 1st of the previous month.
            calendar.add(Calendar.MONTH, -1);
            minValue = calendar.getTime().getTime();
            maxValue = System.currentTimeMillis();
        }
        DatePickerDialogFactory.showDatePickerInRange(this, System.currentTimeMillis(),
            minValue,
            maxValue,
            new DatePickerDialogFactory.OnDateSelectedListener() {
                @Override public void onDateSelected(Date date) {

                    // The request gets the date as yyyy-MM-dd, while the row shows it in
                    // DISPLAY_FORMAT.
                    studyDate = DateUtils.formatMillis(date.getTime(), new SimpleDateFormat("yyyy-MM-dd"));


                    mMeetingDate.setDetail(DateUtils.formatDate(date, DateUtils.DISPLAY_FORMAT));
                }
            }, new DialogInterface.OnCancelListener() {
                @Override public void onCancel(DialogInterface dialog) {

                }
            });
    }

    /**
     * Any OK result is taken as the photo picker's list, the only activity this screen starts for
     * a result (request code 2). photoPaths is rebuilt from scratch so it matches the latest
     * selection.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            photoPaths.clear();
            selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            for (String path : selectedPhotos) {

                // Each photo is decoded with 600 by 600 limits before a copy is written.
                Bitmap bitmap = BitmapUtils.decodeSampledBitmap(path, 600, 600);

                String fileName = CommonUtils.getFileName(path);
                String outPath = CommonUtils.getPicturePath(fileName);

                File file = new File(outPath);
                // A copy that already exists under the same file name is replaced,
                // so two sources with the same name map to one output path.
                if (file.exists()) {
                    file.delete();
                }
                BitmapUtils.saveBitmap(outPath, bitmap, "");

                photoPaths.add(outPath);
            }
            photoAdapter.setPictures(photoPaths);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_xxsc_report_layout);

        userId = ActivityUtils.getObjectFromIntentBundle("user_id", String.class, getIntent());

        type = ActivityUtils.getObjectFromIntentBundle("type", String.class, getIntent());

        setCustomTitle(
            ActivityUtils.getObjectFromIntentBundle("title", String.class, getIntent()));

        ButterKnife.bind(this);

        // Paired with the unregister in onDestroy.
        EventBusHelper.getInstance().register(this);

        loadingDialog = LoadingDialog.create(this);

        mMeetingContent.getEditView()
            .setFilters(new InputFilter[] { new InputFilter.LengthFilter(100), });

        selectedPhotos = new ArrayList<>();

        photoPaths = new ArrayList<>();

        // The override drops the path at the removed grid index so the upload list stays aligned
        // with what is shown.
        photoAdapter = new PictureGridAdapter(this, mMeetingPicture) {
            @Override protected void onPictureRemoved(int index) {
                photoPaths.remove(index);
            }
        };
        mMeetingPicture.setGridAdapter(photoAdapter);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_ok, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_ok) {
            submitScore();
        }
        // The superclass result is returned even after the OK item was handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The loading dialog is shown first, so every exit dismisses it: the early return when no date
     * is chosen, and both network callbacks. Form fields come from a HashMap, so their order in
     * the body is not fixed.
     */
    private void submitScore() {

        loadingDialog.show();

        if (TextUtils.isEmpty(studyDate)) {
            loadingDialog.dismiss();
            ToastUtils.showMessage(this, "请选择学习时间");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("year_month", studyDate);
        params.put("userId", userId);
        params.put("des", mMeetingContent.getContent());
        // The string concatenation turns the int into text; a null type likewise becomes the text
        // "null".
        params.put("score", "" + score);
        params.put("type", "" + type);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }

        // Every photo becomes its own part, all under the same name "picfile", carrying the file
        // name of the resized copy.
        for (String path : photoPaths) {
            RequestBody fileBody =
                RequestBody.create(MediaType.parse("image/jpeg"), new File(path));
            builder.addFormDataPart("picfile", CommonUtils.getFileName(path), fileBody);
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.post(builder.build());

        requestBuilder.url(
            "https://api.service.example/cbsxf_v2/offLineStudy/updateUserStudyScore.do");
        HttpClient.enqueue(requestBuilder.build(), new JsonCallback<HttpBaseBean>(HttpBaseBean.class) {
            @Override public void onFailure(Request request) {
                loadingDialog.dismiss();
                ToastUtils.show(XxscCreateActivity.this, R.string.add_failed);
            }

            // The parsed bean is not inspected, so any response that parses counts as success; the
            // screen then closes.
            @Override public void onSuccess(Response result, HttpBaseBean baseBean) {
                loadingDialog.dismiss();
                ToastUtils.show(XxscCreateActivity.this, R.string.add_success);
                finish();
            }
        });
    }

    @OnClick(R.id.picker_score)
    public void showNumberPickerDialog() {
        // Limits the picker to 150; onPicked stores the value and writes it into the row label.
        JfScorePickerDialog pickerDialog = new JfScorePickerDialog(this);
        pickerDialog.setMaxScore(150);
        pickerDialog.setListener(new JfScorePickerDialog.ScorePickListener() {
            @Override public void onPicked(int points) {
                score = points;
                mPickerScore.setDetail(
                    getString(R.string.label_score, "" + points));
            }
        });
        pickerDialog.show();
    }

    /**
     * Called by PictureGridAdapter; the picker starts with request code 2, and its selection
     * returns through onActivityResult.
     */
    @Override public void takePicture(WeightGridLayout gridLayout) {

        PhotoPicker.PhotoPickerBuilder builder = PhotoPicker.builder();
        builder.setSelected(selectedPhotos);
        builder.setPhotoCount(9);
        builder.setShowCamera(true);
        builder.setShowGif(false);
        builder.setPreviewEnabled(true);
        builder.start(this, 2);
    }
}
