/*
 * Downloads one file in the background and hands it to the system installer. doInBackground saves
 * params[0] in external storage under the last segment of the URL's path and returns the file, or
 * null on IOException; onPostExecute, on the main thread, then opens the install view or shows a
 * failure toast.
 */
package com.galnero.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 后台下载新版本到存储卡，然后请系统安装
 */
public class UpGrade extends AsyncTask<String, Void, File> {

	private Context context;

	public UpGrade(Context context) {
		this.context = context;
	}

	@Override
	protected File doInBackground(String... params) {
		try {
			URL url = new URL(params[0]);
			String path = url.getPath();
			// A path of "/app/run.apk" saves as run.apk, overwriting any file of that name.
			File file = new File(Environment.getExternalStorageDirectory(), path.substring(path.lastIndexOf('/') + 1));
			InputStream in = url.openStream();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			return file;
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(File file) {
		if (file == null) {
			T.showShort(context, "下载失败，请稍后再试!");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// Needed because the context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
