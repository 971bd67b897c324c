package ad.soyomaker.handsgo.controller.adsmogoconfigsource;

/**
 * Holds the source whose outcome SplashConfigTask reports.
 */
class SplashConfigHolder {

	final ConfigSourceBase source;

	SplashConfigHolder(ConfigSourceBase source) {
		this.source = source;
	}
}
