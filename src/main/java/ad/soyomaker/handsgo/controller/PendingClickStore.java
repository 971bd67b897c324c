package ad.soyomaker.handsgo.controller;

import ad.soyomaker.handsgo.adapter.anmob.AnMobAPIAdapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The adapters whose click HandsgoWebView sends once it has opened their link, by key.
 */
public class PendingClickStore {

	private static PendingClickStore instance;

	private final Map<String, AnMobAPIAdapter> adapterMap = new ConcurrentHashMap<String, AnMobAPIAdapter>();

	private PendingClickStore() {
	}

	public static synchronized PendingClickStore getInstance() {
		if (instance == null) {
			instance = new PendingClickStore();
		}
		return instance;
	}

	public static Map<String, AnMobAPIAdapter> getAdapterMap() {
		return getInstance().adapterMap;
	}
}
