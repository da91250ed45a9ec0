/*
 * Configures the HTTPDNS client with credentials, a resolver IP, six domains to resolve in
 * advance, a 1000 ms lookup timeout and reporting turned on. It then initializes the
 * MSDKDnsResolver singleton with the application context.
 */
package os.imlive.miyin.task;

import com.tencent.msdk.dns.DnsConfig;
import com.tencent.msdk.dns.MSDKDnsResolver;

import launchstarter.task.Task;

import os.imlive.miyin.FloatingApplication;

public final class HttpDnsTask extends Task {
    @Override
    public void run() {
        DnsConfig dnsConfig = new DnsConfig.Builder()
                .dnsId("YOUR_DNS_ID")
                .dnsKey("YOUR_DNS_KEY")
                .dnsIp("119.29.29.98")
                .desHttp()
                .token("YOUR_DNS_TOKEN")
                .logLevel(6)
                .preLookupDomains("staging-one.example", "backend-one.example", "backend-two.example", "staging-two.example", "mobile-one.example", "mobile-two.example")
                .setCustomNetStack(3)
                .timeoutMills(1000)
                .enableReport(true)
                .build();

        MSDKDnsResolver.getInstance().init(FloatingApplication.getInstance(), dnsConfig);
    }
}
