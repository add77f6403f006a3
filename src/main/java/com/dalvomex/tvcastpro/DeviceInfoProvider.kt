/*
 * Reads the device ID, manufacturer, model and screen size from the Android settings, build values
 * and context resources. It returns them together as one DeviceInfo, with "Unknown" in place of
 * any null text value.
 */
package com.dalvomex.tvcastpro

import android.content.Context
import android.provider.Settings

class DeviceInfoProvider(private val context: Context) {
    
    data class DeviceInfo(
        val deviceId: String,
        val manufacturer: String,
        val model: String,
        val resolution: String
    )
    
    fun getDeviceInfo(): DeviceInfo {
        return DeviceInfo(
            deviceId = getDeviceId(),
            manufacturer = getManufacturer(),
            model = getModel(),
            resolution = getScreenResolution()
        )
    }
    
    /**
     * Returns "Unknown" when the ANDROID_ID lookup yields null.
     */
    fun getDeviceId(): String {
        return Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        ) ?: "Unknown"
    }
    
    fun getManufacturer(): String {
        return android.os.Build.MANUFACTURER ?: "Unknown"
    }
    
    fun getModel(): String {
        return android.os.Build.MODEL ?: "Unknown"
    }
    
    fun getScreenResolution(): String {
        val displayMetrics = context.resources.displayMetrics
        // A display 1920 pixels wide and 1080 high yields "1920x1080".
        return "${displayMetrics.widthPixels}x${displayMetrics.heightPixels}"
    }
}
