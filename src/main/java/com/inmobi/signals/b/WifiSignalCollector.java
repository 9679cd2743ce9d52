/*
 * Reports the Wi-Fi network the device is connected to. collect first requires SDK readiness, a
 * passing e.a check for ACCESS_WIFI_STATE, and both the l and a flags on o.a().a.a. It then splits
 * the j flag bits into two options for connectedWifi. connectedWifi reads WifiManager's connection
 * info, optionally skips _nomap networks, and fills an a_2 record with the BSSID as a number, the
 * SSID unquoted or hidden, the RSSI and the IP address. Any failed condition gives null.
 */
package com.inmobi.signals.b;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.inmobi.commons.core.utilities.e;
import com.inmobi.signals.o;
import com.inmobi.signals.p;

public final class WifiSignalCollector {
    static boolean shouldFilterNoMap(int flags) {
        // Filtering is on when bit value 2 is clear, e.g. flags 1 gives true and flags 3 gives
        // false.
        return !hasFlag(flags, 2);
    }

    public static a_2 collect() {
        boolean sdkReady = com.inmobi.commons.a.a_2.a();
        if (sdkReady && e.a(com.inmobi.commons.a.a_2.b(), "signals", "android.permission.ACCESS_WIFI_STATE")) {
            p.b wifi = o.a().a.a;
            if (wifi.l && wifi.a) {
                int connectionFlag = o.a().a.a.j;
                // Bit value 1 in the same flags hides the SSID, so flags 3 keeps _nomap networks
                // but hides their SSID.
                return connectedWifi(shouldFilterNoMap(connectionFlag), hasFlag(connectionFlag, 1));
            }
        }
        return null;
    }

    /**
     * Returns null with no context, no connection info, no BSSID, or a filtered network. If a step
     * throws after record is created, the partly filled record is still returned.
     */
    private static a_2 connectedWifi(boolean filterNoMap, boolean hideSsid) {
        Context context = com.inmobi.commons.a.a_2.b();
        if (context == null) {
            return null;
        }
        a_2 record = null;
        try {
            WifiInfo wifiInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            if (wifiInfo != null) {
                String bssid = wifiInfo.getBSSID();
                String ssid = wifiInfo.getSSID();
                // A null BSSID is treated as no connection, and no record is created.
                if (bssid != null && !isNoMap(filterNoMap, ssid)) {
                    record = new a_2();
                    record.a = macToLong(bssid);
                    String shownSsid = ssid;
                    // the SSID is reported wrapped in double quotes
                    if (ssid != null && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                        shownSsid = ssid.substring(1, ssid.length() - 1);
                    }
                    // When hidden, the SSID is cleared after unquoting, and the record is still
                    // returned.
                    if (hideSsid) {
                        shownSsid = null;
                    }
                    record.b = shownSsid;
                    record.c = wifiInfo.getRssi();
                    record.d = wifiInfo.getIpAddress();
                    return record;
                }
            }
        } catch (Exception e) {
            com.inmobi.commons.core.d.c.a().a(new com.inmobi.commons.core.d.b(e));
        }
        return record;
    }

    // the SSID may still be wrapped in double quotes here
    static boolean isNoMap(boolean filterNoMap, String ssid) {
        // Returns false whenever filtering is off or the SSID is null.
        return filterNoMap && ssid != null && (ssid.endsWith("_nomap") || ssid.endsWith("_nomap\""));
    }

    static long macToLong(String mac) {
        // Parses six colon-separated hex octets into the low 48 bits, with the first octet most
        // significant; e.g. 00:00:00:00:01:0a gives 266. A part that is not hex returns 0. Fewer
        // than six parts throw ArrayIndexOutOfBoundsException, which connectedWifi catches.
        String[] parts = mac.split("\\:");
        byte[] octets = new byte[6];
        for (int i = 0; i < 6; i++) {
            try {
                octets[i] = (byte) Integer.parseInt(parts[i], 16);
            } catch (NumberFormatException ex) {
                return 0L;
            }
        }
        // The 0xff masks stop bytes above 7f from sign-extending, so ff becomes 255 rather than
        // -1.
        return (octets[5] & 0xffL)
                | ((octets[4] & 0xffL) << 8)
                | ((octets[3] & 0xffL) << 16)
                | ((octets[2] & 0xffL) << 24)
                | ((octets[1] & 0xffL) << 32)
                | ((octets[0] & 0xffL) << 40);
    }

    static boolean hasFlag(int flags, int flag) {
        // True only when every bit of flag is set in flags, so a multi-bit flag needs all of its
        // bits.
        return (flags & flag) == flag;
    }
}
