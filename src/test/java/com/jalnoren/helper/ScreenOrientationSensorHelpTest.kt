/*
 * Checks that the orientation helper reports the display rotation on accelerometer events only
 * when it changes, and reports nothing after unregister.
 */
package com.jalnoren.helper

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.Surface
import com.jalnoren.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class ScreenOrientationSensorHelpTest {
    @Test
    fun reportsEachRotationChangeOnceUntilUnregistered() {
        val sensorManager = TestSupport.app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).addSensor(accelerometer)
        val rotations = mutableListOf<Int>()
        val help = ScreenOrientationSensorHelp()
        help.register { rotations.add(it) }
        // Each tilt sets the display rotation and then sends an all-zero reading, so only the
        // display rotation differs between tilts.
        fun tilt(rotation: Int) {
            shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(rotation)
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(FloatArray(3)).build()
            )
        }
        tilt(Surface.ROTATION_0)
        // A repeated ROTATION_0 must not be reported a second time.
        tilt(Surface.ROTATION_0)
        tilt(Surface.ROTATION_90)
        help.unregister()
        // After unregister, this 180-degree tilt must not reach the listener.
        tilt(Surface.ROTATION_180)
        // Expected trace: 0 is reported, the second 0 is skipped, 90 is reported, and 180 comes
        // after unregister.
        assertEquals(listOf(Surface.ROTATION_0, Surface.ROTATION_90), rotations)
    }
}
