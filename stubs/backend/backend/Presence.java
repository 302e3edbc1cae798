// Backend replacement of the socket.io presence server (netty-socketio): keeps which signed-in
// user watches which channel from online / offline / userTakeCoupon {token, ChannelId}, drops a
// user on disconnect, and answers "recive" {ChannelId, online} to the sender.
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Presence {
    private final State state;
    private final SocketIOServer server;
    /** user id -> channel id */
    private final Map<String, String> watching = new ConcurrentHashMap<>();
    private final Map<UUID, String> userOfClient = new ConcurrentHashMap<>();
    private final List<String> couponTakes = Collections.synchronizedList(new ArrayList<String>());

    Presence(State state, int port) {
        this.state = state;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port == 0 ? freePort() : port);
        server = new SocketIOServer(config);
        server.addEventListener("online", Map.class, (client, payload, ack) -> {
            State.User user = state.byToken(String.valueOf(payload.get("token")));
            if (user != null) {
                String channel = String.valueOf(payload.get("ChannelId"));
                watching.put(user.id, channel);
                userOfClient.put(client.getSessionId(), user.id);
                tell(client, channel);
            }
        });
        server.addEventListener("offline", Map.class, (client, payload, ack) -> {
            State.User user = state.byToken(String.valueOf(payload.get("token")));
            if (user != null) {
                String channel = watching.remove(user.id);
                tell(client, channel == null ? String.valueOf(payload.get("ChannelId")) : channel);
            }
        });
        server.addEventListener("userTakeCoupon", Map.class, (client, payload, ack) -> {
            State.User user = state.byToken(String.valueOf(payload.get("token")));
            if (user != null) {
                couponTakes.add(user.email + ":" + payload.get("ChannelId"));
            }
        });
        server.addDisconnectListener(client -> {
            String userId = userOfClient.remove(client.getSessionId());
            if (userId != null) {
                watching.remove(userId);
            }
        });
        server.start();
    }

    private void tell(SocketIOClient client, String channel) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("ChannelId", channel);
        message.put("online", viewers(channel));
        client.sendEvent("recive", message);
    }

    /** The channel the user with this login token watches, or null. */
    public String channelOf(String token) {
        State.User user = state.byToken(token);
        return user == null ? null : watching.get(user.id);
    }

    int viewers(String channel) {
        int n = 0;
        for (String c : watching.values()) {
            if (c.equals(channel)) {
                n++;
            }
        }
        return n;
    }

    /** Each coupon take told to presence, as "e-mail:ChannelId". */
    public List<String> couponTakes() {
        return couponTakes;
    }

    int port() {
        return server.getConfiguration().getPort();
    }

    void stop() {
        server.stop();
    }

    private static int freePort() {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
