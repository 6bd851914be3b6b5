/*
 * A ListView that, when inflated from a layout, installs a HistoryListViewTouchListener built from
 * its context, itself and the device's paging touch slop.
 */
package com.galnero.view;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class HistoryListView extends ListView{

	private HistoryListViewTouchListener touchListener;

	public HistoryListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		final ViewConfiguration vc=ViewConfiguration.get(getContext());
		// The slop is the scaled distance in pixels, read through the support library's compat
		// helper.
		int slop=ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
		touchListener=new HistoryListViewTouchListener(context,this,slop);
		setOnTouchListener(touchListener);
	}
	
}
