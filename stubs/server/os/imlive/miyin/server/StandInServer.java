// Stand-in for the app's own server (which can't be had here): HTTP API + IM broker on 127.0.0.1.
package os.imlive.miyin.server;

import java.util.Arrays;
import java.util.List;

import os.imlive.miyin.server.area.Area;
import os.imlive.miyin.server.area.ChatArea;
import os.imlive.miyin.server.area.MeArea;
import os.imlive.miyin.server.area.MomentArea;
import os.imlive.miyin.server.area.WalletArea;
import os.imlive.miyin.server.area.FileArea;
import os.imlive.miyin.server.area.HallArea;
import os.imlive.miyin.server.area.LiveArea;
import os.imlive.miyin.server.area.GiftArea;
import os.imlive.miyin.server.area.RelationArea;
import os.imlive.miyin.server.area.RoomArea;
import os.imlive.miyin.server.area.RoomExtrasArea;
import os.imlive.miyin.server.area.UnionArea;
import os.imlive.miyin.server.area.ImArea;
import os.imlive.miyin.server.area.MainArea;
import os.imlive.miyin.server.area.MiscArea;
import os.imlive.miyin.server.area.MicLinkArea;
import os.imlive.miyin.server.area.PageArea;
import os.imlive.miyin.server.area.PkArea;
import os.imlive.miyin.server.area.RoomModeArea;
import os.imlive.miyin.server.area.ActivityArea;
import os.imlive.miyin.server.area.ExpressionArea;
import os.imlive.miyin.server.area.GuardArea;
import os.imlive.miyin.server.area.RedPacketArea;
import os.imlive.miyin.server.area.SignInArea;
import os.imlive.miyin.server.area.UserArea;
import os.imlive.miyin.server.http.Api;
import os.imlive.miyin.server.im.ImBroker;

/**
 * Started by AppStart and by the tests: {@code StandInServer s = StandInServer.start();} then point
 * the app at {@link #baseUrl()} through the JVM property {@value #BASE_URL_PROPERTY}.
 * Runs alone with {@link #main}.
 */
public final class StandInServer {
    /** The JVM property the app's network layer reads for its base URL (else BuildConfig.BASE_URL). */
    public static final String BASE_URL_PROPERTY = "miyin.baseUrl";

    public final State state = new State();
    public final ImBroker im = new ImBroker(state);
    public final Api api = new Api(state);

    private StandInServer() {
    }

    private static List<Area> areas() {
        RoomArea rooms = new RoomArea();
        return Arrays.asList(new SignInArea(), new MiscArea(), new UserArea(), new FileArea(),
                new MainArea(), new ImArea(), new RelationArea(), new HallArea(), rooms, new LiveArea(rooms), new GiftArea(),
                new MeArea(), new WalletArea(), new MomentArea(), new ChatArea(), new RoomExtrasArea(), new UnionArea(),
                new MicLinkArea(), new PkArea(), new RedPacketArea(),
                new GuardArea(), new ExpressionArea(), new ActivityArea(),
                new RoomModeArea(), new PageArea());
    }

    public static StandInServer start() {
        StandInServer s = new StandInServer();
        try {
            s.im.start();
            for (Area a : areas()) a.attach(s.api, s.state, s.im);
            s.api.start();
            for (State.Gift g : s.state.gifts.values()) g.iconUrl = s.baseUrl() + "/files/gift/" + g.gid + ".png";
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server failed to start", e);
        }
        Api.log("HTTP on " + s.baseUrl());
        return s;
    }

    public String baseUrl() {
        return api.baseUrl();
    }

    public void stop() {
        api.stop();
        im.stop();
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start();
        System.out.println("Stand-in server for the miyin app");
        System.out.println("  HTTP base URL : " + s.baseUrl() + "   (run the app with -D" + BASE_URL_PROPERTY + "=" + s.baseUrl() + ")");
        System.out.println("  IM broker     : " + s.im.url());
        System.out.println("SMS codes it would text are printed here as [server] SMS lines. Ctrl-C stops it.");
        Thread.currentThread().join();
    }
}
