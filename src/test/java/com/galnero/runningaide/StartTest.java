package com.galnero.runningaide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README): the app as Android starts it, in Robolectric with the stub server; each tab
 * in turn, a picture of Main and of each tab's screen in target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void start() throws Exception {
		Main main = Host.main();
		Application app = (Application) main.getApplication();
		assertNotNull(app.getStepService());
		assertNotNull(app.getMusicService());
		Host.picture(main, "main");
		int[] tabs = { R.id.tab_one, R.id.tab_two, R.id.tab_three, R.id.tab_four, R.id.tab_five };
		Class<?>[] screens = { ZoneActivity.class, MusicManageActivity.class, RunningAideActivity.class,
				HistoryActivity.class, MoreActivity.class };
		for (int i = 0; i < tabs.length; i++) {
			Activity screen = Host.tab(tabs[i]);
			assertEquals(screens[i], screen.getClass());
			Thread.sleep(300);
			ShadowLooper.idleMainLooper();
			Host.picture(screen, "tab" + (i + 1));
		}
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次关闭", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
