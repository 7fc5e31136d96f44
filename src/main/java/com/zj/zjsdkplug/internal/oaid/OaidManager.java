/*
 * Obtains the device OAID and hands it to OaidDispatcher. initOaid is the entry point. When the
 * privacy settings allow OAID, it initializes the first supplier adapter that reports support and
 * starts a background lookup through loadOaidAsync. When OAID is disallowed, it dispatches the
 * host-supplied value or a fixed constant. The background lookup picks a vendor-specific provider
 * from manufacturer, brand and ROM checks, then falls back to MSA providers. Two static flags, for
 * a running lookup and for an unsupported device, stop repeated attempts.
 */
package com.zj.zjsdkplug.internal.oaid;

import android.content.Context;

import com.zj.zjsdkplug.internal.device.PrivacyController;
import com.zj.zjsdkplug.internal.device.SystemInfo;
import com.zj.zjsdkplug.internal.dispatch.OaidDispatcher;
import com.zj.zjsdkplug.internal.provider.OaidProvider;
import com.zj.zjsdkplug.internal.rom.RomChecker;
import com.zj.zjsdkplug.internal.supplier.SupplierAdapterA;
import com.zj.zjsdkplug.internal.supplier.SupplierAdapterB;
import com.zj.zjsdkplug.internal.util.Logger;
import com.zj.zjsdkplug.internal.util.StringUtils;
import com.zj.zjsdkplug.internal.vendor.FreemeOaidProvider;
import com.zj.zjsdkplug.internal.vendor.VendorOaidProviderA;
import com.zj.zjsdkplug.internal.vendor.VendorOaidProviderB;
import com.zj.zjsdkplug.internal.vendor.VendorOaidProviderC;
import com.zj.zjsdkplug.internal.vendor.VendorOaidProviderE;
import com.zj.zjsdkplug.internal.vendor.VendorOaidProviderF;
import com.zj.zjsdkplug.internal.vendor.VendorOaidProviderG;
import com.zj.zjsdkplug.internal.vendor.VendorOaidProviderH;
import com.zj.zjsdkplug.internal.vendor.VendorOaidProviderI;
import com.zj.zjsdkplug.internal.vendor.VendorOaidProviderJ;
import com.zj.zjsdkplug.internal.vendor.VendorOaidProviderK;
import com.zj.zjsdkplug.internal.vendor.VendorOaidProviderL;
import com.zj.zjsdkplug.internal.vendor.VendorOaidProviderM;
import com.zj.zjsdkplug.internal.vendor.VendorOaidProviderN;
import com.zj.zjsdkplug.internal.vendor.VendorOaidProviderO;

public class OaidManager {

    public static final String logTag = "OAIDHelper";

    /**
     * Set once a lookup finds no supported provider. After that, loadOaidAsync returns immediately
     * for the rest of the process.
     */
    public static boolean msaUnsupported = false;

    /**
     * True while a background lookup runs. It is volatile so that the worker thread's reset is
     * seen by callers on other threads.
     */
    public static volatile boolean requested = false;

    public interface OaidCallback {
        void onOaidLoaded(String oaid);
    }

    /**
     * Uses only vendor-specific selection and returns null when no vendor matches.
     * createDefaultProvider covers the MSA providers.
     */
    public static OaidProvider createProvider(Context context) {
       return createVendorProvider(context);
    }

    public static OaidProvider createDefaultProvider(Context context) {
        return createMsaProvider(context);
    }

    /**
     * Checks run in a fixed order and the first match wins: A, B and C come before the Freeme
     * property, then G, F, H, J, K, L, M, N and O. Manufacturer and brand are upper-cased before
     * comparison. The result is null when nothing matches, and isSupported is not checked here.
     */
    public static OaidProvider createVendorProvider(Context context) {
        String manufacturer = SystemInfo.getManufacturer().toUpperCase();
        String brand = SystemInfo.getBrand().toUpperCase();
        OaidProvider provider = null;
        if (RomChecker.isVendorA(manufacturer, brand)) {
            provider = new VendorOaidProviderA(context);
        } else if (RomChecker.isVendorB(context)) {
            provider = new VendorOaidProviderB(context);
        } else if (RomChecker.isVendorC()) {
            provider = new VendorOaidProviderC(context);
        } else {
            // A Freeme ROM is detected by a non-empty ro.build.freeme.label system property; the
            // default "" is used when the property is absent.
            boolean isFreeme = StringUtils.isNotEmpty(RomChecker.getSystemProperty("ro.build.freeme.label", ""));
            if (isFreeme) {
                provider = new FreemeOaidProvider(context);
            } else if (RomChecker.isVendorG(manufacturer, brand)) {
                provider = new VendorOaidProviderG(context);
            } else if (RomChecker.isVendorF(manufacturer, brand)) {
                provider = new VendorOaidProviderF(context);
            } else if (RomChecker.isVendorH(manufacturer, brand)) {
                provider = new VendorOaidProviderH(context);
            } else if (RomChecker.isVendorJ(manufacturer, brand)) {
                provider = new VendorOaidProviderJ(context);
            } else if (RomChecker.isVendorK(manufacturer, brand)) {
                provider = new VendorOaidProviderK(context);
            } else if (RomChecker.isVendorL(manufacturer, brand)) {
                provider = new VendorOaidProviderL(context);
            } else if (RomChecker.isVendorM(manufacturer, brand)) {
                provider = new VendorOaidProviderM(context);
            } else if (RomChecker.isVendorN(manufacturer, brand)) {
                provider = new VendorOaidProviderN(context);
            } else if (RomChecker.isVendorO(manufacturer, brand)) {
                provider = new VendorOaidProviderO(context);
            }
        }
        return provider;
    }

    /**
     * Tries provider I, then E, keeping each only if isSupported() is true. Returns null when
     * neither is supported.
     */
    public static OaidProvider createMsaProvider(Context context) {
        OaidProvider provider = new VendorOaidProviderI(context);
        if (!provider.isSupported()) {
            provider = new VendorOaidProviderE(context);
            if (!provider.isSupported()) {
                provider = null;
            }
        }
        return provider;
    }

    public static void initOaid(final Context context) {
        if (context == null) {
            return;
        }
        try {
            PrivacyController.ControllerSettings settings = PrivacyController.getInstance().getSettings();
            if (settings.isOaidAllowed()) {

                // 供应商适配器需在此初始化
                if (SupplierAdapterA.isSupported()) {
                    SupplierAdapterA.init(context, new OaidCallback() {
                        @Override
                        public void onOaidLoaded(String oaid) {
                            OaidDispatcher.Holder.getInstance().dispatch(oaid);
                        }
                    });
                } else if (SupplierAdapterB.isSupported()) {
                    SupplierAdapterB.init(context, new OaidCallback() {
                        @Override
                        public void onOaidLoaded(String oaid) {
                            OaidDispatcher.Holder.getInstance().dispatch(oaid);
                        }
                    });
                }

                // The background lookup is skipped only when the settings' OAID value equals
                // "FORBIDDEN". Adapter initialization above still happens.
                if (!"FORBIDDEN".equals(settings.getOaid())) {
                    OaidManager.loadOaidAsync(context);
                }
            } else {
                // With OAID disallowed, nothing is read from the device. The host's value is
                // dispatched if non-empty; otherwise the constant below is.
                String oaid = settings.getOaid();
                if (StringUtils.isNotEmpty(oaid)) {
                    OaidDispatcher.Holder.getInstance().dispatch(oaid);
                } else {
                    OaidDispatcher.Holder.getInstance().dispatch("00000000-0000-0000-0000-000000000000");
                }
            }

        } catch (Throwable ignored) {
        }
    }

    public static void loadOaidAsync(final Context context) {
        // Returns without starting a thread while a lookup is already running, or after an earlier
        // lookup found the device unsupported.
        if (requested) {
            return;
        }
        if (msaUnsupported) {
            return;
        }
        requested = true;
        (new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Vendor selection comes first, with MSA providers as the fallback.
                    // isSupported() is checked here because vendor providers are not checked when
                    // they are created.
                    OaidProvider provider = createProvider(context);
                    if (provider == null) {
                        provider = createMsaProvider(context);
                    }
                    if (provider != null && provider.isSupported()) {
                        Logger.i(logTag, "MSA device: " + provider.getName());
                        OaidDispatcher.Holder.getInstance().dispatch(provider.getOAID());
                    } else {
                        // No usable provider was found, so this is recorded to stop every later
                        // loadOaidAsync call.
                        msaUnsupported = true;
                        Logger.i(logTag, "MSA device class not found");
                    }
                } catch (Throwable e) {
                    Logger.e(logTag, "getOAID error", e);
                }
                // Reached after success, after the unsupported case and after any caught
                // Throwable. A failed lookup can therefore be started again, unless msaUnsupported
                // was set.
                requested = false;
            }
        })).start();
    }
}
