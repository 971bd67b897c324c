package ad.soyomaker.handsgo.controller.adsmogoconfigsource;

import ad.soyomaker.handsgo.itl.HandsgoConfigInterface;
import ad.soyomaker.handsgo.util.HandsgoUtil;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Timer;

/**
 * One link in a chain of config sources: a source that has no config hands the refresh on to
 * nextSource.
 */
public abstract class ConfigSourceBase {

	public HandsgoConfigInterface configInterface;
	/** The interface's config center when this source was built. */
	public HandsgoConfigCenter configCenter;
	/** The interface's activity when this source was built. */
	public Context context;
	public ConfigSourceBase nextSource;
	/** Null until a caller schedules SplashConfigTask on it. */
	public Timer timer;

	public ConfigSourceBase(HandsgoConfigInterface configInterface) {
		this.configInterface = configInterface;
		if (configInterface != null) {
			configCenter = configInterface.getHandsgoConfigCenter();
			WeakReference reference = configInterface.getActivityReference();
			context = reference == null ? null : (Context) reference.get();
		}
	}

	/** Loads the config from this source, or from the next one when this has none. */
	public abstract void refreshConfig();

	/** The config is taken, so the window in which the disk cache has priority ends. */
	void onConfigLoaded() {
		HandsgoUtil.romPriority = false;
	}
}
