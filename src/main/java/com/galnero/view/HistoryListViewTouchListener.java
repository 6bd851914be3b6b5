/*
 * Lets rows of a HistoryListView swipe open to show a delete button, keeping at most one row open
 * in openView. onTouch records the pressed row on ACTION_DOWN and, once a move passes slop, opens
 * or closes rows. open wires the row's delete button to remove the run from HistoryDB and from the
 * adapter's list.
 */
package com.galnero.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.galnero.adapter.HistoryAdapter;
import com.galnero.bean.History;
import com.galnero.db.HistoryDB;
import com.galnero.runningaide.R;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

/**
 * 跑步日记的滑动删除：向左滑过slop，该行移开并露出删除按钮；向右滑回则关上
 */
public class HistoryListViewTouchListener implements View.OnTouchListener {

	private Context context;
	private HistoryListView listView;
	private int slop;
	private float downX;
	private View downView;// 按下的行
	private View openView;// 露出删除按钮的行
	/**
	 * Set once a move passes slop in the current gesture; from then on the list gets no further
	 * events of that gesture.
	 */
	private boolean swiping;

	public HistoryListViewTouchListener(Context context, HistoryListView listView, int slop) {
		this.context = context;
		this.listView = listView;
		this.slop = slop;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			swiping = false;
			int position = listView.pointToPosition((int) event.getX(), (int) event.getY());
			// Converts the adapter position to a child index: position 5 with the first visible at
			// 3 is child 2.
			downView = position == AdapterView.INVALID_POSITION ? null
					: listView.getChildAt(position - listView.getFirstVisiblePosition());
			// Returning false leaves the down to the list, so taps and scrolls work as usual.
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - downX;
			if (!swiping && downView != null && Math.abs(dx) > slop) {
				swiping = true;
				// Any swipe past slop on the open row closes it; a left swipe on another row moves
				// the open state to it, and a right swipe there changes nothing but still consumes
				// the gesture.
				if (downView == openView) {
					close(openView);
				} else if (dx < 0) {
					close(openView);
					open(downView);
				}
			}
			return swiping;
		default:
			return swiping;
		}
	}

	private void open(final View row) {
		View hideView = row.findViewById(R.id.history_view_hide_item);
		hideView.setVisibility(View.VISIBLE);
		// Slides the visible part left by the width of the hidden part; close sets the hidden part
		// INVISIBLE rather than GONE, so its width stays measured for this.
		ViewHelper.setTranslationX(row.findViewById(R.id.history_view_item), -hideView.getWidth());
		row.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HistoryAdapter adapter = (HistoryAdapter) listView.getAdapter();
				List<History> list = adapter.getInfoList();
				// The position is looked up at click time, so it stays right after other rows have
				// been deleted.
				int position = listView.getPositionForView(row);
				HistoryDB hdb = new HistoryDB(context);
				hdb.delete(list.get(position).getId());
				hdb.closeDB();
				list.remove(position);
				// Resetting the row before notifyDataSetChanged keeps a reused row view from
				// showing up shifted.
				close(row);
				adapter.setInfoList(list);
				adapter.notifyDataSetChanged();
			}
		});
		openView = row;
	}

	private void close(View row) {
		if (row != null) {
			row.findViewById(R.id.history_view_hide_item).setVisibility(View.INVISIBLE);
			ViewHelper.setTranslationX(row.findViewById(R.id.history_view_item), 0);
		}
		openView = null;
	}
}
