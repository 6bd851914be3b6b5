/*
 * Shows Music entries, each with a toggle button that marks the track as selected or not. getCount
 * and getItem read the list directly, so setChangeData only has to swap in the new list and
 * notify. The selection lives in each Music's selector flag. getView draws the button from that
 * flag, and the click listener flips the flag and redraws only the clicked button. getList returns
 * the same list, so its flags reflect every toggle made through the rows.
 */
package com.galnero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galnero.bean.Music;
import com.galnero.runningaide.R;

import java.util.ArrayList;

public class MusicSelectorAdapter extends BaseAdapter {

	private class ItmeView{
		TextView music_name;
		TextView music_date;
		Button music_selector;
	}

	/**
	 * Overwritten on every getView call; it only carries the views of the row being bound at that
	 * moment.
	 */
	private ItmeView itmeView = null;
	private ArrayList<Music> list;
	private LayoutInflater inflater;
	private Context context;
    
	public MusicSelectorAdapter(ArrayList<Music> list, Context context) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	public ArrayList<Music> getList(){
		return this.list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Music getItem(int position) {
		return list.get(position);
	}
	
	public void setChangeData(ArrayList<Music> list) {  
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
			// With a null parent, the layout params on the layout's root element are not applied
			// when the row is inflated.
			convertView = inflater.inflate(R.layout.item_music_selector, null);
		}

		itmeView = new ItmeView();
		itmeView.music_name = (TextView)convertView.findViewById(R.id.tv_music_item_name);
		itmeView.music_date = (TextView)convertView.findViewById(R.id.tv_music_item_date);
		itmeView.music_selector = (Button)convertView.findViewById(R.id.btn_music_item_selector);
		// A fresh listener is bound to the current position, so a recycled row toggles the item it
		// now shows.
		itmeView.music_selector.setOnClickListener(new ButtonOnClickListener(position));
		itmeView.music_name.setText(list.get(position).getName());
		itmeView.music_date.setText(list.get(position).getDuration() + " | "
				+ list.get(position).getArtist());
		// The button always follows the stored flag: selected shows the cancel string on the
		// pressed background, otherwise the add string on the normal background, so a recycled row
		// never keeps another item's look.
		if (list.get(position).isSelector()) {
			itmeView.music_selector.setText(context.getResources().getString(R.string.cncl));
			itmeView.music_selector.setBackgroundResource(R.drawable.btn_press_bg);
		} else {
			itmeView.music_selector.setText(context.getResources().getString(R.string.add));
			itmeView.music_selector.setBackgroundResource(R.drawable.btn_nomal_bg);
		}
		convertView.setTag(itmeView);
		return convertView;
	}
	
	class ButtonOnClickListener implements View.OnClickListener {
        
		private int position;
		/**
		 * Only a scratch copy of the new flag; the Music object holds the real state.
		 */
		private boolean isSeletor = false;
		private TextView btn;

		ButtonOnClickListener(int pos) {
			this.position = pos;
		}

		@Override
		public void onClick(View v) {
			
			// The clicked view is the row's Button, cast to its TextView superclass because only
			// its text and background change.
			btn = (TextView)v;
			// Flips the stored flag, so an unselected track becomes selected and its button
			// switches to the cancel text. The change is drawn on this button directly, without
			// notifyDataSetChanged.
			isSeletor = !list.get(position).isSelector();
			list.get(position).setSelector(isSeletor);
			if (isSeletor) {
				btn.setText(context.getResources().getString(R.string.cncl));
				btn.setBackgroundResource(R.drawable.btn_press_bg);
			} else {
				btn.setText(context.getResources().getString(R.string.add));
				btn.setBackgroundResource(R.drawable.btn_nomal_bg);
			}
		}
	}
}
