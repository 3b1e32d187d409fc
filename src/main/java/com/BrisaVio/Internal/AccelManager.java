/*
 * Wraps the system accelerometer. The constructor looks up the default sensor, StartListening
 * registers at game rate, and every event overwrites three fields that the getters return. With no
 * accelerometer the sensor is null, isSupported is false, StartListening does nothing, and the
 * getters keep returning 0.
 */
package com.BrisaVio.Internal;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Keeps the accelerometer's last reading on each axis while listening.
 */
public class AccelManager implements SensorEventListener
{
	private SensorManager mSensorManager;
	private Sensor mSensor;
	/**
	 * volatile, so a read on another thread sees the latest sensor write.
	 */
	private volatile float mX, mY, mZ;
	
	public AccelManager(Context context)
	{
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}
	
	public boolean isSupported()
	{
		return mSensor != null;
	}
	
	public void StartListening()
	{
		if(mSensor != null)
			mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
	}
	
	// unregistering a listener that is not registered does nothing
	public void StopListening()
	{
		mSensorManager.unregisterListener(this);
	}
	
	public float GetVelocityX() { return mX; }
	
	public float GetVelocityY() { return mY; }
	
	public float GetVelocityZ() { return mZ; }
	
	@Override
	public void onSensorChanged(SensorEvent event)
	{
		// Android gives the x, y and z acceleration at indexes 0, 1 and 2.
		mX = event.values[0];
		mY = event.values[1];
		mZ = event.values[2];
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
