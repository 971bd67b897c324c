package ad.soyomaker.handsgo.util;

/**
 * State shared by the SDK's parts for the whole process.
 */
public class HandsgoUtil {

	/** "0" when UpdateService and CountService are both declared, "1" when one is missing. */
	public static String cpaServiceState;

	/** True while a config from the disk cache has priority over the service's. */
	public static boolean romPriority = true;

	/** True when the last disk-cache lookup found a config. */
	public static boolean romReady;
}
