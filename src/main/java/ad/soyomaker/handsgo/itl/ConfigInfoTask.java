package ad.soyomaker.handsgo.itl;

import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigData;
import ad.soyomaker.handsgo.util.CrashHelper;

import android.app.Activity;

/**
 * Runs once per process after the first config: starts crash reports when the config's cl is set.
 */
final class ConfigInfoTask implements Runnable {

	private final HandsgoInterstitial interstitial;

	ConfigInfoTask(HandsgoInterstitial interstitial) {
		this.interstitial = interstitial;
	}

	@Override
	public void run() {
		HandsgoConfigData data = interstitial.configCenter.adsMogoConfigDataList.getCurConfigData();
		Activity activity = (Activity) interstitial.activityReference.get();
		if (data != null && data.getExtra().cl && activity != null) {
			CrashHelper.start(activity.getApplicationContext(), interstitial.configCenter.getAppid());
		}
	}
}
