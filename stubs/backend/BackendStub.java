// Stand-in for the app's backend (the central server on port 3000) and for the IP lookup at
// ip-api.com, neither of which can be reached here. Its data is backend.json beside this file.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Serves the backend's endpoints from the data file and keeps what the app sends in memory:
 * device tokens per ssid, orders, paid ssids (only a test adds one) and submitted IP info.
 * Requests proxied for ip-api.com get the lookup service's answers from the data's table.
 */
public final class BackendStub {
    public static final String DATA_FILE = "stubs/backend/backend.json";

    public final JsonObject data;
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<Long, JsonObject> orders = new HashMap<>();
    public final Set<String> paidSsids = new HashSet<>();
    public final Map<String, String> submittedIpInfo = new HashMap<>();
    private final HttpServer server;
    private long nextOrderId = 1;

    private BackendStub(JsonObject data, HttpServer server) {
        this.data = data;
        this.server = server;
    }

    /** Starts on host:port with the data file; the JVM's HTTP proxy is pointed at it. */
    public static BackendStub start(String host, int port) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        BackendStub stub = new BackendStub(data, server);
        server.createContext("/", stub::handle);
        server.start();
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", String.valueOf(port));
        return stub;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    public static void main(String[] args) throws IOException {
        start("127.0.0.1", 3000);
        System.out.println("backend stand-in on http://127.0.0.1:3000 (also proxy for ip-api.com); Ctrl-C stops it");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestURI().getHost() != null ? exchange.getRequestURI().getHost() : exchange.getRequestHeaders().getFirst("Host");
        String reply;
        int status = 200;
        String type = "application/json";
        try {
            if (host != null && host.startsWith("ip-api.com")) {
                reply = lookup(path.equals("/json") || path.equals("/json/") ? exchange.getRemoteAddress().getAddress().getHostAddress() : path.substring("/json/".length())).toString();
            } else if (exchange.getRequestMethod().equals("GET")) {
                reply = clientConfig(path.substring(1));
                type = "text/plain";
                if (reply == null) {
                    status = 404;
                    reply = "no such server";
                }
            } else {
                Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                reply = post(path, form);
            }
        } catch (MissingField | NumberFormatException e) {
            reply = path.equals("/check_status") || path.equals("/buyOrder") ? error(e.getMessage()).toString() : wrap(error(e.getMessage()));
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String post(String path, Map<String, String> form) throws MissingField {
        String ssid = required(form, "ssid");
        switch (path) {
            case "/check_status":
                return checkStatus(ssid, required(form, "version_app")).toString();
            case "/defaultServer": {
                JsonObject best = null;
                for (JsonElement e : data.getAsJsonArray("servers")) {
                    JsonObject s = e.getAsJsonObject();
                    if (s.get("type").getAsInt() == 0 && (best == null || s.get("signal").getAsDouble() > best.get("signal").getAsDouble())) {
                        best = s;
                    }
                }
                if (best == null) {
                    return wrap(error("no free server"));
                }
                String given = form.get("device_token");
                String token = given != null && !given.isEmpty() && given.equals(tokens.get(ssid)) ? given : tokens.computeIfAbsent(ssid, k -> UUID.randomUUID().toString());
                JsonObject reply = ok();
                reply.add("default_server", server(best));
                reply.addProperty("token", token);
                return wrap(reply);
            }
            case "/allServers": {
                int type = Integer.parseInt(required(form, "type"));
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("servers")) {
                    if (e.getAsJsonObject().get("type").getAsInt() == type) {
                        list.add(server(e.getAsJsonObject()));
                    }
                }
                JsonObject reply = ok();
                reply.add("data", list);
                return wrap(reply);
            }
            case "/submit_ip_info":
                submittedIpInfo.put(ssid, required(form, "ip_info"));
                return wrap(ok());
            case "/ordersList": {
                JsonObject reply = ok();
                reply.add("data", data.getAsJsonArray("plans"));
                return wrap(reply);
            }
            case "/buyOrder":
                return buyOrder(ssid, form).toString();
            default:
                return wrap(error("unknown endpoint " + path));
        }
    }

    private JsonObject checkStatus(String ssid, String versionApp) {
        JsonObject version = data.getAsJsonObject("version");
        JsonArray updates = new JsonArray();
        if (Integer.parseInt(versionApp) < version.get("current").getAsInt()) {
            JsonObject update = new JsonObject();
            update.addProperty("title", version.get("title").getAsString());
            update.addProperty("description", version.get("description").getAsString());
            update.addProperty("force", version.get("force").getAsInt());
            updates.add(update);
        }
        JsonObject update = new JsonObject();
        update.add("data", updates);
        JsonArray central = new JsonArray();
        JsonObject self = new JsonObject();
        self.addProperty("address", "http://" + server.getAddress().getAddress().getHostAddress());
        central.add(self);
        JsonObject body = new JsonObject();
        body.add("update", update);
        body.add("ad_options", data.getAsJsonObject("ad_options"));
        body.addProperty("is_premium", paidSsids.contains(ssid) ? 1 : 0);
        body.add("central_servers", central);
        JsonObject reply = ok();
        reply.add("data", body);
        return reply;
    }

    // Status 0 opens an order; 1 and 2 close it as paid or failed. The order only records its
    // status: no order makes the ssid premium, only a test's own paidSsids.add does.
    private JsonObject buyOrder(String ssid, Map<String, String> form) throws MissingField {
        int status = Integer.parseInt(required(form, "status"));
        long planId = Long.parseLong(required(form, "selected_order_id"));
        if (status == 0) {
            JsonObject order = new JsonObject();
            order.addProperty("id", nextOrderId++);
            order.addProperty("ssid", ssid);
            order.addProperty("plan", planId);
            order.addProperty("email", required(form, "email"));
            order.addProperty("status", 0);
            orders.put(order.get("id").getAsLong(), order);
            JsonObject reply = ok();
            reply.add("data", order);
            return reply;
        }
        JsonObject order = orders.get(Long.parseLong(required(form, "gp_id")));
        if (order == null || !order.get("ssid").getAsString().equals(ssid)) {
            return error("no such order");
        }
        order.addProperty("status", status);
        order.addProperty("payment_method_data", form.getOrDefault("payment_method_data", ""));
        if (status == 1 && !form.getOrDefault("payment_method_data", "").isEmpty()) {
            return ok();
        }
        return error("payment failed");
    }

    private String clientConfig(String address) {
        for (JsonElement e : data.getAsJsonArray("servers")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("server_address").getAsString().equals(address)) {
                return "client\ndev tun\nproto " + s.get("proto").getAsString() + "\nremote " + s.get("host").getAsString() + " " + s.get("port").getAsInt()
                        + "\nresolv-retry infinite\nnobind\npersist-key\npersist-tun\nauth-user-pass\ncipher AES-256-GCM\nverb 3\n"
                        + "<ca>\n-----BEGIN CERTIFICATE-----\nstub certificate for " + s.get("title").getAsString() + "\n-----END CERTIFICATE-----\n</ca>\n";
            }
        }
        return null;
    }

    /**
     * The public ip-api.com service answers for any public address, but this answers only the
     * addresses listed under ip_lookup in the data file. Every other address, valid or not, gets
     * status fail with the message invalid query.
     */
    private JsonObject lookup(String ip) {
        JsonObject reply = new JsonObject();
        JsonObject entry = data.getAsJsonObject("ip_lookup").getAsJsonObject(ip);
        if (entry == null) {
            reply.addProperty("status", "fail");
            reply.addProperty("message", "invalid query");
        } else {
            reply.addProperty("status", "success");
            for (Map.Entry<String, JsonElement> field : entry.entrySet()) {
                reply.add(field.getKey(), field.getValue());
            }
        }
        reply.addProperty("query", ip);
        return reply;
    }

    private static JsonObject server(JsonObject s) {
        JsonObject out = new JsonObject();
        for (String key : new String[] {"id", "title", "country", "server_address", "username", "password", "max_connection", "user_connected", "signal", "showen_ip"}) {
            out.add(key, s.get(key));
        }
        out.addProperty("app_packages", s.getAsJsonArray("app_packages").toString());
        return out;
    }

    private static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("res", 1);
        return reply;
    }

    private static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("res", 0);
        reply.addProperty("msg", message);
        return reply;
    }

    private static String wrap(JsonObject reply) {
        JsonArray array = new JsonArray();
        array.add(reply);
        return array.toString();
    }

    private static String required(Map<String, String> form, String key) throws MissingField {
        String value = form.get(key);
        if (value == null || value.isEmpty()) {
            throw new MissingField(key + " is required");
        }
        return value;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static final class MissingField extends Exception {
        MissingField(String message) {
            super(message);
        }
    }
}
