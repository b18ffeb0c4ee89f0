/*
 * Full-screen image viewer started with an intent that carries an optional local uri and a remote
 * path. onCreate loads the local file through Glide when the uri points at an existing file, and
 * otherwise loads the remote path. A placeholder shows while the image loads, and tapping the
 * image closes the screen.
 */
package com.alnevia.chat.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.chat.utils.ChatFileManager;
import com.alnevia.chat.utils.EMLog;
import com.alnevia.chat.widget.photoview.EasePhotoView;

import java.io.File;

/**
 * 显示大图页面
 */
public class EaseShowBigImageActivity extends FragmentActivity {
	private EasePhotoView photoView;
	private ProgressBar localLoadProgress;
	private boolean shouldReturnResult;

	/**
	 * Maps a remote URL to a file in the chat storage directory named after its last path segment,
	 * e.g. "a/b/c.jpg" gives "<storage dir>/c.jpg"; a value with no slash is used whole as the
	 * file name.
	 */
	public String getLocalFilePath(String remoteUrl){
		String localPath = "";
		if (remoteUrl.contains("/"))
			localPath =  ChatFileManager.getInstance().getStorageDir().getAbsolutePath() + "/" + remoteUrl.substring(remoteUrl.lastIndexOf("/")+1);
		else {
			localPath =  ChatFileManager.getInstance().getStorageDir().getAbsolutePath() + "/" + remoteUrl;
		}
		return localPath;
	}

	@Override
	public void onBackPressed() {
		// RESULT_OK is set only when shouldReturnResult is true; otherwise the caller gets the
		// default result.
		if (shouldReturnResult) {
			setResult(Activity.RESULT_OK);
		}
		finish();
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ease_activity_show_big_image);
		super.onCreate(savedInstanceState);
		photoView = (EasePhotoView) findViewById(R.id.image);
		localLoadProgress = (ProgressBar) findViewById(R.id.pb_load_local);
		int defaultRes = getIntent().getIntExtra("default_image", R.drawable.ease_default_avatar);
		Uri uri = getIntent().getParcelableExtra("uri");
		String remotePath = getIntent().getExtras().getString("remotepath");
		String secret = getIntent().getExtras().getString("secret");
		EMLog.log("ShowBigImage", "show big image uri:" + uri + " remotepath:" + remotePath);

		// The path is checked on disk so that a stale or missing local file falls through to the
		// remote source.
		if (uri != null && new File(uri.getPath()).exists()) {

            DrawableTypeRequest requestBuilder = Glide.with(this).load(uri);
            requestBuilder.placeholder(R.drawable.ease_default_image);
            requestBuilder.into(photoView);
		} else {
            DrawableTypeRequest requestBuilder = Glide.with(this).load(remotePath);
            requestBuilder.placeholder(R.drawable.ease_default_image);
            requestBuilder.into(photoView);
		}
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
	}

}
