/*
 * Calls clearCache on each adapter in HandsgoAdapter.mogoAdapterList.
 */
package ad.soyomaker.handsgo.util;

import ad.soyomaker.handsgo.adapter.HandsgoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Clears the cache of every adapter built.
 */
public class AdCleaner {

	public static void clearCache() {
		List<HandsgoAdapter> adapters;
		synchronized (HandsgoAdapter.mogoAdapterList) {
			// Snapshot taken under the list's lock so each clearCache runs unlocked; adapters
			// added afterwards are skipped.
			adapters = new ArrayList<HandsgoAdapter>(HandsgoAdapter.mogoAdapterList);
		}
		for (HandsgoAdapter adapter : adapters) {
			adapter.clearCache();
		}
	}
}
