/*
 * Snapshot of network availability: the system network type, the first non-loopback IPv4 address
 * found on any interface, and the type name. Instances are built by from(NetworkInfo), which
 * returns the shared NONE constant when not connected. Equality compares all three fields, so two
 * snapshots taken before and after an address change differ even if the type is the same.
 */
package com.valvirex.sdk.module;

import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** 当前网络状态：网络类型、本机地址、类型名；无网络时为 NONE */
public class NetworkState {
    /**
     * Sentinel for no network: type -1 with null address and name, so isAvailable() is false and
     * equals matches any other state built with the same three values.
     */
    public static final NetworkState NONE = new NetworkState(-1, null, null);

    public final int type;
    public final InetAddress address;
    public final String name;

    public NetworkState(int type, InetAddress address, String name) {
        this.type = type;
        this.address = address;
        this.name = name;
    }

    public boolean isAvailable() {
        // Availability rests on having a local IPv4 address, not on the connected flag; a
        // connected network whose interfaces hold only loopback or IPv6 addresses still reports
        // unavailable.
        return address != null;
    }

    /** 由系统网络信息得到状态 */
    public static NetworkState from(NetworkInfo info) {
        // Disconnected info short-circuits to NONE without scanning interfaces; info must not be
        // null.
        if (!info.isConnected()) {
            return NONE;
        }
        return new NetworkState(info.getType(), localAddress(), info.getTypeName());
    }

    private static InetAddress localAddress() {
        try {
            // Interfaces and their addresses are walked in the order the platform lists them, and
            // the first match wins, so with several active interfaces the chosen address depends
            // on that order.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address) {
                        return a;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while listing interfaces is printed and falls through to null, which
            // makes the resulting state unavailable rather than throwing.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NetworkState)) return false;
        NetworkState s = (NetworkState) o;
        return type == s.type && java.util.Objects.equals(address, s.address) && java.util.Objects.equals(name, s.name);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(type, address, name);
    }

    @Override
    public String toString() {
        return "NetworkState{type=" + type + ", address=" + address + ", name=" + name + "}";
    }
}
