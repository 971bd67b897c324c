/*
 * Loads an ad configuration bundled in the app's assets as "<appid>.config", picks one JSON
 * section for the current ad type and country, and installs it. refreshConfig first resolves the
 * config interface, its activity and its config center, stopping with a log line if any is
 * missing, then reads the asset text through readStream and resolves the same objects again before
 * parsing. A parsed section is stored in the shared static HandsgoConfigCenter.configCache, set on
 * the center's config data list and written out through ConfigAdapter.cacheConfig. This source
 * never calls nextSource, so the lookup ends here whether or not a config was found.
 */
package ad.soyomaker.handsgo.controller.adsmogoconfigsource;

import ad.soyomaker.handsgo.adapter.ConfigAdapter;
import ad.soyomaker.handsgo.itl.HandsgoConfigInterface;
import ad.soyomaker.handsgo.util.L;

import android.app.Activity;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 离线源
 */
public final class OfflineConfigSource extends ConfigSourceBase {

	public OfflineConfigSource(HandsgoConfigInterface configInterface) {
		super(configInterface);
	}

	@Override
	public final void refreshConfig() {
		try {
			L.v("AdsMOGO SDK", "read Offline File");
			
			if (configInterface == null) {
				L.i("AdsMOGO SDK", "HandsgoConfigSourceOfflineFile refreshConfig adsMogoConfigInterface is null");
				return;
			}

			WeakReference weakReference = configInterface.getActivityReference();
			if (weakReference == null) {
				L.e("AdsMOGO SDK", "weakReference is null");
				return;
			}

			Activity activity = (Activity) weakReference.get();
			if (activity == null) {
				L.e("AdsMOGO SDK", "activity is null");
				return;
			}

			HandsgoConfigCenter localConfigCenter = configInterface.getHandsgoConfigCenter();
			if (localConfigCenter == null) {
				L.e("AdsMOGO SDK", "configCenter is null");
				return;
			}

			// get config file from file
			String appid = localConfigCenter.getAppid();
			// appid and adType come from the first config center and are used for the cache key
			// later, even though parsing re-fetches the center.
			int adType = localConfigCenter.getAdType();

			AssetManager assetMgr = activity.getAssets();
			// open throws IOException when no such asset exists; the outer catch turns that into
			// the "No Offline File" log and leaves all config state unchanged.
			InputStream versionStream = assetMgr
					.open(appid + ".config");
			String configurationString = readStream(versionStream);
			
			// parse config file
			if (configInterface == null) {
				L.i("AdsMOGO SDK",
						"HandsgoConfigSourceOfflineFile parseOfflineConfigurationString adsMogoConfigInterface is null");
				return;
			}

			WeakReference weakReference2 = configInterface.getActivityReference();
			if (weakReference2 == null) {
				L.e("AdsMOGO SDK", "weakReference is null");
				return;
			}

			Activity activity2 = (Activity) weakReference2.get();
			if (activity2 == null) {
				L.e("AdsMOGO SDK", "activity is null");
				return;
			}

			HandsgoConfigCenter localConfigCenter2 = configInterface.getHandsgoConfigCenter();
			if (localConfigCenter2 == null) {
				L.e("AdsMOGO SDK", "configCenter is null");
				return;
			}

			HandsgoConfigData adsMogoConfigData = null;
	
			try {
				// Parse the given string into a JSON object.
				JSONObject mogoJson = new JSONObject(configurationString);
				String countryCode = localConfigCenter2.getCountryCode();
				JSONObject configJson;

				// get the available configurations for appid
				if (adType == 128) {
					// A null country code throws NullPointerException here, which the second catch
					// only logs.
					if (countryCode.equalsIgnoreCase("cn")) {
						configJson = mogoJson.getJSONObject("fullscreen_cn");
					} else {
						configJson = mogoJson.getJSONObject("fullscreen_en");
					}
				} else {
					if (countryCode.equalsIgnoreCase("cn")) {
						configJson = mogoJson.getJSONObject("banner_cn");
					} else {
						configJson = mogoJson.getJSONObject("banner_en");
					}
				}

				if (!TextUtils.isEmpty(configJson.toString())) {
					
					// convert json to object
					adsMogoConfigData = ConfigAdapter.parseConfig(configJson.toString(), countryCode);
					
					if (adsMogoConfigData != null) {
						// cache config object to configCache
						HandsgoConfigCenter.configCache.put(appid
								+ adType + countryCode, adsMogoConfigData);
						localConfigCenter2.adsMogoConfigDataList
								.setConfigData(adsMogoConfigData);
					}

					// add config to cache
					ConfigAdapter.cacheConfig(activity2, appid, adType + "", countryCode, configJson.toString());
				}

			} catch (JSONException e) {
				// Parse errors are only logged; whatever config the center already held stays in
				// use.
				L.e("AdsMOGO SDK",
						"Unable to parse response from JSON. This may or may not be fatal.",
						e);
			} catch (NullPointerException e) {
				L.e("AdsMOGO SDK",
						"Unable to parse response from JSON. This may or may not be fatal.",
						e);
			}
		} catch (IOException e) {
			L.v("AdsMOGO SDK", "No Offline File");
		}

	}

	/**
	 * Reads the whole stream as text with the platform default charset, line by line, ending every
	 * line with '\n', so "a\r\nb" becomes "a\nb\n". The stream is always closed. It returns null
	 * if a read fails, and also if closing fails, because the return in finally replaces the text
	 * already read.
	 */
	private static String readStream(InputStream is) {
		BufferedReader rd = new BufferedReader(new InputStreamReader(is), 8192);
		String line;
		StringBuilder sb = new StringBuilder();

		try {
			while ((line = rd.readLine()) != null) {
				sb.append(line + '\n');
			}
		} catch (IOException e) {
			L.e("AdsMOGO SDK",
					"Caught IOException in convertStreamToString()", e);
			return null;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				L.e("AdsMOGO SDK",
						"Caught IOException in convertStreamToString()", e);
				return null;
			}
		}
		return sb.toString();
	}
}
