/*
 * Robolectric tests that drive HandsgoRMWebView through the JavaScript bridge objects it
 * registers. They check the javascript: URLs the view loads back into itself and the intents,
 * services, broadcasts, sensor listeners and parcels its controllers produce. Before each test,
 * setUp builds a fresh activity and view and looks up the utility bridge by its registered name.
 * loadPage reads the state script the view injects after a page load, and the tests call bridge
 * methods directly, as page scripts would.
 */
package ad.soyomaker.handsgo.mriad;

import ad.soyomaker.handsgo.HttpRecorder;
import ad.soyomaker.handsgo.mriad.controller.HandsgoController;
import ad.soyomaker.handsgo.mriad.controller.HandsgoSensorController;
import ad.soyomaker.handsgo.mriad.controller.HandsgoUtilityController;
import ad.soyomaker.handsgo.mriad.view.HandsgoRMWebView;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;
import android.webkit.JavascriptInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HandsgoRMWebViewTest {
	private Activity activity;
	private ShadowActivity shadow;
	private HandsgoRMWebView view;
	private HandsgoUtilityController utility;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadow = shadowOf(activity);
		view = new HandsgoRMWebView(activity);
		// The cast expects the object registered under this bridge name to be the utility
		// controller, so its methods can be called without a page.
		utility = (HandsgoUtilityController) shadowOf(view).getJavascriptInterface("ADSMOGOUtilityControllerBridge");
	}

	/**
	 * Fakes the end of a page load by calling the view's WebViewClient itself. The view answers by
	 * loading a state script, so the last loaded URL is that script.
	 */
	private String loadPage() {
		shadowOf(view).getWebViewClient().onPageFinished(view, "about:blank");
		return shadowOf(view).getLastLoadedUrl();
	}

	@Test
	public void pageLoadInjectsState() {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		LocationManager location = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		// Sizes are expected in density-independent pixels with the fraction dropped. For example,
		// 480 px at density 1.5 gives 320.
		int width = (int) (activity.getResources().getDisplayMetrics().widthPixels / activity.getResources().getDisplayMetrics().density);
		String js = loadPage();
		// With Wi-Fi connected and both location providers off, the script reports 'wifi', a zero
		// size and the screen width as the maximum width.
		assertTrue(js, js.startsWith("javascript:window.mogoview.fireChangeEvent({ state: 'default', network: 'wifi',"
				+ " size: { width: 0, height: 0}, maxSize: { width: " + width + ", "));
		assertTrue(js, js.contains("screenSize: { width: " + width + ", "));
		assertTrue(js, js.contains("defaultPosition: { x:0, y: 0, width: 0, height: 0 }, orientation:0,viewable: true,placementType: 'inline',"));
		assertFalse(js.contains("'location'"));

		// The cases below show that 'location' needs both an enabled provider and a location
		// permission. A permission alone, with providers off, must not add it.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		assertFalse(loadPage().contains("'location'"));
		shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		// A null active network must be reported as 'offline'. setMaxSize overrides the
		// display-derived maxSize in the next injected state.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		utility.setMaxSize(320, 50);
		js = loadPage();
		assertTrue(js, js.contains("'location'") && js.contains("network: 'offline'") && js.contains("maxSize: { width: 320, height: 50}"));
		// With GPS still on but neither location permission held, 'location' must drop out again.
		shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		assertFalse(loadPage().contains("'location'"));
	}

	@Test
	public void bridgeCalls() throws Exception {
		// An SMS intent must carry the MMS/SMS MIME type and the number in the "address" extra.
		utility.sendSMS("555", "hi");
		Intent sms = shadow.getNextStartedActivity();
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("555", sms.getStringExtra("address"));
		utility.sendMail("a@b.c", "s", "b");
		assertEquals("a@b.c", shadow.getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// An empty number starts no activity; instead the view loads a fireErrorEvent script that
		// names the failed call.
		utility.makeCall("");
		assertNull(shadow.getNextStartedActivity());
		assertEquals("javascript:window.mogoview.fireErrorEvent(\"Bad Phone Number\", \"makeCall\")", shadowOf(view).getLastLoadedUrl());
		utility.makeCall("123");
		assertEquals("tel:123", shadow.getNextStartedActivity().getDataString());

		// Dates are expected in yyyyMMddHHmm in the default time zone, so dtend is computed with
		// the same pattern. Unparsable dates must fall back to a start no earlier than the call.
		utility.createEvent("201612251030", "201612251130", "t", "b", "l");
		assertEquals(new SimpleDateFormat("yyyyMMddHHmm").parse("201612251130").getTime(),
				shadow.getNextStartedActivity().getLongExtra("dtend", 0));
		long before = System.currentTimeMillis();
		utility.createEvent("bad", "bad", "t", "b", "l");
		assertTrue(shadow.getNextStartedActivity().getLongExtra("dtstart", 0) >= before);

		// An empty third argument starts no service, and a non-empty one starts a service carrying
		// the package name in "pkg".
		utility.monitorDownloadInstallRun("com.example.game", "http://127.0.0.1/a.apk", "", "", "");
		assertNull(shadow.getNextStartedService());
		utility.monitorDownloadInstallRun("com.example.game", "http://127.0.0.1/a.apk", "http://127.0.0.1/d", "", "");
		assertEquals("com.example.game", shadow.getNextStartedService().getStringExtra("pkg"));

		// The call copies a classpath resource to a file and returns the file's path, and a
		// missing resource gives null. The content checked is the test's own
		// robolectric.properties.
		String path = utility.copyTextFromJarIntoAssetDir("/robolectric.properties", "js");
		assertEquals("sdk=35", new String(Files.readAllBytes(new File(path).toPath())).trim());
		assertNull(utility.copyTextFromJarIntoAssetDir("/none.js", "js"));
		utility.deleteOldAds();
		// The folder must exist and be empty, since File.list() returns null for a missing folder.
		assertEquals(0, new File(activity.getFilesDir(), "ad").list().length);

		// rmAndAdRead is private, so it is set through reflection; activating "tiltChange" must
		// reset it to false.
		Field read = HandsgoRMWebView.class.getDeclaredField("rmAndAdRead");
		read.setAccessible(true);
		read.set(view, true);
		utility.activate("tiltChange");
		assertFalse((Boolean) read.get(view));

		// WebView exposes only @JavascriptInterface methods to page scripts, so every public
		// method of the six bridges must carry it. The names listed are calls exempt from this
		// check.
		List<String> sdkCalls = Arrays.asList("init", "onShowFull", "stopAllListeners", "onTilt", "onShake", "onHeadingChange");
		for (String bridge : new String[] { "Utility", "Assets", "Display", "Location", "Network", "Sensor" }) {
			for (Method method : shadowOf(view).getJavascriptInterface("ADSMOGO" + bridge + "ControllerBridge").getClass().getDeclaredMethods()) {
				if (Modifier.isPublic(method.getModifiers()) && !sdkCalls.contains(method.getName())) {
					assertTrue(method.getName(), method.isAnnotationPresent(JavascriptInterface.class));
				}
			}
		}
	}

	@Test
	public void storePictureSavesToMediaStore() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A real 2x2 PNG is served so that storePicture has a decodable image to save.
		Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		HttpRecorder server = new HttpRecorder(png.toByteArray());
		utility.storePicture(server.url("/p.png"));
		Intent scan = null;
		// The scan request arrives later, so broadcasts are polled for up to 200 × 50 ms = 10 s.
		for (int i = 0; i < 200 && scan == null; i++) {
			Thread.sleep(50);
			for (Intent sent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
				if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())) {
					scan = sent;
				}
			}
		}
		assertTrue(scan != null);
		// Zero means the server stops without waiting for open exchanges.
		server.server.stop(0);
	}

	@Test
	public void sensorsTiltShakeAndHeading() {
		SensorManager manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager sensors = shadowOf(manager);
		// The shadow SensorManager holds no sensors until they are added, and getDefaultSensor
		// would return null without these.
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
		Sensor accel = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		Sensor magnet = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		HandsgoSensorController controller = (HandsgoSensorController) shadowOf(view).getJavascriptInterface("ADSMOGOSensorControllerBridge");

		controller.startTiltListener();
		// Each accelerometer event reaches the page as a tilt change with x, y and z as strings.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[] {1, 2, 3}).build());
		assertEquals("javascript:window.mogoview.fireChangeEvent({ tilt: { x : \"1.0\", y : \"2.0\", z : \"3.0\"}})", shadowOf(view).getLastLoadedUrl());
		controller.stopTiltListener();
		assertTrue(sensors.getListeners().isEmpty());

		controller.startHeadingListener();
		// Heading needs both readings. Gravity lies along +z and the field's horizontal part along
		// device +x, so north is +x and the azimuth is -π/2 radians. getHeading returns that, and
		// the page gets -90 degrees.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[] {0, 0, 9.81f}).build());
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnet, new float[] {20, 0, -40}).build());
		assertEquals("javascript:window.mogoview.fireChangeEvent({ heading: -90});", shadowOf(view).getLastLoadedUrl());
		assertEquals(-Math.PI / 2, controller.getHeading(), 0.001);
		// Destroying the view must unregister every sensor listener.
		view.destroy();
		assertTrue(sensors.getListeners().isEmpty());

		final int[] shakes = {0};
		// onShake is overridden on a fresh controller to count calls. A resting reading near 1 g,
		// then a jump to 30 on each axis, must count as exactly one shake.
		HandsgoSensorController shaking = new HandsgoSensorController(view, activity) {
			public void onShake() {
				shakes[0]++;
			}
		};
		shaking.startShakeListener();
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[] {1, 1, 9.8f}).build());
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[] {30, 30, 30}).build());
		assertEquals(1, shakes[0]);
		shaking.stopAllListeners();
		assertTrue(sensors.getListeners().isEmpty());
	}

	@Test
	public void parcelablesComeBackThroughTheirCreators() {
		Parcel parcel = Parcel.obtain();
		// Dimensions' creator reads four ints as x, y, width, height, and writing and re-reading
		// must keep that order.
		for (int i = 1; i <= 4; i++) {
			parcel.writeInt(i);
		}
		parcel.setDataPosition(0);
		HandsgoController.Dimensions dimensions = (HandsgoController.Dimensions) HandsgoController.Dimensions.CREATOR.createFromParcel(parcel);
		Parcel copy = Parcel.obtain();
		dimensions.writeToParcel(copy, 0);
		copy.setDataPosition(0);
		HandsgoController.Dimensions back = (HandsgoController.Dimensions) HandsgoController.Dimensions.CREATOR.createFromParcel(copy);
		assertEquals("1 2 3 4", back.x + " " + back.y + " " + back.width + " " + back.height);
		assertTrue(HandsgoController.Dimensions.CREATOR.newArray(2) instanceof HandsgoController.Dimensions[]);
		// The copy's data position is already at its end after the read above, so these check only
		// the types the creators return.
		assertTrue(HandsgoController.Properties.CREATOR.createFromParcel(copy) instanceof HandsgoController.Properties);
		assertTrue(HandsgoController.PlayerProperties.CREATOR.createFromParcel(copy) instanceof HandsgoController.PlayerProperties);
		assertTrue(HandsgoController.PlayerProperties.CREATOR.newArray(1) instanceof HandsgoController.PlayerProperties[]);
	}
}
