/*
 * Robolectric tests of HandsgoUtilTool's static helpers. They cover the hourly mark counter (kept
 * in shared preferences with a file copy on external storage), the MD5-based helpers, asset and
 * APK reading, the platform table, emulator detection, and the download-and-install flow through
 * UpdateService with its report URLs. setUp marks external storage as mounted before each test, so
 * code writing there finds it available.
 */
package ad.soyomaker.handsgo.util;

import ad.soyomaker.handsgo.HttpRecorder;
import ad.soyomaker.handsgo.controller.service.UpdateService;
import ad.soyomaker.handsgo.model.PlatformInfo;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HandsgoUtilToolTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Formats now plus the offset as yyMMddHH, the hour stamp checkMark stores after "Delimiter".
	 * For example, -3600000 ms gives the previous hour.
	 */
	private static String stamp(long offsetMs) {
		return new SimpleDateFormat("yyMMddHH").format(new Date(System.currentTimeMillis() + offsetMs));
	}

	@Test
	public void checkMarkCountsHoursAndDays() {
		// The preference file name is the package name, the tag and the MAC-derived ID without
		// colons. The same string prefixes the stored mark.
		String prefsName = app.getPackageName() + "pv" + GetUserInfo.getIDByMAC(app).replaceAll(":", "");
		SharedPreferences prefs = app.getSharedPreferences(prefsName, 0);
		// The first call counts 1 and stores the current hour, and a second call in that hour
		// returns 0.
		assertEquals(1, HandsgoUtilTool.checkMark(app, "pv"));
		assertEquals(0, HandsgoUtilTool.checkMark(app, "pv"));
		String lastHour = stamp(-3600000L);
		prefs.edit().putString("mark", prefsName + "Delimiter" + lastHour).commit();
		// A mark from the previous hour gives 3 on the same day (yyMMdd, the first six digits,
		// match) and 2 otherwise. For example, at 00:30 the previous hour is yesterday, so 2.
		assertEquals(lastHour.substring(0, 6).equals(stamp(0).substring(0, 6)) ? 3 : 2, HandsgoUtilTool.checkMark(app, "pv"));
		// A mark from yesterday gives 2, and one dated tomorrow gives 1.
		prefs.edit().putString("mark", prefsName + "Delimiter" + stamp(-86400000L)).commit();
		assertEquals(2, HandsgoUtilTool.checkMark(app, "pv"));
		prefs.edit().putString("mark", prefsName + "Delimiter" + stamp(86400000L)).commit();
		assertEquals(1, HandsgoUtilTool.checkMark(app, "pv"));

		// preferences cleared: the file copy under MOGO_AUDIANCE holds the stamp
		File dir = new File(GetUserInfo.getSDcardPath() + "/MOGO_AUDIANCE/" + prefsName);
		// Only one copy stays in the folder, however many marks were written above.
		assertEquals(1, dir.listFiles().length);
		prefs.edit().clear().commit();
		// The current-hour stamp comes back from the file copy, so the count is 0 and the stamp is
		// written back into preferences.
		assertEquals(0, HandsgoUtilTool.checkMark(app, "pv"));
		assertEquals(prefsName + "Delimiter" + stamp(0), prefs.getString("mark", ""));
		prefs.edit().clear().commit();
		// The file name itself carries the mark: renamed to yesterday's stamp, the count becomes
		// 2.
		dir.listFiles()[0].renameTo(new File(dir, prefsName + "Delimiter" + stamp(-86400000L)));
		assertEquals(2, HandsgoUtilTool.checkMark(app, "pv"));
	}

	@Test
	public void hashes() {
		// The MD5 of "abc", in lowercase hex, which convertToHex and md5 must both return.
		String md5 = "900150983cd24fb0d6963f7d28e17f72";
		assertEquals(md5, HandsgoUtilTool.convertToHex("abc"));
		assertEquals(md5, HandsgoUtilTool.md5("abc"));
		StringBuilder mapped = new StringBuilder();
		// encrypt must replace each hex digit of the MD5 with the character of this 16-character
		// string at that digit's value.
		for (char c : md5.toCharArray()) {
			mapped.append("906edc1b3872a5f4".charAt(Character.digit(c, 16)));
		}
		assertEquals(mapped.toString(), HandsgoUtilTool.encrypt("abc"));
		// A null input gives an empty string rather than an exception.
		assertEquals("", HandsgoUtilTool.convertToHex(null));
		assertEquals("00000000000000000000000000000000", HandsgoUtilTool.convertToHex("000000000000000"));
	}

	@Test
	public void assetsAndApkAndResponses() throws Exception {
		assertNotNull(HandsgoUtilTool.openAsset(app, "testapp.config"));
		// A missing asset gives null rather than an exception.
		assertNull(HandsgoUtilTool.openAsset(app, "none.config"));
		// The package name is read from an APK-format file on disk. The build's resources.ap_
		// serves as one, and a non-APK file gives null.
		assertEquals("ad.soyomaker.handsgo", HandsgoUtilTool.getApkPackageName(app,
				new File("target/resources.ap_").getAbsolutePath()));
		assertNull(HandsgoUtilTool.getApkPackageName(app, new File("pom.xml").getAbsolutePath()));
		// True only for JSON holding an "rts" key; other JSON and non-JSON give false.
		assertTrue(HandsgoUtilTool.isRtsResponse("{\"rts\":1}"));
		assertFalse(HandsgoUtilTool.isRtsResponse("{\"ts\":1}"));
		assertFalse(HandsgoUtilTool.isRtsResponse("<html>"));
	}

	@Test
	public void platformTable() {
		// Each type number selects its own adapter class names and splash type. Adapters a
		// platform lacks stay null, and an unknown type such as -5 still returns an object.
		PlatformInfo s2s = HandsgoUtilTool.getPlatformInfo(2000);
		assertEquals("ad.soyomaker.handsgo.adp.a2.HandsgoItlAdapter", s2s.interstitialApiAdapter);
		assertEquals(1, s2s.splashType);
		assertEquals("ad.soyomaker.handsgo.adp.sdk.GoogleServiceInterstitialAdMobAdapter",
				HandsgoUtilTool.getPlatformInfo(1).interstitialSdkAdapter);
		PlatformInfo video = HandsgoUtilTool.getPlatformInfo(92);
		assertEquals("ad.soyomaker.handsgo.adp.sdk.VungleVideoAdapter", video.videoSdkAdapter);
		assertNull(video.bannerSdkAdapter);
		assertNull(HandsgoUtilTool.getPlatformInfo(-5).interstitialSdkAdapter);
	}

	@Test
	public void emulatorCheckAndSdkVersionDialog() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		telephony.setDeviceId("000000000000000");
		// isEmulator relies on the device ID, which needs the phone-state permission. Without it
		// the result is false and the version check shows no dialog; with it, both change.
		telephony.setReadPhoneStatePermission(false);
		assertFalse(HandsgoUtilTool.isEmulator(app));
		HandsgoUtilTool.checkBaiduSdkVersion(activity);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		telephony.setReadPhoneStatePermission(true);
		assertTrue(HandsgoUtilTool.isEmulator(app));
		HandsgoUtilTool.checkBaiduSdkVersion(activity);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void emptyLinkOnlyShowsErrorToast() {
		// An empty link only shows the error toast naming the app and starts nothing. downloadAPK
		// puts its link in "mogo_link" and adds no "pkg" extra.
		HandsgoUtilTool.startDownloadService(0, "", "Game", app, null, null, null, null);
		assertEquals("\"Game\"下载地址存在异常", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedService());
		HandsgoUtilTool.downloadAPK(0, "n", "http://127.0.0.1/a.apk", "Game", app);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals("http://127.0.0.1/a.apk", started.getStringExtra("mogo_link"));
		assertFalse(started.hasExtra("pkg"));
	}

	@Test
	public void downloadServiceInstallsAndReports() throws Exception {
		// The recorder's body, "APK", becomes the downloaded file's content. Its paths list
		// records the order of the report calls.
		HttpRecorder server = new HttpRecorder("APK".getBytes());
		HandsgoUtilTool.startDownloadService(0, server.url("/game.apk"), "Game", app,
				"com.example.game", server.url("/i"), server.url("/r"), server.url("/d"));
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(UpdateService.class.getName(), intent.getComponent().getClassName());

		PackageInfo game = new PackageInfo();
		game.packageName = "com.example.game";
		game.applicationInfo = new ApplicationInfo();
		game.applicationInfo.packageName = game.packageName;
		// The game is installed with a launcher activity, so it can be launched by its main
		// component once installed.
		shadowOf(app.getPackageManager()).installPackage(game);
		ComponentName main = new ComponentName(game.packageName, "com.example.game.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);

		// Running the service must request /d and hand the saved file to the installer with the
		// APK MIME type, without requesting /i yet.
		Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
		assertTrue(server.await("/d"));
		Intent installer = null;
		// The installer activity is polled for up to 100 × 50 ms = 5 s.
		for (int i = 0; i < 100 && installer == null; i++) {
			Thread.sleep(50);
			installer = shadowOf(app).getNextStartedActivity();
		}
		assertEquals("application/vnd.android.package-archive", installer.getType());
		File apk = new File(installer.getData().getPath());
		assertEquals("APK", new String(java.nio.file.Files.readAllBytes(apk.toPath())));
		assertFalse(server.paths.contains("/i"));

		// The package-added broadcast is delivered once the main looper idles. It must request /i
		// and then /r and launch the game's main activity.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(server.await("/r"));
		assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
		assertTrue(server.paths.indexOf("/i") < server.paths.indexOf("/r"));
		server.server.stop(0);
	}
}
