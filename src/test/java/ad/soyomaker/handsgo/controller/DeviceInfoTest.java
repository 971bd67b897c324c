/*
 * Checks device data read through a shadowed telephony service and package manager. AdsCount
 * collects an id, app version and model, and its clone copies these. PhoneInfoManager turns the
 * device id and the current GSM or CDMA cell into JSON. Each test first denies the phone-state
 * permission to see the empty result, then grants it.
 */
package ad.soyomaker.handsgo.controller;

import ad.soyomaker.handsgo.controller.count.AdsCount;
import ad.soyomaker.handsgo.controller.device.PhoneInfoManager;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.LinkedHashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
	private Application app;
	private ShadowTelephonyManager telephony;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		telephony.setDeviceId("860000000000001");
		// The package's version code is set to 7 so getUv can be checked against a known number.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 7;
	}

	@Test
	public void adsCountFromDeviceAndClone() {
		telephony.setReadPhoneStatePermission(false);
		// Without phone-state permission the uuid is an empty string rather than the device id.
		assertEquals("", new AdsCount(app).getUuid());
		telephony.setReadPhoneStatePermission(true);
		AdsCount count = new AdsCount(app);
		assertEquals("860000000000001", count.getUuid());
		assertEquals(7, count.getUv());
		// The model is reported with spaces replaced by '+', for example "Pixel 4" becomes
		// "Pixel+4".
		assertEquals(Build.MODEL.replace(' ', '+'), count.getDev());
		assertEquals(326, count.getV());
		count.setAid("testapp");
		count.setNidAndType(new LinkedHashMap<String, String>());
		AdsCount copy = count.clone();
		assertNotSame(count, copy);
		assertEquals("testapp", copy.getAid());
		assertEquals("860000000000001", copy.getUuid());
		assertEquals(count.getMacid(), copy.getMacid());
		assertEquals("1.5.2", copy.getVr());
		// The clone shares the same nid map rather than a copy, while the plain fields match the
		// original.
		assertSame(count.getNidAndType(), copy.getNidAndType());
	}

	@Test
	public void phoneInfoWithGsmAndCdmaCells() throws Exception {
		telephony.setReadPhoneStatePermission(false);
		// Without permission no phone info is built at all, so getPhoneInfo returns null.
		assertNull(new PhoneInfoManager(app).getPhoneInfo());
		telephony.setReadPhoneStatePermission(true);
		GsmCellLocation gsm = new GsmCellLocation();
		// setLacAndCid takes lac first: lac 12 and cid 34, which come back as strings in
		// cell_location.
		gsm.setLacAndCid(12, 34);
		telephony.setCellLocation(gsm);
		JSONObject json = new PhoneInfoManager(app).getPhoneInfo().toJson();
		assertEquals("860000000000001", json.getString("device_id"));
		assertEquals("gsm", json.getString("cell_type"));
		assertEquals("34", json.getJSONObject("cell_location").getString("cid"));
		assertEquals("12", json.getJSONObject("cell_location").getString("lac"));

		CdmaCellLocation cdma = new CdmaCellLocation();
		// Arguments are base station id 5, latitude 100, longitude 200, system id 7 and network id
		// 9, matching the keys asserted below.
		cdma.setCellLocationData(5, 100, 200, 7, 9);
		telephony.setCellLocation(cdma);
		JSONObject cell = new PhoneInfoManager(app).getPhoneInfo().toJson().getJSONObject("cell_location");
		assertEquals("5", cell.getString("base_station_id"));
		assertEquals("100", cell.getString("base_station_latitude"));
		assertEquals("200", cell.getString("base_station_longitude"));
		assertEquals("9", cell.getString("network_id"));
		assertEquals("7", cell.getString("system_id"));
	}
}
