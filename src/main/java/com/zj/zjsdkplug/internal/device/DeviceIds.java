/*
 * Resolves the Android ID and the IMEI once per process and keeps each result in a static field,
 * so later calls return at once. Both methods first read PrivacyController's settings. When the
 * host disallows an identifier, the value the host supplied is used and the device is never read.
 * Otherwise a CacheStore entry is tried before the system read. A successful read is written back
 * to that store under a fixed type key: 3001 for the Android ID and 3002 for the IMEI.
 */
package com.zj.zjsdkplug.internal.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zj.zjsdkplug.internal.app.AppContextHolder;
import com.zj.zjsdkplug.internal.device.LocalCache.CacheEntry;
import com.zj.zjsdkplug.internal.device.LocalCache.CacheStore;
import com.zj.zjsdkplug.internal.util.Logger;
import com.zj.zjsdkplug.internal.util.StringUtils;

public class DeviceIds {

    public static final String logTag = "DID";

    /**
     * Null means the IMEI has not been resolved yet. Once it is set, even to "", getImei never
     * looks it up again in this process.
     */
    public static String imeiCache;

    public static String androidIdCache;


    /**
     * 获取android_id, 读取结果缓存三天
     * @return ANDROID_ID
     */
    public static String getAndroidId(){
        // The field is set to "" before any lookup. A missing context or a thrown read therefore
        // still leaves a non-null result, and later calls return that "" without retrying.
        if (androidIdCache == null) {
            androidIdCache = "";
            PrivacyController.ControllerSettings settings = PrivacyController.getInstance().getSettings();
            if (!settings.isAndroidIdAllowed()) {
                androidIdCache = StringUtils.nullToEmpty(settings.getAndroidId());
                return androidIdCache;
            }
            CacheEntry cache = CacheStore.getInstance().get(3001);
            // A stored entry is reused only while it is non-empty and its expiry is still in the
            // future. An expired or empty entry falls through to a fresh system read.
            if (cache != null && StringUtils.isNotEmpty((String) cache.value)
                    && cache.expiry > System.currentTimeMillis()) {
                androidIdCache = (String) cache.value;
                return androidIdCache;
            }
            Context context = AppContextHolder.getInstance().getContext();
            if (context == null) {
                return androidIdCache;
            }
            try {
                androidIdCache = StringUtils.nullToEmpty(Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID));

                // cache
                cache = new CacheEntry();
                cache.type = 3001;
                cache.value = androidIdCache;
                // The expiry is three days ahead: 3*24*60*60*1000 = 259,200,000 ms. The L suffix
                // makes the product a long before it is added to the current time.
                cache.expiry = System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000L;
                CacheStore.getInstance().put(cache);

            } catch (Throwable e) {
                Logger.d(logTag, "getAndroidId error");
            }
        }
        return androidIdCache;
    }
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        if (imeiCache == null) {
            PrivacyController.ControllerSettings settings = PrivacyController.getInstance().getSettings();
            // 隐私策略
            if (!settings.isPhoneStateAllowed()) {
                // The host's single IMEI wins. If it is empty, the first non-empty element of the
                // host's IMEI array is used. With no such element, the result is "".
                String imei = settings.getImei();
                if (TextUtils.isEmpty(imei)) {
                    imei = "";
                    String[] imeis = settings.getImeis();
                    if (imeis != null) {
                        for (String item : imeis) {
                            if (!TextUtils.isEmpty(item)) {
                                imei = item;
                                break;
                            }
                        }
                    }
                }
                imeiCache = StringUtils.nullToEmpty(imei);
                return imeiCache;
            }

            imeiCache = "";
            CacheEntry cache = CacheStore.getInstance().get(3002);
            // Unlike the Android ID entry, the IMEI entry's expiry is not checked, so any
            // non-empty stored value is reused.
            if (cache != null && StringUtils.isNotEmpty((String) cache.value)) {
                imeiCache = (String) cache.value;
                return imeiCache;
            }

            // The device is read only below Android 10 (Q) and only when READ_PHONE_STATE is
            // granted. On Q and later the result stays "" unless a stored entry exists.
            if (SystemInfo.getSdkVersion() < Build.VERSION_CODES.Q) {
                Context context = AppContextHolder.getInstance().getContext();
                if (context == null || context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                    return imeiCache;
                }
                try {
                    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    String imei = manager.getDeviceId();
                    if (StringUtils.isNotEmpty(imei)) {
                        imeiCache = imei;
                    }

                    // The entry is written even when getDeviceId returned empty, storing "". The
                    // check at the top ignores empty stored values, so a later process will read
                    // the device again.
                    cache = new CacheEntry();
                    cache.type = 3002;
                    cache.value = imeiCache;
                    cache.expiry = 0L; // never
                    CacheStore.getInstance().put(cache);
                } catch (Throwable ignored) {
                }
            }
        }
        return imeiCache;
    }
}
