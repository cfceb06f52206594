// Stands in for the app's backend API (the host the "url" preference names; api.canaryis.com by
// default): an HTTP server on 127.0.0.1 that keeps its state in memory and serves the paths the
// Retrofit interfaces in app/api call. A POST stores, a GET returns what is stored, a PATCH or PUT
// changes it, a DELETE removes it. Sign-in (POST /access_token/) accepts the accounts it holds and
// issues bearer tokens that every other call must carry.
package canary.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Start with {@link #start(int)} (0 picks a free port) and point the app at {@link #host()}; or run
 * {@code main} to serve on a fixed port until stopped.
 */
public class StubApiServer {
    public static final String DEMO_EMAIL = "demo@canary.test";
    public static final String DEMO_PASSWORD = "password123";
    /** The one-time code the MFA calls accept. */
    public static final String DEMO_OTP = "123456";

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final AtomicInteger ids = new AtomicInteger(100);
    /** email → password */
    private final Map<String, String> accounts = new HashMap<>();
    /** email → customer id */
    private final Map<String, Integer> customerIds = new HashMap<>();
    /** access token → email */
    private final Map<String, String> accessTokens = new HashMap<>();
    /** refresh token → email */
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** single resources (a location's subscription and pro-monitoring config): path → object */
    private final Map<String, JsonObject> singletons = new HashMap<>();
    /** collection path (no trailing slash) → id → object */
    private final Map<String, LinkedHashMap<String, JsonObject>> collections = new HashMap<>();
    /** email → the panic button's 4-digit PIN (set with the SafeTrek token exchange) */
    private final Map<String, String> safetrekPins = new HashMap<>();
    /** uploaded pictures (avatars): path → the bytes sent, served without a token as a media host serves them */
    private final Map<String, byte[]> media = new HashMap<>();
    /** every request seen, as "METHOD /path?query" */
    private final List<String> requests = new ArrayList<>();
    /** The servers running in this process, which a device stand-in on a network reaches (activateDevice). */
    private static final List<StubApiServer> RUNNING = new java.util.concurrent.CopyOnWriteArrayList<>();

    private StubApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        seed();
    }

    public static StubApiServer start(int port) throws IOException {
        StubApiServer stub = new StubApiServer(port);
        stub.server.start();
        RUNNING.add(stub);
        return stub;
    }

    private final AtomicBoolean stopped = new AtomicBoolean();

    /**
     * Not under the server's lock: HttpServer.stop waits for the request being served, whose
     * handler may be waiting for that lock.
     */
    public void stop() {
        if (stopped.compareAndSet(false, true)) {
            RUNNING.remove(this);
            server.stop(0);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's "url" preference: host and port, no scheme (http is implied for 127.0.0.1). */
    public String host() {
        return "127.0.0.1:" + port();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubApiServer stub = start(port);
        System.out.println("Stand-in API on http://" + stub.host() + "/ (sign in as " + DEMO_EMAIL + " / " + DEMO_PASSWORD + ")");
        Thread.currentThread().join();
    }

    // ---- state ----

    /** Adds an account that sign-in accepts; returns its customer id. */
    public synchronized int addAccount(String email, String password, String firstName, String lastName) {
        int id = ids.incrementAndGet();
        accounts.put(email, password);
        customerIds.put(email, id);
        JsonObject customer = new JsonObject();
        customer.addProperty("email", email);
        customer.addProperty("username", email);
        customer.addProperty("first_name", firstName);
        customer.addProperty("last_name", lastName);
        customer.addProperty("phone", "+15555550100");
        customer.addProperty("language", "en");
        customer.addProperty("language_preference", "en");
        put("/v1/customers", id, customer);
        JsonObject settings = new JsonObject();
        settings.addProperty("customer", "/v1/customers/" + id + "/");
        put("/v1/customersettings", id, settings);
        return id;
    }

    /** The customer of an account, as the server holds it. */
    private JsonObject customer(String email) {
        return collections.get("/v1/customers").get(String.valueOf(customerIds.get(email)));
    }

    /** Stores an object under a collection path ("/v1/locations"); sets id and resource_uri. */
    public synchronized JsonObject put(String collection, Object id, JsonObject object) {
        String key = String.valueOf(id);
        if (!object.has("id")) {
            if (id instanceof Number) object.addProperty("id", (Number) id); else object.addProperty("id", key);
        }
        object.addProperty("resource_uri", collection + "/" + key + "/");
        collections.computeIfAbsent(collection, c -> new LinkedHashMap<>()).put(key, object);
        return object;
    }

    /**
     * A device that joined a network presents its activation token to the service (the device
     * stand-in, stubs/device, calls this): the device the token was made for is activated and
     * online. Returns its UUID, or null when no running server made that token.
     */
    public static String activateDevice(String token) {
        for (StubApiServer stub : RUNNING) {
            synchronized (stub) {
                for (JsonObject device : stub.list("/v1/devices")) {
                    if (device.has("activation_token") && device.get("activation_token").getAsString().equals(token)) {
                        device.addProperty("activation_status", "activated");
                        device.addProperty("device_activated", true);
                        device.addProperty("online", true);
                        device.addProperty("ota_status", "complete");
                        return device.get("uuid").getAsString();
                    }
                }
            }
        }
        return null;
    }

    /**
     * A device that joined a network reports in to the service by its serial number (the device
     * stand-in calls this): an activated device of that serial is online again.
     */
    public static void deviceOnline(String serial) {
        for (StubApiServer stub : RUNNING) {
            synchronized (stub) {
                for (JsonObject device : stub.list("/v1/devices")) {
                    if (device.has("serial_number") && device.get("serial_number").getAsString().equals(serial)
                            && device.has("device_activated") && device.get("device_activated").getAsBoolean()) {
                        device.addProperty("online", true);
                    }
                }
            }
        }
    }

    /** The panic button's PIN of an account, as its SafeTrek set-up stores it. */
    public synchronized void setSafetrekPin(String email, String pin) {
        safetrekPins.put(email, pin);
    }

    /** The requests seen so far, as "METHOD /path?query". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized List<JsonObject> list(String collection) {
        LinkedHashMap<String, JsonObject> items = collections.get(collection);
        return items == null ? new ArrayList<>() : new ArrayList<>(items.values());
    }

    private void seed() {
        int customer = addAccount(DEMO_EMAIL, DEMO_PASSWORD, "Demo", "User");
        String customerUri = "/v1/customers/" + customer + "/";
        String[] modes = {"away", "home", "night", "disarmed"};
        for (int i = 0; i < modes.length; i++) {
            JsonObject mode = new JsonObject();
            mode.addProperty("name", modes[i]);
            put("/v1/modes", i + 1, mode);
        }
        JsonObject deviceType = new JsonObject();
        deviceType.addProperty("id", 1);
        deviceType.addProperty("name", "Canary");
        JsonObject device = new JsonObject();
        device.addProperty("name", "Living Room");
        device.addProperty("uuid", "6b1c7f2e-0000-4000-8000-000000000001");
        device.addProperty("serial_number", "C100000001");
        device.addProperty("location", "/v1/locations/1/");
        device.addProperty("online", true);
        device.addProperty("activation_status", "activated");
        device.addProperty("device_activated", true);
        device.addProperty("ota_status", "complete");
        device.addProperty("watch_live", true);
        device.addProperty("application_version", "4.2.1");
        // A device reports its location's mode (home), as applyMode keeps it.
        device.add("mode", mode("home").get("resource_uri"));
        device.add("device_type", deviceType);
        addModeSettings(put("/v1/devices", 1, device));
        addDeviceSettings(device);
        JsonObject location = new JsonObject();
        location.addProperty("name", "Home");
        location.addProperty("address", "1 Main Street");
        location.addProperty("city", "New York");
        location.addProperty("state", "NY");
        location.addProperty("zip", "10001");
        location.addProperty("country_code", "US");
        location.addProperty("lat", 40.7506);
        location.addProperty("lng", -73.9935);
        location.add("mode", mode("home"));
        location.addProperty("locationOwner", customerUri);
        JsonArray customers = new JsonArray();
        customers.add(collections.get("/v1/customers").get(String.valueOf(customer)));
        location.add("customers", customers);
        JsonArray devices = new JsonArray();
        devices.add(device);
        location.add("devices", devices);
        put("/v1/locations", 1, location);
        // Location 1's plan (camel-case billing fields) with the device's service, and its
        // pro-monitoring config with one open alert.
        JsonObject subscription = new JsonObject();
        subscription.addProperty("locationId", 1);
        subscription.addProperty("type", "membership");
        subscription.addProperty("timelineLength", 30);
        // The date the plan began, as a real plan carries it: 60 days before the server's start.
        subscription.addProperty("createdAt", java.time.Instant.now().minus(java.time.Duration.ofDays(60)).toString());
        JsonObject service = new JsonObject();
        service.addProperty("type", "membership");
        service.addProperty("recurrence", "monthly");
        service.addProperty("deviceUUID", "6b1c7f2e-0000-4000-8000-000000000001");
        service.addProperty("serialNumber", "C100000001");
        service.addProperty("subscriptionId", "sub_1");
        put("/v1/locations/1/subscription/services", "sub_1", service);
        singletons.put("/v1/locations/1/subscription", subscription);
        JsonObject monitoring = new JsonObject();
        monitoring.addProperty("user_enabled", true);
        monitoring.addProperty("escalation_delay", 30);
        singletons.put("/v1/locations/1/pro-monitoring", monitoring);
        // The alert and entries of the last two hours before the server's start, as a real backend
        // holds recent events (the plan's timeline shows only its last timelineLength hours).
        java.time.Instant seeded = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).minusSeconds(7200);
        JsonObject alert = new JsonObject();
        alert.addProperty("location_id", 1);
        alert.addProperty("device_uuid", "6b1c7f2e-0000-4000-8000-000000000001");
        alert.addProperty("created", seeded.toString());
        alert.addProperty("escalated", false);
        alert.addProperty("entry_id", "9001");
        put("/v1/locations/1/pro-monitoring/alerts", 7001, alert);
        String[] entries = {"Motion at Living Room", "Person at Living Room"};
        for (int i = 0; i < entries.length; i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("description", entries[i]);
            entry.addProperty("location", 1);
            JsonArray uuids = new JsonArray();
            uuids.add("6b1c7f2e-0000-4000-8000-000000000001");
            entry.add("device_uuids", uuids);
            entry.addProperty("entry_type", "motion");
            entry.addProperty("starred", false);
            entry.addProperty("start_time", seeded.plusSeconds(3600 * i).toString());
            entry.addProperty("end_time", seeded.plusSeconds(3600 * i + 30).toString());
            entry.addProperty("last_modified", seeded.plusSeconds(3600 * i + 30).toString());
            // The camera's clip of the entry (GET /timeline/entries/{id}/clips/), and its thumbnail
            // in the entry, whose signed_url is the clip's address here.
            JsonObject clip = new JsonObject();
            clip.addProperty("device", "6b1c7f2e-0000-4000-8000-000000000001");
            clip.addProperty("duration", 30);
            clip.addProperty("start", seeded.plusSeconds(3600 * i).toString());
            clip.addProperty("end", seeded.plusSeconds(3600 * i + 30).toString());
            put("/timeline/entries/" + (9000 + i) + "/clips", 1, clip);
            JsonObject thumbnail = new JsonObject();
            thumbnail.addProperty("start_time", seeded.plusSeconds(3600 * i).toEpochMilli());
            thumbnail.addProperty("signed_url", "http://" + host() + clip.get("resource_uri").getAsString());
            thumbnail.addProperty("device_id", "6b1c7f2e-0000-4000-8000-000000000001");
            thumbnail.addProperty("entry", String.valueOf(9000 + i));
            JsonArray thumbnails = new JsonArray();
            thumbnails.add(thumbnail);
            entry.add("thumbnails", thumbnails);
            put("/timeline/entries", 9000 + i, entry);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            byte[] raw = read(exchange.getRequestBody());
            String body = new String(raw, StandardCharsets.UTF_8);
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            synchronized (this) {
                requests.add(method + " " + exchange.getRequestURI());
                if (path.equals("/access_token") || path.equals("/access_token/")) {
                    token(exchange, parseForm(body));
                    return;
                }
                if (method.equals("POST") && trim(path).equals("/v1/customers")) {
                    signUp(exchange, parseObject(body));
                    return;
                }
                if (method.equals("GET") && media.containsKey(path)) {
                    sendPicture(exchange, media.get(path));
                    return;
                }
                String email = authorized(exchange);
                if (email == null) {
                    send(exchange, 401, error("Authentication credentials were not provided."));
                    return;
                }
                if (path.startsWith("/o/thirdparty/safetrek/access_token") && method.equals("POST")) {
                    safetrekPins.put(email, parseForm(body).get("pin"));
                    // The exchange connects SafeTrek: the customer's settings say so from now on.
                    filter(list("/v1/customersettings"), Map.of("customer", String.valueOf(customerIds.get(email)))).forEach(c -> c.addProperty("safetrek_connected", true));
                    send(exchange, 200, null);
                    return;
                }
                if (trim(path).equals("/o/thirdparty/safetrek/revoke") && method.equals("POST")) {
                    // The revoke disconnects it again.
                    filter(list("/v1/customersettings"), Map.of("customer", String.valueOf(customerIds.get(email)))).forEach(c -> c.addProperty("safetrek_connected", false));
                    send(exchange, 200, null);
                    return;
                }
                if (trim(path).equals("/v1/safetrekpinvalidation") && method.equals("POST")) {
                    // The PIN set at the token exchange cancels a countdown; any other is refused.
                    JsonObject request = parseObject(body);
                    String pin = request.has("pin") ? request.get("pin").getAsString() : null;
                    boolean valid = pin != null && pin.equals(safetrekPins.get(email));
                    send(exchange, valid ? 201 : 400, valid ? null : error("Invalid PIN."));
                    return;
                }
                if (trim(path).matches("/v1/safetrekalarm/\\d+") && method.equals("PATCH")) {
                    safetrekAlarm(exchange, trim(path).substring(trim(path).lastIndexOf('/') + 1), parseObject(body), email);
                    return;
                }
                if (method.equals("GET") && trim(path).matches("/v1/customers/\\d+/customersettings")) {
                    // A customer's settings, kept at /v1/customersettings/{id}/ where the app PATCHes them.
                    send(exchange, 200, page(filter(list("/v1/customersettings"), Map.of("customer", trim(path).split("/")[3]))));
                    return;
                }
                if (method.equals("GET") && trim(path).matches("/v1/devices/[^/]+/modesettings")) {
                    // A device's settings for each mode, kept at /v1/modesettings/{id}/ where the app PATCHes them.
                    send(exchange, 200, page(filter(list("/v1/modesettings"), Map.of("device", trim(path).split("/")[3]))));
                    return;
                }
                if (method.equals("POST") && trim(path).equals("/v1/locationchanges")) {
                    presence(parseObject(body), "/v1/customers/" + customerIds.get(email) + "/");
                }
                if (method.equals("POST") && trim(path).equals("/v1/avatars")) {
                    avatar(exchange, multipart(exchange, raw));
                    return;
                }
                if (path.startsWith("/mfa/")) {
                    mfa(exchange, method, path, body, email);
                    return;
                }
                if (method.equals("PATCH") && trim(path).startsWith("/v1/customers/") && body.contains("new_password1")) {
                    changePassword(exchange, email, parseObject(body));
                    return;
                }
                if (method.equals("GET") && trim(path).equals("/v1/readings") && query.containsKey("device")) {
                    // A device's readings (device=<id>; a reading names its device by id or UUID), each
                    // naming it by UUID, as the app's stored devices do.
                    JsonObject device = collections.computeIfAbsent("/v1/devices", c -> new LinkedHashMap<>()).get(query.get("device"));
                    Map<String, String> byUuid = new HashMap<>(query);
                    if (device != null) byUuid.put("device", device.get("uuid").getAsString());
                    List<JsonObject> readings = new ArrayList<>();
                    for (JsonObject reading : list("/v1/readings")) {
                        if (filter(List.of(reading), query).isEmpty() && filter(List.of(reading), byUuid).isEmpty()) continue;
                        JsonObject answered = reading.deepCopy();
                        if (device != null) answered.addProperty("device", "/v1/devices/" + device.get("uuid").getAsString() + "/");
                        readings.add(answered);
                    }
                    send(exchange, 200, page(readings));
                    return;
                }
                if (billingOrMonitoring(exchange, method, trim(path), body, email)) return;
                rest(exchange, method, trim(path), body, query, email);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, error(String.valueOf(e)));
        }
    }

    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        String grant = form.get("grant_type");
        String email = null;
        if ("refresh_token".equals(grant)) {
            email = refreshTokens.remove(form.get("refresh_token"));
        } else if ("password".equals(grant)) {
            String username = form.get("username");
            String password = accounts.get(username);
            if (password != null && password.equals(form.get("password"))) email = username;
        }
        if (email == null) {
            send(exchange, 401, error("invalid_grant"));
            return;
        }
        JsonObject token = new JsonObject();
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, email);
        refreshTokens.put(refresh, email);
        token.addProperty("access_token", access);
        token.addProperty("refresh_token", refresh);
        token.addProperty("token_type", "Bearer");
        token.addProperty("expires_in", 36000);
        token.addProperty("scope", form.containsKey("scope") ? form.get("scope") : "write");
        send(exchange, 200, token);
    }

    /**
     * POST /v1/customers/ without a session: a sign-up (email, password1) adds an account that
     * sign-in then accepts; {"action": "request_reset_password"} only answers.
     */
    private void signUp(HttpExchange exchange, JsonObject body) throws IOException {
        String email = body.has("email") ? body.get("email").getAsString() : null;
        if (body.has("action")) {
            send(exchange, accounts.containsKey(email) ? 202 : 404, null);
            return;
        }
        String password = body.has("password1") ? body.get("password1").getAsString() : null;
        if (email == null || password == null || accounts.containsKey(email)) {
            send(exchange, 400, error(email != null && accounts.containsKey(email) ? "A customer with this email exists." : "email and password1 are required."));
            return;
        }
        String first = body.has("first_name") ? body.get("first_name").getAsString() : "";
        String last = body.has("last_name") ? body.get("last_name").getAsString() : "";
        int id = addAccount(email, password, first, last);
        send(exchange, 201, collections.get("/v1/customers").get(String.valueOf(id)));
    }

    /**
     * PATCH /v1/customers/{id}/ with old_password and new_password1 (the password screen): the
     * signed-in account's password changes when the old one matches, else 400.
     */
    private void changePassword(HttpExchange exchange, String email, JsonObject change) throws IOException {
        String old = change.has("old_password") ? change.get("old_password").getAsString() : null;
        if (old == null || !old.equals(accounts.get(email)) || !change.has("new_password1")) {
            send(exchange, 400, error("Your old password was entered incorrectly."));
            return;
        }
        accounts.put(email, change.get("new_password1").getAsString());
        send(exchange, 200, collections.get("/v1/customers").get(String.valueOf(customerIds.get(email))));
    }

    private String authorized(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) return null;
        return accessTokens.get(header.substring(7).trim());
    }

    /**
     * PATCH /v1/safetrekalarm/{id}/ on an alarm the customer raised (POST
     * /v1/customers/{id}/safetrekalarm/): a status that is the account's PIN cancels it, any other
     * status is refused; a body without one (a new position) is merged.
     */
    private void safetrekAlarm(HttpExchange exchange, String id, JsonObject update, String email) throws IOException {
        JsonObject alarm = collections.computeIfAbsent("/v1/customers/" + customerIds.get(email) + "/safetrekalarm", c -> new LinkedHashMap<>()).get(id);
        if (alarm == null) {
            send(exchange, 404, error("Not found."));
            return;
        }
        if (update.has("status")) {
            if (!update.get("status").getAsString().equals(safetrekPins.get(email))) {
                send(exchange, 400, error("Invalid PIN."));
                return;
            }
            alarm.addProperty("status", "CANCELED");
            alarm.addProperty("active", false);
        } else {
            merge(alarm, update);
        }
        send(exchange, 200, alarm);
    }

    /** A location change (then stored as posted): an arrival lists the customer in the location's customers_present, a departure takes them off. */
    private void presence(JsonObject change, String customerUri) {
        String location = change.has("location") ? trim(change.get("location").getAsString()) : "";
        JsonObject stored = collections.computeIfAbsent("/v1/locations", c -> new LinkedHashMap<>()).get(location.substring(location.lastIndexOf('/') + 1));
        if (stored == null) return;
        JsonArray present = stored.has("customers_present") ? stored.getAsJsonArray("customers_present") : new JsonArray();
        present.remove(new JsonPrimitive(customerUri));
        if (change.has("arrival") && change.get("arrival").getAsBoolean()) present.add(customerUri);
        stored.add("customers_present", present);
    }

    /**
     * POST /v1/avatars/ as AvatarApi sends it (multipart: "customer", the customer's resource URI, and
     * "image", the picture): the avatar is kept at /v1/avatars/{id}/ and on its customer, and its
     * picture is served at the address it answers (image, thumbnail_url).
     */
    private void avatar(HttpExchange exchange, Map<String, byte[]> parts) throws IOException {
        String customerUri = parts.containsKey("customer") ? trim(new String(parts.get("customer"), StandardCharsets.UTF_8).trim()) : "";
        JsonObject customer = collections.get("/v1/customers").get(customerUri.substring(customerUri.lastIndexOf('/') + 1));
        if (customer == null || !parts.containsKey("image")) {
            send(exchange, 400, error("A customer and an image are required."));
            return;
        }
        int id = ids.incrementAndGet();
        String picture = "/media/avatars/" + id + ".png";
        media.put(picture, parts.get("image"));
        JsonObject avatar = new JsonObject();
        avatar.add("customer", customer.get("resource_uri"));
        avatar.addProperty("image", "http://" + host() + picture);
        avatar.addProperty("thumbnail_url", "http://" + host() + picture);
        put("/v1/avatars", id, avatar);
        customer.add("avatar", avatar);
        exchange.getResponseHeaders().set("Location", avatar.get("resource_uri").getAsString());
        send(exchange, 201, avatar);
    }

    /** A multipart/form-data body's parts by name, each part's content as sent. */
    private static Map<String, byte[]> multipart(HttpExchange exchange, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (!type.contains("boundary=")) return parts;
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        // ISO-8859-1 maps each byte to one char and back, so a binary part comes through the split whole.
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote("--" + boundary))) {
            int headers = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers < 0 ? "" : part.substring(0, headers));
            // A part's content ends at the CRLF before the next boundary.
            if (name.find()) parts.put(name.group(1), part.substring(headers + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private void mfa(HttpExchange exchange, String method, String path, String body, String email) throws IOException {
        String collection = "/mfa/authenticators";
        String p = trim(path);
        if (p.equals("/mfa/challenge")) {
            send(exchange, 200, new JsonPrimitive("sent"));
            return;
        }
        if (p.equals(collection) && method.equals("GET")) {
            JsonArray array = new JsonArray();
            for (JsonObject o : list(collection)) array.add(o);
            send(exchange, 200, array);
            return;
        }
        if (p.equals(collection) && method.equals("POST")) {
            JsonObject created = parseObject(body);
            int id = ids.incrementAndGet();
            created.addProperty("enabled", false);
            created.addProperty("verified", false);
            created.addProperty("customer", customerIds.get(email));
            created.addProperty("secret", "JBSWY3DPEHPK3PXP");
            send(exchange, 201, put(collection, id, created));
            return;
        }
        String id = p.substring(p.lastIndexOf('/') + 1);
        JsonObject existing = collections.computeIfAbsent(collection, c -> new LinkedHashMap<>()).get(id);
        if (existing == null) {
            send(exchange, 404, error("Not found."));
            return;
        }
        if (!DEMO_OTP.equals(exchange.getRequestHeaders().getFirst("X-OTP"))) {
            send(exchange, 403, error("Invalid one-time code."));
            return;
        }
        if (method.equals("DELETE")) {
            collections.get(collection).remove(id);
            send(exchange, 204, null);
        } else {
            merge(existing, parseObject(body));
            existing.addProperty("verified", true);
            send(exchange, 200, existing);
        }
    }

    /**
     * A location's subscription (/subscription/: the plan; services/, pricing/, preview/, coupon/)
     * and pro-monitoring (the config, and alert lists and contacts as plain arrays, alert actions),
     * and the customer's phone verification. Returns false for every other path.
     */
    private boolean billingOrMonitoring(HttpExchange exchange, String method, String path, String body, String email) throws IOException {
        String now = java.time.Instant.now().toString();
        if (path.endsWith("/membership")) {
            // A location's membership (the settings' membership offers): inactive, i.e. unpaid,
            // unless a PATCH stores another answer.
            JsonObject membership = singletons.computeIfAbsent(path, p -> new JsonObject());
            if (!membership.has("active")) membership.addProperty("active", false);
            if (!method.equals("GET")) merge(membership, parseObject(body));
            send(exchange, 200, membership);
            return true;
        }
        if (path.endsWith("/subscription") || path.endsWith("/pro-monitoring")) {
            JsonObject stored = singletons.get(path);
            String[] parts = path.split("/");
            if (stored == null && path.endsWith("/subscription") && parts.length == 5 && collections.get("/v1/locations").containsKey(parts[3])) {
                // A location's plan is basic (no services) until one is added; it begins when made.
                singletons.put(path, stored = new JsonObject());
                stored.addProperty("locationId", Integer.parseInt(parts[3]));
                stored.addProperty("createdAt", now);
            }
            if (method.equals("GET")) {
                if (stored != null && path.endsWith("/subscription")) {
                    // The plan lists the services added to it.
                    JsonArray services = new JsonArray();
                    for (JsonObject o : list(path + "/services")) services.add(o);
                    stored.add("currentServiceProfiles", services);
                }
                send(exchange, stored == null ? 404 : 200, stored == null ? error("Not found.") : stored);
            } else {
                if (stored == null) singletons.put(path, stored = new JsonObject());
                merge(stored, parseObject(body));
                send(exchange, 200, stored);
            }
            return true;
        }
        if (path.endsWith("/subscription/pricing")) {
            JsonObject price = new JsonObject();
            price.addProperty("price", 9.99);
            send(exchange, 200, price);
            return true;
        }
        if (path.endsWith("/subscription/preview")) {
            JsonObject request = parseObject(body);
            int devices = request.has("numDevices") ? Math.max(1, request.get("numDevices").getAsInt()) : 1;
            JsonObject invoice = new JsonObject();
            invoice.addProperty("base_price", 9.99 * devices);
            invoice.addProperty("current_invoice_amount", String.format(java.util.Locale.US, "%.2f", 9.99 * devices));
            invoice.addProperty("tax", "0.00");
            invoice.addProperty("total_price", String.format(java.util.Locale.US, "%.2f", 9.99 * devices));
            invoice.addProperty("currency", "USD");
            send(exchange, 200, invoice);
            return true;
        }
        if (path.endsWith("/subscription/services") && method.equals("POST")) {
            // A service added with a coupon: the coupon is checked as below; the generic POST then stores the service.
            JsonObject request = parseObject(body);
            String coupon = request.has("couponCode") ? request.get("couponCode").getAsString() : "";
            if (!coupon.isEmpty() && !"CANARY10".equals(coupon)) {
                send(exchange, 400, error("Invalid coupon code."));
                return true;
            }
            return false;
        }
        if (path.endsWith("/subscription/coupon") || (path.endsWith("/subscription/services") && method.equals("PUT"))) {
            JsonObject request = parseObject(body);
            String id = request.has("subscriptionId") ? request.get("subscriptionId").getAsString() : "";
            JsonObject service = collections.computeIfAbsent(path.substring(0, path.lastIndexOf('/')) + "/services", c -> new LinkedHashMap<>()).get(id);
            if (service == null || (request.has("couponCode") && !"CANARY10".equals(request.get("couponCode").getAsString()))) {
                send(exchange, 400, error(service == null ? "Unknown subscription." : "Invalid coupon code."));
                return true;
            }
            request.remove("subscriptionId");
            merge(service, request);
            send(exchange, 200, service);
            return true;
        }
        if (path.matches(".*/pro-monitoring/(alerts|contacts|schedule-filters)") && method.equals("GET")) {
            JsonArray array = new JsonArray();
            for (JsonObject o : list(path)) array.add(o);
            send(exchange, 200, array);
            return true;
        }
        if (path.matches("/v1/locations/\\d+/pro-monitoring/devices/\\d+") && method.equals("PUT")) {
            // A device enrolled in pro monitoring (set-up's Accept): its state is made active on the
            // first PUT, and keeps what the app enables; answered without a body, as the app reads none.
            String devices = path.substring(0, path.lastIndexOf('/'));
            String id = path.substring(path.lastIndexOf('/') + 1);
            JsonObject state = collections.computeIfAbsent(devices, c -> new LinkedHashMap<>()).get(id);
            if (state == null) {
                state = put(devices, Integer.parseInt(id), new JsonObject());
                state.addProperty("active", true);
            }
            merge(state, parseObject(body));
            send(exchange, 200, null);
            return true;
        }
        java.util.regex.Matcher action = java.util.regex.Pattern.compile("(.*/pro-monitoring/alerts)/([^/]+)/(dismiss|escalate|ack_received|ack_reviewed)").matcher(path);
        if (action.matches()) {
            JsonObject alert = collections.computeIfAbsent(action.group(1), c -> new LinkedHashMap<>()).get(action.group(2));
            if (alert == null) {
                send(exchange, 404, error("Not found."));
                return true;
            }
            switch (action.group(3)) {
                case "dismiss": alert.addProperty("resolved", now); alert.addProperty("closed", now); alert.addProperty("resolved_by", customerIds.get(email)); break;
                case "escalate": alert.addProperty("escalated", true); alert.addProperty("resolved", now); alert.addProperty("resolved_by", customerIds.get(email)); break;
                case "ack_received": alert.addProperty("user_received", now); break;
                default: alert.addProperty("user_reviewed", now);
            }
            send(exchange, 200, alert);
            return true;
        }
        if (path.matches("/v1/customers/\\d+/(challenge|verify)") && method.equals("POST")) {
            if (path.endsWith("/verify")) {
                JsonObject request = parseObject(body);
                JsonObject customer = collections.get("/v1/customers").get(path.split("/")[3]);
                if (customer == null || !request.has("verification_code") || !DEMO_OTP.equals(request.get("verification_code").getAsString())) {
                    send(exchange, 400, error("Invalid verification code."));
                    return true;
                }
                customer.addProperty("phone_verified", true);
            }
            send(exchange, 202, null);
            return true;
        }
        return false;
    }

    private void rest(HttpExchange exchange, String method, String path, String body, Map<String, String> query, String email) throws IOException {
        int slash = path.lastIndexOf('/');
        String parent = slash > 0 ? path.substring(0, slash) : "";
        String last = path.substring(slash + 1);
        LinkedHashMap<String, JsonObject> asItemParent = collections.get(parent);
        boolean isItem = asItemParent != null && asItemParent.containsKey(last);
        if (!isItem && asItemParent != null && parent.equals("/v1/devices")) {
            // A device addressed by its UUID (/v1/devices/{uuid}/: the rename, the set-up's polls, the removal).
            for (Map.Entry<String, JsonObject> device : asItemParent.entrySet()) {
                JsonElement uuid = device.getValue().get("uuid");
                if (uuid != null && uuid.isJsonPrimitive() && uuid.getAsString().equals(last)) {
                    last = device.getKey();
                    isItem = true;
                }
            }
        }
        if (method.equals("PUT") && (last.equals("ack_received") || last.equals("ack_reviewed"))) {
            // A pro-monitoring alert acknowledged by the app: stamps user_received / user_reviewed.
            int cut = parent.lastIndexOf('/');
            LinkedHashMap<String, JsonObject> alerts = collections.get(parent.substring(0, cut));
            JsonObject alert = alerts == null ? null : alerts.get(parent.substring(cut + 1));
            if (alert == null) {
                send(exchange, 404, error("Not found."));
                return;
            }
            alert.addProperty(last.equals("ack_received") ? "user_received" : "user_reviewed", java.time.Instant.now().toString());
            send(exchange, 200, null);
            return;
        }
        switch (method) {
            case "GET":
                if (isItem) {
                    send(exchange, 200, asItemParent.get(last));
                } else if (path.startsWith("/timeline/feeds/")) {
                    // A location's timeline: the stored entries of that location.
                    String location = path.substring("/timeline/feeds/".length()).split("/")[0];
                    Map<String, String> byLocation = new HashMap<>(query);
                    byLocation.put("location", location);
                    send(exchange, 200, page(filter(list("/timeline/entries"), byLocation)));
                } else if (path.matches("/timeline/entries/[^/]+/clips")) {
                    // An entry's clips: a plain array.
                    JsonArray clips = new JsonArray();
                    for (JsonObject o : list(path)) clips.add(o);
                    send(exchange, 200, clips);
                } else if ((asItemParent != null || looksLikeId(last)) && !collections.containsKey(path)) {
                    send(exchange, 404, error("Not found."));
                } else if (collections.containsKey(path) || looksLikeCollection(path)) {
                    List<JsonObject> items = filter(list(path), query);
                    // Each customer sees the locations that list them.
                    if (path.equals("/v1/locations")) items.removeIf(l -> !l.has("customers") || !l.getAsJsonArray("customers").contains(customer(email)));
                    send(exchange, 200, page(items));
                } else {
                    send(exchange, 404, error("Not found."));
                }
                return;
            case "POST": {
                JsonElement parsed = parse(body);
                JsonObject created = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                if (!created.has("created")) created.addProperty("created", java.time.Instant.now().toString());
                if (path.equals("/v1/locations")) {
                    // A new location lists the customer who made it, and starts in Home.
                    created.add("mode", mode("home"));
                    created.add("customers", new JsonArray());
                    created.getAsJsonArray("customers").add(customer(email));
                }
                if (path.equals("/v1/devices")) {
                    // A device added at a location: not yet activated; the service makes its UUID
                    // and the token it activates with (activateDevice), and lists it at the location.
                    created.addProperty("uuid", UUID.randomUUID().toString());
                    created.addProperty("activation_token", UUID.randomUUID().toString());
                    created.addProperty("activation_status", "pending");
                    created.addProperty("ota_status", "init");
                    created.addProperty("watch_live", true);
                    created.addProperty("application_version", "4.2.1");
                    String at = created.has("location") ? trim(created.get("location").getAsString()) : "";
                    JsonObject location = collections.get("/v1/locations").get(at.substring(at.lastIndexOf('/') + 1));
                    if (location != null) {
                        if (!location.has("devices")) location.add("devices", new JsonArray());
                        location.getAsJsonArray("devices").add(created);
                        // It reports its location's mode, as applyMode keeps it.
                        if (location.has("mode")) created.add("mode", location.getAsJsonObject("mode").get("resource_uri"));
                    }
                }
                // A location's emergency contact is addressed by its customer's id (.../contacts/{customerId}/).
                boolean contact = path.endsWith("/pro-monitoring/contacts") && created.has("customer_id");
                JsonObject stored = put(path, contact ? created.get("customer_id").getAsInt() : ids.incrementAndGet(), created);
                if (path.equals("/v1/devices")) {
                    addModeSettings(stored);
                    addDeviceSettings(stored);
                }
                // As the API answers a creation: the new resource's URI in the Location header.
                exchange.getResponseHeaders().set("Location", stored.get("resource_uri").getAsString());
                // A new location is answered by its Location header alone (the app reads no body).
                send(exchange, 201, path.equals("/v1/locations") ? null : stored);
                return;
            }
            case "PATCH":
            case "PUT":
                if (isItem) {
                    JsonObject patch = parseObject(body);
                    // A device is deactivated with its own serial number, sent as the password.
                    if (parent.equals("/v1/devices") && patch.has("password")
                            && !patch.remove("password").equals(asItemParent.get(last).get("serial_number"))) {
                        send(exchange, 400, error("Incorrect serial number."));
                        return;
                    }
                    merge(asItemParent.get(last), patch);
                    if (path.startsWith("/v1/locations/")) applyMode(asItemParent.get(last), path, patch);
                    send(exchange, 200, asItemParent.get(last));
                } else {
                    // A PATCH of a whole collection (e.g. /v1/masks/) replaces what it holds.
                    JsonElement parsed = parse(body);
                    JsonArray items = parsed == null ? new JsonArray() : parsed.isJsonArray() ? parsed.getAsJsonArray()
                            : parsed.isJsonObject() && parsed.getAsJsonObject().has("objects") ? parsed.getAsJsonObject().getAsJsonArray("objects") : null;
                    if (items == null) {
                        send(exchange, 404, error("Not found."));
                        return;
                    }
                    collections.put(path, new LinkedHashMap<>());
                    for (JsonElement item : items) {
                        if (item.isJsonObject()) put(path, ids.incrementAndGet(), item.getAsJsonObject());
                    }
                    send(exchange, 202, null);
                }
                return;
            case "DELETE":
                if (isItem) {
                    JsonObject removed = asItemParent.remove(last);
                    // A deleted device leaves the location that lists it too.
                    if (parent.equals("/v1/devices")) for (JsonObject l : list("/v1/locations")) if (l.has("devices")) l.getAsJsonArray("devices").remove(removed);
                    send(exchange, 204, null);
                } else {
                    send(exchange, 404, error("Not found."));
                }
                return;
            default:
                send(exchange, 405, error("Method not allowed."));
        }
    }

    /**
     * A location's new mode (by name, "away") stays the mode's object at the location and reaches
     * its devices: each reports the mode's resource URI, and the watch_live of its own settings for
     * that mode (addModeSettings, by mode_name).
     */
    private void applyMode(JsonObject location, String locationPath, JsonObject patch) {
        JsonObject mode = patch.has("mode") && patch.get("mode").isJsonPrimitive() ? mode(patch.get("mode").getAsString()) : null;
        if (mode == null) return;
        location.add("mode", mode);
        for (JsonObject device : list("/v1/devices")) {
            if (device.has("location") && trim(device.get("location").getAsString()).equals(trim(locationPath))) {
                device.add("mode", mode.get("resource_uri"));
                for (JsonObject settings : filter(list("/v1/modesettings"), Map.of("device", device.get("uuid").getAsString()))) {
                    if (mode.get("name").equals(settings.get("mode_name"))) device.add("watch_live", settings.get("watch_live"));
                }
            }
        }
    }

    /**
     * A camera's settings for each mode (all on, as a new camera has them), each kept at
     * /v1/modesettings/{id}/ (the device's id and the mode's, e.g. 13 for device 1 in Night) where the
     * app PATCHes it, and listed by GET /v1/devices/{uuid}/modesettings/.
     */
    private void addModeSettings(JsonObject device) {
        for (JsonObject mode : list("/v1/modes")) {
            JsonObject settings = new JsonObject();
            settings.addProperty("device", "/v1/devices/" + device.get("uuid").getAsString() + "/");
            settings.add("mode", mode.get("resource_uri"));
            settings.add("mode_name", mode.get("name"));
            for (String flag : new String[]{"watch_live", "video_recording", "record_people", "record_unclassified", "send_person_notifications", "send_unclassified_notifications"}) {
                settings.addProperty(flag, true);
            }
            put("/v1/modesettings", device.get("id").getAsInt() * 10 + mode.get("id").getAsInt(), settings);
        }
    }

    /**
     * A camera's own settings (notifications, thresholds, status light, siren and chirp) with a new
     * camera's defaults, kept at /v1/devicesettings/{the device's id}/, where the app GETs and PATCHes
     * them.
     */
    private void addDeviceSettings(JsonObject device) {
        JsonObject settings = new JsonObject();
        // It sounds its siren (with the chirp), sends connection notifications and records at medium
        // range (pir_sensitivity 4); the other notifications are off.
        for (String flag : new String[]{"send_connectivity_notifications", "siren", "chirp"}) settings.addProperty(flag, true);
        for (String flag : new String[]{"send_homehealth_notifications", "send_temp_max_notifications", "send_temp_min_notifications",
                "send_humidity_max_notifications", "send_humidity_min_notifications", "send_air_quality_notifications",
                "send_power_source_notifications", "send_battery_full_notifications", "battery_saver_use", "temp_battery_saver_use",
                "mute_microphone"}) {
            settings.addProperty(flag, false);
        }
        settings.addProperty("detection_threshold", 0.2);
        settings.addProperty("temp_threshold_min", 15.0);
        settings.addProperty("temp_threshold_max", 30.0);
        settings.addProperty("humidity_threshold_min", 0.3);
        settings.addProperty("humidity_threshold_max", 0.7);
        settings.addProperty("air_quality_threshold", 0.6);
        settings.addProperty("pir_sensitivity", 4);
        settings.addProperty("video_rotation", 0);
        settings.addProperty("status_led_level", "high");
        put("/v1/devicesettings", device.get("id").getAsInt(), settings);
    }

    /** The mode of that name (home, away, night ...); null for no such mode. */
    private JsonObject mode(String name) {
        for (JsonObject mode : list("/v1/modes")) {
            if (name.equals(mode.get("name").getAsString())) return mode;
        }
        return null;
    }

    /** A numeric id or a UUID, the last segment of an item's path. */
    private static boolean looksLikeId(String segment) {
        return segment.matches("\\d+") || segment.matches("[0-9a-fA-F-]{32,36}");
    }

    /** A path under a known API root whose collection is simply empty so far. */
    private static boolean looksLikeCollection(String path) {
        return path.startsWith("/v1/") || path.startsWith("/timeline/") || path.startsWith("/o/");
    }

    /** Keeps objects whose field equals each query value (a resource URI also matches its last segment). */
    private static List<JsonObject> filter(List<JsonObject> items, Map<String, String> query) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items) {
            boolean keep = true;
            for (Map.Entry<String, String> q : query.entrySet()) {
                JsonElement value = item.get(q.getKey());
                // A nested resource (a membership's customer) matches by its id.
                if (value != null && value.isJsonObject() && value.getAsJsonObject().has("id")) value = value.getAsJsonObject().get("id");
                if (value == null || !value.isJsonPrimitive()) continue;
                String s = value.getAsString();
                String tail = trim(s).substring(trim(s).lastIndexOf('/') + 1);
                if (!s.equals(q.getValue()) && !tail.equals(q.getValue())) keep = false;
            }
            if (keep) out.add(item);
        }
        return out;
    }

    private static JsonObject page(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject o : items) array.add(o);
        JsonObject meta = new JsonObject();
        meta.addProperty("total_count", items.size());
        meta.addProperty("limit", 1000);
        meta.addProperty("offset", 0);
        meta.add("next", null);
        JsonObject page = new JsonObject();
        page.add("meta", meta);
        page.add("objects", array);
        page.add("items", array);
        return page;
    }

    private static void merge(JsonObject target, JsonObject changes) {
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("resource_uri")) target.add(e.getKey(), e.getValue());
        }
    }

    private static String trim(String path) {
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    private static JsonElement parse(String body) {
        if (body == null || body.trim().isEmpty()) return null;
        try {
            return JsonParser.parseString(body);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject parseObject(String body) {
        JsonElement parsed = parse(body);
        return parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject error(String detail) {
        JsonObject o = new JsonObject();
        o.addProperty("detail", detail);
        return o;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> form = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return form;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void sendPicture(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }

    private void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
