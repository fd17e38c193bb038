/*
 * Declares the callback for receiving three-axis acceleration values.
 */
package kr.co.privenex.SilentHill;

public interface AccelerometerListener 
{
    abstract void onAccelerationChanged(float x, float y, float z);
}
