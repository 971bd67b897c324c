/*
 * Runs the config source chain against a local config service that serves JSON files from a
 * temporary folder. Each source handles the request or passes it to nextSource, in the order RAM
 * cache, disk, service, offline. The tests remove one level at a time: the service URL, then the
 * RAM cache and the handsgo_config preferences. They check which source's timestamp ends up
 * current. The "a" package's chain is run the same way but finishes on the holder's scheduler.
 * Static state (the RAM cache and romPriority) is reset before each test.
 */
package ad.soyomaker.handsgo.controller.adsmogoconfigsource;

import ad.soyomaker.handsgo.FakeConfigInterface;
import ad.soyomaker.handsgo.adapter.ConfigAdapter;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.source.RamConfigSource;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.source.RomConfigSource;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.source.ServiceConfigSource;
import ad.soyomaker.handsgo.util.HandsgoUtil;
import configservice.HandsgoConfigService;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ConfigSourceTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Activity activity;
	private HttpServer service;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// configCache and romPriority are static, so they are reset so that no test sees another's
		// config.
		HandsgoConfigCenter.configCache.clear();
		HandsgoUtil.romPriority = true;
		// Port 0 lets the system choose a free port, which is read back to build the config URL.
		service = HandsgoConfigService.start(folder.getRoot(), 0);
		FakeConfigInterface.setConfigUrl(activity, "http://127.0.0.1:" + service.getAddress().getPort() + "/config");
		// Each app's config is a file named after its appid, here testapp.json, rewritten or
		// deleted by the tests.
		serve("testapp", "{\"extra\":{\"timestamp\":\"service\",\"insc\":0,\"cl\":true},\"rations\":[{\"name\":\"s\",\"type\":39,\"key\":\"k\"}]}");
	}

	@After
	public void tearDown() {
		service.stop(0);
	}

	private void serve(String appid, String json) throws Exception {
		Files.write(new File(folder.getRoot(), appid + ".json").toPath(), json.getBytes("UTF-8"));
	}

	private FakeConfigInterface holder(String appid, int adType, String cn) {
		return new FakeConfigInterface(activity, new HandsgoConfigCenter(appid, adType, cn, false));
	}

	/** source.Ram -> source.Rom -> source.Service -> Offline, as InterstitialLoadTask links them. */
	private String refresh(FakeConfigInterface holder) {
		// Links the four sources by hand and starts at the RAM source. It returns the current
		// config's timestamp, or null when no source produced one.
		ConfigSourceBase head = new RamConfigSource(holder);
		head.nextSource = new RomConfigSource(holder);
		head.nextSource.nextSource = new ServiceConfigSource(holder);
		head.nextSource.nextSource.nextSource = new OfflineConfigSource(holder);
		head.refreshConfig();
		HandsgoConfigData data = holder.center.adsMogoConfigDataList.getCurConfigData();
		return data == null ? null : data.getExtra().timestamp;
	}

	/** a.Ram -> a.Rom -> a.Service -> Offline, waiting for the scheduler's queued tasks. */
	private FakeConfigInterface refreshFast(String appid, int adType) throws Exception {
		FakeConfigInterface holder = holder(appid, adType, "cn");
		ConfigSourceBase head = new ad.soyomaker.handsgo.controller.adsmogoconfigsource.a.RamConfigSource(holder);
		head.nextSource = new ad.soyomaker.handsgo.controller.adsmogoconfigsource.a.RomConfigSource(holder);
		head.nextSource.nextSource = new ad.soyomaker.handsgo.controller.adsmogoconfigsource.a.ServiceConfigSource(holder);
		head.nextSource.nextSource.nextSource = new OfflineConfigSource(holder);
		head.refreshConfig();
		// get() blocks until an empty task queued after the chain has run, so the work the chain
		// queued has been taken before the holder is checked.
		holder.scheduler.submit(new Runnable() { public void run() { } }).get();
		return holder;
	}

	@Test
	public void chainServesServiceThenDiskThenRamThenOffline() throws Exception {
		assertEquals("service", refresh(holder("testapp", 128, "cn")));
		// The cache key joins appid, ad type and country: "testapp" + 128 + "cn" gives
		// "testapp128cn".
		assertEquals("service", HandsgoConfigCenter.configCache.get("testapp128cn").getExtra().timestamp);
		assertEquals(39, ConfigAdapter.loadConfig(activity, "testapp", "128", "cn").getRationList().get(0).type);

		HandsgoConfigCenter.configCache.clear();
		// With no service URL, the disk copy written by the first refresh is used, and it adds
		// only one config entry.
		FakeConfigInterface.setConfigUrl(activity, null);
		FakeConfigInterface fromDisk = holder("testapp", 128, "cn");
		assertEquals("service", refresh(fromDisk));
		assertEquals(1, fromDisk.center.adsMogoConfigDataList.size());

		// Changing the cached object shows the RAM source answers first, without reaching the disk
		// or service.
		HandsgoConfigCenter.configCache.get("testapp128cn").getExtra().timestamp = "ram";
		assertEquals("ram", refresh(holder("testapp", 128, "cn")));

		HandsgoConfigCenter.configCache.clear();
		// Clearing these preferences removes the disk copy, so only the offline source is left.
		activity.getSharedPreferences("handsgo_config", 0).edit().clear().commit();
		assertEquals("offline", refresh(holder("testapp", 128, "cn")));
		assertEquals("offline", HandsgoConfigCenter.configCache.get("testapp128cn").getExtra().timestamp);
	}

	@Test
	public void failingServiceFallsBackToOfflineSection() throws Exception {
		new File(folder.getRoot(), "testapp.json").delete();
		assertEquals("offline", refresh(holder("testapp", 128, "cn")));
		HandsgoConfigCenter.configCache.clear();
		activity.getSharedPreferences("handsgo_config", 0).edit().clear().commit();
		// The service now answers with text that is not JSON, and the chain still falls back to
		// offline.
		serve("testapp", "not json");
		assertEquals("offline", refresh(holder("testapp", 128, "cn")));
		// The country "CN" in upper case still finds an offline section for ad type 1. The French
		// country gets the English section.
		assertEquals("b1", refresh(holder("testapp", 1, "CN")));
		assertEquals("offline-en", refresh(holder("testapp", 128, "fr")));
		// no banner_en section, no asset for another appid: nothing is held
		assertNull(refresh(holder("testapp", 1, "us")));
		assertNull(refresh(holder("otherapp", 128, "cn")));
		// A config with no rations parses to null.
		assertNull(ConfigAdapter.parseConfig("{\"extra\":{}}", "cn"));
	}

	@Test
	public void fastChainAsksServiceAfterDiskHitAndStopsAtRam() throws Exception {
		// A disk copy is written first, so the fast chain has a disk hit before it asks the
		// service.
		ConfigAdapter.cacheConfig(activity, "testapp", "128", "cn", "{\"extra\":{\"timestamp\":\"disk\"},\"rations\":[]}");
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		FakeConfigInterface holder = refreshFast("testapp", 128);
		// no reset timer is started for another ad type
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			assertFalse(thread.getName(), thread.getName().startsWith("Timer-") && !before.contains(thread));
		}
		assertEquals(1, holder.center.adsMogoConfigDataList.size());
		// The service result replaces the disk copy rather than sitting beside it for type 128.
		assertEquals("service", holder.center.adsMogoConfigDataList.getCurConfigData().getExtra().timestamp);
		HandsgoConfigCenter.configCache.get("testapp128cn").getExtra().timestamp = "ram";
		assertEquals("ram", refreshFast("testapp", 128).center.adsMogoConfigDataList.getCurConfigData().getExtra().timestamp);
	}

	@Test
	public void lastSourceKeepsDiskConfigAndEndsQuietlyOnFailedFetch() throws Exception {
		// RomConfigSource is used alone, with no nextSource, and it also fills the RAM cache from
		// disk.
		ConfigAdapter.cacheConfig(activity, "testapp", "128", "cn", "{\"extra\":{\"timestamp\":\"disk\"},\"rations\":[]}");
		FakeConfigInterface holder = holder("testapp", 128, "cn");
		new RomConfigSource(holder).refreshConfig();
		assertEquals("disk", holder.center.adsMogoConfigDataList.getCurConfigData().getExtra().timestamp);
		assertEquals("disk", HandsgoConfigCenter.configCache.get("testapp128cn").getExtra().timestamp);

		// With the service file deleted, both service sources end without a next source or an
		// exception and add no config.
		new File(folder.getRoot(), "testapp.json").delete();
		FakeConfigInterface empty = holder("testapp", 1, "cn");
		new ad.soyomaker.handsgo.controller.adsmogoconfigsource.a.ServiceConfigSource(empty).refreshConfig();
		new ServiceConfigSource(empty).refreshConfig();
		assertEquals(0, empty.center.adsMogoConfigDataList.size());
	}

	@Test
	public void splashTypeKeepsDiskConfigBesideServiceUntilFlagResets() throws Exception {
		ConfigAdapter.cacheConfig(activity, "testapp", "32", "cn", "{\"extra\":{\"timestamp\":\"disk\"},\"rations\":[]}");
		FakeConfigInterface holder = refreshFast("testapp", 32);
		// For ad type 32 the disk and service configs are both kept, and selected by the boolean.
		assertEquals(2, holder.center.adsMogoConfigDataList.size());
		assertEquals("disk", holder.center.adsMogoConfigDataList.getConfigData(false).getExtra().timestamp);
		assertEquals("service", holder.center.adsMogoConfigDataList.getConfigData(true).getExtra().timestamp);
		// romPriority returns to false shortly after; 1.5 s is allowed before checking.
		Thread.sleep(1500);
		assertFalse(HandsgoUtil.romPriority);
	}
}
