/*
 * Runtime-permission helper used as a process-wide singleton: callers chain bindPermission,
 * setCallBack and setRequestCode, then call initPermission, and forward the activity's
 * onRequestPermissionsResult here. initPermission checks every bound permission and either fires
 * the callback at once or asks the system for all of them. The result handler fires the callback
 * only when nothing was denied; otherwise it shows a dialog that leads to the app's settings page.
 * The bound list, callback, request code, activity and dialog all live on the one shared instance,
 * so they carry over between screens that use it.
 */
package com.alnevia.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil
{
	private static PermissionUtil instance;
	List<String> permissions = new ArrayList<>();
	List<String> mPermissionList = new ArrayList<>();
	private int mRequestCode = 100;
	private PermissionCallBack mPermissionCallBack;
	AlertDialog mPermissionDialog;
	Activity mContext;
	public PermissionUtil(Activity context)
	{
		mContext = context;
	}
	public static PermissionUtil getInstance(Activity context)
	{
		// Once the instance exists, it is rebound to the passed activity, and a dialog built for an
		// earlier activity is dropped.
		if (instance == null)
		{
			synchronized (PermissionUtil.class)
			{
				instance = new PermissionUtil(context);
			}
		}
		if (instance.mContext != context)
		{
			instance.mContext = context;
			instance.mPermissionDialog = null;
		}
		return instance;
	}
	public PermissionUtil bindPermission(String[] params)
	{
		if (params != null)
		{
			if (params.length > 0)
			{
				// Adds each permission not already bound, so duplicates within params or across
				// calls are skipped; null or empty input leaves the list unchanged.
				for (String sPermission : params)
				{
					boolean bpermissionsIsInclude = false;
					for (int i = 0; i < permissions.size(); i++)
					{
						if (sPermission.equals(permissions.get(i)))
						{
							bpermissionsIsInclude = true;
							break;
						}
					}
					if (!bpermissionsIsInclude)
					{
						permissions.add(sPermission);
					}
				}
			}
		}
		return instance;
	}
	public void initPermission(Activity act)
	{
		// Below API 23 nothing is checked or requested, and the callback is not called.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			mPermissionList.clear();
			for (int i = 0; i < permissions.size(); i++)
			{
				if (ContextCompat.checkSelfPermission(mContext,
					permissions.get(i)) != PackageManager.PERMISSION_GRANTED)
				{
					mPermissionList.add(permissions.get(i));
				}
			}
			if (mPermissionList.size() > 0)
			{
				// Requests the whole bound list, not only the missing ones collected in
				// mPermissionList.
				ActivityCompat.requestPermissions(act,
					permissions.toArray(new String[permissions.size()]),
					mRequestCode);
			}
			else
			{
				if (mPermissionCallBack != null)
					mPermissionCallBack.call(mRequestCode);
			}
		}
	}
	public void onRequestPermissionsResult(int requestCode,
	                                       String[] permissions, int[] grantResults)
	{
		if (mRequestCode == requestCode && grantResults.length > 0)
		{
			boolean anyDenied = false;
			// One denial is enough to show the dialog; an empty grantResults array is a cancelled
			// request and is ignored.
			for (int i = 0; i < grantResults.length; i++)
			{
				if (grantResults[i] == PackageManager.PERMISSION_DENIED)
				{
					anyDenied = true;
				}
			}
			if (anyDenied)
			{
				showPermissionDialog();
			}
			else
			{
				if (mPermissionCallBack != null)
					mPermissionCallBack.call(mRequestCode);
			}
		}
	}
	private void showPermissionDialog()
	{
		// Built once per bound activity and reused while that activity stays bound.
		if (mPermissionDialog == null)
		{
			mPermissionDialog = new AlertDialog.Builder(mContext)
				.setMessage("已禁用权限，请手动授予")
				.setPositiveButton("设置",
					new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							mPermissionDialog.dismiss();
							Uri packageURI = Uri
								.parse("package:" + mContext.getPackageName());
							Intent intent = new Intent(
								Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
								packageURI);
							mContext.startActivity(intent);
						}
					})
				.setNegativeButton("取消",
					new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							mPermissionDialog.dismiss();
						}
					}).create();
		}
		// Skipped while the activity is finishing, to avoid attaching a window to a closing
		// activity.
		if (!mContext.isFinishing())
		{
			mPermissionDialog.show();
		}
	}
	public PermissionUtil setCallBack(PermissionCallBack callBack)
	{
		mPermissionCallBack = callBack;
		// Returns the shared instance so calls can be chained.
		return PermissionUtil.getInstance(mContext);
	}
	public PermissionUtil setRequestCode(int requestCode)
	{
		mRequestCode = requestCode;
		return PermissionUtil.getInstance(mContext);
	}
}
