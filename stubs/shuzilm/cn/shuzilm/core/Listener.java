// Stand-in for the Digital Union (shuzilm) device-ID SDK's callback cn.shuzilm.core.Listener: receives the query id.
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
