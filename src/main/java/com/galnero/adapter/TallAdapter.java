/*
 * Shows posts with author, time, text and counters for good, bad and discussion, and handles the
 * three buttons on each row. Rows are inflated once and their views kept in a TallView tag for
 * reuse. Clicks need a logged-in user according to the app's SharePreferenceUtil. A vote sends the
 * post's tid to a server script on a background thread, raises the local counter and refreshes the
 * list. The discuss button opens DiscussActivity with the post's tid and text, and a static isput
 * flag spaces votes at least three seconds apart.
 */
package com.galnero.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galnero.bean.Tallinfo;
import com.galnero.http.Https;
import com.galnero.runningaide.Application;
import com.galnero.runningaide.DiscussActivity;
import com.galnero.runningaide.R;
import com.galnero.util.SharePreferenceUtil;
import com.galnero.util.T;

import java.util.ArrayList;

public class TallAdapter extends BaseAdapter {

	
	private class TallView{
		
		TextView name;
		TextView time;
		TextView text;
		Button good;
		Button bad;
		Button discuss;
		
	}
	
	private TallView tallView = null;
	
	private ArrayList<Tallinfo> list;
	private LayoutInflater inflater;
	private Context context;
	private SharePreferenceUtil su;
	/**
	 * Static, so the cooldown spans every TallAdapter instance and every row: a vote on one row
	 * blocks votes on all others too.
	 */
	private static boolean isput = true;

	public TallAdapter(ArrayList<Tallinfo> list, Context context) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		// The cast requires the application context to be this app's Application class; any other
		// context type would throw here.
		su = ((Application)this.context.getApplicationContext()).getSharePreferenceUtil();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Tallinfo getItem(int position) {
		return list.get(position);
	}
	
	public void setChangeData(ArrayList<Tallinfo> list) {  
        this.list = list;  
        this.notifyDataSetChanged();  
    }  

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_tall_item, null);
			tallView = new TallView();
			tallView.name = (TextView)convertView.findViewById(R.id.tv_tall_item_nick);
			tallView.time = (TextView)convertView.findViewById(R.id.tv_tall_item_time);
			tallView.text = (TextView)convertView.findViewById(R.id.tv_tall_item_msg);
			tallView.good = (Button)convertView.findViewById(R.id.btn_tall_item_good);
			tallView.bad = (Button)convertView.findViewById(R.id.btn_tall_item_bad);
			tallView.discuss = (Button)convertView.findViewById(R.id.btn_tall_item_discuss);
			convertView.setTag(tallView);
		} else {
			// A recycled row already carries its TallView in the tag, so the findViewById lookups
			// are skipped.
			tallView = (TallView)convertView.getTag();
		}
		
		// Listeners are rebound on every call so recycled rows act on their current item
		tallView.good.setOnClickListener(new TallOnClickListener(position));
		tallView.bad.setOnClickListener(new TallOnClickListener(position));
		tallView.discuss.setOnClickListener(new TallOnClickListener(position));
		
		tallView.name.setText(list.get(position).getUname());
		tallView.time.setText(list.get(position).getTalltime());
		tallView.text.setText(list.get(position).getTall());
		// Appending "" turns each counter into a String before setText.
		tallView.good.setText(list.get(position).getGood()+"");
		tallView.bad.setText(list.get(position).getBad()+"");
		tallView.discuss.setText(list.get(position).getDiscussnum()+"");
		
		return convertView;
	}
	
	class TallOnClickListener implements View.OnClickListener {

		private int position;
		/**
		 * tid and adress are set by each vote click just before addDate, whose worker thread reads
		 * them.
		 */
		private String tid = "";
		private String adress = "runzone/good.php";
		
		TallOnClickListener(int p) {
			this.position = p;
		}

		@Override
		public void onClick(View v) {
			
			// Every button, discuss included, is gated on the login flag; a logged-out click only
			// shows a long toast.
			if(su.getIsLogin()){
				
				switch (v.getId()) {
				
				case R.id.btn_tall_item_good:
					if(isput){
						adress = "runzone/good.php";
						tid = list.get(position).getTid();
				        // The request goes out in the background while the local counter is raised
				        // at once, without waiting for any server reply.
				        addDate();
						list.get(position).setGood((list.get(position).getGood()+1)+"");
						notifyDataSetChanged();
					}else{
						T.showLong(context, "请稍后！");
					}
					// isPut also runs when the vote was refused, starting another timer; each
					// timer sets isput back to true when it ends, so the earliest pending one
					// decides when voting reopens.
					isPut();
					break;
				
				case R.id.btn_tall_item_bad:
					if(isput){
						adress = "runzone/bad.php";
						tid = list.get(position).getTid();
				        addDate();
						list.get(position).setBad((list.get(position).getBad()+1)+"");
						notifyDataSetChanged();
					}else{
						T.showLong(context, "请稍后！");
					}
					isPut();
					break;
					
				case R.id.btn_tall_item_discuss:
					  // The post's tid and its text travel as the extras "tid" and "discuss" for
					  // DiscussActivity to read.
					  Intent intent = new Intent(context, DiscussActivity.class);
					  intent.putExtra("tid", list.get(position).getTid());
					  intent.putExtra("discuss", list.get(position).getTall());
					  context.startActivity(intent);
					 break;
				}
				
			}else{
				T.showLong(context, "您未登陆，请先登陆！");
			}
		}

		private void addDate(){
			// The POST runs on a new Thread so the request stays off the UI thread; the body has
			// the form "tid=<id>".
			new Thread(){
				@Override
				public void run() {					
					String data = "tid="+tid;
					Https.post(adress, data);
				}	
			}.start();
		}
		
		// Blocks further votes until the 3-second timer finishes
		public void isPut(){
			isput = false;	
			// The tick interval equals the 3000 ms total, so only onFinish matters and onTick is
			// left empty.
			new  CountDownTimer(3000, 3000){ 
				@Override 
				 public void onFinish() { 
					isput = true;
				 } 
				@Override 
				public void onTick(long millisUntilFinished) {
				} 
			}.start();
		}

	}

}
