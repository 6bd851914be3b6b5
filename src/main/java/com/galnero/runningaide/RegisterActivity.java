/*
 * Registers a new account by checking the email, nickname and password fields, posting them to the
 * server on a background thread, then reading the server's reply text back on the main thread. The
 * worker thread writes the reply into the shared field res and sends message 100 to the handler.
 * The handler hides the progress bar and picks a toast by matching text in the reply. On success
 * it saves the credentials to shared preferences, brings Main to the top, broadcasts the stop
 * action and closes this screen.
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
import com.galnero.util.Constants;
import com.galnero.util.SharePreferenceUtil;
import com.galnero.util.T;
import com.galnero.util.TimeUtil;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends Activity implements View.OnClickListener {
	private Button back, register;
	private EditText email, uname, password;
	private ProgressBar laodingbar;
	/**
	 * The worker thread writes this and the handler reads it; its starting value matches the
	 * network-error branch.
	 */
	private String res = "rerister_error";
	private String mail = "", name = "", passwd = "";
	private SharePreferenceUtil su;

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 100 is the only message sent, once each time the post finishes.
			switch (msg.what) {
			case 100:
				laodingbar.setVisibility(View.GONE);
				// These are substring tests checked in order, so the first marker found wins; a
				// non-empty reply with none of the markers shows no toast.
				if (res.contains("registered")) {
					T.showShort(RegisterActivity.this, "此邮箱已被注册!");
				} else if (res.contains("register_uname")) {
					T.showShort(RegisterActivity.this, "该昵称已被注册!");
				} else if (res.contains("register_succeed")) {
					su.setEmail(mail);
					su.setNick(name);
					su.setPassword(passwd);
					su.setIsLogin(true);
					T.showShort(RegisterActivity.this, "注册成功!");
					Intent intent = new Intent(RegisterActivity.this,
							Main.class);
					// CLEAR_TOP with SINGLE_TOP reuses a running Main and closes the screens above
					// it instead of stacking a new one.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					Intent bintent = new Intent();
					bintent.setAction(Constants.ACTION_STOP);
					sendBroadcast(bintent);
					finish();
				} else if (res.contains("rerister_error") || res.equals("")) {
					T.showShort(RegisterActivity.this, "网络错误，请稍后注册!");
				}

				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		register = (Button) findViewById(R.id.btn_register_registerbtn);
		back = (Button) findViewById(R.id.btn_register_back);

		email = (EditText) findViewById(R.id.et_register_email);
		uname = (EditText) findViewById(R.id.et_register_uname);
		password = (EditText) findViewById(R.id.et_register_password);
		laodingbar = (ProgressBar) findViewById(R.id.pb_register_loading);
		register.setOnClickListener(this);
		back.setOnClickListener(this);
		su = ((Application) getApplicationContext()).getSharePreferenceUtil();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_register_registerbtn:
			estimate();
			break;
		case R.id.btn_register_back:
			finish();
			break;
		}
	}

	private void estimate() {
		mail = email.getText().toString();
		name = uname.getText().toString();
		passwd = password.getText().toString();
		// Empty fields are rejected before any format check; a field of only spaces passes this
		// test.
		if (mail.equals("") || name.equals("") || passwd.equals("")) {
			T.showShort(RegisterActivity.this, "注册项是不能为空!");
		} else {
			if (isEmail(mail)) {
				// Accepts lengths 6 to 16, e.g. 5 fails and 16 passes.
				if (passwd.length() > 5 && passwd.length() < 17) {
					laodingbar.setVisibility(View.VISIBLE);
					new Thread() {

						@Override
						public void run() {
							// The nickname and password are URL-encoded; the email and the
							// timestamp are added as they are.
							res = Https
									.post("runzone/register.php", "email="
											+ mail + "&uname="
											+ URLEncoder.encode(name)
											+ "&password=" + URLEncoder.encode(passwd)
											+ "&jointime="
											+ TimeUtil.getDateAndTime());
							handler.sendEmptyMessage(100);
						}
					}.start();
				} else {
					T.showLong(this, "请设置6-16位的密码！");
				}
			} else {
				T.showShort(RegisterActivity.this, "请设置正确的邮箱!");
			}
		}
	}

	public boolean isEmail(String email) {
		String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";

		Pattern p = Pattern.compile(str);

		Matcher m = p.matcher(email);

		return m.matches();
	}

}
