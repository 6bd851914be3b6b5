/*
 * Lists stored Music entries, each row with a delete button. setInfoList stores the list and
 * caches its size as count, which getCount returns. getView fills in the name and a "duration |
 * artist" line, and attaches a listener bound to that row's position. A click deletes the track by
 * id through MusicDB, removes it from the in-memory list, recomputes count and notifies the view,
 * so the database and the list change together.
 */
package com.galnero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.galnero.bean.Music;
import com.galnero.db.MusicDB;
import com.galnero.runningaide.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicManageAdapter extends BaseAdapter {

	private Context context = null;
	private LayoutInflater mInflater = null;
	private int count = 0;
	private List<Music> list;
	private Map<Integer, Boolean> mapViewDelete = new HashMap<Integer, Boolean>();

	public MusicManageAdapter(Context context) {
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

		final ViewHolder holder = new ViewHolder();

		View rowView = view;
		if (rowView == null) {

			rowView = mInflater.inflate(R.layout.item_music_manage, parent,
					false);

		}

		holder.music_name = (TextView) rowView
				.findViewById(R.id.tv_music_manage_item_name);
		holder.music_date = (TextView) rowView
				.findViewById(R.id.tv_music_manage_item_date);
		holder.music_del = (Button) rowView
				.findViewById(R.id.btn_music_manage_delete);
		// A new listener is attached on each bind, so a recycled button always deletes the item
		// now at this position, not the one the row first showed.
		holder.music_del.setOnClickListener(new ButtonOnClickListener(position));
		holder.music_name.setText(list.get(position).getName());
		// Duration and artist are joined with " | ", so a duration d and artist a show as "d | a".
		holder.music_date.setText(list.get(position).getDuration() + " | "
				+ list.get(position).getArtist());
		rowView.setTag(holder);

		return rowView;
	}

	class ButtonOnClickListener implements View.OnClickListener {

		private int position;

		ButtonOnClickListener(int pos) {
			this.position = pos;
		}

		@Override
		public void onClick(View v) {

			// A MusicDB is opened for this single delete and closed straight after it.
			MusicDB mdb = new MusicDB(context);
			mdb.delete(list.get(position).getId());
			mdb.closeDB();
			// The database row goes first, then the list entry. setInfoList must run before
			// notifyDataSetChanged because getCount returns the cached count, which would
			// otherwise still include the removed row.
			list.remove(position);
			setInfoList();
			notifyDataSetChanged();

			// Once the last item is removed the list is empty, and a long toast reports that all
			// music has been deleted.
			if(list.size() <= 0){
				Toast.makeText(context, "您已删除全部音乐。", Toast.LENGTH_LONG).show();
			}
		}
	}

	public void setInfoList(List<Music> list) {

		this.list = list;
		setInfoList();
	}

	private void setInfoList() {

		this.count = list.size();
		for (int i = 0; i < this.count; i++) {

			mapViewDelete.put(i, false);
		}
	}

	public List<Music> getInfoList() {

		return this.list;
	}

	private class ViewHolder {

		public TextView music_name;
		public TextView music_date;
		public Button music_del;
	}
}
