/*
 * Checks how PrivacyController builds its settings from ZjCustomController: once, on first use,
 * switch by switch. Defaults apply when no controller is set or when a host call throws. The extra
 * user data map is taken from the host, and "0" there counts as a denial. An absent key answers
 * with "".
 */
package com.zj.zjsdkplug.internal.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zj.zjsdk.ZjCustomController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PrivacyControllerTest {

    @Before
    public void setUp() {
        // Clears the singleton and the host state so each test triggers a fresh first read.
        PrivacyController.instance = null;
        ZjCustomController.getInstance().setCustomController(null);
        ZjCustomController.getInstance().setExtraUserData(null);
    }

    @Test
    public void settingsAreReadOnceFromTheHostController() {
        ZjCustomController.getInstance().setCustomController(new ZjCustomController.Controller() {
            @Override
            public ZjCustomController.ZJLocation getLocation() {
                return new ZjCustomController.ZJLocation(30.5, 114.3, 20, 1.5f, 90f);
            }

            @Override
            public boolean canUseOaid() {
                return false;
            }

            @Override
            public String getOaid() {
                return "oaid-host";
            }

            @Override
            public boolean canUseSensor() {
                return false;
            }
        });
        PrivacyController.ControllerSettings settings = PrivacyController.getInstance().getSettings();
        // Exact comparisons (delta 0) hold because the host's numbers come through unchanged.
        assertEquals(114.3, settings.getLocation().getLongitude(), 0);
        assertEquals(90f, settings.getLocation().getBearing(), 0);
        assertFalse(settings.isOaidAllowed());
        assertEquals("oaid-host", settings.getOaid());
        assertFalse(settings.isSensorAllowed());
        // Switches the host does not override keep the Controller default of true.
        assertTrue(settings.isPhoneStateAllowed());

        // Removing the controller afterwards changes nothing, because the settings were fixed at
        // the first getSettings call.
        ZjCustomController.getInstance().setCustomController(null);
        assertFalse(PrivacyController.getInstance().getSettings().isOaidAllowed());
    }

    @Test
    public void aFailingHostCallKeepsTheOtherDenials() {
        ZjCustomController.getInstance().setCustomController(new ZjCustomController.Controller() {
            @Override
            public boolean canUsePhoneState() {
                return false;
            }

            @Override
            public String getImei() {
                return "imei-host";
            }

            @Override
            public boolean canUseMacAddress() {
                // Only this switch throws, to show that each host call is guarded on its own.
                throw new IllegalStateException("not supported");
            }

            @Override
            public boolean canUseOaid() {
                return false;
            }
        });
        PrivacyController.ControllerSettings settings = PrivacyController.getInstance().getSettings();
        assertFalse(settings.isPhoneStateAllowed());
        assertEquals("imei-host", settings.getImei());
        // The failing switch falls back to allowed, while the other host answers still apply.
        assertTrue(settings.isMacAddressAllowed());
        assertFalse(settings.isOaidAllowed());
    }

    @Test
    public void withoutAHostControllerEverythingIsAllowed() {
        PrivacyController.ControllerSettings settings = PrivacyController.getInstance().getSettings();
        assertTrue(settings.isOaidAllowed());
        assertTrue(settings.isAndroidIdAllowed());
        // With no host location the result is null, not a default position.
        assertNull(settings.getLocation());
    }

    @Test
    public void extraUserDataIsCopiedClearedAndZeroDeniesAType() {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("oaid", "0");
        extra.put("channel", "store");
        ZjCustomController.getInstance().setExtraUserData(extra);
        PrivacyController controller = PrivacyController.getInstance();
        // getInstance takes the map and leaves the host's field null, so the data is handed over
        // only once.
        assertNull(ZjCustomController.getInstance().getExtraUserData());
        // A value of "0" under a type's key denies that type.
        assertFalse(controller.isAllowed("oaid"));
        assertTrue(controller.isAllowed("channel"));
        assertEquals("store", controller.getExtraValue("channel"));
        // An absent key reads as the empty string.
        assertEquals("", controller.getExtraValue("missing"));
    }
}
