/*
 * Stand-in for FCM's legacy HTTP send endpoint, which can't be reached here: a small server on
 * 127.0.0.1 (any free port) that takes the POSTed message, delivers its notification and data to
 * the inbox of each registration id, and answers with the "success", "failure" and "results" of
 * that delivery. A blank id fails as InvalidRegistration; a request without a server key gets 401.
 */
package fcm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FcmServer {
    private final HttpServer server;
    private final Map<String, List<JSONObject>> inboxes = new ConcurrentHashMap<>();
    private int messageId;

    public FcmServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/fcm/send", this::send);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/fcm/send";
    }

    /** The messages delivered so far to the id, each with its "notification" and "data". */
    public List<JSONObject> inbox(String registrationId) {
        return inboxes.getOrDefault(registrationId, List.of());
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void send(HttpExchange exchange) throws IOException {
        try (exchange) {
            String key = exchange.getRequestHeaders().getFirst("Authorization");
            // Any non-empty key passes here, while the real legacy endpoint checks the key and
            // answers 401 for a wrong one.
            if (key == null || !key.startsWith("key=") || key.length() == "key=".length()) {
                exchange.sendResponseHeaders(401, -1);
                return;
            }
            JSONObject answer = new JSONObject();
            try {
                JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JSONArray ids = request.getJSONArray("registration_ids");
                JSONArray results = new JSONArray();
                int success = 0;
                for (int i = 0; i < ids.length(); i++) {
                    String id = ids.optString(i).trim();
                    if (id.isEmpty()) {
                        results.put(new JSONObject().put("error", "InvalidRegistration"));
                        continue;
                    }
                    inboxes.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>()).add(new JSONObject()
                            .put("notification", request.opt("notification"))
                            .put("data", request.opt("data")));
                    results.put(new JSONObject().put("message_id", "0:" + ++messageId));
                    success++;
                }
                // The answer lacks the multicast_id and canonical_ids fields that the legacy
                // endpoint also returns.
                answer.put("success", success).put("failure", ids.length() - success).put("results", results);
            } catch (JSONException e) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
    }
}
