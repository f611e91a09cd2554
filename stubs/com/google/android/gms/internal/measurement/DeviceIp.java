/*
 * Stand-in for Google's measurement library, which is not served: the one call that the ad layer makes,
 * the device's IP address.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public final class DeviceIp {
    /**
     * @return the address of the first up, non-loopback IPv4 interface, "" when none
     */
    public static String get(Context context) {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (face.isUp() && !face.isLoopback() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            return "";
        }
        return "";
    }
}
