/*
 * Decides whether the phone belongs to a vendor by one of three tests. The tests are a Build
 * manufacturer or brand equal to a fixed upper-case name, an installed vendor package, or a
 * non-empty system property. OaidManagerTest pins the order in which the lookup applies them.
 */
package com.zj.zjsdkplug.internal.rom;

import android.content.Context;

import com.zj.zjsdkplug.internal.util.StringUtils;

/**
 * Tells the phone's vendor. The vendors stay behind letters; their names, packages and property
 * keys here are placeholders named after the letter.
 */
public class RomChecker {

    /**
     * android.os.SystemProperties is hidden from apps, so it is called by reflection. Any failure,
     * including a missing class, returns def.
     */
    public static String getSystemProperty(String key, String def) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class, String.class).invoke(null, key, def);
        } catch (Throwable e) {
            return def;
        }
    }

    private static boolean is(String vendor, String manufacturer, String brand) {
        // Calling equals on the constant keeps a null manufacturer or brand from throwing. The
        // match is case-sensitive: "vendor_g" does not equal "VENDOR_G".
        return vendor.equals(manufacturer) || vendor.equals(brand);
    }

    public static boolean isVendorA(String manufacturer, String brand) {
        return is("VENDOR_A", manufacturer, brand);
    }

    public static boolean isVendorB(Context context) {
        try {
            // getPackageInfo throws when the package is absent, and the catch turns that into
            // false.
            return context.getPackageManager().getPackageInfo("com.vendor_b.idservice", 0) != null;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isVendorC() {
        // The empty default makes a missing property count as not this vendor.
        return StringUtils.isNotEmpty(getSystemProperty("ro.build.version.vendor_c", ""));
    }

    public static boolean isVendorF(String manufacturer, String brand) {
        return is("VENDOR_F", manufacturer, brand);
    }

    public static boolean isVendorG(String manufacturer, String brand) {
        return is("VENDOR_G", manufacturer, brand);
    }

    public static boolean isVendorH(String manufacturer, String brand) {
        return is("VENDOR_H", manufacturer, brand);
    }

    public static boolean isVendorJ(String manufacturer, String brand) {
        return is("VENDOR_J", manufacturer, brand);
    }

    public static boolean isVendorK(String manufacturer, String brand) {
        return is("VENDOR_K", manufacturer, brand);
    }

    public static boolean isVendorL(String manufacturer, String brand) {
        return is("VENDOR_L", manufacturer, brand);
    }

    public static boolean isVendorM(String manufacturer, String brand) {
        return is("VENDOR_M", manufacturer, brand);
    }

    public static boolean isVendorN(String manufacturer, String brand) {
        return is("VENDOR_N", manufacturer, brand);
    }

    public static boolean isVendorO(String manufacturer, String brand) {
        return is("VENDOR_O", manufacturer, brand);
    }
}
