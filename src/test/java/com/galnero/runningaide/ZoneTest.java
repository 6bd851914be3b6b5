package com.galnero.runningaide;

import static com.galnero.runningaide.Host.click;
import static com.galnero.runningaide.Host.server;
import static com.galnero.runningaide.Host.text;
import static com.galnero.runningaide.Host.type;
import static com.galnero.runningaide.Host.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The community's posts, votes, discussion and sharing. */
@RunWith(RobolectricTestRunner.class)
public class ZoneTest {

	private ZoneActivity zone;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		Host.main();
		server.addPost("甲", "第一次跑五公里", "2026-12-15 07:00:00");
		server.addPost("乙", "今天跑了十公里！", "2026-12-16 07:00:00");
	}

	private void open() throws Exception {
		zone = Host.tab(R.id.tab_one);
		list = (ListView) zone.findViewById(R.id.li_content_dblist);
		until(() -> list.getCount() == server.posts.size());
	}

	private String row(int i, int id) {
		return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
	}

	private void drag(float from, float to) {
		Host.drag(zone.findViewById(R.id.pv_zone_pullscroll), 100, from, 0, to - from);
	}

	@Test
	public void postsListedAndSavedAccountLoggedIn() throws Exception {
		Host.login().setIsLogin(false);
		open();
		assertEquals("乙 2026-12-16 07:00:00 今天跑了十公里！ 0 0 0", row(0, R.id.tv_tall_item_nick) + " "
				+ row(0, R.id.tv_tall_item_time) + " " + row(0, R.id.tv_tall_item_msg) + " "
				+ row(0, R.id.btn_tall_item_good) + " " + row(0, R.id.btn_tall_item_bad) + " "
				+ row(0, R.id.btn_tall_item_discuss));
		until(() -> "发表".equals(text(zone, R.id.btn_zone_login)));
		assertEquals("跑者", text(zone, R.id.tv_zone_nick));
	}

	@Test
	public void pullDownRefreshesAndPullUpLoadsMore() throws Exception {
		open();
		server.addPost("丙", "新鲜的一条", "2026-12-16 08:00:00");
		drag(20, 400);
		until(() -> list.getCount() == 3);
		assertEquals("新鲜的一条", row(0, R.id.tv_tall_item_msg));
		for (int i = 0; i < 22; i++) {
			server.addPost("丁", "第" + i + "条", "2026-12-16 09:00:00");
		}
		drag(20, 400);
		until(() -> list.getCount() == 20);
		list.setSelection(19);
		ShadowLooper.idleMainLooper();
		drag(400, 20);
		until(() -> list.getCount() == 25);
	}

	@Test
	public void votesCountOnceInThreeSecondsAndOnlyLoggedIn() throws Exception {
		open();
		list.getChildAt(0).findViewById(R.id.btn_tall_item_good).performClick();
		assertEquals("您未登陆，请先登陆！", ShadowToast.getTextOfLatestToast());
		Host.login();
		list.getChildAt(0).findViewById(R.id.btn_tall_item_good).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("1", row(0, R.id.btn_tall_item_good));
		list.getChildAt(0).findViewById(R.id.btn_tall_item_bad).performClick();
		assertEquals("请稍后！", ShadowToast.getTextOfLatestToast());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		list.getChildAt(1).findViewById(R.id.btn_tall_item_bad).performClick();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals("1", row(1, R.id.btn_tall_item_bad));
		until(() -> "1".equals(server.posts.get(1).get("good")) && "1".equals(server.posts.get(0).get("bad")));
		assertEquals("0", server.posts.get(1).get("bad"));
	}

	@Test
	public void discussionListedAndSentCommentCounted() throws Exception {
		Host.login();
		server.comments.add(new HashMap<String, String>(Map.of("did", "1", "tid", "2", "uname", "甲", "discuss", "加油")));
		open();
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(zone);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(zone);
		list.getChildAt(0).findViewById(R.id.btn_tall_item_discuss).performClick();
		DiscussActivity discuss = Host.next(zone);
		final ListView comments = (ListView) discuss.findViewById(R.id.lv_discuss_discusses);
		until(() -> comments.getChildCount() == 1);
		assertEquals("今天跑了十公里！", text(discuss, R.id.tv_discuss_tall));
		assertEquals("甲：加油", ((TextView) comments.getChildAt(0)).getText().toString());
		click(discuss, R.id.btn_discuss_send);
		assertEquals("评论内容不为空!", ShadowToast.getTextOfLatestToast());
		type(discuss, R.id.et_discuss_msg, "一起跑");
		click(discuss, R.id.btn_discuss_send);
		until(() -> comments.getChildCount() == 2);
		assertEquals("跑者：一起跑", ((TextView) comments.getChildAt(1)).getText().toString());
		assertEquals("1", server.posts.get(1).get("discussnum"));
		until(() -> "1".equals(row(0, R.id.btn_tall_item_discuss)));
	}

	@Test
	public void shareFromZoneAndFromTheRunTab() throws Exception {
		Host.login();
		open();
		click(zone, R.id.btn_zone_login);
		ShareActivity share = Host.next(zone);
		type(share, R.id.et_share_msg, "跑步真好");
		click(share, R.id.btn_share_post);
		assertEquals("分享内容不少于6个字!", ShadowToast.getTextOfLatestToast());
		type(share, R.id.et_share_msg, "今天跑得很开心");
		click(share, R.id.btn_share_post);
		until(() -> "分享成功!".equals(ShadowToast.getTextOfLatestToast()));
		drag(20, 400);
		until(() -> list.getCount() == 3);
		assertEquals("跑者 今天跑得很开心", row(0, R.id.tv_tall_item_nick) + " " + row(0, R.id.tv_tall_item_msg));
		RunningAideActivity run = Host.tab(R.id.tab_three);
		Host.walk(10, 4);
		click(run, R.id.btn_run_aide_share);
		share = Host.next(run);
		assertTrue(text(share, R.id.et_share_msg).startsWith("今日战绩：10步，"));
		click(share, R.id.btn_share_post);
		until(() -> server.posts.size() == 4 && server.posts.get(3).get("tall").startsWith("今日战绩：10步，"));
	}
}
