/*
 * Reads the running device's SDK level, manufacturer and brand straight from android.os.Build.
 */
package com.zj.zjsdkplug.internal.device;

import android.os.Build;

public class SystemInfo {

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }
}
