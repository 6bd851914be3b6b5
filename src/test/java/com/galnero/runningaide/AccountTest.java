/*
 * Robolectric tests of the account screens against the local server that Host.main starts before
 * each test: registering, logging in, the about screen with its update download, and quitting.
 * Each test drives widgets with Host's type and click, then waits with until for the answers to
 * reach the main looper. Server state (accounts, online, the update text) is seeded or checked
 * directly to show what the app sent.
 */
package com.galnero.runningaide;

import static com.galnero.runningaide.Host.click;
import static com.galnero.runningaide.Host.server;
import static com.galnero.runningaide.Host.text;
import static com.galnero.runningaide.Host.type;
import static com.galnero.runningaide.Host.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;

import com.galnero.util.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.concurrent.atomic.AtomicInteger;

/** Register, log in, about and update, quit. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private SharePreferenceUtil su;
	private LoginActivity login;

	/**
	 * Every test starts from a fresh app and server, then opens the login screen from the zone
	 * tab.
	 */
	@Before
	public void setUp() throws Exception {
		Main main = Host.main();
		su = ((Application) main.getApplication()).getSharePreferenceUtil();
		ZoneActivity zone = Host.tab(R.id.tab_one);
		click(zone, R.id.btn_zone_login);
		login = Host.next(zone);
	}

	private static void toast(String text) throws InterruptedException {
		// Polls because the toast appears only after the server's answer reaches the main looper.
		until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private void register(RegisterActivity r, String email, String nick, String password) throws Exception {
		type(r, R.id.et_register_email, email);
		type(r, R.id.et_register_uname, nick);
		type(r, R.id.et_register_password, password);
		click(r, R.id.btn_register_registerbtn);
	}

	@Test
	public void registerRefusesBadInputAndAnswersTheServer() throws Exception {
		click(login, R.id.btn_login_register);
		RegisterActivity r = Host.next(login);
		// Checks run in this order: an empty field, then the e-mail form, then the 6–16 character
		// password length, each with its own message.
		register(r, "", "跑者", "123456");
		toast("注册项是不能为空!");
		register(r, "run@", "跑者", "123456");
		toast("请设置正确的邮箱!");
		register(r, "run@a.cn", "跑者", "12345");
		toast("请设置6-16位的密码！");
		register(r, "run@a.cn", "跑者", "12345678901234567");
		toast("请设置6-16位的密码！");
		// No account yet shows that none of the refused inputs reached the server.
		assertTrue(server.accounts.isEmpty());
		// A taken e-mail and a taken nickname are each refused with their own message.
		server.accounts.put("taken@a.cn", new String[] { "老跑者", "654321" });
		register(r, "taken@a.cn", "跑者", "123456");
		toast("此邮箱已被注册!");
		register(r, "run@a.cn", "老跑者", "123456");
		toast("该昵称已被注册!");
		// &, + and % would split or change a form body, so storing the password unchanged shows
		// the app encodes it.
		register(r, "run@a.cn", "跑者", "12&3+45%");
		toast("注册成功!");
		assertArrayEquals(new String[] { "跑者", "12&3+45%" }, server.accounts.get("run@a.cn"));
		// On success the app opens Main, records the login and nickname, and closes the login
		// screen.
		assertEquals(Main.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
		assertTrue(su.getIsLogin());
		assertEquals("跑者", su.getNick());
		assertTrue(login.isFinishing());
	}

	@Test
	public void logInStoresTheAccountAndRefusesAWrongPassword() throws Exception {
		server.accounts.put("run+1@a.cn", new String[] { "跑者", "12&3+45%" });
		click(login, R.id.btn_login_loginbtn);
		// A wrong password gets the network-error message and leaves the runner logged out.
		toast("登陆项是不能为空!");
		type(login, R.id.et_lgoin_accounts, "run+1@a.cn");
		type(login, R.id.et_login_password, "000000");
		click(login, R.id.btn_login_loginbtn);
		toast("网络错误，请稍后登陆!");
		assertFalse(su.getIsLogin());
		type(login, R.id.et_login_password, "12&3+45%");
		click(login, R.id.btn_login_loginbtn);
		toast("登陆成功!");
		assertTrue(su.getIsLogin());
		// All three stored values must match the server's account, including the form characters.
		assertEquals("run+1@a.cn 12&3+45% 跑者", su.getEmail() + " " + su.getPassword() + " " + su.getNick());
		assertTrue(login.isFinishing());
	}

	@Test
	public void aboutShowsBothVersionsAndDownloadsTheUpdate() throws Exception {
		MoreActivity more = Host.tab(R.id.tab_five);
		click(more, R.id.btn_more_about);
		AboutActivity about = Host.next(more);
		// The text joins the app's own version with the server's latest version and note,
		// "2.0|更快更稳" as given in Host.main.
		until(() -> text(about, R.id.tv_about_msg).startsWith("当前软件版本：1.0\n最新软件版本：2.0\n更快更稳"));
		click(about, R.id.btn_about_download);
		until(() -> shadowOf(about).peekNextStartedActivity() != null);
		Intent install = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer is handed the downloaded file, whose bytes are those the server serves.
		assertEquals("APK-BYTES", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath())));
		// With an update answer the app cannot read, the about screen shows only the current
		// version and a note.
		ReflectionHelpers.setField(server, "update", "页面没有找到");
		click(more, R.id.btn_more_about);
		AboutActivity failed = Host.next(more);
		until(() -> text(failed, R.id.tv_about_msg).startsWith("当前软件版本：1.0\n（注"));
		// With the server down the download fails and UpGrade shows its failure toast.
		server.stop();
		click(about, R.id.btn_about_download);
		toast("下载失败，请稍后再试!");
	}

	@Test
	public void quitLogsOutHereAndOnTheServer() throws Exception {
		Host.login();
		server.online.add("run+1@a.cn");
		MoreActivity more = Host.tab(R.id.tab_five);
		click(more, R.id.btn_more_quit);
		// The quit confirmation dialog, whose OK button must read "退出".
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		Button ok = (Button) dialog.getWindow().findViewById(R.id.dialog_button_ok);
		assertEquals("退出", ok.getText().toString());
		// System.exit(0) ends the app once the server has the logout; a security manager keeps it
		// from ending the test run
		final AtomicInteger exit = new AtomicInteger(-1);
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				exit.set(status);
				throw new SecurityException("exit " + status);
			}
		});
		try {
			ok.performClick();
			// The app logs out locally and finishes the screen at once; the server logout and the
			// exit come later.
			assertFalse(su.getIsLogin());
			assertTrue(more.isFinishing());
			until(() -> exit.get() == 0);
		} finally {
			// Removing the manager in finally keeps it from affecting later tests.
			System.setSecurityManager(null);
		}
		// The server no longer lists the runner as online.
		assertTrue(server.online.isEmpty());
	}
}
