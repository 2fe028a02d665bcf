/*
 * Turns accelerometer and magnetometer readings into a coarse screen orientation code.
 * startListening registers one listener for both sensors; once each sensor has reported, every
 * event converts the latest pair into pitch and roll, smooths them in whole degrees with
 * movingAverage, and stores computeScreenOrientation's result for getScreenOrientation. Callers
 * share one object through getInstance, which must run before startListening. startListening must
 * also come before stopListening, since it is what sets sensorManager.
 */
package app.camera.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationTracker {

    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor magnetometer;

    /**
     * Averaging window size; it must be at least 1, since movingAverage writes history[sampleCount
     * - 1] and divides by sampleCount.
     */
    public int sampleCount = 1;
    public float pitch = 0f;
    public float roll = 0f;
    public int screenOrientation = 6;

    /**
     * Sized from sampleCount when the object is built, so the array lengths and sampleCount must
     * stay equal.
     */
    public float[] pitchHistory = new float[sampleCount];
    public float[] rollHistory = new float[sampleCount];

    // Returns 6 or 8 by the sign of pitch, or 1 or 3 by the sign of roll.
    // A current 6 or 8 is kept while roll stays within +/-30 degrees.
    public final int computeScreenOrientation()
    {
        if ((screenOrientation == 6 || screenOrientation == 8)
                && (roll > -30 && roll < 30))
        {
            if (pitch > 0)
            {
                return 8;
            }
            else {
                return 6;
            }
        }
        else
        {
            // Example: current value 6, pitch -10, roll 40. Roll is outside the band, |pitch| is
            // under 30 and roll is positive, so 3 is returned.
            if (Math.abs(pitch) >= 30) {

                if (pitch > 0)
                {
                    return 8;
                }
                else {
                    return 6;
                }

            }else
            {
                if (roll > 0)
                {
                    return 3;
                }
                else {
                    return 1;
                }

            }
        }
    }

    public static OrientationTracker instance = null;

    public static OrientationTracker getInstance()
    {
        if (instance == null)
            instance = new OrientationTracker();
        return instance;
    }

    public SensorEventListener sensorListener = new SensorEventListener() {
        // Only the newest reading of each sensor is kept, and nothing is computed until both have
        // arrived at least once.
        public float[] accelValues;
        public float[] magValues;

        @Override
        public void onSensorChanged(SensorEvent event) {

            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
                accelValues = event.values;

            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
                magValues = event.values;

            if (accelValues != null && magValues != null) {

                float R[] = new float[9];
                float I[] = new float[9];
                boolean success = SensorManager.getRotationMatrix(R, I, accelValues, magValues);
                // When getRotationMatrix returns false, pitch, roll and screenOrientation keep
                // their last values.
                if (success) {
                    float orientation[] = new float[3];
                    SensorManager.getOrientation(R, orientation);

                    // getOrientation puts pitch at index 1 and roll at index 2, in radians, before
                    // movingAverage converts them.
                    pitch = movingAverage(orientation[1], pitchHistory);
                    roll = movingAverage(orientation[2], rollHistory);

                    screenOrientation = computeScreenOrientation();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public SensorEventListener getSensorListener() {
        return sensorListener;
    }

    public void startListening(Context context)
    {
        sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(instance.getSensorListener(), accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
        sensorManager.registerListener(instance.getSensorListener(), magnetometer, SensorManager.SENSOR_DELAY_FASTEST);
    }

    public void stopListening()
    {
        sensorManager.unregisterListener(instance.getSensorListener());
    }

    // Converts the angle to whole degrees, shifts it into the history
    // and returns the mean of the last sampleCount values.
    public final float movingAverage(float value, float[] history)
    {
        float sum = 0f;
        value = Math.round(Math.toDegrees(value));
        // Example with sampleCount 3, history [10, 20, 30] and a converted value of 40: the loop
        // leaves [20, 30, 30] with sum 50, the last slot takes 40, and 90 / 3 = 30 is returned.
        // With sampleCount 1 the loop is skipped and the rounded value itself comes back.
        for(int i = 1; i < sampleCount; i++){
            history[i - 1] = history[i];
            sum += history[i];
        }

        history[sampleCount - 1] = value;
        return (sum + value) / sampleCount;
    }
}
