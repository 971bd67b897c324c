/*
 * Runnable that refreshes the owning RomConfigSource's nextSource, if set, reading the field when
 * it runs rather than when it is built.
 */
package ad.soyomaker.handsgo.controller.adsmogoconfigsource.a;

import ad.soyomaker.handsgo.util.L;

final class ServiceCallTask implements Runnable {
	private RomConfigSource owner;
	
	public ServiceCallTask(RomConfigSource romConfigSourceFast, String timestamp,
			RomConfigSource source) {
		this.owner = source;
	}

	@Override
	public final void run() {
		L.i("AdsMOGO SDK", "Runnable call service");
		
		if (owner.nextSource != null) {
			owner.nextSource.refreshConfig();
		}
	}
}
