// Stand-in for the app's own IM server (which can't be had here): the embedded Moquette MQTT broker.
package os.imlive.miyin.server.im;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthenticator;
import io.moquette.broker.security.IAuthorizatorPolicy;
import io.moquette.broker.subscriptions.Topic;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.moquette.interception.messages.InterceptUnsubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttPublishMessage;
import io.netty.handler.codec.mqtt.MqttQoS;
import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Api;

/**
 * tcp://127.0.0.1:free-port. Only the username / password / client id that a login handed out
 * (State.imLogins) may connect. Endpoints publish {action, data} to popo/... topics with
 * {@link #publish}; what the app publishes is kept in {@link #received()} and handed to listeners.
 */
public final class ImBroker {

    /** One message the app published. */
    public static final class Message {
        public final String topic;
        public final String clientId;
        public final String username;
        public final String payload;

        Message(String topic, String clientId, String username, String payload) {
            this.topic = topic;
            this.clientId = clientId;
            this.username = username;
            this.payload = payload;
        }

        @Override
        public String toString() {
            return topic + " <- " + username + ": " + payload;
        }
    }

    private final State state;
    private final Server server = new Server();
    private final List<Message> received = Collections.synchronizedList(new ArrayList<>());
    private final List<String> subscriptions = Collections.synchronizedList(new ArrayList<>());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<Listener> unsubscribeListeners = new CopyOnWriteArrayList<>();
    private final List<Listener> subscribeListeners = new CopyOnWriteArrayList<>();
    private int port;

    private static final class Listener {
        final String topicPrefix;
        final Consumer<Message> consumer;

        Listener(String topicPrefix, Consumer<Message> consumer) {
            this.topicPrefix = topicPrefix;
            this.consumer = consumer;
        }
    }

    public ImBroker(State state) {
        this.state = state;
    }

    public void start() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", Integer.toString(port));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "false");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("allow_zero_byte_client_id", "false");
        IAuthenticator auth = (clientId, username, password) -> {
            State.ImLogin login;
            synchronized (state) {
                login = state.imLogins.get(username);
            }
            boolean ok = login != null && password != null
                    && login.pwd.equals(new String(password, StandardCharsets.UTF_8))
                    && login.clientId.equals(clientId);
            if (!ok) Api.log("IM refused " + username + " / " + clientId);
            return ok;
        };
        IAuthorizatorPolicy all = new IAuthorizatorPolicy() {
            @Override
            public boolean canWrite(Topic topic, String user, String client) {
                return true;
            }

            @Override
            public boolean canRead(Topic topic, String user, String client) {
                return true;
            }
        };
        server.startServer(new MemoryConfig(p), Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "stand-in";
            }

            @Override
            public void onSessionLoopError(Throwable error) {
                Api.log("IM error " + error);
            }

            @Override
            public void onConnect(InterceptConnectMessage msg) {
                Api.log("IM connected " + msg.getUsername() + " / " + msg.getClientID());
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                subscriptions.add(msg.getTopicFilter());
                Api.log("IM " + msg.getUsername() + " subscribed " + msg.getTopicFilter());
                handOn(subscribeListeners, new Message(msg.getTopicFilter(), msg.getClientID(), msg.getUsername(), ""));
            }

            @Override
            public void onUnsubscribe(InterceptUnsubscribeMessage msg) {
                Api.log("IM " + msg.getUsername() + " unsubscribed " + msg.getTopicFilter());
                handOn(unsubscribeListeners, new Message(msg.getTopicFilter(), msg.getClientID(), msg.getUsername(), ""));
            }

            @Override
            public void onPublish(InterceptPublishMessage msg) {
                String payload = msg.getPayload().toString(StandardCharsets.UTF_8);
                Message m = new Message(msg.getTopicName(), msg.getClientID(), msg.getUsername(), payload);
                received.add(m);
                Api.log("IM " + m);
                handOn(listeners, m);
            }
        }), null, auth, all);
        Api.log("IM broker on " + url());
    }

    private static void handOn(List<Listener> to, Message m) {
        for (Listener l : to) {
            if (m.topic.startsWith(l.topicPrefix)) l.consumer.accept(m);
        }
    }

    public void stop() {
        server.stopServer();
    }

    /** What the app's broker-address request is answered with. */
    public String url() {
        return "tcp://127.0.0.1:" + port;
    }

    /** Publish {action, data} (QoS 0, not retained, as the app subscribes) to a popo/... topic. */
    public void publish(String topic, String action, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("action", action);
        o.add("data", data);
        publishRaw(topic, Api.GSON.toJson(o));
    }

    public void publishRaw(String topic, String payload) {
        MqttPublishMessage msg = MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(false)
                .qos(MqttQoS.AT_MOST_ONCE)
                .payload(Unpooled.copiedBuffer(payload.getBytes(StandardCharsets.UTF_8)))
                .build();
        server.internalPublish(msg, "stand-in-server");
        Api.log("IM " + topic + " -> " + payload);
    }

    /** Every message the app published so far, oldest first. */
    public List<Message> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public List<String> subscriptions() {
        synchronized (subscriptions) {
            return new ArrayList<>(subscriptions);
        }
    }

    /** Called (on the broker's thread) for each message the app publishes under topicPrefix. */
    public void onPublish(String topicPrefix, Consumer<Message> consumer) {
        listeners.add(new Listener(topicPrefix, consumer));
    }

    /** Called (on the broker's thread, once the subscription holds) for each of the app's subscribes to a topic under topicPrefix (empty payload). */
    public void onSubscribe(String topicPrefix, Consumer<Message> consumer) {
        subscribeListeners.add(new Listener(topicPrefix, consumer));
    }

    /** Called (on the broker's thread) for each of the app's unsubscribes from a topic under topicPrefix (empty payload). */
    public void onUnsubscribe(String topicPrefix, Consumer<Message> consumer) {
        unsubscribeListeners.add(new Listener(topicPrefix, consumer));
    }
}
