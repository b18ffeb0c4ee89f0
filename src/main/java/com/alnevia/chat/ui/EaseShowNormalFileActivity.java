/*
 * Opens a chat file attachment in whichever app handles its type. onCreate reads the
 * FileMessageBody from the intent. If the local copy already exists, it launches a view intent at
 * once. Otherwise downloadFile fetches the remote URL into the local path on a background task,
 * and a continuation then launches the same intent on the UI thread. The activity finishes after
 * handing off the file, and it also finishes without opening anything when the download fails.
 */
package com.alnevia.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.alnevia.app.R;
import com.alnevia.chat.body.FileMessageBody;
import com.alnevia.common.util.ActivityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

public class EaseShowNormalFileActivity extends FragmentActivity{
	
	private ProgressBar progressBar;
	private File localFile;

	/**
	 * Streams the remote URL to the local file path in 2 KB chunks over a GET with 10-second
	 * connect and read timeouts; it blocks, so it must run off the UI thread.
	 */
	private void downloadFile(FileMessageBody fileMessageBody){
		HttpURLConnection conn = null;
		try
		{
			URL url = new URL(fileMessageBody.getRemoteUrl());

			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setDoOutput(false);
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(10 * 1000);
			conn.setRequestProperty("Connection", "Keep-Alive");	
			conn.setRequestProperty("Charset", "UTF-8");
			// Asking for identity encoding keeps the body uncompressed, so Content-Length matches
			// the bytes written.
			conn.setRequestProperty("Accept-Encoding", "identity");
			conn.connect();
			long current = 0;
			long length  = conn.getContentLength();
			int progress =0;

			File file = new File(fileMessageBody.getLocalFilePath());
			try (InputStream is = conn.getInputStream();
				 FileOutputStream fileOutputStream = new FileOutputStream(file)) {
				byte[] buf = new byte[2048];
				// 读取到的数据长度
				int len;
				while ((len = is.read(buf)) != -1) {
					current += len;

					fileOutputStream.write(buf, 0, len);

					// Percent done is bytes so far over Content-Length, e.g. 4096 of 8192 gives
					// 50; the long multiply keeps 100 * current from overflowing int.
					progress = (int) (100L * current / length);
				}
			}

		}catch (Exception e){
			// A failed transfer removes the partial file, so a later open does not find it and
			// treat it as complete; the rethrow marks the background task as faulted.
			new File(fileMessageBody.getLocalFilePath()).delete();
			throw new RuntimeException(e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ease_activity_show_file);
		progressBar = findViewById(R.id.progressBar);
		final FileMessageBody fileMessageBody = getIntent().getParcelableExtra("msgbody");
		localFile = new File(fileMessageBody.getLocalFilePath());
		Map<String, String> maps = new HashMap<String, String>();
		if (!TextUtils.isEmpty(fileMessageBody.getThumbUrl())) {
			maps.put("share-secret", fileMessageBody.getThumbUrl());
		}

		if(localFile.exists()){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ActivityUtils.getFileExtension(fileMessageBody.getLocalFilePath()));
			if(type == null || type.length() == 0){
				type = "*/*";
			}
			// the file goes out through the app's file provider, as a file uri can't leave the app
			intent.setDataAndType(FileProvider.getUriForFile(this, "com.alnevia.base.fileprovider", localFile), type);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(intent);
			finish();
		}else{
			// The continuation runs on the UI thread executor, so startActivity and finish happen
			// on the main thread.
			Task.callInBackground(new Callable<FileMessageBody>() {
				@Override
				public FileMessageBody call() throws Exception {
					downloadFile(fileMessageBody);
					return fileMessageBody;
				}
			}).continueWith(new Continuation<FileMessageBody, Void>() {
				@Override
				public Void then(Task<FileMessageBody> task) throws Exception {
					// A faulted download closes the screen without launching a viewer.
					if (task.isFaulted()) {
						finish();
						return null;
					}
					Intent intent = new Intent(Intent.ACTION_VIEW);
					String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ActivityUtils.getFileExtension(fileMessageBody.getLocalFilePath()));
					if(type == null || type.length() == 0){
						type = "*/*";
					}
					intent.setDataAndType(FileProvider.getUriForFile(EaseShowNormalFileActivity.this, "com.alnevia.base.fileprovider", localFile), type);
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(intent);
					finish();
					return null;
				}
			}, Task.UI_THREAD_EXECUTOR);
		}
		
	}
	
}
