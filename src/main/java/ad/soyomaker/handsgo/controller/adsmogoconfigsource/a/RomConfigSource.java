/*
 * Loads a disk-cached config through ConfigAdapter.loadConfig for the center's appid, ad type and
 * country code. A miss sets HandsgoUtil.romReady false and hands the request to nextSource. A hit
 * sets romReady true, installs the config, copies it into the shared configCache under
 * appid+adType+countryCode, and schedules a ServiceCallTask with zero delay so nextSource is still
 * refreshed after the disk config is in place.
 */
package ad.soyomaker.handsgo.controller.adsmogoconfigsource.a;

import ad.soyomaker.handsgo.adapter.ConfigAdapter;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigCenter;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigData;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.ConfigSourceBase;
import ad.soyomaker.handsgo.itl.HandsgoConfigInterface;
import ad.soyomaker.handsgo.util.L;
import ad.soyomaker.handsgo.util.HandsgoUtil;
import ad.soyomaker.handsgo.util.TaskScheduler;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public final class RomConfigSource extends ConfigSourceBase {

	public RomConfigSource(HandsgoConfigInterface configInterface) {
		super(configInterface);
	}

	@Override
	public final void refreshConfig() {
		if (configInterface == null) {
			L.i("AdsMOGO SDK", "HandsgoConfigRomSourceFast refreshConfig adsMogoConfigInterface is null");
			return;
		}

		HandsgoConfigCenter localConfigCenter = configInterface.getHandsgoConfigCenter();
		if (localConfigCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}
		
		// Checked before the disk read because a hit writes into this list.
		if (localConfigCenter.adsMogoConfigDataList == null) {
			L.i("AdsMOGO SDK", "HandsgoConfigRomSourceFast refreshConfig adsMogoConfigDataList is null");
			return;
		}
		
		WeakReference weakReference = configInterface.getActivityReference();
		if (weakReference == null) {
			L.e("AdsMOGO SDK", "weakReference is null");
			return;
		}

		Activity activity = (Activity) weakReference.get();
		if (activity == null) {
			L.i("AdsMOGO SDK", "HandsgoConfigRomSourceFast refreshConfig adsMogoLayout is null");
			return;
		}

		// get config from cache file by adapter
		String appid = localConfigCenter.getAppid();
		int adType = localConfigCenter.getAdType();
		String countryCode = localConfigCenter.getCountryCode();
		// The ad type is passed as text, so type 32 becomes "32".
		HandsgoConfigData adsMogoConfigData = ConfigAdapter.loadConfig(activity, 
				appid, adType + "", countryCode);

		// if config data is null, call next level
		if (adsMogoConfigData == null) {
			L.i("AdsMOGO SDK", "rom is null");
			HandsgoUtil.romReady = false;
			if (nextSource != null) {
				nextSource.refreshConfig();
			}
		} else {
			HandsgoUtil.romReady = true;
			if(localConfigCenter.getAdType() == 32) {
				// The task cancels timer when it runs, and a cancelled Timer rejects any further
				// schedule, so each disk hit takes a new one.
				timer = new Timer();
				timerTask = new ResetRomFlagTask(this);
				// 1000 ms delay; until it fires romPriority keeps whatever value it had, which
				// ServiceConfigSource reads to choose between adding and replacing.
				timer.schedule(timerTask, 1000);
			}
			// notify configchanged
			L.i("AdsMOGO SDK", "rom not is null");
			localConfigCenter.adsMogoConfigDataList
			.setConfigData(adsMogoConfigData);
			HandsgoConfigCenter.configCache.put(appid + adType
					+ countryCode, adsMogoConfigData);

			// Without a scheduler nothing follows a hit, so nextSource is not reached on this
			// path.
			TaskScheduler scheduler = configInterface.getScheduler();
			if (scheduler != null) {
				scheduler.schedule(
						new ServiceCallTask(this, adsMogoConfigData
								.getExtra().timestamp, this), 0,
						TimeUnit.SECONDS);
			}
		}
	}
	
	/**
	 * Started on each ad type 32 disk hit; ResetRomFlagTask cancels it so its thread ends.
	 */
	Timer timer;
	private TimerTask timerTask = null;
}
