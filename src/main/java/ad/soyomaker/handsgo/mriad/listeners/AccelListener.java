/*
 * Feeds a HandsgoSensorController from the accelerometer and magnetometer. Three flags say which
 * of tilt, shake and heading is wanted; each start or stop call flips one flag and re-registers,
 * and onSensorChanged reports to the controller only for the flags that are set.
 */
package ad.soyomaker.handsgo.mriad.listeners;

import ad.soyomaker.handsgo.mriad.controller.HandsgoSensorController;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tracks tilt, shake and heading on the device's sensors for a HandsgoSensorController.
 */
public class AccelListener implements SensorEventListener {

	/** An acceleration past this many g is a shake. */
	private static final float SHAKE_THRESHOLD = 2.5f;

	private final HandsgoSensorController controller;
	private final SensorManager sensorManager;
	private boolean tilt;
	private boolean shake;
	private boolean heading;
	/**
	 * Latest copies of each sensor's readings; heading is computed only once both are non-null.
	 */
	private float[] accelValues;
	private float[] magneticValues;
	private float lastHeading;

	public AccelListener(Context context, HandsgoSensorController controller) {
		this.controller = controller;
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void startTrackingTilt() {
		tilt = true;
		register();
	}

	public void stopTrackingTilt() {
		tilt = false;
		register();
	}

	public void startTrackingShake() {
		shake = true;
		register();
	}

	public void stopTrackingShake() {
		shake = false;
		register();
	}

	public void startTrackingHeading() {
		heading = true;
		register();
	}

	public void stopTrackingHeading() {
		heading = false;
		register();
	}

	/** Registers for the sensors that the tracking in force needs, and for no others. */
	private void register() {
		// Dropping every registration first lets one method serve both start and stop: what stays
		// registered is just what the flags need, and with all flags off no sensor stays active.
		sensorManager.unregisterListener(this);
		if (tilt || shake || heading) {
			listen(Sensor.TYPE_ACCELEROMETER);
		}
		if (heading) {
			listen(Sensor.TYPE_MAGNETIC_FIELD);
		}
	}

	private void listen(int type) {
		Sensor sensor = sensorManager.getDefaultSensor(type);
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// Copied so the stored reading does not share the event's array.
			accelValues = event.values.clone();
			float x = accelValues[0];
			float y = accelValues[1];
			float z = accelValues[2];
			if (tilt) {
				controller.onTilt(x, y, z);
			}
			// The reading's magnitude in units of g: resting at (0, 0, 9.81) gives 1.0, no shake;
			// (20, 15, 10) gives about 26.9 / 9.81, roughly 2.7, over 2.5, so onShake fires on
			// every such event.
			if (shake && Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH > SHAKE_THRESHOLD) {
				controller.onShake();
			}
		} else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			magneticValues = event.values.clone();
		}
		if (heading && accelValues != null && magneticValues != null) {
			float[] rotation = new float[9];
			// Runs on events from either sensor once both have been seen; when getRotationMatrix
			// returns false nothing is reported and lastHeading keeps its old value.
			if (SensorManager.getRotationMatrix(rotation, null, accelValues, magneticValues)) {
				float[] orientation = new float[3];
				SensorManager.getOrientation(rotation, orientation);
				lastHeading = orientation[0];
				controller.onHeadingChange(lastHeading);
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/** The last heading, in radians. */
	public float getHeading() {
		return lastHeading;
	}

	public void stopAllListeners() {
		tilt = false;
		shake = false;
		heading = false;
		sensorManager.unregisterListener(this);
	}
}
