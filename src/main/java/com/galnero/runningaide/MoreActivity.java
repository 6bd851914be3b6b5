/*
 * Shows the settings page: the stored height and weight, rows that open editors for them, an about
 * link and a quit button. Height and weight are read from shared preferences in onStart, so values
 * changed on the Setting screen appear when the user returns. Quitting goes through a custom
 * dialog. Its confirm button clears the login flag, posts a logout request from a background
 * thread, and then ends the whole process.
 */
package com.galnero.runningaide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnero.http.Https;
import com.galnero.util.SharePreferenceUtil;

import java.net.URLEncoder;

public class MoreActivity extends Activity implements View.OnClickListener{

	private TextView btn_quit;
	private RelativeLayout btn_about;
	private RelativeLayout btn_height;
	private RelativeLayout btn_weight;
	private TextView tv_height;
	private TextView tv_weight;
	private SharePreferenceUtil su;
	private Handler mhandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		btn_quit = (TextView)findViewById(R.id.btn_more_quit);
		btn_about = (RelativeLayout)findViewById(R.id.btn_more_about);
		btn_height = (RelativeLayout)findViewById(R.id.lay_more_height);
		btn_weight = (RelativeLayout)findViewById(R.id.lay_more_weight);
		tv_height = (TextView)findViewById(R.id.tv_more_height);
		tv_weight = (TextView)findViewById(R.id.tv_more_weight);
		
		btn_about.setOnClickListener(this);
		btn_quit.setOnClickListener(this);
		btn_height.setOnClickListener(this);
		btn_weight.setOnClickListener(this);
		su = ((Application)getApplicationContext()).getSharePreferenceUtil();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start rather than only in onCreate, so the labels refresh after Setting
		// finishes.
		tv_height.setText(su.getHeight()+"cm");
		tv_weight.setText(su.getWeight()+"kg");
	}
	
	@Override
	public void onClick(View v) {
		Intent intents = new Intent();
		switch (v.getId()) {
		// Both rows open the same Setting screen. The "type" extra tells it which value to edit: 1
		// for height and 2 for weight.
		case R.id.lay_more_height:
			intents.setClass(MoreActivity.this, Setting.class);
			intents.putExtra("type", 1);
			startActivity(intents);
			break;
		case R.id.lay_more_weight:
			intents.setClass(MoreActivity.this, Setting.class);
			intents.putExtra("type", 2);
			startActivity(intents);
			break;
		case R.id.btn_more_about:
			intents.setClass(MoreActivity.this, AboutActivity.class);
			startActivity(intents);
			break;
		case R.id.btn_more_quit:
			eixtDialog();
			break;

		default:
			break;
		}
	}

    public void eixtDialog(){
    	// The dialog is shown first, and then its window content is replaced with the custom
    	// layout. Its views are looked up from that window.
    	final AlertDialog dialog = new AlertDialog.Builder(this).create();  
        dialog.show();  
        dialog.getWindow().setContentView(R.layout.dialog_exit);  
        TextView title = (TextView) dialog.getWindow().findViewById(R.id.dialog_title);  
        TextView body = (TextView) dialog.getWindow().findViewById(R.id.dialog_body);  
        Button btnok = (Button) dialog.getWindow().findViewById(R.id.dialog_button_ok);
        btnok.setText("退出");
        title.setText("温馨提示");
        body.setText("完全退出跑步助。");
        //确定退出
        btnok.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) { 
            	// logout starts its own thread, so finish and dismiss run at once without waiting
            	// for the request.
            	logout();
                finish();
                dialog.dismiss();
            }  
        });  
    }
    /**
     * 退出登陆
     */
    private void logout(){
    	// The login flag is cleared before the request is sent, so it stays false even if the post
    	// fails.
    	su.setIsLogin(false);
    			new Thread(){

					@Override
					public void run() {
						// The email saved at login tells the server which account to sign out.
						Https.post("runzone/logout.php", "email="+URLEncoder.encode(su.getEmail()));
						// 退出登陆请求发出后再结束进程
						System.exit(0);
					}
    			}.start();
    	
    }
}
