package ad.soyomaker.handsgo.controller.adsmogoconfigsource;

import java.util.ArrayList;
import java.util.List;

/**
 * The configs a config center holds, in the order they came, with a current one.
 */
public class HandsgoConfigDataList {

	private final List<HandsgoConfigData> list = new ArrayList<HandsgoConfigData>();
	private int current = 0;

	public synchronized int size() {
		return list.size();
	}

	/** The current config, null when none is held. */
	public synchronized HandsgoConfigData getCurConfigData() {
		return list.isEmpty() ? null : list.get(current);
	}

	/** Replaces every held config with this one, which becomes current. */
	public synchronized void setConfigData(HandsgoConfigData data) {
		list.clear();
		list.add(data);
		current = 0;
	}

	/** Appends a config after those held. */
	public synchronized void addConfigData(HandsgoConfigData data) {
		list.add(data);
	}

	/**
	 * The current config; with next true the next held config (after the last, the first)
	 * becomes current first.
	 */
	public synchronized HandsgoConfigData getConfigData(boolean next) {
		if (next && !list.isEmpty()) {
			current = (current + 1) % list.size();
		}
		return getCurConfigData();
	}
}
