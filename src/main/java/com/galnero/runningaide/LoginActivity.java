/*
 * Signs a member in with email and password: a click on the login button reads both fields, posts
 * them from a background thread, and a Handler on the main thread parses the reply. The fields
 * res, mail and passwd are shared between that worker thread and the Handler. The worker writes
 * res before it sends message 100, which is what lets the Handler read a finished reply. A reply
 * holding a member record is saved to the shared preferences and closes the screen. A broadcast
 * with the stop action also closes it.
 */
package com.galnero.runningaide;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnero.bean.Menber;
import com.galnero.http.Https;
import com.galnero.util.Constants;
import com.galnero.util.SharePreferenceUtil;
import com.galnero.util.T;
import com.galnero.util.TimeUtil;

import java.net.URLEncoder;

public class LoginActivity extends Activity implements View.OnClickListener{

	private Button register;
	private Button back;
	private Button login;
	private EditText email;
	private EditText password;
	private ProgressBar laodingbar;
	private Menber m;
	private SharePreferenceUtil su;
	private Gson mGson;
	/**
	 * Holds the raw server reply. It starts as the error marker, so a message handled before any
	 * post counts as a network failure.
	 */
	private String res = "login_error";
	/**
	 * Copied from the inputs in login(), so the Handler saves exactly the values that were posted.
	 */
	private String mail = "";
	private String passwd = "";
	
	/**
	 * Runs on the thread that created the activity, so the view and preference updates below
	 * happen on the UI thread after the network call.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				laodingbar.setVisibility(ProgressBar.GONE);
				// A reply containing "mid" is taken as a member record. Gson fills only fields
				// marked @Expose because of the builder set up in onCreate.
				if (res.contains("mid")) {
					m = mGson.fromJson(res, Menber.class);
					su.setEmail(mail);
					su.setPassword(passwd);
					su.setNick(m.getMenberinfo().getUname());
					su.setIsLogin(true);
					T.showShort(LoginActivity.this, "登陆成功!");
					finish();
				}else if(res.contains("login_error") || res.equals("") || res.equals("null")){
					T.showShort(LoginActivity.this, "网络错误，请稍后登陆!");
				}
				break;
			default:
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		register = (Button)findViewById(R.id.btn_login_register);
		back = (Button)findViewById(R.id.btn_login_back);
		login = (Button)findViewById(R.id.btn_login_loginbtn);
		email = (EditText)findViewById(R.id.et_lgoin_accounts);
		password = (EditText)findViewById(R.id.et_login_password);
		laodingbar = (ProgressBar)findViewById(R.id.pb_login_loading);
		register.setOnClickListener(this);
		back.setOnClickListener(this);
		login.setOnClickListener(this);
		su = ((Application)getApplicationContext()).getSharePreferenceUtil();
		mGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login_back:
			finish();
			break;
		case R.id.btn_login_register:
			Intent intent = new Intent();
			intent.setClass(LoginActivity.this, RegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_login_loginbtn:
			login();
			break;
		default:
			break;
		}
	}

	/**
	 * 登陆
	 */
	private void login(){
		mail = email.getText().toString();
		passwd = password.getText().toString();
		
		// Both fields must be non-empty; otherwise no request is sent and a toast asks for them.
		if (!mail.equals("") && !passwd.equals("")) {
			//调用登陆方法
			laodingbar.setVisibility(ProgressBar.VISIBLE);
			new Thread(){
				public void run() {
					// Values are URL-encoded so that characters like & or = in the password can't
					// split the form body. The current date and time are sent as logintime.
					res = Https.post("runzone/login.php", "email="+URLEncoder.encode(mail)+"&pwd="+URLEncoder.encode(passwd)+"&logintime="+TimeUtil.getDateAndTime());
					// Message 100 is the only code the Handler acts on.
					handler.sendEmptyMessage(100);
				};
			}.start();
		}else {
			T.showShort(LoginActivity.this, "登陆项是不能为空!");
		}
	}

    /**
     * 完全退出
     */
	 protected BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
	        @Override
	        public void onReceive(Context context, Intent intent) {
	            finish();
	        }
	    };
	protected void onResume() {
		 IntentFilter intentFilter = new IntentFilter();
	        intentFilter.addAction(Constants.ACTION_STOP);
	        // Registration happens on resume; the matching unregister call is in onDestroy.
	        registerReceiver(broadcastReceiver, intentFilter);
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		//注销广播
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}
}
