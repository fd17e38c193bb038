/*
 * Reads the device accelerometer through static state and forwards each reading to native code.
 * setActivity must run first, because isSupported and startListening get the sensor service from
 * the stored activity. startListening records the display rotation, registers the shared
 * sensorEventListener at game rate, and sets running from the registration result. The listener
 * remaps x and y for that rotation and scales the values to units of g before calling JniToNative.
 * stopListening clears running and unregisters the listener.
 */
package kr.co.privenex.SilentHill;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

import kr.co.privenex.SilentHill.JniAdapter.JniToNative;

public class AccelerometerMgr 
{
	/**
	 * Must be set through setActivity before startListening, which dereferences it without a null
	 * check.
	 */
	private static Activity mActivity;
    
    /** indicates whether or not Accelerometer Sensor is supported */
    private static Boolean supported;
    /** indicates whether or not Accelerometer Sensor is running */
    private static boolean running = false;
    
    /** Sets the activity used to reach the sensor service */
    public static void setActivity( SilentHillActivity activity ) {
        mActivity = activity;
    }
	
    /**
     * 
     * Returns true if the manager is listening to accelerometer changes
     */
    public static boolean isListening() 
    {
        return running;
    }

    /**
     * 
     * Unregisters listeners
     */
    public static void stopListening() 
    {
        running = false;
        
        try 
        {
            // Skips unregistering when no sensor manager has been fetched yet; any exception
            // thrown while unregistering is ignored.
            if (sensorManager != null && sensorEventListener != null) 
            {
                sensorManager.unregisterListener(sensorEventListener);
            }
        } 
        catch (Exception e) {}
    }

    /**
     * Returns true if at least one Accelerometer sensor is available
     */
    public static boolean isSupported() 
    {
        // The result is computed once and cached; if this runs before setActivity, FALSE is cached
        // and returned on every later call.
        if (supported == null) 
        {
            if (mActivity != null) 
            {
                // Also fills the shared sensorManager field that stopListening uses.
                sensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
                List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
                supported = new Boolean(sensors.size() > 0);
            } 
            else
            {
                supported = Boolean.FALSE;
            }
        }
        return supported;
    }

    /** The listener that listen to events from the accelerometer listener */
    private static SensorEventListener sensorEventListener = new SensorEventListener() 
    {
        public void onAccuracyChanged(Sensor sensor, int accuracy) {}

        public void onSensorChanged(SensorEvent event) 
        {
        	float data[] = new float[3];
        	// The z axis is unaffected by screen rotation, so it is copied unchanged.
        	data[2] = event.values[2];
        	
        	// Remaps x and y to screen axes for the rotation captured in startListening; at
        	// ROTATION_90, for example, x becomes -values[1] and y becomes values[0]. An
        	// unrecognized rotation leaves x and y at zero.
        	switch( rotation )
            {
	            case ROTATION_0:
	            	data[0] = event.values[0];
	            	data[1] = event.values[1];
	            	break;
	            case ROTATION_90:
	            	data[0] = -event.values[1];
	            	data[1] = event.values[0];
	            	break;
	            case ROTATION_180:
	            	data[0] = -event.values[0];
	            	data[1] = -event.values[1];
	            	break;
	            case ROTATION_270:
	            	data[0] = event.values[1];
	            	data[1] = -event.values[0];
	            	break;
	            default:
	            	break;
            }
        	
    		// Dividing by 9.8 expresses the readings as multiples of g, and each axis is negated;
    		// a z reading of 9.8 reaches native code as -1.0.
    		JniToNative.onAccelerationChanged(data[0] / 9.8f * - 1.0f, data[1] / 9.8f * - 1.0f, data[2] / 9.8f * - 1.0f);
        }
    };

    private static SensorManager sensorManager;

    /** The sensor being used by this sensor manager. */
    private static Sensor sensor;

    /** The listener that this is delegating to. */
    private static AccelerometerListener listener;
    
 // screen rotation
    private static final int ROTATION_0 = 0;
    private static final int ROTATION_90 = 1;
    private static final int ROTATION_180 = 2;
    private static final int ROTATION_270 = 3;
    /**
     * Read only in startListening, so a later display rotation has no effect until listening is
     * started again.
     */
    private static int rotation;    
    
    /** Turn accelerometer on. */
    public static void startListening(AccelerometerListener accListener) 
    {
        sensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        rotation = mActivity.getWindowManager().getDefaultDisplay().getOrientation();
        
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
        // With no accelerometer, nothing is registered and running keeps its previous value.
        if (sensors.size() > 0) 
        {
            sensor = sensors.get(0);
            // running follows the registration result, so it stays false if registering fails.
            running = sensorManager.registerListener( sensorEventListener, sensor, SensorManager.SENSOR_DELAY_GAME );
            listener = accListener;
        }
    }
}
