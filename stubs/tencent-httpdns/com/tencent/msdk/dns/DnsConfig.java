// Stand-in for Tencent HTTPDNS com.tencent.msdk.dns.DnsConfig (+ Builder): the resolver settings the app builds.
// The stand-in resolver uses none of them to reach a DNS server (see MSDKDnsResolver).
package com.tencent.msdk.dns;

public class DnsConfig {
    private DnsConfig() {
    }

    public static class Builder {
        public Builder dnsId(String dnsId) {
            return this;
        }

        public Builder dnsKey(String dnsKey) {
            return this;
        }

        public Builder dnsIp(String dnsIp) {
            return this;
        }

        public Builder desHttp() {
            return this;
        }

        public Builder token(String token) {
            return this;
        }

        public Builder logLevel(int logLevel) {
            return this;
        }

        public Builder preLookupDomains(String... domains) {
            return this;
        }

        public Builder setCustomNetStack(int netStack) {
            return this;
        }

        public Builder timeoutMills(int timeoutMills) {
            return this;
        }

        public Builder enableReport(boolean enable) {
            return this;
        }

        public DnsConfig build() {
            return new DnsConfig();
        }
    }
}
