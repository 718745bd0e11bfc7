/*
 * Singleton that records ambient light readings. checkLightSensor gets the SensorManager and sets
 * hasLightSensor if any sensor of the light type is listed. onSensorChanged stores the latest
 * value and whether it exceeds 40. Neither method registers the listener, so readings arrive only
 * after this instance is registered with sensorManager.
 */
package com.megvii.meglive_sdk.util2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.List;

public final class LightSensor implements SensorEventListener {
	private static LightSensor instance;
	private static Context appContext;
	private static final Object lock;
	public SensorManager sensorManager;
	private List<Sensor> sensors;
	/**
	 * Stays null until the first light event arrives.
	 */
	private Boolean aboveThreshold;
	public boolean hasLightSensor;
	private final Float threshold;
	private float lastValue;

	private LightSensor() {
		AppMethodBeat.x(68716);
		this.hasLightSensor = false;
		this.threshold = 40.0f;
		this.lastValue = 0.0f;
		AppMethodBeat.B(68716);
	}
	
	public final void checkLightSensor(Context context) {
		AppMethodBeat.x(68723);
		// The context is kept in a static field, so it outlives this call.
		LightSensor.appContext = context;
		this.sensorManager = (SensorManager) LightSensor.appContext.getSystemService(Context.SENSOR_SERVICE);
		this.sensors = this.sensorManager.getSensorList(Sensor.TYPE_ALL);
		for (Sensor sensor : this.sensors) {
			// 5 is the light sensor type
			if (5 == sensor.getType()) {
				this.hasLightSensor = true;
				AppMethodBeat.B(68723);
				return;
			}
		}
		AppMethodBeat.B(68723);
	}

	public static LightSensor getInstance() {
		AppMethodBeat.x(68727);
		if (instance == null) {
			// Double-checked locking on lock, which the static initializer creates before any call
			// can reach here.
			synchronized (lock) {
				if (instance == null) {
					instance = new LightSensor();
				}
			}
		}
		LightSensor ms = instance;
		AppMethodBeat.B(68727);
		return ms;
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public final void onSensorChanged(SensorEvent sensorEvent) {
		AppMethodBeat.x(68739);
		if (sensorEvent.sensor.getType() == Sensor.TYPE_LIGHT) {
			this.lastValue = sensorEvent.values[0];
			// The test is strictly greater: a reading of 40 gives false and 40.5 gives true.
			this.aboveThreshold = Boolean.valueOf(this.lastValue > this.threshold);
		}
		AppMethodBeat.B(68739);
	}

	static {
		AppMethodBeat.x(68741);
		lock = new Object();
		AppMethodBeat.B(68741);
	}
}
