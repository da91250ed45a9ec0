// Stand-in for Tencent HTTPDNS com.tencent.msdk.dns.MSDKDnsResolver (not served here). No HTTPDNS server is asked:
// getAddrByName resolves through the platform's java.net.InetAddress and answers in the SDK's form "ipv4;ipv6",
// with "0" for a family that has no address (so "0;0" when the name does not resolve).
package com.tencent.msdk.dns;

import android.content.Context;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

public class MSDKDnsResolver {
    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

    private MSDKDnsResolver() {
    }

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DnsConfig config) {
    }

    public String getAddrByName(String domain) {
        String v4 = "0";
        String v6 = "0";
        if (domain != null && !domain.isEmpty()) {
            try {
                for (InetAddress address : InetAddress.getAllByName(domain)) {
                    if ("0".equals(v4) && address instanceof Inet4Address) {
                        v4 = address.getHostAddress();
                    } else if ("0".equals(v6) && address instanceof Inet6Address) {
                        v6 = address.getHostAddress();
                    }
                }
            } catch (Exception e) {
                // unresolvable: "0;0"
            }
        }
        return v4 + ";" + v6;
    }
}
