package ad.soyomaker.handsgo.controller.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The counting service that the app's manifest must declare beside UpdateService.
 */
public class CountService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
