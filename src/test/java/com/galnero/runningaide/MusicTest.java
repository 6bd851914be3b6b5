package com.galnero.runningaide;

import static com.galnero.runningaide.Host.click;
import static com.galnero.runningaide.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.ListView;
import android.widget.TextView;

import com.galnero.bean.Music;
import com.galnero.db.MusicDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Running music picked from the device, managed and played. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

	private Main main;

	@Before
	public void setUp() throws Exception {
		main = Host.main();
	}

	private List<String> saved() {
		MusicDB mdb = new MusicDB(main);
		List<String> names = new ArrayList<String>();
		for (Music m : mdb.getMusics()) {
			names.add(m.getName());
		}
		mdb.closeDB();
		return names;
	}

	private void save(int... songs) {
		MusicDB mdb = new MusicDB(main);
		for (int i : songs) {
			Object[] s = Host.SONGS[i];
			mdb.addMusic(new Music(null, (String) s[0], (String) s[2], (String) s[1], "00:0" + (i + 1)));
		}
		mdb.closeDB();
	}

	/** The song that MusicService's player plays, or null. */
	private String playing() {
		MusicService service = ((Application) main.getApplication()).getMusicService();
		MediaPlayer player = ReflectionHelpers.getField(service, "mMediaPlayer");
		if (!service.isPlay()) {
			return null;
		}
		for (Object[] s : Host.SONGS) {
			if (DataSource.toDataSource((String) s[1]).equals(shadowOf(player).getDataSource())) {
				return (String) s[0];
			}
		}
		return "?";
	}

	private static String row(ListView list, int i, int id) {
		return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
	}

	@Test
	public void songsPickedFromTheDeviceAreSavedAndListed() throws Exception {
		MusicManageActivity manage = Host.tab(R.id.tab_two);
		assertEquals("您暂未添加跑步音乐。", ShadowToast.getTextOfLatestToast());
		click(manage, R.id.btn_music_manage_add);
		Host.Media.busy = true;
		try {
			MusicSelector early = Host.next(manage);
			click(early, R.id.btn_music_done);
			assertTrue(early.isFinishing());
		} finally {
			Host.Media.busy = false;
		}
		assertEquals("[]", saved().toString());
		click(manage, R.id.btn_music_manage_add);
		MusicSelector selector = Host.next(manage);
		final ListView songs = (ListView) selector.findViewById(R.id.lv_music_list);
		Host.until(() -> songs.getChildCount() == 3);
		assertEquals("夜跑", row(songs, 1, R.id.tv_music_item_name));
		songs.getChildAt(0).findViewById(R.id.btn_music_item_selector).performClick();
		songs.getChildAt(2).findViewById(R.id.btn_music_item_selector).performClick();
		assertEquals("取消", row(songs, 0, R.id.btn_music_item_selector));
		assertEquals("添加", row(songs, 1, R.id.btn_music_item_selector));
		click(selector, R.id.btn_music_done);
		assertEquals("[晨跑, 冲刺]", saved().toString());
		manage = Host.tab(R.id.tab_two);
		ListView list = (ListView) manage.findViewById(R.id.slv_music_manage);
		assertEquals("00:03 | 丙", row(list, 1, R.id.tv_music_manage_item_date));
	}

	@Test
	public void deletedSongsLeaveListAndDatabase() throws Exception {
		save(0, 1);
		MusicManageActivity manage = Host.tab(R.id.tab_two);
		ListView list = (ListView) manage.findViewById(R.id.slv_music_manage);
		list.getChildAt(0).findViewById(R.id.btn_music_manage_delete).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("夜跑", row(list, 0, R.id.tv_music_manage_item_name));
		assertEquals("[夜跑]", saved().toString());
		list.getChildAt(0).findViewById(R.id.btn_music_manage_delete).performClick();
		assertEquals("您已删除全部音乐。", ShadowToast.getTextOfLatestToast());
		assertEquals("[]", saved().toString());
	}

	@Test
	public void orderTapAndShufflePlayTheSongs() throws Exception {
		save(0, 1, 2);
		MusicManageActivity manage = Host.tab(R.id.tab_two);
		ListView list = (ListView) manage.findViewById(R.id.slv_music_manage);
		click(manage, R.id.btn_music_manage_order);
		assertEquals("晨跑", playing());
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("夜跑", playing());
		ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
		assertEquals("冲刺", playing());
		ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
		assertEquals("晨跑", playing());
		click(manage, R.id.btn_music_manage_round);
		for (int i = 0; i < 5; i++) {
			assertTrue(Arrays.asList("晨跑", "夜跑", "冲刺").contains(playing()));
			ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
		}
	}

	@Test
	public void songsThatCannotPlayAreToldAndThePlayerGoesOn() throws Exception {
		ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/Music/gone.mp3"), new IOException("gone"));
		ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(2000, 0);
		broken.scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Music/broken.mp3"), broken);
		MusicDB mdb = new MusicDB(main);
		mdb.addMusic(new Music(null, "丢失", "丁", "/sdcard/Music/gone.mp3", "00:01"));
		mdb.addMusic(new Music(null, "损坏", "戊", "/sdcard/Music/broken.mp3", "00:02"));
		mdb.closeDB();
		save(0);
		MusicManageActivity manage = Host.tab(R.id.tab_two);
		ListView list = (ListView) manage.findViewById(R.id.slv_music_manage);
		click(manage, R.id.btn_music_manage_order);
		assertEquals("音乐无法播放。", ShadowToast.getTextOfLatestToast());
		assertEquals(null, playing());
		list.performItemClick(list.getChildAt(1), 1, 1);
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertEquals(null, playing());
		list.performItemClick(list.getChildAt(2), 2, 2);
		assertEquals("晨跑", playing());
	}

	@Test
	public void runTabMusicButtonPlaysAndStops() throws Exception {
		save(1);
		RunningAideActivity run = Host.tab(R.id.tab_three);
		click(run, R.id.btn_run_aide_music);
		assertEquals("夜跑", playing());
		assertEquals("音乐关", text(run, R.id.btn_run_aide_music));
		click(run, R.id.btn_run_aide_music);
		assertEquals(null, playing());
		assertEquals("音乐开", text(run, R.id.btn_run_aide_music));
	}
}
