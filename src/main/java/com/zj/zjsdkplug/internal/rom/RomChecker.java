package com.zj.zjsdkplug.internal.rom;

import android.content.Context;

import com.zj.zjsdkplug.internal.util.StringUtils;

/**
 * Tells the phone's vendor. The vendors stay behind letters; their names, packages and property
 * keys here are placeholders named after the letter.
 */
public class RomChecker {

    public static String getSystemProperty(String key, String def) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class, String.class).invoke(null, key, def);
        } catch (Throwable e) {
            return def;
        }
    }

    private static boolean is(String vendor, String m, String b) {
        return vendor.equals(m) || vendor.equals(b);
    }

    public static boolean isVendorA(String m, String b) {
        return is("VENDOR_A", m, b);
    }

    public static boolean isVendorB(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.vendor_b.idservice", 0) != null;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isVendorC() {
        return StringUtils.isNotEmpty(getSystemProperty("ro.build.version.vendor_c", ""));
    }

    public static boolean isVendorF(String m, String b) {
        return is("VENDOR_F", m, b);
    }

    public static boolean isVendorG(String m, String b) {
        return is("VENDOR_G", m, b);
    }

    public static boolean isVendorH(String m, String b) {
        return is("VENDOR_H", m, b);
    }

    public static boolean isVendorJ(String m, String b) {
        return is("VENDOR_J", m, b);
    }

    public static boolean isVendorK(String m, String b) {
        return is("VENDOR_K", m, b);
    }

    public static boolean isVendorL(String m, String b) {
        return is("VENDOR_L", m, b);
    }

    public static boolean isVendorM(String m, String b) {
        return is("VENDOR_M", m, b);
    }

    public static boolean isVendorN(String m, String b) {
        return is("VENDOR_N", m, b);
    }

    public static boolean isVendorO(String m, String b) {
        return is("VENDOR_O", m, b);
    }
}
