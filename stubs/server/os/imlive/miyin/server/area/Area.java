// Stand-in for the app's own server (which can't be had here): one area of endpoints.
package os.imlive.miyin.server.area;

import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Api;
import os.imlive.miyin.server.im.ImBroker;

/**
 * One class per area of the app's API. A later job adds its paths by writing (or growing) an area
 * and listing it in StandInServer.AREAS.
 */
public abstract class Area {
    protected State state;
    protected ImBroker im;

    public final void attach(Api api, State state, ImBroker im) {
        this.state = state;
        this.im = im;
        register(api);
    }

    protected abstract void register(Api api);
}
