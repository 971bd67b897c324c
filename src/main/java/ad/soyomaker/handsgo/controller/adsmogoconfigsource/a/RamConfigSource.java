package ad.soyomaker.handsgo.controller.adsmogoconfigsource.a;

import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigCenter;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigData;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.ConfigSourceBase;
import ad.soyomaker.handsgo.itl.HandsgoConfigInterface;
import ad.soyomaker.handsgo.util.L;

/**
 * Serves a config from the shared in-memory cache, keyed by appid + adType + countryCode.
 */
public final class RamConfigSource extends ConfigSourceBase {
	
	public RamConfigSource(HandsgoConfigInterface configInterface) {
		super(configInterface);
	}

	@Override
	public final void refreshConfig() {
		if (configInterface == null) {
			L.i("AdsMOGO SDK", "HandsgoConfigRamSourceFast refreshConfig adsMogoLayout is null");
			return;
		}
	
		HandsgoConfigCenter localConfigCenter = configInterface.getHandsgoConfigCenter();
		if (localConfigCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}

		// get config from ram cache
		HandsgoConfigData adsMogoConfigData = null;
		
		// An empty cache skips the lookup and counts as a miss.
		if (HandsgoConfigCenter.configCache.size() > 0) {
			L.i("AdsMOGO SDK", "ramConfig size > 0");
			String appid = localConfigCenter.getAppid();
			int adType = localConfigCenter.getAdType();
			String countryCode = localConfigCenter.getCountryCode();
			adsMogoConfigData = HandsgoConfigCenter.configCache.get(appid + adType
					+ countryCode);
		}

		// if config data is null, call next level
		if (adsMogoConfigData == null) {
			// On a miss the request passes to nextSource, if one is set.
			L.i("AdsMOGO SDK", "ram is null");
			if (nextSource != null) {
				nextSource.refreshConfig();
			}
		} else {
			// notify configchanged
			L.i("AdsMOGO SDK", "ram is not null");
			if (localConfigCenter.adsMogoConfigDataList == null)
				return;
			localConfigCenter.adsMogoConfigDataList.setConfigData(adsMogoConfigData);
			// After a hit nextSource is cleared, so later refreshes on this source never reach the lower
			// levels.
			nextSource = null;
		}
	}
}
