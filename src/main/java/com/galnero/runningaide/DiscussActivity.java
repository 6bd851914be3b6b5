/*
 * Shows the text of one item, passed in the intent as discuss. It loads that item's comments from
 * runzone/getdiscuss.php using the intent's tid and posts new comments to runzone/discuss.php.
 * Each request runs on a new thread and returns the raw reply through handler, with code 101 for
 * loading and 100 for posting. On the main thread, handler stores the reply in res and either
 * parses it into the list or shows a toast. A successful post reloads the list and broadcasts
 * ACTION_ADDDISCUSSNUM with the tid.
 */
package com.galnero.runningaide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galnero.bean.Discussinfo;
import com.galnero.http.Https;
import com.galnero.util.Constants;
import com.galnero.util.SharePreferenceUtil;
import com.galnero.util.T;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class DiscussActivity extends Activity implements View.OnClickListener {

	private String res = "discuss_error", tid = "", discuss = "";
	private EditText msget;// 评论
	private Button send, back;
	private TextView tv;
	private String ms;
	private SharePreferenceUtil su;
	private Gson mGson;
	private ArrayList<Discussinfo> discusses = new ArrayList<Discussinfo>();
	private ProgressBar laodingbar;
	private ListView listView;
	/**
	 * msg.obj is the reply string from Https. It replaces res for both codes, so parseDiscuss
	 * always works on the reply that just arrived.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			res = (String) msg.obj;
			switch (msg.what) {
			case 100:
				laodingbar.setVisibility(View.GONE);
				// Success is detected by the substring discuss_succeed. The list is then reloaded
				// so the new comment appears, and the broadcast carries the tid so receivers know
				// which item changed.
				if (res.contains("discuss_succeed")) {
					// 请求成功
					getDiscuss();
					T.showShort(DiscussActivity.this, "评论成功!");
					Intent bintent = new Intent();
					bintent.setAction(Constants.ACTION_ADDDISCUSSNUM);
					bintent.putExtra("tid", tid);
					DiscussActivity.this.sendBroadcast(bintent);
				} else {
					T.showShort(DiscussActivity.this, "网络错误，请稍后评论!");
				}
				// The input box is cleared whether or not the post succeeded.
				msget.setText("");
				break;
			case 101:
				laodingbar.setVisibility(View.GONE);
				// A reply containing did is treated as a comment array. Any other reply shows the
				// empty-list toast and leaves the old list in place.
				if (res.contains("did")) {
					// 请求成功
					parseDiscuss();
				} else {
					// 请求失败
					T.showShort(DiscussActivity.this, "哇，沙发!");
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
		setContentView(R.layout.activity_discuss);
		send = (Button) findViewById(R.id.btn_discuss_send);
		back = (Button) findViewById(R.id.btn_discuss_back);
		msget = (EditText) findViewById(R.id.et_discuss_msg);
		tv = (TextView) findViewById(R.id.tv_discuss_tall);
		listView = (ListView) findViewById(R.id.lv_discuss_discusses);
		laodingbar = (ProgressBar) findViewById(R.id.pb_discuss_loading);
		send.setOnClickListener(this);
		back.setOnClickListener(this);
		// Only the @Expose fields of Discussinfo are filled from JSON.
		mGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
				.create();
		su = ((Application) getApplicationContext()).getSharePreferenceUtil();
		Intent intent = getIntent();
		tid = intent.getStringExtra("tid");
		discuss = intent.getStringExtra("discuss");
		tv.setText(discuss);
		getDiscuss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_discuss_back:
			finish();
			break;
		case R.id.btn_discuss_send:
			send();
			break;
		}
	}

	private void send() {
		ms = msget.getText().toString();
		// Rejects only an empty box, so text made only of spaces is still sent.
		if (ms.length() < 1) {
			T.showShort(this, "评论内容不为空!");
		} else {
			laodingbar.setVisibility(View.VISIBLE);
			new Thread() {
				public void run() {
					// The nick and the message are URL-encoded with URLEncoder's default charset,
					// so spaces or an ampersand do not break the form body. The tid is inserted as
					// it was passed.
					handler.obtainMessage(100, Https.post("runzone/discuss.php", "tid=" + tid
							+ "&uname=" + URLEncoder.encode(su.getNick())
							+ "&discuss=" + URLEncoder.encode(ms))).sendToTarget();
				};
			}.start();
		}
	}

	public void getDiscuss() {
		laodingbar.setVisibility(View.VISIBLE);
		new Thread() {
			public void run() {
				handler.obtainMessage(101, Https.connServerForResult("runzone/getdiscuss.php?tid="
						+ tid, DiscussActivity.this)).sendToTarget();
			};
		}.start();
	}

	private void parseDiscuss() {
		// An empty reply or the not-found page text counts as no data, and the list is left
		// unchanged.
		if (TextUtils.isEmpty(res) || res.contains("页面没有找到")) {
			res = "";
		} else {
			discusses = mGson.fromJson(res,
					new TypeToken<ArrayList<Discussinfo>>() {
					}.getType());
			initDate();
		}
	}

	private void initDate() {
		ArrayList<HashMap<String, String>> discusslist = new ArrayList<HashMap<String, String>>();
		for (Discussinfo di : discusses) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("DiscussMsg", di.getUname() + "：" + di.getDiscuss());
			discusslist.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, discusslist,
				R.layout.item_discuss_view, new String[] { "DiscussMsg" },
				new int[] { R.id.tv_discuss_item_msg });
		listView.setAdapter(adapter);

	}

}
