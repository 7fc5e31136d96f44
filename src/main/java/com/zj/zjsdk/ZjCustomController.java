/*
 * Holds the host app's privacy Controller and extra user data in one eagerly built singleton. The
 * host sets both before starting the SDK, and PrivacyController then reads the switches and host
 * values from them. With no Controller set, every capability counts as allowed.
 */
package com.zj.zjsdk;

import java.util.HashMap;
import java.util.List;

/**
 * The host app's switchboard: the host sets its own Controller and any extra user data here
 * before it calls the SDK.
 */
public class ZjCustomController {

    /**
     * Created at class load, so every caller shares the same Controller and map.
     */
    private static final ZjCustomController instance = new ZjCustomController();

    /**
     * A plain field, not volatile, so set it on the thread that starts the SDK, before the
     * settings are first read; a later change is not picked up.
     */
    private Controller customController;

    /**
     * PrivacyController takes this map on first use and the field then reads null. In the map, a
     * value of "0" denies the type named by its key.
     */
    private HashMap<String, String> extraUserData;

    public static ZjCustomController getInstance() {
        return instance;
    }

    public Controller getCustomController() {
        return customController;
    }

    public void setCustomController(Controller customController) {
        this.customController = customController;
    }

    public HashMap<String, String> getExtraUserData() {
        return extraUserData;
    }

    public void setExtraUserData(HashMap<String, String> extraUserData) {
        this.extraUserData = extraUserData;
    }

    /**
     * Extended by the host app. Each capability is allowed and each value is null unless the host
     * overrides it.
     */
    public abstract static class Controller {
        public boolean canReadLocation() {
            return true;
        }

        public ZJLocation getLocation() {
            return null;
        }

        /**
         * When the host returns false here, the IMEI is taken from getImei or getImeis instead of
         * the phone.
         */
        public boolean canUsePhoneState() {
            return true;
        }

        public String getImei() {
            return null;
        }

        /**
         * Empty entries are passed over; the tests get "imei-host" from {"", "imei-host"}.
         */
        public String[] getImeis() {
            return null;
        }

        public boolean canUseAndroidId() {
            return true;
        }

        public String getAndroidId() {
            return null;
        }

        public boolean canUseMacAddress() {
            return true;
        }

        public String getMacAddress() {
            return null;
        }

        /**
         * When denied, the OAID lookup is skipped and the value of getOaid is dispatched instead.
         */
        public boolean canUseOaid() {
            return true;
        }

        public String getOaid() {
            return null;
        }

        public boolean canUseNetworkState() {
            return true;
        }

        public boolean canUseStoragePermission() {
            return true;
        }

        public boolean canReadInstalledPackages() {
            return true;
        }

        public List<String> getInstalledPackages() {
            return null;
        }

        public boolean canRecordAudio() {
            return true;
        }

        public boolean canReadBootId() {
            return true;
        }

        public boolean canReadNearbyWifiList() {
            return true;
        }

        public boolean canUseSensor() {
            return true;
        }
    }

    /**
     * A location that the host hands to the SDK.
     */
    public static class ZJLocation {
        private final double latitude;
        private final double longitude;
        private final double altitude;
        private final float speed;
        private final float bearing;

        /**
         * Immutable once built, with no range checks on any coordinate.
         */
        public ZJLocation(double latitude, double longitude, double altitude, float speed, float bearing) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.altitude = altitude;
            this.speed = speed;
            this.bearing = bearing;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getAltitude() {
            return altitude;
        }

        public float getSpeed() {
            return speed;
        }

        public float getBearing() {
            return bearing;
        }
    }
}
