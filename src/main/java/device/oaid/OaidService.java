/*
 * Contract for an OAID source: it reports whether OAID is supported and delivers the id through an
 * OaidListener.
 */
package device.oaid;

public interface OaidService {

    boolean isSupported();


    void requestOaid(OaidListener listener);
}
