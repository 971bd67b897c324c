package ad.soyomaker.handsgo.adapter;

import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigData;
import ad.soyomaker.handsgo.model.obj.Extra;
import ad.soyomaker.handsgo.model.obj.Ration;
import ad.soyomaker.handsgo.util.L;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a config section's JSON into a HandsgoConfigData, and keeps sections in the disk cache.
 */
public class ConfigAdapter {

	private static final String PREFS = "handsgo_config";

	/**
	 * Parses {"extra":{...},"rations":[...]}; null when the text is not such JSON.
	 */
	public static HandsgoConfigData parseConfig(String json, String countryCode) {
		try {
			JSONObject config = new JSONObject(json);
			HandsgoConfigData data = new HandsgoConfigData();
			JSONObject extraJson = config.optJSONObject("extra");
			if (extraJson != null) {
				Extra extra = data.getExtra();
				extra.timestamp = extraJson.optString("timestamp", "");
				extra.insc = extraJson.optInt("insc");
				extra.cl = extraJson.optBoolean("cl");
			}
			JSONArray rations = config.getJSONArray("rations");
			List<Ration> rationList = new ArrayList<Ration>();
			for (int i = 0; i < rations.length(); i++) {
				JSONObject rationJson = rations.getJSONObject(i);
				Ration ration = new Ration();
				ration.name = rationJson.optString("name");
				ration.type = rationJson.optInt("type");
				ration.key = rationJson.optString("key");
				rationList.add(ration);
			}
			data.setRationList(rationList);
			return data;
		} catch (JSONException e) {
			L.e("AdsMOGO SDK", "parseConfig err:" + e);
			return null;
		} catch (NullPointerException e) {
			L.e("AdsMOGO SDK", "parseConfig err:" + e);
			return null;
		}
	}

	/** Stores a config section on disk under appid + adType + countryCode. */
	public static void cacheConfig(Context context, String appid, String adType,
			String countryCode, String json) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString(appid + adType + countryCode, json).commit();
	}

	/** The config cached on disk for appid + adType + countryCode, null when none. */
	public static HandsgoConfigData loadConfig(Context context, String appid, String adType,
			String countryCode) {
		String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
				.getString(appid + adType + countryCode, null);
		return json == null ? null : parseConfig(json, countryCode);
	}
}
