/*
 * A Robolectric test that plays one ad cycle on ExampleActivity: create it, wait for a ready ad,
 * show it, click and close through the app's own adapter, wait for the reload, then destroy. It
 * prints each step and asserts nothing.
 */
package ad.soyomaker.handsgo.example;

import ad.soyomaker.handsgo.adapter.HandsgoCustomEventPlatform_1;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the example app under Robolectric and plays its user, printing each step.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

	/**
	 * Polls at most 200 times with 50 ms sleeps, about 10 s, idling the main looper each time so
	 * posted handler work runs. It stops early once readyCount reaches the target and returns
	 * quietly if it never does.
	 */
	private static void settle(ExampleActivity activity, int readyCount) throws InterruptedException {
		for (int i = 0; i < 200 && activity.readyCount < readyCount; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void run() throws Exception {
		System.out.println("1. The app opens ExampleActivity, which creates HandsgoInterstitial");
		ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
		ExampleActivity activity = controller.get();
		settle(activity, 1);
		System.out.println("2. The app shows the interstitial");
		activity.interstitial.interstitialShow(true);
		System.out.println("3. The user taps the ad");
		// current holds the most recently built HandsgoCustomEventPlatform_1, which is the adapter
		// that loaded the ad just shown.
		HandsgoCustomEventPlatform_1.current.userClicks();
		System.out.println("4. The user closes the ad");
		HandsgoCustomEventPlatform_1.current.userCloses();
		// The close starts a new rotation unless manual refresh applies, so a second ready ad
		// should bring readyCount to 2.
		settle(activity, 2);
		System.out.println("5. The app leaves the activity");
		controller.pause().stop().destroy();
		System.out.println("Done.");
	}
}
