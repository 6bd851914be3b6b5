package com.galnero.runningaide;

import static com.galnero.runningaide.Host.click;
import static com.galnero.runningaide.Host.text;
import static com.galnero.runningaide.Host.walk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.galnero.db.HistoryDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Counting steps on the Run tab. */
@RunWith(RobolectricTestRunner.class)
public class RunTest {

	private static final int[] VALUES = { R.id.step_value, R.id.pace_value, R.id.distance_value,
			R.id.speed_value, R.id.calories_value };

	private Main main;
	private RunningAideActivity run;

	@Before
	public void setUp() throws Exception {
		main = Host.main();
		run = Host.tab(R.id.tab_three);
	}

	private int steps() {
		return Integer.parseInt(text(run, R.id.step_value));
	}

	private int saved() {
		HistoryDB hdb = new HistoryDB(run);
		int n = hdb.getHistorys().size();
		hdb.closeDB();
		return n;
	}

	@Test
	public void walkingShowsTheFiveValuesAndAStillPhoneNoSteps() {
		walk(40, 4);
		assertEquals(40, steps());
		for (int id : VALUES) {
			assertTrue(Float.parseFloat(text(run, id)) > 0);
		}
		assertEquals("120", text(run, R.id.pace_value));
		walk(20, 1);
		assertEquals(40, steps());
		StepService.ICallback shown = ReflectionHelpers.getField(((Application) main.getApplication()).getStepService(), "mCallback");
		shown.distanceChanged(32.5f);
		ShadowLooper.idleMainLooper();
		assertEquals("32.50", text(run, R.id.distance_value));
	}

	@Test
	public void aTurnedScreenKeepsTheRun() {
		ActivityController<RunningAideActivity> turned = Robolectric.buildActivity(RunningAideActivity.class).setup();
		walk(5, 4);
		run = turned.recreate().get();
		walk(5, 4);
		assertEquals(10, steps());
	}

	@Test
	public void pauseStopsCountingAndResumeGoesOn() {
		walk(5, 4);
		click(run, R.id.btn_run_aide_puase);
		assertEquals("启动", text(run, R.id.btn_run_aide_puase));
		walk(5, 4);
		assertEquals(5, steps());
		click(run, R.id.btn_run_aide_puase);
		assertEquals("暂停", text(run, R.id.btn_run_aide_puase));
		walk(5, 4);
		assertEquals(10, steps());
	}

	@Test
	public void resetShowsZeros() {
		walk(10, 4);
		click(run, R.id.btn_run_aide_reset);
		for (int id : VALUES) {
			assertEquals("0", text(run, id));
		}
	}

	@Test
	public void saveListsTheRunInTheDiary() throws Exception {
		walk(12, 4);
		click(run, R.id.btn_run_aide_save);
		HistoryActivity history = Host.tab(R.id.tab_four);
		ShadowLooper.idleMainLooper();
		assertEquals("12", Host.text(history, R.id.history_view_step_value));
		assertEquals("00:05", Host.text(history, R.id.history_view_duration_value));
	}

	@Test
	public void heightAndWeightSetInMoreReachTheCounting() throws Exception {
		walk(20, 4);
		float shorter = Float.parseFloat(text(run, R.id.distance_value));
		MoreActivity more = Host.tab(R.id.tab_five);
		click(more, R.id.lay_more_height);
		Setting setting = Host.next(more);
		Host.type(setting, R.id.et_set_input, "200");
		click(setting, R.id.btn_set_done);
		click(more, R.id.lay_more_weight);
		setting = Host.next(more);
		Host.type(setting, R.id.et_set_input, "胖");
		click(setting, R.id.btn_set_done);
		more = Host.tab(R.id.tab_five);
		assertEquals("200cm", text(more, R.id.tv_more_height));
		assertEquals("60kg", text(more, R.id.tv_more_weight));
		click(run, R.id.btn_run_aide_reset);
		walk(20, 4);
		assertTrue(Float.parseFloat(text(run, R.id.distance_value)) > shorter * 1.15);
	}

	@Test
	public void handlerMessagesControlTheRun() throws Exception {
		RunningAideActivity.getHandler().sendEmptyMessage(RunningAideActivity.SET_PAUSE);
		walk(5, 4);
		RunningAideActivity.getHandler().sendEmptyMessage(RunningAideActivity.SET_RESUME);
		walk(5, 4);
		assertEquals(5, steps());
		RunningAideActivity.getHandler().sendEmptyMessage(RunningAideActivity.SET_RESET);
		ShadowLooper.idleMainLooper();
		assertEquals(0, steps());
		walk(3, 4);
		RunningAideActivity.getHandler().sendEmptyMessage(RunningAideActivity.SET_QUIT_ISSAVE);
		ShadowLooper.idleMainLooper();
		assertTrue(run.isFinishing());
		assertEquals(1, saved());
		run = Host.tab(R.id.tab_three);
		walk(3, 4);
		RunningAideActivity.getHandler().sendEmptyMessage(RunningAideActivity.SET_QUIT_NOSAVE);
		ShadowLooper.idleMainLooper();
		assertTrue(run.isFinishing());
		assertEquals(1, saved());
	}
}
