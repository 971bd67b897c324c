/*
 * Fetches one config section over HTTP for the config center's appid, ad type and country, plus
 * the timestamp given at construction. fetch blocks on the network, so it has to run off the main
 * thread. On success the raw JSON is stored through ConfigAdapter.cacheConfig under the same appid
 * + adType + countryCode key that loadConfig reads, so a later disk load parses the same text.
 */
package ad.soyomaker.handsgo.controller.adsmogoconfigsource;

import ad.soyomaker.handsgo.adapter.ConfigAdapter;
import ad.soyomaker.handsgo.itl.HandsgoConfigInterface;
import ad.soyomaker.handsgo.util.L;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Asks the config service for the current config. Its address is the host app's manifest
 * meta-data HANDSGO_CONFIG_URL.
 */
public class ConfigFetcher {

	private final HandsgoConfigInterface configInterface;
	private final String timestamp;

	public ConfigFetcher(HandsgoConfigInterface configInterface, String timestamp) {
		this.configInterface = configInterface;
		this.timestamp = timestamp;
	}

	/**
	 * GETs the config with appid, adtype, cn and timestamp; a 200 answer that parses is cached on
	 * disk and returned. No address, an error or another status gives null.
	 */
	public HandsgoConfigData fetch() {
		try {
			Context context = (Context) configInterface.getActivityReference().get();
			HandsgoConfigCenter center = configInterface.getHandsgoConfigCenter();
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// A missing meta-data bundle and a missing key both end in the null return below.
			String url = metaData == null ? null : metaData.getString("HANDSGO_CONFIG_URL");
			if (TextUtils.isEmpty(url)) {
				L.i("AdsMOGO SDK", "HANDSGO_CONFIG_URL is not set");
				return null;
			}
			// The int ad type becomes a string used both as the query value and in the cache key;
			// for example, appid "a", adType 2 and country "us" give the key "a2us".
			String adType = center.getAdType() + "";
			// Uri.Builder encodes each value and appends it after any query already present in the
			// configured address.
			String uri = Uri.parse(url).buildUpon()
					.appendQueryParameter("appid", center.getAppid())
					.appendQueryParameter("adtype", adType)
					.appendQueryParameter("cn", center.getCountryCode())
					.appendQueryParameter("timestamp", timestamp).build().toString();
			HttpResponse response = new DefaultHttpClient().execute(new HttpGet(uri));
			// Only a 200 status is accepted; any other status returns null without reading the
			// body.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				L.e("AdsMOGO SDK", "config service status:" + response.getStatusLine().getStatusCode());
				return null;
			}
			String json = EntityUtils.toString(response.getEntity(), "UTF-8");
			HandsgoConfigData data = ConfigAdapter.parseConfig(json, center.getCountryCode());
			// Text is cached only after it parses, so this path never writes text that parseConfig
			// rejected.
			if (data != null) {
				ConfigAdapter.cacheConfig(context, center.getAppid(), adType,
						center.getCountryCode(), json);
			}
			return data;
		} catch (Exception e) {
			// Missing package info, a cleared activity reference and network errors all end here
			// with a null result.
			L.e("AdsMOGO SDK", "config service err:" + e);
			return null;
		}
	}
}
