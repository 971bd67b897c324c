/*
 * Fetches a configuration from the server through ConfigFetcher and makes it the config center's
 * current data. The request carries the timestamp from the extra of the data already held. A
 * fetched result replaces the list's data. It is also cached in memory under the app id, ad type
 * and country code concatenated, the same key the other sources use.
 */
package ad.soyomaker.handsgo.controller.adsmogoconfigsource.source;

import ad.soyomaker.handsgo.controller.adsmogoconfigsource.ConfigFetcher;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.ConfigSourceBase;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigCenter;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigData;
import ad.soyomaker.handsgo.itl.HandsgoConfigInterface;
import ad.soyomaker.handsgo.model.obj.Extra;
import ad.soyomaker.handsgo.util.L;

public final class ServiceConfigSource extends ConfigSourceBase {

	public ServiceConfigSource(HandsgoConfigInterface anAdsMogoConfigInterface) {
		super(anAdsMogoConfigInterface);
	}

	@Override
	public final void refreshConfig() {
		if (configInterface == null) {
			L.i("AdsMOGO SDK", "HandsgoConfigServiceSource refreshConfig adsMogoConfigInterface is null");
			return;
		}

		HandsgoConfigCenter configCenter = configInterface.getHandsgoConfigCenter();

		if (configCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}

		if (configCenter.adsMogoConfigDataList == null) {
			L.i("AdsMOGO SDK", "HandsgoConfigServiceSource refreshConfig configList is null");
			return;
		}

		// Stays empty when the list holds nothing or the held data has no extra, so such a fetch
		// carries an empty timestamp.
		String timeStamp = "";

		if (configCenter.adsMogoConfigDataList.size() > 0) {
			Extra extra = configCenter.adsMogoConfigDataList.getConfigData(false)
					.getExtra();
			if (extra != null) {
				timeStamp = extra.timestamp;
			}
		}
		
		L.i("AdsMOGO SDK", "Config timeStamp is :" + timeStamp);

		HandsgoConfigData serviceData = 
				new ConfigFetcher(configInterface, timeStamp).fetch();

		if (serviceData != null) {
			L.i("AdsMOGO SDK", "HandsgoConfigCallService configData is not null");

			// 取得配置共通参数
			String appid = configCenter.getAppid();
			int adType = configCenter.getAdType();
			String countryCode = configCenter.getCountryCode();

			// Written to the cache before the list is updated, so later cache lookups for the same
			// key get this server result.
			HandsgoConfigCenter.configCache.put(appid + adType + countryCode,
					serviceData);

			configCenter.adsMogoConfigDataList.setConfigData(serviceData);
		} else {
			L.i("AdsMOGO SDK", "HandsgoConfigCallService configData is null");
			// On failure the chain goes on, if a next source is set, only when nothing is held yet,
			// so a config found by an earlier source stays in use.
			if (configCenter.adsMogoConfigDataList.size() <= 0 && nextSource != null)
				nextSource.refreshConfig();
		}
	}

}
