/*
 * A ScrollView whose single child is a vertical LinearLayout of header, bodies and footer, and
 * which watches each gesture for a pull of more than 60 dp at either end. dispatchTouchEvent notes
 * at ACTION_DOWN whether the view can still scroll up or down and, at ACTION_UP, calls refresh or
 * loadMore on the OnPullListener. The listener's owner must then hide the header or the footer
 * progress again with the reset methods, and every event still goes on to the ScrollView.
 */
package com.galnero.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.galnero.runningaide.R;

/**
 * 内容为头部(pull_header)、主体和尾部(pull_footer)的ScrollView：在顶部下拉超过一段距离则显示头部并刷新，
 * 尾部显示时在底部上拉超过一段距离则显示尾部的进度并加载更多
 */
public class PullScrollView extends ScrollView {

	public interface OnPullListener {
		public void refresh();

		public void loadMore();
	}

	private LinearLayout content;
	private View headerView, footerView, footerProgress;
	private OnPullListener onPullListener;
	private float downY;
	private boolean atTop, atBottom;

	public PullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With fillViewport the content is at least as tall as the view, so the weighted body
		// pushes the footer to the bottom.
		setFillViewport(true);
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		headerView = LayoutInflater.from(context).inflate(R.layout.pull_header, content, false);
		footerView = LayoutInflater.from(context).inflate(R.layout.pull_footer, content, false);
		footerProgress = footerView.findViewById(R.id.pull_to_load_progress);
		headerView.setVisibility(View.GONE);
		content.addView(headerView);
		content.addView(footerView);
		addView(content);
	}

	public void addBodyView(View view) {
		// Index 1 puts the body between header and footer, and height 0 with weight 1 lets it take
		// the space left over; each call inserts at 1, so a later body goes above earlier ones.
		content.addView(view, 1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	public void setOnPullListener(OnPullListener listener) {
		onPullListener = listener;
	}

	public void setfooterViewVisiable(boolean visiable) {
		footerView.setVisibility(visiable ? View.VISIBLE : View.GONE);
	}

	public void setheaderViewReset() {
		headerView.setVisibility(View.GONE);
	}

	public void setfooterViewReset() {
		footerProgress.setVisibility(View.GONE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			// Recorded at the start of the gesture, since by ACTION_UP the scroll may have moved.
			atTop = !canScroll(this, -1);
			atBottom = !canScroll(this, 1);
			break;
		case MotionEvent.ACTION_UP:
			// 60 dp, e.g. 120 px at density 2.
			float pull = 60 * getResources().getDisplayMetrics().density;
			float dy = ev.getY() - downY;
			// Pulling down from the top wins over loading more when both ends are reached at once,
			// as with content shorter than the view.
			if (onPullListener != null && atTop && dy > pull) {
				headerView.setVisibility(View.VISIBLE);
				onPullListener.refresh();
			} else if (onPullListener != null && atBottom && -dy > pull
					&& footerView.getVisibility() == View.VISIBLE) {
				// loadMore fires only while the footer is shown, so setfooterViewVisiable(false)
				// stops it.
				footerProgress.setVisibility(View.VISIBLE);
				onPullListener.loadMore();
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/** 该视图或其中任一视图能否向该方向滚动 */
	private static boolean canScroll(View view, int direction) {
		// Direction -1 is up and 1 is down; recursing into children means a nested view that can
		// still scroll keeps the pull from firing.
		if (view.canScrollVertically(direction)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (canScroll(group.getChildAt(i), direction)) {
					return true;
				}
			}
		}
		return false;
	}
}
