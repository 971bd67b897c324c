/*
 * Loads a stored configuration through ConfigAdapter for the current app id, ad type and country
 * code, using the activity held by the config interface. On success it adds the data to the config
 * center's list. It also puts the data into the shared in-memory cache, under the same
 * concatenated key the RAM source reads. On success and on a miss alike, it then passes on to the
 * next source if one is set.
 */
package ad.soyomaker.handsgo.controller.adsmogoconfigsource.source;

import ad.soyomaker.handsgo.adapter.ConfigAdapter;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.ConfigSourceBase;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigCenter;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigData;
import ad.soyomaker.handsgo.itl.HandsgoConfigInterface;
import ad.soyomaker.handsgo.util.L;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 广告厂商缓存配置
 */
public final class RomConfigSource extends ConfigSourceBase {

	public RomConfigSource(HandsgoConfigInterface anAdsMogoConfigInterface) {
		super(anAdsMogoConfigInterface);
	}

	@Override
	public final void refreshConfig() {
		if (configInterface == null) {
			L.i("AdsMOGO SDK", "HandsgoConfigRomSourceNormal refreshConfig adsMogoConfigInterface is null");
			return;
		}

		HandsgoConfigCenter configCenter = configInterface.getHandsgoConfigCenter();

		if (configCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}

		if (configCenter.adsMogoConfigDataList == null) {
			L.i("AdsMOGO SDK", "HandsgoConfigRomSourceNormal refreshConfig adsMogoConfigDataList is null");
			return;
		}

		// The activity is held weakly, so it may already be collected. Without it nothing is
		// loaded and the chain stops here.
		WeakReference<Activity> weakReference = configInterface.getActivityReference();

		if (weakReference == null) {
			L.e("AdsMOGO SDK", "weakReference is null");
			return;
		}

		Activity activity = weakReference.get();
		if (activity == null) {
			L.i("AdsMOGO SDK", "HandsgoConfigRomSourceFast refreshConfig adsMogoLayout is null");
			return;
		}

		// 取得配置共通参数
		String appid = configCenter.getAppid();
		int adType = configCenter.getAdType();
		String countryCode = configCenter.getCountryCode();

		// The int ad type is turned into its decimal string for the loader, so 2 becomes "2".
		HandsgoConfigData romData = ConfigAdapter.loadConfig(activity, appid, adType + "", countryCode);

		if (romData == null) {
			L.i("AdsMOGO SDK", "rom is null");
			if (nextSource != null)
				nextSource.refreshConfig();
			return;
		}

		L.i("AdsMOGO SDK", "rom is no null");
		configCenter.adsMogoConfigDataList.addConfigData(romData);
		HandsgoConfigCenter.configCache.put(appid + adType + countryCode, romData);
		if (nextSource != null)
			nextSource.refreshConfig();
	}

}
