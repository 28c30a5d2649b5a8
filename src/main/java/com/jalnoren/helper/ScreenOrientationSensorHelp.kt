/*
 * Detects changes in the default display's rotation and reports each new value to a
 * caller-supplied callback. register builds a listener that uses accelerometer events only as a
 * periodic trigger to read the display rotation and compare it with currentRotation. unregister
 * removes that listener, so it only has effect after register.
 */
package com.jalnoren.helper

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.WindowManager
import com.jalnoren.app.App

/**
 * 屏幕方向传感器辅助类
 */
class ScreenOrientationSensorHelp {
        private var sensorEventListener: SensorEventListener? = null
        /**
         * Starts at -1, outside the display rotation values 0 to 3, so the first sensor event
         * always fires the callback.
         */
        var currentRotation = -1

        /**
         * 注册
         */
        fun register(rotationChangeFunction: (Int) ->Unit){
                // 获取传感器管理
                val sensorManager = App.get().getSystemService(Context.SENSOR_SERVICE) as SensorManager
                // 获取窗口管理
                val windowManager = App.get().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                // 创建传感器监听器
                sensorEventListener = object : SensorEventListener {
                        // The event's own readings are ignored; each event just prompts a fresh
                        // read of the display rotation.
                        override fun onSensorChanged(event: SensorEvent?) {
                                // 屏幕旋转角度变化时回调
                                val rotation = windowManager.defaultDisplay.rotation
                                if (rotation != currentRotation) {
                                        // Stored before the callback, so later events at the same
                                        // rotation stay silent.
                                        currentRotation = rotation
                                        rotationChangeFunction(rotation)
                                }
                        }

                        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                        }
                }
                // 注册传感器监听器
                sensorManager.registerListener(
                        sensorEventListener,
                        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_NORMAL
                )
        }

        /**
         * 取消注册
         */
    fun unregister(){
        // Null until register has run, in which case nothing is unregistered.
        sensorEventListener?.let {
            val sensorManager = App.get().getSystemService(Context.SENSOR_SERVICE) as SensorManager
            sensorManager.unregisterListener(it)
        }
    }
}
