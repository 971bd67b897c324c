/*
 * Timer task that clears HandsgoUtil.romPriority after a delay, then cancels its owner's timer so
 * that timer's thread ends.
 */
package ad.soyomaker.handsgo.controller.adsmogoconfigsource.a;

import ad.soyomaker.handsgo.util.HandsgoUtil;

import java.util.TimerTask;

final class ResetRomFlagTask extends TimerTask {

	private RomConfigSource owner;

	ResetRomFlagTask(RomConfigSource source) {
		owner = source;
	}

	@Override
	public final void run() {
		HandsgoUtil.romPriority = false;
		owner.timer.cancel();
	}
}
