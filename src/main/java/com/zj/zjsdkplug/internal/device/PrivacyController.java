/*
 * Turns the host app's ZjCustomController configuration into one process-wide set of privacy flags
 * and substitute identifier values. The lazily created singleton builds a ControllerSettings in
 * its constructor. It reads the host's Controller when one is configured; otherwise every
 * capability is allowed. The constructor also copies the host's extra user data map once, and
 * isAllowed and getExtraValue answer from that copy. DeviceIds and OaidManager read the flags
 * through getSettings() and use the substitute values whenever a capability is disallowed.
 */
package com.zj.zjsdkplug.internal.device;

import android.location.Location;

import com.zj.zjsdk.ZjCustomController;
import com.zj.zjsdkplug.internal.util.Logger;
import com.zj.zjsdkplug.internal.util.StringUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

public class PrivacyController {

    public static final String logTag = "CustomController";

    public static PrivacyController instance;

    /**
     * Built on the first call; every later call returns the same object until the static field is
     * replaced.
     */
    public static PrivacyController getInstance() {
        if (instance == null) {
            instance = new PrivacyController();
        }
        return instance;
    }

    /**
     * Copy of the host's extra key/value data. It stays null when the host supplied none, supplied
     * an empty map, or when reading the host controller failed.
     */
    public HashMap<String, String> extraUserData;

    public PrivacyController() {
        try {
            ZjCustomController.Controller ctrl = ZjCustomController.getInstance().getCustomController();
            if (ctrl != null) {
                Logger.d(logTag, "已配置 ZjCustomController");
                // ControllerSettings is abstract, so the empty braces create an anonymous subclass
                // instead of a direct instance.
                this.settings = new ControllerSettings(ctrl) {
                };
            } else {
                this.settings = new ControllerSettings() {
                };
            }
        } catch (Throwable e) {
            // If getting the host controller throws, every capability defaults to allowed and the
            // extra user data is never read.
            Logger.w(logTag, "constructor error", e);
            this.settings = new ControllerSettings() {
            };
            return;
        }
        try {
            HashMap<String, String> hostData = ZjCustomController.getInstance().getExtraUserData();
            if (hostData != null && !hostData.isEmpty()) {
                extraUserData = new HashMap<>(hostData);
                // After copying, the host-side map is cleared through setExtraUserData(null). The
                // data is therefore taken into this instance only once.
                ZjCustomController.getInstance().setExtraUserData(null);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Only an exact "0" stored under the key denies. A missing key, a null or empty map, or any
     * other value such as "1" or "false" leaves the result true. For example, {"x":"0"} denies "x"
     * but allows "y".
     */
    public boolean isAllowed(String type) {
        boolean isAllowed = true;
        if (extraUserData != null && !extraUserData.isEmpty()) {
            String data = extraUserData.get(type);
            if (data != null && data.equals("0")) {
                isAllowed = false;
            }
        }
        return isAllowed;
    }

    /**
     * Returns the stored value for the key, or "" when the key is absent or no extra data was
     * copied.
     */
    public String getExtraValue(String type) {
        if (extraUserData != null && !extraUserData.isEmpty()) {
            return StringUtils.nullToEmpty(extraUserData.get(type));
        } else {
            return "";
        }
    }

    /**
     * Every flag defaults to allowed and every substitute value to "" or null; the no-argument
     * constructor keeps these defaults. With a host controller, most substitute values are fetched
     * only when their flag is false. Location is the exception: it is fetched only when allowed.
     */
    public abstract static class ControllerSettings {
        public boolean locationAllowed = true;
        public LocationInfo location = null;

        public boolean phoneStateAllowed = true;
        public String imei = "";
        public String[] imeis = null;

        public boolean androidIdAllowed = true;
        public String androidId = "";

        public boolean macAddressAllowed = true;
        public String macAddress = "";

        public boolean oaidAllowed = true;
        public String oaid = "";

        public boolean networkStateAllowed = true;

        // 存储权限
        public boolean storageAllowed = true;

        public boolean installedPackagesAllowed = true;
        public List<String> installedPackages = null;

        public boolean audioAllowed = true;

        public boolean bootIdAllowed = true;

        public boolean wifiListAllowed = true;

        public boolean sensorAllowed = true;

        public ControllerSettings() {
        }

        public ControllerSettings(ZjCustomController.Controller controller) {
            // A failing host call leaves the default of allowed in place for its capability alone;
            // the other capabilities are still read.
            try {
                this.locationAllowed = controller.canReadLocation();
                // Location is read only when allowed. When reading is disallowed, or
                // canReadLocation throws, location stays null.
                if (this.locationAllowed) {
                    this.location = fetchLocation(controller);
                }
            } catch (Throwable ignored) {
            }

            try {
                this.phoneStateAllowed = controller.canUsePhoneState();
                // The host's IMEI values are fetched only when phone state is disallowed. These
                // are the values DeviceIds falls back to.
                if (!this.phoneStateAllowed) {
                    this.imei = controller.getImei();
                    this.imeis = controller.getImeis();
                }
            } catch (Throwable ignored) {
            }

            try {
                this.androidIdAllowed = controller.canUseAndroidId();
            } catch (Throwable t) {
                // If canUseAndroidId throws, the Android ID flag copies the phone-state flag read
                // above. That block must therefore run first.
                this.androidIdAllowed = this.phoneStateAllowed;
            }
            // This is a separate try block, so a failing getAndroidId keeps the flag as decided
            // above and androidId keeps its default "".
            try {
                if (!this.androidIdAllowed) {
                    this.androidId = controller.getAndroidId();
                }
            } catch (Throwable ignored) {
            }

            try {
                this.macAddressAllowed = controller.canUseMacAddress();
                if (!this.macAddressAllowed) {
                    this.macAddress = controller.getMacAddress();
                }
            } catch (Throwable ignored) {
            }

            try {
                this.oaidAllowed = controller.canUseOaid();
                if (!this.oaidAllowed) {
                    this.oaid = controller.getOaid();
                }
            } catch (Throwable ignored) {
            }

            try {
                this.networkStateAllowed = controller.canUseNetworkState();
            } catch (Throwable ignored) {
            }

            try {
                this.storageAllowed = controller.canUseStoragePermission();
            } catch (Throwable ignored) {
            }

            try {
                this.installedPackagesAllowed = controller.canReadInstalledPackages();
                // The host's package list replaces a real query only when reading installed
                // packages is disallowed; otherwise it stays null.
                if (!this.installedPackagesAllowed) {
                    this.installedPackages = controller.getInstalledPackages();
                }
            } catch (Throwable ignored) {
            }

            try {
                this.audioAllowed = controller.canRecordAudio();
            } catch (Throwable ignored) {
            }

            try {
                this.bootIdAllowed = controller.canReadBootId();
            } catch (Throwable ignored) {
            }

            try {
                this.wifiListAllowed = controller.canReadNearbyWifiList();
            } catch (Throwable ignored) {
            }

            try {
                this.sensorAllowed = controller.canUseSensor();
            } catch (Throwable ignored) {
            }
        }

        /**
         * Always returns a non-null LocationInfo. It starts at latitude 0, longitude 0 and stays
         * there when the controller is null or both reads fail. The reflective path runs only when
         * the typed getLocation() call throws. It finds getLocation only if the controller's own
         * class declares it, and copies just latitude and longitude when the result is an
         * android.location.Location.
         */
        public final LocationInfo fetchLocation(ZjCustomController.Controller controller) {
            LocationInfo location = new LocationInfo(0, 0);
            if (controller != null) {
                try {
                    //拿sdk返回的location信息, 失败时反射读取android Location
                    ZjCustomController.ZJLocation zj = controller.getLocation();
                    if (zj != null) {
                        location.setLatitude(zj.getLatitude());
                        location.setLongitude(zj.getLongitude());
                        location.altitude = zj.getAltitude();
                        location.speed = zj.getSpeed();
                        location.bearing = zj.getBearing();
                    }
                } catch (Throwable ignored) {
                    try {
                        Method method = controller.getClass().getDeclaredMethod("getLocation");
                        Object obj = method.invoke(controller);
                        if (obj instanceof Location) {
                            location.setLatitude(((Location) obj).getLatitude());
                            location.setLongitude(((Location) obj).getLongitude());
                        }
                    } catch (Throwable e) {
                    }
                }
            }
            return location;
        }

        public boolean isLocationAllowed() {
            return locationAllowed;
        }

        public LocationInfo getLocation() {
            return location;
        }

        public boolean isPhoneStateAllowed() {
            return phoneStateAllowed;
        }

        public String getImei() {
            return imei;
        }

        public String[] getImeis() {
            return imeis;
        }

        public boolean isAndroidIdAllowed() {
            return androidIdAllowed;
        }

        public String getAndroidId() {
            return androidId;
        }

        public boolean isMacAddressAllowed() {
            return macAddressAllowed;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public boolean isOaidAllowed() {
            return oaidAllowed;
        }

        public String getOaid() {
            return oaid;
        }

        public boolean isNetworkStateAllowed() {
            return networkStateAllowed;
        }

        public boolean isStorageAllowed() {
            return storageAllowed;
        }

        public boolean isInstalledPackagesAllowed() {
            return installedPackagesAllowed;
        }

        public List<String> getInstalledPackages() {
            return installedPackages;
        }

        public boolean isAudioAllowed() {
            return audioAllowed;
        }

        public boolean isBootIdAllowed() {
            return bootIdAllowed;
        }

        public boolean isWifiListAllowed() {
            return wifiListAllowed;
        }

        public boolean isSensorAllowed() {
            return sensorAllowed;
        }
    }

    /**
     * Assigned on every constructor path, including the failure path, so getSettings() does not
     * return null for an instance built by the constructor.
     */
    public ControllerSettings settings;

    public ControllerSettings getSettings() {
        return settings;
    }

    /**
     * Mutable location holder. Altitude, speed and bearing default to 0 and are filled only from
     * the typed host location.
     */
    public static final class LocationInfo {
        public double latitude;
        public double longitude;
        public double altitude = 0;

        public float speed = 0;
        public float bearing = 0;

        public LocationInfo(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getAltitude() {
            return altitude;
        }

        public void setAltitude(double altitude) {
            this.altitude = altitude;
        }

        public float getBearing() {
            return bearing;
        }

        public void setBearing(float bearing) {
            this.bearing = bearing;
        }

        public float getSpeed() {
            return speed;
        }

        public void setSpeed(float speed) {
            this.speed = speed;
        }
    }

}
