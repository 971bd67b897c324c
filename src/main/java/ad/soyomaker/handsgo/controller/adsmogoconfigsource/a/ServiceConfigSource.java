/*
 * Fetches config from the service through ConfigFetcher, sending a timestamp taken from the config
 * already held. A fetched config goes into the shared configCache and then into the center's list,
 * either added or as a replacement. When the fetch yields nothing, the list is left as it is.
 */
package ad.soyomaker.handsgo.controller.adsmogoconfigsource.a;

import ad.soyomaker.handsgo.controller.adsmogoconfigsource.ConfigFetcher;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigCenter;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigData;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.ConfigSourceBase;
import ad.soyomaker.handsgo.itl.HandsgoConfigInterface;
import ad.soyomaker.handsgo.model.obj.Extra;
import ad.soyomaker.handsgo.util.HandsgoUtil;
import ad.soyomaker.handsgo.util.L;

public final class ServiceConfigSource extends ConfigSourceBase {

	public ServiceConfigSource(HandsgoConfigInterface configInterface) {
		super(configInterface);
	}

	@Override
	public final void refreshConfig() {
		if (configInterface == null) {
			L.i("AdsMOGO SDK", "HandsgoConfigServiceSource refreshConfig adsMogoConfigInterface is null");
			return;
		}

		HandsgoConfigCenter localConfigCenter = configInterface.getHandsgoConfigCenter();
		if (localConfigCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}

		if (localConfigCenter.adsMogoConfigDataList == null) {
			L.i("AdsMOGO SDK", "HandsgoConfigServiceSource refreshConfig configList is null");
			return;
		}

		// Stays empty when the list holds nothing or the held config has no Extra.
		String timeStamp = "";
		int len = localConfigCenter.adsMogoConfigDataList.size();
		if (len > 0) {
			Extra extra = localConfigCenter.adsMogoConfigDataList
					.getConfigData(false).getExtra();
			if (extra != null)
				timeStamp = extra.timestamp;
		}

		// Ad type 32 always sends "0", whatever config is held.
		if(localConfigCenter.getAdType() == 32) {
			timeStamp = "0";
		}
		L.i("AdsMOGO SDK", "Config timeStamp is :"+timeStamp);
		
		// get config from service api
		ConfigFetcher configFetcher = new ConfigFetcher(configInterface, timeStamp);
		// The result is used directly, so this method waits for fetch to return on the calling
		// thread.
		HandsgoConfigData adsMogoConfigData = configFetcher.fetch();

		// if config data is null, call next level
		if (adsMogoConfigData != null) {

			L.i("AdsMOGO SDK", "HandsgoConfigCallService configData is not null");
			String appid = localConfigCenter.getAppid();
			int adType = localConfigCenter.getAdType();
			String countryCode = localConfigCenter.getCountryCode();
			// cache the new config
			HandsgoConfigCenter.configCache.put(appid + adType
					+ countryCode, adsMogoConfigData);
			// notify configchanged
			if(localConfigCenter.getAdType() == 32) {
				
				// Example: with romPriority true and one disk config in the list, the fetched
				// config is appended, giving two; once ResetRomFlagTask clears the flag after its
				// 1000 ms, a later fetch replaces the list content instead.
				if(HandsgoUtil.romPriority && localConfigCenter.adsMogoConfigDataList.size()!=0) {
					L.d("AdsMOGO SDK", "splash getinfo the service");
					localConfigCenter.adsMogoConfigDataList.addConfigData(adsMogoConfigData);
				} else {
					L.d("AdsMOGO SDK", "splash getinfo the rom");
					localConfigCenter.adsMogoConfigDataList.setConfigData(adsMogoConfigData);
				}
			}  else {
				L.d("AdsMOGO SDK", "splash getinfo the rom");
				localConfigCenter.adsMogoConfigDataList.setConfigData(adsMogoConfigData);
			}
			
		} else {
			// do the next config source
			L.i("AdsMOGO SDK", "HandsgoConfigCallService configData is null");
			// A failed fetch falls back to nextSource, if one is set, only when the list is empty, so a
			// config already held stays in use.
			if (localConfigCenter.adsMogoConfigDataList.size() <= 0 && nextSource != null) {
				nextSource.refreshConfig();
			}
		}
	}
}
