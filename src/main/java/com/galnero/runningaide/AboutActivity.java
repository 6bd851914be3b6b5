/*
 * Shows the installed version name and, after a background request to runzone/update.php, the
 * latest version text. The worker thread only posts a message, and mHandler updates the text view
 * on the main thread. The download button hands a fixed APK URL to UpGrade.
 */
package com.galnero.runningaide;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galnero.http.Https;
import com.galnero.util.UpGrade;

public class AboutActivity extends Activity implements View.OnClickListener
{

	private Button back;// 返回
	private TextView msgtv;
	private TextView download;
	/**
	 * Created on the UI thread during construction, so handleMessage may touch msgtv. Code 1000
	 * carries the server reply, and 1001 means the reply was not usable.
	 */
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			String versionName = "";
			// If the package lookup fails, versionName stays empty and the text is still shown.
			try
			{
				// ---get the package info---
				PackageManager pm = AboutActivity.this.getPackageManager();
				PackageInfo pi = pm.getPackageInfo(AboutActivity.this.getPackageName(), 0);
				versionName = pi.versionName;
			}
			catch (Exception e)
			{

			}
			switch (msg.what)
			{
			case 1000:
				// The limit of -1 keeps trailing empty fields. A reply like 2.0|fixes gives [2.0,
				// fixes]. Index 1 exists because the thread sends 1000 only when the reply
				// contains a pipe.
				String[] newVerion = msg.getData().getString("vermsg").split("\\|", -1);
				msgtv.setText("当前软件版本：" + versionName + "\n" + "最新软件版本：" + newVerion[0] + "\n" + newVerion[1]+ "\n（注：跑步助手，为运动而生，我们力争做一个安全安静的应用，如果您发现应用有广告等不良行为，请点击下方下载并更新按钮，下载并更新为官方版，您的使用是对我们最大的支持和鼓励，谢谢。）");
				break;
			case 1001:
				msgtv.setText("当前软件版本：" + versionName + "\n（注：跑步助手，为运动而生，我们力争做一个安全安静的应用，如果您发现应用有广告等不良行为，请点击下方下载并更新按钮，下载并更新为官方版，您的使用是对我们最大的支持和鼓励，谢谢。）");
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		back = (Button) findViewById(R.id.btn_about_back);
		msgtv = (TextView) findViewById(R.id.tv_about_msg);
		download = (TextView) findViewById(R.id.btn_about_download);
		back.setOnClickListener(this);
		download.setOnClickListener(this);
		
		new Thread()
		{
			public void run()
			{
				String ver = Https.connServerForResult("runzone/update.php",AboutActivity.this);
				if (ver.contains("|"))
				{
					Message msg = new Message();
					msg.what = 1000;
					Bundle bundle = new Bundle();
					bundle.putString("vermsg", ver);
					msg.setData(bundle);
					mHandler.sendMessage(msg);
				}
				else{
					mHandler.sendEmptyMessage(1001);
				}
			}
		}.start();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_about_back:
			finish();
			break;
		case R.id.btn_about_download:
			UpGrade upGrade = new UpGrade(this);
			upGrade.execute("https://downloads.example/download/RunningAide.apk");
			break;
		}
	}

}
