/*
 * Lets a logged-in user edit and post a text about their run. The text arrives in the "share"
 * extra. post checks its length and sends it on a worker thread. The reply is kept in res, and
 * message 100 brings control back to the main thread to hide the progress bar, show the outcome
 * and close the screen.
 */
package com.galnero.runningaide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.galnero.http.Https;
import com.galnero.util.SharePreferenceUtil;
import com.galnero.util.T;
import com.galnero.util.TimeUtil;

import java.net.URLEncoder;

public class ShareActivity extends Activity implements View.OnClickListener {

	private Button back, post;

	private EditText msg;

	private ProgressBar laodingbar;

	private String ms;

	private SharePreferenceUtil su;

	/**
	 * The handler counts the share as successful only if the reply contains "tall_succeed".
	 */
	private String res = "tall_error";

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				laodingbar.setVisibility(View.GONE);
				if(res.contains("tall_succeed")){
					T.showShort(ShareActivity.this, "分享成功!");
				}else{
					T.showShort(ShareActivity.this, "网络错误，请稍后分享!");
				}
				finish();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_share);

		post = (Button) findViewById(R.id.btn_share_post);
		back = (Button) findViewById(R.id.btn_share_back);

		msg = (EditText) findViewById(R.id.et_share_msg);
		laodingbar = (ProgressBar) findViewById(R.id.pb_share_loading);

		post.setOnClickListener(this);
		back.setOnClickListener(this);

		su = ((Application) getApplicationContext()).getSharePreferenceUtil();

		Intent intent = getIntent();
		msg.setText(intent.getStringExtra("share"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_share_back:
			finish();
			break;
		case R.id.btn_share_post:
			post();
			break;

		default:
			break;
		}
	}

	private void post() {
		ms = msg.getText().toString();
		// Texts shorter than six characters are refused before any network call.
		if (ms.length() < 6) {
			T.showShort(this, "分享内容不少于6个字!");
		} else {
			laodingbar.setVisibility(View.VISIBLE);
			new Thread() {
				@Override
				public void run() {
					// The name and text are URL-encoded, so characters such as & or = cannot break
					// the form fields.
					res = Https
							.post("runzone/pushtall.php",
									"uname=" + URLEncoder.encode(su.getNick())
											+ "&tall=" + URLEncoder.encode(ms)
											+ "&talltime="
											+ TimeUtil.getDateAndTime());
					// Views are updated only in the handler on the main thread, never on this
					// worker thread.
					handler.sendEmptyMessage(100);
				}
			}.start();
		}
	}
}
