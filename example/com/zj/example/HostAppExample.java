/*
 * Runs the SDK's device-ID path once on a Robolectric device and prints the OAID, Android ID and
 * IMEI it produces. It sets the host controller and the application context first. Then it fakes a
 * vendor-G phone with that vendor's ID service, registers for the OAID and starts the lookup. The
 * OAID arrives through the dispatcher's callback, so the test waits for it on a queue. The Android
 * ID and IMEI are read directly.
 */
package com.zj.example;

import android.app.Application;
import android.provider.Settings;

import com.vendor.idservice.VendorIdService;
import com.zj.zjsdk.ZjCustomController;
import com.zj.zjsdkplug.internal.app.AppContextHolder;
import com.zj.zjsdkplug.internal.device.DeviceIds;
import com.zj.zjsdkplug.internal.dispatch.OaidDispatcher;
import com.zj.zjsdkplug.internal.oaid.OaidManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The host app's part, on a Robolectric device: run with the command that the README gives.
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {

    @Test
    public void run() throws Exception {
        // The host's own controller: phone state denied, with the IMEIs that the host hands in.
        ZjCustomController.getInstance().setCustomController(new ZjCustomController.Controller() {
            @Override
            public boolean canUsePhoneState() {
                return false;
            }

            @Override
            public String[] getImeis() {
                return new String[]{"861234567890123"};
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        // Without a context the local cache has no SharedPreferences to read or write.
        AppContextHolder.getInstance().setContext(app);

        // The device: a phone of vendor G with its ID service, and the Android ID that it holds.
        ShadowBuild.setManufacturer("VENDOR_G");
        // The VENDOR_G manufacturer set above matches RomChecker.isVendorG, so the lookup queries
        // the provider at this authority.
        ShadowContentResolver.registerProviderInternal("com.vendor_g.idservice",
                new VendorIdService("a1b2c3d4-0000-4e5f-8a9b-0123456789ab"));
        Settings.System.putString(app.getContentResolver(), Settings.System.ANDROID_ID, "9774d56d682e549c");

        // The queue holds 4 values; offer never blocks and drops a value once the queue is full.
        final BlockingQueue<String> oaid = new ArrayBlockingQueue<>(4);
        // Registered before initOaid, though a later registration would still get the kept OAID at
        // once.
        OaidDispatcher.Holder.getInstance().register(new OaidManager.OaidCallback() {
            @Override
            public void onOaidLoaded(String value) {
                oaid.offer(value);
            }
        });
        OaidManager.initOaid(app);
        String androidId = DeviceIds.getAndroidId();
        // Phone state is denied above, so the IMEI comes from the host's getImeis list.
        String imei = DeviceIds.getImei();

        // Waits up to 10 seconds for the dispatched OAID and prints null if none arrives.
        System.out.println("OAID:       " + oaid.poll(10, TimeUnit.SECONDS));
        System.out.println("Android ID: " + androidId);
        System.out.println("IMEI:       " + imei);
    }
}
