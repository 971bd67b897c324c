/*
 * Timer task that ends a splash configuration wait: when the holder's source has at least one
 * config it notifies the source and the interface that ads can load, and starts CrashHelper if the
 * current config's extra flag cl is set; otherwise it reports that no splash info was found.
 */
package ad.soyomaker.handsgo.controller.adsmogoconfigsource;

import ad.soyomaker.handsgo.util.L;
import ad.soyomaker.handsgo.util.CrashHelper;

import java.util.TimerTask;

final class SplashConfigTask extends TimerTask {

	private SplashConfigHolder owner;

	SplashConfigTask(SplashConfigHolder holder) {
		this.owner = holder;
	}

	@Override
	public final void run() {
		L.d("AdsMOGO SDK", "get splash config ok");
		L.d("AdsMOGO SDK", "configList size:" + owner.source.configCenter.adsMogoConfigDataList.size());

		if (owner.source.configCenter.adsMogoConfigDataList.size() > 0) {
			owner.source.onConfigLoaded();
			owner.source.configInterface.isReadyLoadAd();

			L.d("AdsMOGO SDK", "crash cl:" + owner.source.configCenter.adsMogoConfigDataList.getCurConfigData().getExtra().cl);

			if (owner.source.configCenter.adsMogoConfigDataList.getCurConfigData().getExtra().cl) {
				CrashHelper.start(owner.source.context.getApplicationContext(), owner.source.configCenter.getAppid());
			}
		} else {
			owner.source.configInterface.isSplashNotGetInfo();
		}

		// Cancelling here, after either branch, stops the timer from running anything further and
		// ends its thread.
		owner.source.timer.cancel();
	}
}
