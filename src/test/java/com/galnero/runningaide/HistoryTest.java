/*
 * Robolectric tests of the run diary tab over HistoryDB, with a fresh app from Host.main for each
 * test. One test checks the message for an empty diary. The other saves three runs and checks that
 * the newest comes first. It then drags a row as a finger would, uses the row's delete button, and
 * checks both the list and the database.
 */
package com.galnero.runningaide;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galnero.bean.History;
import com.galnero.db.HistoryDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The run diary, and a swiped run deleted. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	@Before
	public void setUp() throws Exception {
		Host.main();
	}

	/**
	 * Steps of every saved run in HistoryDB's order; closes the database after reading.
	 */
	private List<String> saved(HistoryDB hdb) {
		List<String> steps = new ArrayList<String>();
		for (History h : hdb.getHistorys()) {
			steps.add(h.getSteps());
		}
		hdb.closeDB();
		return steps;
	}

	private void drag(ListView list, View row, float dx) {
		// Starts at 80% of the width on the row's middle, so the gesture lands on that row.
		Host.drag(list, list.getWidth() * 0.8f, row.getTop() + row.getHeight() / 2f, dx, 0);
	}

	@Test
	public void noRunsSaysSo() throws Exception {
		Host.tab(R.id.tab_four);
		assertEquals("您暂无跑步日记，努力哦。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void runsListedNewestFirstAndASwipedOneDeleted() throws Exception {
		for (String steps : new String[] { "100", "200", "300" }) {
			History h = new History();
			h.setSteps(steps);
			// Distances become "0.071", "0.072" and "0.073", from the first digit of each step
			// count.
			h.setDistance("0.07" + steps.charAt(0));
			h.setCalories("4");
			h.setRuntime("01:05");
			h.setRundate("2026-12-16 08:00");
			new HistoryDB(RuntimeEnvironment.getApplication()).addHistory(h);
		}
		HistoryActivity history = Host.tab(R.id.tab_four);
		ListView list = (ListView) history.findViewById(R.id.sListView);
		assertEquals(3, list.getChildCount());
		View first = list.getChildAt(0);
		// The 300-step run was saved last and shows first.
		assertEquals("2026-12-16 08:00 300 0.073 4 01:05", text(first, R.id.history_view_date) + " "
				+ text(first, R.id.history_view_step_value) + " " + text(first, R.id.history_view_distance_value) + " "
				+ text(first, R.id.history_view_calories_value) + " " + text(first, R.id.history_view_duration_value));
		View second = list.getChildAt(1);
		// 5 px stays under the slop, so the row stays closed.
		drag(list, second, -5);
		assertEquals(View.INVISIBLE, second.findViewById(R.id.history_view_hide_item).getVisibility());
		drag(list, second, -150);
		assertEquals(View.VISIBLE, second.findViewById(R.id.history_view_hide_item).getVisibility());
		second.findViewById(R.id.btn_delete).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2, list.getChildCount());
		assertEquals("100", text(list.getChildAt(1), R.id.history_view_step_value));
		// The 200-step run is gone from the database as well, and the rest keep newest-first
		// order.
		assertEquals(Arrays.asList("300", "100"), saved(new HistoryDB(history)));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
