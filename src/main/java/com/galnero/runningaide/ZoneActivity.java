/*
 * Shows a list of discussion posts loaded from the server, with pull-to-refresh, load-more paging
 * and a login or post button. Every request runs on a new thread and posts its reply to the
 * handler with the current infotype as the message code. The handler stores the reply in res, and
 * parseTallInfo turns it into a new talls list and rebinds the adapter. After the first successful
 * load, the activity logs in again with the stored email and password. A broadcast naming a post
 * id updates that post's discussion count in the list.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galnero.adapter.TallAdapter;
import com.galnero.bean.Tallinfo;
import com.galnero.http.Https;
import com.galnero.util.Constants;
import com.galnero.util.SharePreferenceUtil;
import com.galnero.util.T;
import com.galnero.util.TimeUtil;
import com.galnero.view.PullScrollView;

import java.net.URLEncoder;
import java.util.ArrayList;

public class ZoneActivity extends Activity implements PullScrollView.OnPullListener,View.OnClickListener {

	private ArrayList<Tallinfo> talls=new ArrayList<Tallinfo>();
	private PullScrollView pullScrollView;
	private LinearLayout contentLayout;
	private ListView listView;
	private TallAdapter tallAdapter;
	private Button login;
	private ProgressBar laodingbar;
	private TextView nick;
	private Gson mGson;
	private SharePreferenceUtil su;
	/**
	 * Last server reply; parseTallInfo reads this field rather than a parameter, so the handler
	 * assigns it first.
	 */
	private String res="logout_error";
	/**
	 * Code that getTallInfo tags its reply with: 100 for the first load, 101 for refresh, 102 for
	 * load more; 103 is used for the login reply.
	 */
	private int infotype=100;
	/**
	 * How many posts to request; starts at one page of 20, grows by a page on each loadMore and is
	 * reset on refresh.
	 */
	private int talls_num=Constants.count;
	
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			res=(String) msg.obj;
			switch (msg.what) {
			case 100://get tallInfo
				laodingbar.setVisibility(View.GONE);
				// A reply counts as success if it contains "tid" anywhere; any other text besides
				// the listed error cases is ignored silently.
				if(res.contains("tid")){
					T.showShort(ZoneActivity.this, "数据加载成功!");
					parseTallInfo();
					// Login is attempted only after the first load succeeds, not after refresh or
					// load more.
					login();
				}else if(res.contains("talls_error")||res.equals("")){
					T.showShort(ZoneActivity.this, "网络错误，请稍后加载!");
				}
				break;
			case 101:
				if(res.contains("tid")){
					T.showShort(ZoneActivity.this, "刷新成功!");
					parseTallInfo();
				}else if(res.contains("talls_error")||res.equals("")){
					T.showShort(ZoneActivity.this, "网络错误，请稍后刷新!");
				}
				// The header and footer are reset on success and on failure alike, so the pull
				// indicator never stays open.
				pullScrollView.setheaderViewReset();
				break;
			case 102:
				if(res.contains("tid")){
					T.showShort(ZoneActivity.this, "数据加载成功!");
					parseTallInfo();
					// The whole list is fetched again and replaced, so this jumps to the first new
					// row; after one loadMore, talls_num is 40 and the selection is 20.
					listView.setSelection(talls_num-Constants.count);
				}else if(res.contains("talls_error")||res.equals("")){
					T.showShort(ZoneActivity.this, "网络错误，请稍后加载!");
				}
				pullScrollView.setfooterViewReset();
				break;
			case 103://login
				if(res.contains("mid")){
					su.setIsLogin(true);
					nick.setVisibility(View.VISIBLE);
					nick.setText(su.getNick());
					login.setText("发表");
				}else if(res.contains("login_error")||res.equals("")){
					T.showShort(ZoneActivity.this, "网络错误，登陆失败!");
				}
				break;
			default:
				break;
			}
		};
	};
	
	protected BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			
			String id=intent.getStringExtra("tid");
			for (int i = 0; i < talls.size(); i++) {
				// If the extra is missing, id is null, nothing matches, and the adapter is still
				// refreshed.
				if(talls.get(i).getTid().equals(id)){
					talls.get(i).setDiscussnum(talls.get(i).getDiscussnum()+1+"");
					break;
				}
			}
			tallAdapter.setChangeData(talls);
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zone);
		// Only Tallinfo fields marked with Expose are filled from the JSON.
		mGson=new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		su= ((Application)getApplicationContext()).getSharePreferenceUtil();
		initView();
		IntentFilter filter=new IntentFilter();
		filter.addAction(Constants.ACTION_ADDDISCUSSNUM);
		// Registered here and unregistered in onDestroy, matching the activity's lifetime.
		registerReceiver(broadcastReceiver, filter);
		laodingbar.setVisibility(View.VISIBLE);
		infotype=100;
		getTallInfo();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// Reads the login state again each time the activity comes back, so the button label
		// follows a login done in LoginActivity.
		if(su.getIsLogin()){
			nick.setVisibility(View.VISIBLE);
			nick.setText(su.getNick());
			login.setText("发表");
		}else{
			nick.setVisibility(View.GONE);
			login.setText("登陆");
		}
	}

	private void initView() {
		pullScrollView=(PullScrollView) findViewById(R.id.pv_zone_pullscroll);
		contentLayout=(LinearLayout) getLayoutInflater().inflate(R.layout.layout_content, null);
		listView=(ListView) contentLayout.findViewById(R.id.li_content_dblist);
		login=(Button) findViewById(R.id.btn_zone_login);
		login.setOnClickListener(this);
		nick=(TextView) findViewById(R.id.tv_zone_nick);
		laodingbar=(ProgressBar) findViewById(R.id.pb_zone_loading);
		
		tallAdapter=new TallAdapter(talls, ZoneActivity.this);
		listView.setAdapter(tallAdapter);
		pullScrollView.addBodyView(contentLayout);
		pullScrollView.setOnPullListener(this);
		// The footer stays hidden until parseTallInfo sees enough posts.
		pullScrollView.setfooterViewVisiable(false);
	}
	
	public void getTallInfo() {
		new Thread(){
			// The worker reads infotype and talls_num when it runs, so callers set both before
			// calling.
			public void run() {
				handler.obtainMessage(infotype, Https.connServerForResult("runzone/gettalls.php?num="+talls_num, ZoneActivity.this)).sendToTarget();
			};
		}.start();
	}
	
	private void login() {
		final String mail=su.getEmail();
		final String passwd=su.getPassword();
		// Auto-login is skipped when either stored value is empty, which is the stored default.
		if(!mail.equals("")&&!passwd.equals("")){
			new Thread(){
				public void run() {
					// The single-argument URLEncoder.encode uses the platform default charset.
					handler.obtainMessage(103, Https.post("runzone/login.php", "email="+URLEncoder.encode(mail)+"&pwd="+URLEncoder.encode(passwd)+"&logintime="+TimeUtil.getDateAndTime())).sendToTarget();
				};
			}.start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_zone_login:
			Intent intent=new Intent();
			if(su.getIsLogin()){
				intent.setClass(this,ShareActivity.class);
			}else{
				intent.setClass(this, LoginActivity.class);
			}
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void refresh() {
		infotype=101;
		talls_num=Constants.count;
		getTallInfo();
	}

	@Override
	public void loadMore() {
		infotype=102;
		talls_num+=Constants.count;
		getTallInfo();
	}

	private void parseTallInfo() {
		// An empty reply or the server's page-not-found text clears res and leaves the current
		// list in place.
		if(TextUtils.isEmpty(res)||res.contains("页面没有找到")){
			res="";
		}else{
			// The list is replaced, not appended to; the broadcast receiver then searches this new
			// list.
			talls=mGson.fromJson(res, new TypeToken<ArrayList<Tallinfo>>(){}.getType());
			tallAdapter.setChangeData(talls);
			// Load more is offered only when at least 10 posts came back.
			if(talls.size()<10){
				pullScrollView.setfooterViewVisiable(false);
			}else{
				pullScrollView.setfooterViewVisiable(true);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(broadcastReceiver!=null){
			unregisterReceiver(broadcastReceiver);
		}
	}
	
}
