// Stand-in for the app's backend server: answers every request the app makes, in the formats its
// beans and callbacks read (short keys, "q" the error code), from the data in backend/data.json,
// and keeps what the app sends (users, comments, photos, device tokens). Run on its own with
// BackendServer.main(port), or start it in a test with start(0) for a free port. It answers HTTPS
// with the key store the build writes (target/backend.p12, see the pom), which the tests trust.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.selmevia.cinecitta2.utils.Crypto;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    /** The app's backend host setting (see HttpService). */
    public static final String HOST_PROPERTY = "cinecitta2.server.host";
    /** Path of the PKCS12 key store the server answers HTTPS with; clients trust it as a trust store. */
    public static final String KEYSTORE_PROPERTY = "backend.keystore";

    private static final double NEAR_METRES = 500;

    private final HttpServer server;
    private final JsonObject data;
    private final Crypto crypto = new Crypto();
    private volatile boolean online = true;

    private BackendServer(int port) throws IOException {
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server = https;
        String base = "https://" + host();
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
            data = JsonParser.parseString(text).getAsJsonObject();
        }
        server.createContext("/", this::handle);
    }

    /** The server's key and certificate for 127.0.0.1, from the key store the build writes. */
    private static SSLContext sslContext() throws IOException {
        try (InputStream in = new FileInputStream(System.getProperty(KEYSTORE_PROPERTY, "target/backend.p12"))) {
            char[] password = System.getProperty(KEYSTORE_PROPERTY + ".password", "backend").toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on https://" + backend.host() + "; run the app with -D" + HOST_PROPERTY + "="
                + backend.host() + " and its key store as -Djavax.net.ssl.trustStore");
    }

    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A registered user by plain e-mail, as the server holds it, or null. */
    public synchronized JsonObject user(String email) {
        JsonElement user = data.getAsJsonObject("users").get(email);
        return user == null ? null : user.getAsJsonObject().deepCopy();
    }

    /** The photos (Base64) published for a location code. */
    public synchronized JsonArray photos(String locationCode) {
        JsonArray photos = data.getAsJsonObject("photos").getAsJsonArray(locationCode);
        return photos == null ? new JsonArray() : photos.deepCopy();
    }

    /** Offline, each request gets 503 and no data, as from a server that can't be reached. */
    public void setOnline(boolean online) {
        this.online = online;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        if (!online) {
            send(exchange, 503, "text/plain", "offline".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/images/")) {
            try (InputStream image = BackendServer.class.getResourceAsStream("/backend" + path)) {
                if (image == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "image/png", image.readAllBytes());
                }
            }
            return;
        }
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        JsonObject answer;
        try {
            String route = params.getOrDefault("r", "");
            route = route.substring(route.indexOf('/') + 1);
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject json = JsonParser.parseString(parse(body).get("jsonInputData")).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    params.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
            answer = answer(route, params);
        } catch (Exception e) {
            answer = code("99");
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String route, Map<String, String> p) throws Exception {
        switch (route) {
            case "applicationsettings":
                JsonObject config = data.getAsJsonObject("config");
                if (!config.get("version").getAsString().equals(p.get("q"))) {
                    return code("99");
                }
                String token = config.get("mediaserver").getAsString() + "#" + config.get("chatserver").getAsString();
                return with(code("00"), "w", crypto.encrypt(token, true));
            case "locationone":
                JsonElement location = data.getAsJsonObject("locations").get(p.get("q"));
                return location == null ? code("04") : merge(code("00"), location.getAsJsonObject());
            case "categorylist":
                return with(code("00"), "w", data.get("categories"));
            case "sublocation":
                return with(code("00"), "w", shops("e", p.get("w")));
            case "insidemap":
                JsonElement floor = data.getAsJsonObject("floors").get(p.get("w"));
                if (floor == null) {
                    return code("30");
                }
                JsonArray shops = shops("y", p.get("w"));
                JsonObject map = with(floor.getAsJsonObject().deepCopy(), "y", shops);
                return with(code("00"), "w", with(map, "t", String.valueOf(shops.size())));
            case "news":
                return listOf("news", p.get("q"));
            case "offertelist":
            case "dealsfidelity":
                JsonArray offers = new JsonArray();
                for (JsonElement offer : data.getAsJsonArray("offers")) {
                    if (offer.getAsJsonObject().get("fidelity").getAsBoolean() == "Y".equals(p.get("w"))) {
                        offers.add(offer);
                    }
                }
                return list(offers);
            case "special":
                return code("30");
            case "lovecard":
                JsonElement card = data.getAsJsonObject("cards").get(p.get("q"));
                if (card == null) {
                    return code("01");
                }
                return with(with(with(code("00"), "w", p.get("q")), "e", card.getAsJsonObject().get("name").getAsString()),
                        "r", card.getAsJsonObject().get("surname").getAsString());
            case "list-rating":
                return listOf("comments", p.get("q"));
            case "send-rating":
                return sendRating(p);
            case "locationaddphoto":
                if (storedUser(p.get("q")) == null) {
                    return code("01");
                }
                append("photos", p.get("w"), new JsonPrimitive(p.get("t")));
                return code("00");
            case "createnewuser":
                return createUser(p);
            case "userlogin":
                return login(p);
            case "retrivepassword":
                return code(user(crypto.decrypt(p.get("q"), false)) == null ? "01" : "00");
            case "change-password":
                return changePassword(p);
            case "updateprofile-withoutimage":
                JsonObject toUpdate = storedUser(p.get("q"));
                if (toUpdate == null) {
                    return code("01");
                }
                toUpdate.addProperty("nickname", p.get("u"));
                toUpdate.addProperty("telephone", p.getOrDefault("i", ""));
                return with(code("00"), "w", "");
            case "checkin":
                return checkIn(p);
            case "userdivicetoken":
                JsonObject owner = storedUser(p.get("q"));
                if (owner == null) {
                    return code("01");
                }
                if (!owner.has("tokens")) {
                    owner.add("tokens", new JsonArray());
                }
                owner.getAsJsonArray("tokens").add(p.get("t"));
                return code("00");
            case "notifications-news":
            case "notifications-offerte":
            case "notifications-sublocation":
                JsonElement detail = data.getAsJsonObject("notifications").getAsJsonObject(route).get(p.get("q"));
                if (detail == null) {
                    return code("99");
                }
                return detail.getAsJsonObject().has("status") ? code("04") : merge(code("00"), detail.getAsJsonObject());
            default:
                return null;
        }
    }

    private JsonObject sendRating(Map<String, String> p) throws Exception {
        if (p.get("e") == null || p.get("e").isEmpty()) {
            return code("07");
        }
        JsonObject author = storedUser(p.get("q"));
        JsonObject comment = new JsonObject();
        comment.addProperty("q", author == null ? "Anonimo" : author.get("nickname").getAsString());
        comment.addProperty("w", p.get("e"));
        comment.addProperty("e", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        comment.addProperty("t", p.getOrDefault("r", ""));
        append("comments", p.get("w"), comment);
        return code("00");
    }

    private JsonObject createUser(Map<String, String> p) throws Exception {
        String email = crypto.decrypt(p.get("q"), false);
        if (user(email) != null) {
            return code("08");
        }
        JsonObject user = new JsonObject();
        user.addProperty("password", crypto.decrypt(p.get("u"), false));
        user.addProperty("nickname", p.get("w"));
        String telephone = p.getOrDefault("o", "");
        user.addProperty("telephone", telephone.isEmpty() ? "" : crypto.decrypt(telephone, false));
        if (!p.getOrDefault("i", "").isEmpty()) {
            user.addProperty("socialId", p.get("i"));
        }
        data.getAsJsonObject("users").add(email, user);
        return with(code("00"), "w", "");
    }

    private JsonObject login(Map<String, String> p) throws Exception {
        String authId = p.get("t");
        String email = null;
        if (authId != null && !authId.isEmpty() && !"null".equals(authId)) {
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("users").entrySet()) {
                JsonElement socialId = entry.getValue().getAsJsonObject().get("socialId");
                if (socialId != null && socialId.getAsString().equals(authId)) {
                    email = entry.getKey();
                }
            }
            if (email == null) {
                return code("01");
            }
        } else {
            email = crypto.decrypt(p.get("q"), false);
            JsonObject user = user(email);
            if (user == null) {
                return code("01");
            }
            if (!user.get("password").getAsString().equals(crypto.decrypt(p.get("w"), false))) {
                return code("03");
            }
        }
        JsonObject user = user(email);
        String telephone = user.get("telephone").getAsString();
        JsonObject answer = code("00");
        answer.addProperty("w", user.get("nickname").getAsString());
        answer.addProperty("e", crypto.encrypt(email, false));
        answer.addProperty("r", crypto.encrypt(user.get("password").getAsString(), false));
        answer.addProperty("t", telephone.isEmpty() ? "" : crypto.encrypt(telephone, false));
        answer.addProperty("y", crypto.encrypt(email, false));
        return answer;
    }

    private JsonObject changePassword(Map<String, String> p) throws Exception {
        JsonObject user = storedUser(p.get("q"));
        if (user == null) {
            return code("01");
        }
        if (!user.get("password").getAsString().equals(crypto.decrypt(p.get("w"), false))) {
            return code("03");
        }
        user.addProperty("password", crypto.decrypt(p.get("e"), false));
        return code("00");
    }

    /** "00" within NEAR_METRES of the location whose code the request names, else "11". */
    private JsonObject checkIn(Map<String, String> p) {
        for (JsonElement element : data.getAsJsonObject("locations").asMap().values()) {
            JsonObject location = element.getAsJsonObject();
            if (location.get("e").getAsString().equals(p.get("w"))) {
                double metres = distance(Double.parseDouble(p.get("e")), Double.parseDouble(p.get("f")),
                        location.get("r").getAsDouble(), location.get("t").getAsDouble());
                return code(metres <= NEAR_METRES ? "00" : "11");
            }
        }
        return code("04");
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The stored user whose encrypted e-mail the app sent, or null. */
    private JsonObject storedUser(String encryptedEmail) throws Exception {
        JsonElement user = data.getAsJsonObject("users").get(crypto.decrypt(encryptedEmail, false));
        return user == null ? null : user.getAsJsonObject();
    }

    private JsonArray shops(String key, String value) {
        JsonArray shops = new JsonArray();
        for (JsonElement shop : data.getAsJsonArray("shops")) {
            if (shop.getAsJsonObject().get(key).getAsString().equals(value)) {
                shops.add(shop);
            }
        }
        return shops;
    }

    /** Adds an item to those a table holds for a location code. */
    private void append(String table, String code, JsonElement item) {
        JsonObject all = data.getAsJsonObject(table);
        if (!all.has(code)) {
            all.add(code, new JsonArray());
        }
        all.getAsJsonArray(code).add(item);
    }

    /** The items a table holds for a location code. */
    private JsonObject listOf(String table, String code) {
        JsonArray items = data.getAsJsonObject(table).getAsJsonArray(code);
        return list(items == null ? new JsonArray() : items);
    }

    private static JsonObject list(JsonArray items) {
        return items.size() == 0 ? code("30") : with(code("00"), "w", items);
    }

    private static JsonObject code(String code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("q", code);
        return answer;
    }

    private static JsonObject with(JsonObject object, String key, Object value) {
        if (value instanceof JsonElement) {
            object.add(key, (JsonElement) value);
        } else {
            object.addProperty(key, String.valueOf(value));
        }
        return object;
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            into.add(entry.getKey(), entry.getValue());
        }
        return into;
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
