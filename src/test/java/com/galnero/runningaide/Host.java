package com.galnero.runningaide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galnero.util.SharePreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import stubs.RunZoneServer;

/**
 * The host's part that Robolectric leaves out, for the start and the tests: the runners' server
 * (stubs/), the device (accelerometer, media library, media player), StepService and MusicService
 * handed to Main's bindService, and the activity of the current tab started as TabHost would.
 */
public class Host {

	/** The device's songs: title, path, artist, duration in ms. */
	static final Object[][] SONGS = { { "晨跑", "/sdcard/Music/a.mp3", "甲", 1000 },
			{ "夜跑", "/sdcard/Music/b.mp3", "乙", 2000 }, { "冲刺", "/sdcard/Music/c.mp3", "丙", 3000 } };

	static RunZoneServer server;
	static Sensor accelerometer;

	/** The media library of the device; busy holds its answers back. */
	public static class Media extends ContentProvider {
		static volatile boolean busy;

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			while (busy) {
				Thread.onSpinWait();
			}
			MatrixCursor c = new MatrixCursor(new String[] { "title", "_data", "artist", "duration" });
			for (Object[] song : SONGS) {
				c.addRow(song);
			}
			return c;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues v) {
			return null;
		}

		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/** Starts the app as Android does: server and device first, then Main with its services. */
	static Main main() throws Exception {
		if (server != null) {
			server.stop();
		}
		server = RunZoneServer.start(0, "2.0|更快更稳", "APK-BYTES".getBytes());
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", "" + server.port());
		HttpsURLConnection.setDefaultSSLSocketFactory(RunZoneServer.trust().getSocketFactory());
		Context app = RuntimeEnvironment.getApplication();
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
		Robolectric.setupContentProvider(Media.class, "media");
		for (Object[] song : SONGS) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource((String) song[1]),
					new ShadowMediaPlayer.MediaInfo((Integer) song[3], 0));
		}
		bind(app, StepService.class, Robolectric.buildService(StepService.class).create().get().onBind(null));
		bind(app, MusicService.class, Robolectric.buildService(MusicService.class).create().get().onBind(null));
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	private static void bind(Context app, Class<?> cls, android.os.IBinder binder) {
		shadowOf((android.app.Application) app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(app, cls), new ComponentName(app, cls), binder);
	}

	/** Checks a tab button and starts the activity of the tab that is then current. */
	static <T extends Activity> T tab(int button) throws Exception {
		Main.getButton().check(button);
		return start(shadowOf(shadowOf(Main.getHost()).getCurrentTabSpec()).getContentAsIntent());
	}

	/** Starts the activity that the app asked for last. */
	static <T extends Activity> T next(Activity from) throws Exception {
		return start(shadowOf(from).getNextStartedActivity());
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) throws Exception {
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Waits for the app's threads and the server: runs the main looper until done holds (5 s at most). */
	static void until(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** Moves the phone for n swings of the acceleration around gravity, two a second. */
	static void walk(int n, float swing) {
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		for (int i = 0; i < n * 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			float a = (float) (9.8 + swing * Math.sin(i * Math.PI / 5));
			shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
					.setValues(new float[] { 0.5f, a, 1f }).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A runner logged in, on the server and in the app; e-mail and password hold form characters. */
	static SharePreferenceUtil login() {
		server.accounts.put("run+1@a.cn", new String[] { "跑者", "12&3+45%" });
		SharePreferenceUtil su = ((Application) RuntimeEnvironment.getApplication()).getSharePreferenceUtil();
		su.setEmail("run+1@a.cn");
		su.setPassword("12&3+45%");
		su.setNick("跑者");
		su.setIsLogin(true);
		return su;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger dragged on the view from (x, y) by (dx, dy). */
	static void drag(View v, float x, float y, float dx, float dy) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A picture of the activity's window in target/. */
	static void picture(Activity a, String name) throws Exception {
		View v = a.getWindow().getDecorView();
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 800);
		Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
