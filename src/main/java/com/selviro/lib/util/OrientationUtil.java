/*
 * Turns sensor readings into a compass heading. It keeps the latest accelerometer and magnetic
 * readings, and on each event from either sensor builds a rotation matrix, takes the azimuth and
 * reports it in degrees. Nothing is reported until both sensors have delivered at least once and
 * the matrix can be built. start() registers both sensors at UI rate, and stop() unregisters both.
 */
package com.selviro.lib.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The phone's heading (degrees from north, 0..360) from the accelerometer and the magnetic field
 * sensor, reported to one listener between start() and stop().
 */
public class OrientationUtil implements SensorEventListener {
    public interface OnOrientationListener {
        void onOrientationChanged(float angle);
    }

    private final SensorManager sensorManager;
    private OnOrientationListener listener;
    /**
     * Stored as copies because the framework may reuse a SensorEvent's values array.
     */
    private float[] gravity;
    private float[] geomagnetic;

    public OrientationUtil(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OnOrientationListener listener) {
        this.listener = listener;
    }

    public void start() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            gravity = event.values.clone();
        } else {
            geomagnetic = event.values.clone();
        }
        float[] rotation = new float[9];
        // getRotationMatrix returns false when the readings can't give a rotation, for example in
        // free fall.
        if (gravity == null || geomagnetic == null || !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        if (listener != null) {
            // The azimuth is in radians from -π to π. In degrees, +360 % 360 maps it to 0..360;
            // for example, -90 becomes 270.
            listener.onOrientationChanged(((float) Math.toDegrees(orientation[0]) + 360) % 360);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
