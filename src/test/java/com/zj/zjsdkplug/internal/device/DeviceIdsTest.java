/*
 * Checks DeviceIds on a Robolectric device. The Android ID is stored for three days and read
 * afresh after expiry. The IMEI depends on the API level and the permission. Denied switches take
 * the host controller's values. Each test starts from cleared static caches, so values cannot leak
 * between tests.
 */
package com.zj.zjsdkplug.internal.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.zj.zjsdk.ZjCustomController;
import com.zj.zjsdkplug.internal.app.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdsTest {

    private Application app;

    @Before
    public void setUp() {
        // DeviceIds and PrivacyController keep static state that outlives a test, and the settings
        // are read once per instance, so everything is wiped first.
        DeviceIds.imeiCache = null;
        DeviceIds.androidIdCache = null;
        PrivacyController.instance = null;
        ZjCustomController.getInstance().setCustomController(null);
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().setContext(app);
        // This is the value a permitted IMEI read gets from the phone.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-device");
    }

    @Test
    public void androidIdIsCachedForThreeDaysAndReadAfreshWhenExpired() {
        Settings.System.putString(app.getContentResolver(), Settings.System.ANDROID_ID, "aid-1");
        assertEquals("aid-1", DeviceIds.getAndroidId());
        // getAndroidId leaves its entry under type 3001.
        LocalCache.CacheEntry stored = LocalCache.CacheStore.getInstance().get(3001);
        // 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms; the check allows 60 seconds of slack for time
        // that has passed.
        long threeDays = 3 * 24 * 60 * 60 * 1000L;
        assertTrue(stored.expiry > System.currentTimeMillis() + threeDays - 60000L);

        Settings.System.putString(app.getContentResolver(), Settings.System.ANDROID_ID, "aid-2");
        // Clearing only the in-memory cache shows that the stored entry, not the setting, answers,
        // so the result is still aid-1.
        DeviceIds.androidIdCache = null;
        assertEquals("aid-1", DeviceIds.getAndroidId());

        // An expiry 1 ms in the past makes the stored value stale, so the next call reads aid-2
        // from the settings.
        stored.expiry = System.currentTimeMillis() - 1;
        LocalCache.CacheStore.getInstance().put(stored);
        DeviceIds.androidIdCache = null;
        assertEquals("aid-2", DeviceIds.getAndroidId());
    }

    @Test
    public void imeiIsReadOnApi28WithThePermissionAndNeverOnApi29() {
        // Patches Build.VERSION.SDK_INT; at level 29 the IMEI comes back as "".
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        assertEquals("", DeviceIds.getImei());

        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Grants READ_PHONE_STATE in the app's package info, which the API 28 read needs.
        info.requestedPermissions = new String[]{Manifest.permission.READ_PHONE_STATE};
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        DeviceIds.imeiCache = null;
        assertEquals("imei-device", DeviceIds.getImei());
        // A read from the device is also stored under type 3002.
        assertEquals("imei-device", LocalCache.CacheStore.getInstance().get(3002).value);
    }

    @Test
    public void deniedSwitchesTakeTheHostValues() {
        ZjCustomController.getInstance().setCustomController(new ZjCustomController.Controller() {
            @Override
            public boolean canUsePhoneState() {
                return false;
            }

            @Override
            public String[] getImeis() {
                // The empty first entry is passed over, so imei-host is returned.
                return new String[]{"", "imei-host"};
            }

            @Override
            public boolean canUseAndroidId() {
                return false;
            }

            @Override
            public String getAndroidId() {
                return "aid-host";
            }
        });
        assertEquals("imei-host", DeviceIds.getImei());
        assertEquals("aid-host", DeviceIds.getAndroidId());
    }
}
