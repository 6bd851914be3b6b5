/*
 * Feeds a list view with run-history rows. setInfoList stores the History list and caches its
 * size, and getCount reports that cached size, so the list must be set before the adapter is shown
 * and set again after it changes. getView inflates item_history_view only when no recycled row is
 * passed in. It resets the sideways offset of the shown and hidden layers to zero, then fills five
 * text fields from the History at that position. getItem and getItemId both return the position
 * itself.
 */
package com.galnero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnero.bean.History;
import com.galnero.runningaide.R;
import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryAdapter extends BaseAdapter {

	private Context context = null;
	private LayoutInflater mInflater = null;
	/**
	 * Snapshot of list.size() taken in setInfoList; later changes to the list are not seen by
	 * getCount until setInfoList runs again.
	 */
	private int count = 0;
	private List<History> list;
	/**
	 * Keys are row indexes, each set to false by setInfoList; keys beyond a shorter new list are
	 * left in place.
	 */
	private Map<Integer, Boolean> mapViewDelete = new HashMap<Integer, Boolean>();

	public HistoryAdapter(Context context) {
		this.context = context;
		mInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		return this.count;
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		View showView = null;
		View hideView = null;
		final ViewHolder holder = new ViewHolder();

		/**
		 * 中间显示的布局
		 */
		View rowView = view;
		if (rowView == null) {

			rowView = mInflater.inflate(R.layout.item_history_view, parent,
					false);

		}

		showView = rowView.findViewById(R.id.history_view_item);
		hideView = rowView.findViewById(R.id.history_view_hide_item);

		// Zeroing the translation of both layers returns a recycled row to its unshifted position,
		// whatever offset it carried from its last use.
		ViewHelper.setTranslationX(showView, 0);
		ViewHelper.setTranslationX(hideView, 0);

		holder.rundate = (TextView) rowView.findViewById(R.id.history_view_date);
		holder.steps = (TextView) rowView.findViewById(R.id.history_view_step_value);
		holder.distance = (TextView) rowView.findViewById(R.id.history_view_distance_value);
		holder.calories = (TextView) rowView.findViewById(R.id.history_view_calories_value);
		holder.runtime = (TextView) rowView.findViewById(R.id.history_view_duration_value);

		holder.rundate.setText(list.get(position).getRundate());
		holder.steps.setText(list.get(position).getSteps());
		holder.distance.setText(list.get(position).getDistance());
		holder.calories.setText(list.get(position).getCalories());
		holder.runtime.setText(list.get(position).getRuntime());
		// The tag holds the holder built on this call; getView looks the views up anew each time
		// rather than reading the tag back.
		rowView.setTag(holder);
		return rowView;
	}

	public void setInfoList(List<History> list){

		this.list = list;
		setInfoList();
	}

	/**
	 * Recomputes count from the current list and marks each index from 0 to size-1 as false; for a
	 * three-item list count becomes 3 and keys 0, 1 and 2 map to false.
	 */
	private void setInfoList(){

		this.count = list.size();
		for (int i = 0; i < this.count; i++){

			mapViewDelete.put(i, false);
		}
	}

	public List<History> getInfoList(){

		return this.list;
	}

	private class ViewHolder {

		public TextView rundate;
		public TextView steps;
		public TextView distance;
		public TextView calories;
		public TextView runtime;
	}
}
