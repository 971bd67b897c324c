/*
 * Serves a configuration from the in-memory cache in HandsgoConfigCenter.configCache, as one link
 * in a chain of sources. refreshConfig builds the cache key from the config center's app id, ad
 * type and country code. On a hit it adds the cached data to the center's list and stops. On a
 * miss it hands the work to the next source, if any.
 */
package ad.soyomaker.handsgo.controller.adsmogoconfigsource.source;

import ad.soyomaker.handsgo.controller.adsmogoconfigsource.ConfigSourceBase;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigCenter;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigData;
import ad.soyomaker.handsgo.itl.HandsgoConfigInterface;
import ad.soyomaker.handsgo.util.L;

public final class RamConfigSource extends ConfigSourceBase {

	public RamConfigSource(HandsgoConfigInterface anAdsMogoConfigInterface) {
		super(anAdsMogoConfigInterface);
	}

	@Override
	public final void refreshConfig() {
		if (configInterface == null) {
			L.i("AdsMOGO SDK", "HandsgoConfigRamSourceNormal refreshConfig adsMogoLayout is null");
			return;
		}

		HandsgoConfigCenter configCenter = configInterface.getHandsgoConfigCenter();

		if (configCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}

		HandsgoConfigData ramData = getHandsgoConfigData(configCenter);

		if (ramData == null) {
			L.i("AdsMOGO SDK", "ram is null");
			if (nextSource != null){
				nextSource.refreshConfig();
			}
			return;
		}
		
		L.i("AdsMOGO SDK", "ram is no null");

		if (configCenter.adsMogoConfigDataList == null)
			return;

		configCenter.adsMogoConfigDataList.addConfigData(ramData);
	}

	private HandsgoConfigData getHandsgoConfigData(
			HandsgoConfigCenter configCenter) {
		HandsgoConfigData ramData = null;

		// The key is a plain concatenation, so app id "a1", ad type 2 and country "US" give
		// "a12US". An empty cache skips the lookup and yields null.
		if (HandsgoConfigCenter.configCache.size() > 0) {
			String appid = configCenter.getAppid();
			int adType = configCenter.getAdType();
			String countryCode = configCenter.getCountryCode();
			ramData = HandsgoConfigCenter.configCache.get(appid + adType + countryCode);
		}
		return ramData;
	}

}
