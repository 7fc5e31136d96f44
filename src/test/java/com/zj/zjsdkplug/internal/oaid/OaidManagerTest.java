/*
 * Checks OaidManager.initOaid end to end through OaidDispatcher. A denied OAID dispatches the
 * host's value, and a matched vendor uses its own ID service. An unmatched phone falls back to
 * vendor I, then E. A matched vendor without a service sets msaUnsupported. A forbidden setting
 * skips the lookup, while a bundled supplier SDK still answers. The last test pins the order in
 * which createVendorProvider checks vendors.
 */
package com.zj.zjsdkplug.internal.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.supplier_a.oaid.OaidSdk;
import com.vendor.idservice.VendorIdService;
import com.zj.zjsdk.ZjCustomController;
import com.zj.zjsdkplug.internal.device.PrivacyController;
import com.zj.zjsdkplug.internal.dispatch.OaidDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OaidManagerTest {

    private final BlockingQueue<String> oaids = new LinkedBlockingQueue<>();
    private Application app;

    @Before
    public void setUp() {
        // OaidManager, PrivacyController and the test supplier SDK keep static state, reset here
        // so no test sees another's.
        OaidManager.requested = false;
        OaidManager.msaUnsupported = false;
        PrivacyController.instance = null;
        OaidSdk.oaid = null;
        ZjCustomController.getInstance().setCustomController(null);
        app = RuntimeEnvironment.getApplication();
        OaidDispatcher.Holder.getInstance().register(new OaidManager.OaidCallback() {
            @Override
            public void onOaidLoaded(String oaid) {
                oaids.add(oaid);
            }
        });
        // register replays any OAID kept from an earlier test straight into the queue, so the
        // queue is cleared after registering.
        oaids.clear();
    }

    private String next() throws InterruptedException {
        // Waits up to 5 seconds because the lookup may answer on another thread; null means
        // nothing came.
        return oaids.poll(5, TimeUnit.SECONDS);
    }

    private static void denyOaid(final String hostOaid) {
        // Settings are read once per instance, so the singleton is dropped and the new controller
        // gets read.
        PrivacyController.instance = null;
        ZjCustomController.getInstance().setCustomController(new ZjCustomController.Controller() {
            @Override
            public boolean canUseOaid() {
                return false;
            }

            @Override
            public String getOaid() {
                return hostOaid;
            }
        });
    }

    @Test
    public void deniedDispatchesTheHostOaidOrZeros() throws Exception {
        denyOaid("oaid-host");
        OaidManager.initOaid(app);
        assertEquals("oaid-host", next());
        // With getOaid returning null, an all-zero ID is dispatched rather than null. This second
        // initOaid runs without requested being reset.
        denyOaid(null);
        OaidManager.initOaid(app);
        assertEquals("00000000-0000-0000-0000-000000000000", next());
    }

    @Test
    public void vendorPhoneGetsItsServiceOaid() throws Exception {
        ShadowBuild.setManufacturer("vendor_g");
        ShadowContentResolver.registerProviderInternal("com.vendor_g.idservice", new VendorIdService("oaid-g"));
        ShadowContentResolver.registerProviderInternal("com.vendor_i.idservice", new VendorIdService("oaid-i"));
        OaidManager.initOaid(app);
        assertEquals("oaid-g", next());
    }

    @Test
    public void unmatchedPhoneFallsBackToIThenE() throws Exception {
        ShadowContentResolver.registerProviderInternal("com.vendor_e.idservice", new VendorIdService("oaid-e"));
        OaidManager.initOaid(app);
        assertEquals("oaid-e", next());

        ShadowContentResolver.registerProviderInternal("com.vendor_i.idservice", new VendorIdService("oaid-i"));
        // Cleared so the second initOaid runs the lookup again, this time finding I, which is
        // tried before E.
        OaidManager.requested = false;
        OaidManager.initOaid(app);
        assertEquals("oaid-i", next());
    }

    @Test
    public void matchedVendorWithoutServiceSetsMsaUnsupported() throws Exception {
        ShadowBuild.setBrand("VENDOR_A");
        ShadowContentResolver.registerProviderInternal("com.vendor_i.idservice", new VendorIdService("oaid-i"));
        OaidManager.initOaid(app);
        // The flag is set off the calling thread, so the test polls for it for up to 100 × 50 ms =
        // 5 seconds.
        for (int i = 0; i < 100 && !OaidManager.msaUnsupported; i++) {
            Thread.sleep(50);
        }
        assertTrue(OaidManager.msaUnsupported);
        // Once a vendor has matched, there is no fallback to vendor I, so nothing was dispatched.
        assertNull(oaids.poll());
    }

    @Test
    public void forbiddenSkipsTheLookupButABundledSupplierStillAnswers() throws Exception {
        // The test's OaidSdk sits at supplier A's entry class name, so SupplierAdapterA counts as
        // bundled and returns this value.
        OaidSdk.oaid = "oaid-supplier";
        ShadowContentResolver.registerProviderInternal("com.vendor_i.idservice", new VendorIdService("oaid-i"));
        // Set directly on the settings object to mark the OAID as forbidden.
        PrivacyController.getInstance().getSettings().oaid = "FORBIDDEN";
        OaidManager.initOaid(app);
        // A plain poll with no wait, because the supplier's answer is already queued when initOaid
        // returns.
        assertEquals("oaid-supplier", oaids.poll());
        assertFalse(OaidManager.requested);
        // requested stays false, and no vendor OAID follows within 300 ms.
        assertNull(oaids.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void vendorProviderOrder() {
        // Every vendor test is made to match at once, then matches are removed one by one. This
        // exposes the order: brand A, package B, property C, the label property, manufacturer G,
        // brand F, then null.
        PackageInfo b = new PackageInfo();
        b.packageName = "com.vendor_b.idservice";
        shadowOf(app.getPackageManager()).installPackage(b);
        ShadowSystemProperties.override("ro.build.version.vendor_c", "1");
        ShadowSystemProperties.override("ro.build.freeme.label", "FREEME");
        ShadowBuild.setManufacturer("VENDOR_G");
        ShadowBuild.setBrand("VENDOR_A");
        assertEquals("VENDOR_A", OaidManager.createVendorProvider(app).getName());
        ShadowBuild.setBrand("VENDOR_F");
        // Brand F with package B installed gives B, so B is checked before F.
        assertEquals("VENDOR_B", OaidManager.createVendorProvider(app).getName());
        shadowOf(app.getPackageManager()).deletePackage(b.packageName);
        assertEquals("VENDOR_C", OaidManager.createVendorProvider(app).getName());
        ShadowSystemProperties.override("ro.build.version.vendor_c", "");
        assertEquals("FREEME", OaidManager.createVendorProvider(app).getName());
        ShadowSystemProperties.override("ro.build.freeme.label", "");
        // With manufacturer G and brand F both matching, G comes first.
        assertEquals("VENDOR_G", OaidManager.createVendorProvider(app).getName());
        ShadowBuild.setManufacturer("other");
        assertEquals("VENDOR_F", OaidManager.createVendorProvider(app).getName());
        ShadowBuild.setBrand("other");
        // When no test matches, no provider is returned.
        assertNull(OaidManager.createVendorProvider(app));
    }
}
