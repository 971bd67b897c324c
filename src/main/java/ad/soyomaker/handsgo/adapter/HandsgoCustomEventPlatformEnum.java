package ad.soyomaker.handsgo.adapter;

/**
 *
 * 开发者自定义广告渠道信息
 */
public enum HandsgoCustomEventPlatformEnum {
	
	/**
	 * 开发者示例一
	 */
	HandsgoCustomEventPlatform_1,
	
	/**
	 * 开发者示例二
	 */
	HandsgoCustomEventPlatform_2,
	
	/**
	 * 开发者示例三
	 */
	HandsgoCustomEventPlatform_3;
	
}
