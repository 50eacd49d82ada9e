// Stand-in for the app's backend, which can't be had: a small HTTP server with one handler per
// method of the app's Retrofit interfaces (app/network/api/*.kt), answering in the JSON shapes of
// com.evneren.gdlottos.server.response from the content of data.json and from in-memory state.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import stubs.server.StubState.Bank;
import stubs.server.StubState.Commission;
import stubs.server.StubState.Deposit;
import stubs.server.StubState.Entry;
import stubs.server.StubState.Order;
import stubs.server.StubState.User;

/**
 * The stand-in server. Requests come as http://127.0.0.1:PORT/SEGMENT/ENDPOINT (SEGMENT is the app's
 * api_version, any single path segment is accepted). Answers are {"code":200,"message":...,"data":...};
 * a refused request gets its HTTP status with {"code":...,"message":...,"error":{"field":["..."]}},
 * and an endpoint that needs a session gets 401 without a valid "Authorization: Bearer TOKEN".
 */
public final class StubServer {

    /** A refused request: its HTTP status, message and field errors (the app's GeneralError). */
    static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        final Map<String, List<String>> fields = new LinkedHashMap<>();

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }

        /** A 422 answer whose message is the first field message. */
        static ApiError field(String field, String message) {
            return new ApiError(422, message).and(field, message);
        }

        ApiError and(String field, String message) {
            fields.computeIfAbsent(field, k -> new ArrayList<>()).add(message);
            return this;
        }
    }

    /** Collects field errors and throws them together, as a form check does. */
    static final class Checks {
        private ApiError error;

        void fail(String field, String message) {
            if (error == null) error = ApiError.field(field, message);
            else error.and(field, message);
        }

        void done() throws ApiError {
            if (error != null) throw error;
        }
    }

    /** One request: the endpoint, its query and JSON body, and the caller's token. */
    final class Call {
        final String segment, endpoint;
        final Map<String, String> query;
        final JsonObject body;
        final String token;

        Call(String segment, String endpoint, Map<String, String> query, JsonObject body, String token) {
            this.segment = segment;
            this.endpoint = endpoint;
            this.query = query;
            this.body = body;
            this.token = token;
        }

        /** The signed-in user, or a 401 answer. */
        User user() throws ApiError {
            User user = state.byToken(token);
            if (user == null) throw new ApiError(401, "Unauthenticated.");
            return user;
        }

        String text(String key) {
            String value = StubState.text(body, key);
            if (value == null) value = query.get(key);
            return value == null ? null : value.trim();
        }

        int number(String key, int fallback) {
            try {
                return Math.max(1, Integer.parseInt(text(key)));
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    /** What a handler answers: JSON, or a page. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    interface Handler {
        Reply handle(Call call) throws ApiError;
    }

    private static final byte[] PIXEL_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Integer> calls = new ConcurrentHashMap<>();
    private final Set<String> dropped = ConcurrentHashMap.newKeySet();
    private final StubState state;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "stub-server");
        thread.setDaemon(true);
        return thread;
    });

    private StubServer(StubState state, int port) throws IOException {
        this.state = state;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(executor);
        routes();
    }

    /** Starts the server on the port (0 picks a free one) with the content of the data file. */
    public static StubServer start(int port) {
        try {
            StubServer stub = new StubServer(StubState.load(), port);
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException("The stand-in server could not start: " + e.getMessage(), e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Serves these versions from apk_version from now on; version_code stays as it is. */
    public void setAppVersion(String latestVer, String forceUpdateVer) {
        synchronized (state) {
            state.appVersion.addProperty("latest_ver", latestVer);
            state.appVersion.addProperty("force_update_ver", forceUpdateVer);
        }
    }

    /** Serves this credit_transfer_toggle in home from now on (the wallet tab hides Transfer when off). */
    public void setCreditTransferToggle(boolean on) {
        synchronized (state) {
            state.data.getAsJsonObject("home").addProperty("credit_transfer_toggle", on);
        }
    }

    /** Serves these versions and this build number (compared with BuildConfig.VERSION_CODE) from now on. */
    public void setAppVersion(String latestVer, String forceUpdateVer, String versionCode) {
        synchronized (state) {
            setAppVersion(latestVer, forceUpdateVer);
            state.appVersion.addProperty("version_code", versionCode);
        }
    }

    /** A session for this login ID, as login would issue (tests sign in with it). */
    public String signIn(String loginId) {
        synchronized (state) {
            return state.issueToken(state.byLoginId(loginId));
        }
    }

    /** The notification token last sent for this login ID (by login or update-fcm). */
    public String fcmTokenOf(String loginId) {
        synchronized (state) {
            return state.byLoginId(loginId).fcmToken;
        }
    }

    /** The wallet balance of this login ID, e.g. "1000.00" (tests check what a bet took). */
    public String balanceOf(String loginId) {
        synchronized (state) {
            return state.byLoginId(loginId).balance.toPlainString();
        }
    }

    /** How many requests this endpoint (e.g. "transfer-wallet") has had (tests check how often the app asks). */
    public int callsTo(String endpoint) {
        return calls.getOrDefault(endpoint, 0);
    }

    /** While on, requests to this endpoint lose their connection unanswered (tests check the app's retry). */
    public void dropCalls(String endpoint, boolean on) {
        if (on) dropped.add(endpoint);
        else dropped.remove(endpoint);
    }

    /** Serves this app update link (`{base}` is this server) from apk_version from now on. */
    public void setApkLink(String link) {
        synchronized (state) {
            state.appVersion.addProperty("latest_apk_link", link);
        }
    }

    /** True while this access token is a live session (logout ends it). */
    public boolean isSignedIn(String token) {
        synchronized (state) {
            return state.tokens.containsKey(token);
        }
    }

    /**
     * Runs the server until the process ends. The port comes from system property stub.server.port,
     * else environment variable STUB_SERVER_PORT, else 8089.
     */
    public static void main(String[] args) throws InterruptedException {
        String port = System.getProperty("stub.server.port");
        if (port == null || port.isBlank()) port = System.getenv("STUB_SERVER_PORT");
        StubServer stub = start(port == null || port.isBlank() ? 8089 : Integer.parseInt(port.trim()));
        System.out.println("Stand-in server at http://127.0.0.1:" + stub.port() + "/api/");
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- routing

    private void on(String method, String endpoint, Handler handler) {
        routes.put(method + " " + endpoint, handler);
    }

    private void routes() {
        // AuthApi
        on("POST", "forgot-password", this::forgotPassword);
        on("POST", "logout", this::logout);
        on("GET", "apk_version", this::apkVersion);
        on("POST", "register-social", this::registerSocial);
        on("POST", "register", this::register);
        on("POST", "update-fcm", this::updateFcm);
        on("GET", "master-data", call -> ok(content("master_data")));
        on("POST", "register-send-otp", this::registerSendOtp);
        on("POST", "login", this::login);
        on("POST", "change-password", this::changePassword);
        // BetApi
        on("GET", "retrieve-lottery-pool-list", this::lotteryPoolList);
        on("POST", "rebuy-bet", this::rebuyBet);
        on("GET", "get-bet-master-data", this::betMasterData);
        on("POST", "cancel-bet", this::cancelBet);
        on("POST", "check-order", this::checkOrder);
        on("POST", "place-bet-two", this::placeBetTwo);
        on("POST", "place-bet", this::placeBet);
        // HomeApi
        on("GET", "home", call -> ok(content("home")));
        on("GET", "partnership-data", call -> ok(content("partnerships")));
        on("GET", "drawer-nav-data", call -> ok(object("drawer_nav_list", content("drawer_nav"))));
        // PackageApi
        on("GET", "get-random-number", this::randomNumbers);
        on("POST", "update-package", this::updatePackage);
        on("GET", "get-package", call -> ok(object("rank_list", content("ranks"))));
        on("GET", "all-blog", this::allBlog);
        on("GET", "get-promotion", call -> ok(object("promo_contents", content("promotions"))));
        on("GET", "cms-data", call -> ok(content("cms")));
        // ReferralApi
        on("GET", "referral-user-list", this::referralUserList);
        on("GET", "affiliate-commission", this::affiliateCommission);
        on("GET", "referral", this::referral);
        on("POST", "my-profile", this::updateProfile);
        on("GET", "my-profile", this::myProfile);
        on("POST", "referral-custom-name", this::referralCustomName);
        // WalletApi
        on("GET", "history-master-data", call -> ok(content("history_master_data")));
        on("POST", "withdrawal", this::submitWithdrawal);
        on("POST", "add-deposit", this::addDeposit);
        on("POST", "add-bank", this::addBank);
        on("POST", "add-payment-gateway-deposit", this::addPaymentGatewayDeposit);
        on("POST", "transfer-user-wallet", this::transferUserWallet);
        on("GET", "withdrawal", this::withdrawalMasterData);
        on("GET", "transfer-wallet", call -> ok(wallet(call.user())));
        on("POST", "remove-bank", this::removeBank);
        on("GET", "deposit-master-data", this::depositMasterData);
        on("GET", "history", this::history);
        // The page a payment-gateway deposit links to; opening it pays the deposit.
        on("GET", "pay", this::pay);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (dropped.stream().anyMatch(endpoint -> path.endsWith("/" + endpoint))) {
            exchange.close();
            return;
        }
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (ApiError error) {
            JsonObject json = new JsonObject();
            json.addProperty("code", error.status);
            json.addProperty("message", error.getMessage());
            if (!error.fields.isEmpty()) json.add("error", gson.toJsonTree(error.fields));
            reply = json(error.status, json);
        } catch (RuntimeException e) {
            JsonObject json = new JsonObject();
            json.addProperty("code", 500);
            json.addProperty("message", "Stand-in server error: " + e);
            reply = json(500, json);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws IOException, ApiError {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.replaceFirst("^/+", "").split("/", 2);
        if (parts.length < 2 || parts[1].isEmpty()) throw new ApiError(404, "Not found: " + path);
        String segment = parts[0];
        String endpoint = parts[1].replaceFirst("/+$", "");
        if (endpoint.startsWith("static/")) return asset(endpoint);
        if (segment.equals("static")) return asset("static/" + endpoint);
        String method = exchange.getRequestMethod().toUpperCase();
        Handler handler = routes.get(method + " " + endpoint);
        if (handler == null) {
            boolean known = routes.containsKey("GET " + endpoint) || routes.containsKey("POST " + endpoint);
            throw new ApiError(known ? 405 : 404, (known ? "Method not allowed: " : "Not found: ") + method + " " + endpoint);
        }
        calls.merge(endpoint, 1, Integer::sum);
        String bodyText = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = new JsonObject();
        if (!bodyText.isBlank()) {
            try {
                JsonElement parsed = JsonParser.parseString(bodyText);
                if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(400, "The body is not JSON.");
            }
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String token = authorization != null && authorization.regionMatches(true, 0, "Bearer ", 0, 7)
                ? authorization.substring(7).trim() : null;
        Call call = new Call(segment, endpoint, query(exchange.getRequestURI().getRawQuery()), body, token);
        synchronized (state) {
            return handler.handle(call);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    /**
     * Pictures, pages and files that the content links to: a blank pixel for .png, a title page for
     * .html, a placeholder file holding its own name for .apk (the app update's download).
     */
    private Reply asset(String endpoint) throws ApiError {
        String name = endpoint.substring(endpoint.lastIndexOf('/') + 1);
        if (name.endsWith(".png")) return new Reply(200, "image/png", PIXEL_PNG);
        if (name.endsWith(".html")) return page(name.substring(0, name.length() - 5));
        if (name.endsWith(".apk")) return new Reply(200, "application/vnd.android.package-archive", name.getBytes(StandardCharsets.UTF_8));
        throw new ApiError(404, "Not found: " + endpoint);
    }

    // ---------------------------------------------------------------- answers

    private String base() {
        return "http://127.0.0.1:" + port();
    }

    /** A part of the data file, copied, with {base} replaced by this server's address. */
    private JsonElement content(String key) {
        return resolve(state.data.get(key));
    }

    private JsonElement resolve(JsonElement element) {
        if (element == null || element.isJsonNull()) return JsonNull.INSTANCE;
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            element.getAsJsonObject().entrySet().forEach(e -> copy.add(e.getKey(), resolve(e.getValue())));
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            element.getAsJsonArray().forEach(e -> copy.add(resolve(e)));
            return copy;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        return primitive.isString() ? new JsonPrimitive(primitive.getAsString().replace("{base}", base())) : primitive;
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private Reply ok(JsonElement data) {
        return ok(data, "Success");
    }

    private Reply ok(JsonElement data, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("code", 200);
        json.addProperty("message", message);
        if (data != null) json.add("data", data);
        return json(200, json);
    }

    private Reply json(int status, JsonObject json) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply page(String title) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The signed-in user as login and register answer it (the app's UserCover). */
    private JsonObject userCover(User user, String token) {
        JsonObject json = new JsonObject();
        json.addProperty("user_id", user.id);
        json.addProperty("username", user.username);
        json.addProperty("currency", user.currency);
        json.addProperty("access_token", token);
        json.addProperty("balance", user.balance);
        json.addProperty("select_package_flag", user.selectPackageFlag);
        return json;
    }

    /** The wallet of a user (the app's WalletBalanceCover). */
    private JsonObject wallet(User user) {
        BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
        for (Entry entry : state.history) {
            if (entry.userId != user.id || !entry.view.equals("user-transfer")) continue;
            BigDecimal amount = entry.json.get("amount_double").getAsBigDecimal();
            if (entry.json.get("status_type").getAsInt() == 1) in = in.add(amount); else out = out.add(amount);
        }
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("wallet", "main");
        json.addProperty("wallet_name", "Main Wallet");
        json.addProperty("name", user.name);
        json.addProperty("currency", user.currency);
        json.addProperty("currencies", user.currency);
        json.addProperty("balance", user.balance);
        json.addProperty("main", user.balance);
        json.addProperty("game", 0);
        json.addProperty("turnover", 0);
        json.addProperty("transfer_in", in);
        json.addProperty("transfer_out", out);
        json.addProperty("status", "active");
        return json;
    }

    private static JsonObject bankJson(Bank bank) {
        JsonObject json = new JsonObject();
        json.addProperty("id", bank.id);
        json.addProperty("bank_name", bank.bankName);
        json.addProperty("bank_holder_name", bank.holderName);
        json.addProperty("bank_acc_no", bank.accNo);
        return json;
    }

    /** A page of items in the shape of a paged list (the app's CommissionRecords and its kin). */
    private JsonObject paged(Call call, List<JsonElement> items, String listKey) {
        int perPage = call.number("item_per_page", 10);
        int lastPage = Math.max(1, (items.size() + perPage - 1) / perPage);
        int page = Math.min(call.number("page", 1), lastPage + 1);
        int from = Math.min(items.size(), (page - 1) * perPage);
        int to = Math.min(items.size(), from + perPage);
        JsonArray data = new JsonArray();
        items.subList(from, to).forEach(data::add);
        String path = base() + "/" + call.segment + "/" + call.endpoint;
        JsonObject json = new JsonObject();
        json.addProperty("current_page", page);
        json.add(listKey, data);
        json.addProperty("first_page_url", path + "?page=1");
        json.addProperty("from", data.size() == 0 ? null : from + 1);
        json.addProperty("last_page", lastPage);
        json.addProperty("last_page_url", path + "?page=" + lastPage);
        json.add("links", new JsonArray());
        json.addProperty("path", path);
        json.addProperty("per_page", perPage);
        json.addProperty("prev_page_url", page > 1 ? path + "?page=" + (page - 1) : null);
        json.addProperty("to", data.size() == 0 ? null : to);
        json.addProperty("total", items.size());
        return json;
    }

    private static BigDecimal amount(Call call, String key, Checks checks) {
        BigDecimal amount = StubState.money(call.text(key));
        if (amount == null || amount.signum() <= 0) {
            checks.fail("amount", "The amount must be a number greater than 0.");
            return null;
        }
        return amount;
    }

    /** Takes the amount from the user's balance, or answers that the balance is too small. */
    private static void charge(User user, BigDecimal amount) throws ApiError {
        if (user.balance.compareTo(amount) < 0) {
            throw ApiError.field("amount", "Insufficient balance.").and("general", "Insufficient balance.");
        }
        user.balance = user.balance.subtract(amount);
    }

    // ---------------------------------------------------------------- AuthApi

    private Reply apkVersion(Call call) throws ApiError {
        String platform = call.text("platform");
        if (platform == null || platform.isEmpty()) throw ApiError.field("general", "The platform field is required.");
        JsonObject version = resolve(state.appVersion).getAsJsonObject();
        version.addProperty("platform", platform);
        return ok(version);
    }

    private Reply login(Call call) throws ApiError {
        User user = state.byLoginId(call.text("email"));
        String password = call.text("password");
        if (user == null || password == null || !password.equals(user.password)) {
            throw ApiError.field("general", "The login ID or password is incorrect.");
        }
        String fcm = call.text("fcm_token");
        if (fcm != null && !fcm.isEmpty()) user.fcmToken = fcm;
        return ok(userCover(user, state.issueToken(user)), "Login successful.");
    }

    private Reply logout(Call call) throws ApiError {
        call.user();
        state.tokens.remove(call.token);
        return ok(null, "Logged out.");
    }

    private Reply forgotPassword(Call call) throws ApiError {
        String username = call.text("username");
        String email = call.text("email");
        boolean hasEmail = email != null && !email.isEmpty();
        User user = null;
        for (User candidate : state.users.values()) {
            boolean named = username != null && !username.isEmpty() ? StubState.hasMobile(candidate, username)
                    : hasEmail && email.equalsIgnoreCase(candidate.email);
            if (named) user = candidate;
        }
        if (user == null) {
            throw username != null && !username.isEmpty() ? ApiError.field("username", "No account has this mobile number.")
                    : ApiError.field("email", "No account has this email.");
        }
        if (hasEmail && !email.equalsIgnoreCase(user.email)) throw ApiError.field("email", "This is not the email of the account.");
        return ok(null, "A link to reset the password has been sent to " + (user.email == null ? "the account's email" : user.email) + ".");
    }

    private Reply registerSendOtp(Call call) throws ApiError {
        String mobile = call.text("mobile");
        if (mobile == null || !mobile.matches("\\d{8,12}")) throw ApiError.field("mobile", "The mobile must be 8 to 12 digits.");
        for (User user : state.users.values()) {
            if (mobile.equals(user.mobile)) throw ApiError.field("mobile", "The mobile has already been taken.");
        }
        JsonObject otp = state.data.getAsJsonObject("otp");
        state.otps.put(mobile, StubState.text(otp, "code"));
        return ok(object("verify_prefix", new JsonPrimitive(StubState.text(otp, "verify_prefix"))), "The OTP has been sent.");
    }

    /** The country (master data entry) of a mobile code, or the first one when the code is missing. */
    private JsonObject country(String mobileCode) {
        JsonArray countries = state.data.getAsJsonObject("master_data").getAsJsonArray("currency_list");
        if (mobileCode == null || mobileCode.isEmpty()) return countries.get(0).getAsJsonObject();
        for (JsonElement element : countries) {
            if (mobileCode.equals(StubState.text(element.getAsJsonObject(), "mobile_code"))) return element.getAsJsonObject();
        }
        return null;
    }

    private boolean needsOtp(JsonObject country) {
        for (JsonElement element : state.data.getAsJsonObject("master_data").getAsJsonArray("verify_otp")) {
            JsonObject rule = element.getAsJsonObject();
            if (rule.get("country_id").getAsInt() == country.get("id").getAsInt()) return rule.get("verify_otp").getAsBoolean();
        }
        return false;
    }

    private Reply register(Call call) throws ApiError {
        Checks checks = new Checks();
        String name = call.text("name");
        String mobile = call.text("mobile");
        String password = call.text("password");
        String refCode = call.text("ref_code");
        JsonObject country = country(call.text("country_code"));
        if (name == null || name.isEmpty()) checks.fail("name", "The name field is required.");
        if (mobile == null || !mobile.matches("\\d{8,12}")) {
            checks.fail("mobile", "The mobile must be 8 to 12 digits.");
        } else {
            for (User user : state.users.values()) {
                if (mobile.equals(user.mobile)) checks.fail("mobile", "The mobile has already been taken.");
            }
        }
        if (password == null || password.length() < 6) checks.fail("password", "The password must be at least 6 characters.");
        if (country == null) checks.fail("general", "This country is not served.");
        User referrer = null;
        if (refCode != null && !refCode.isEmpty()) {
            referrer = state.byLoginId(refCode);
            if (referrer == null) checks.fail("ref_code", "The referral code is invalid.");
        }
        String otp = call.text("otp");
        if (country != null && needsOtp(country) && mobile != null) {
            String sent = state.otps.get(mobile);
            if (sent == null) checks.fail("otp", "Request an OTP for this mobile first.");
            else if (otp != null && !otp.equals(sent)) checks.fail("otp", "The OTP is incorrect.");
        }
        checks.done();
        User user = state.newUser();
        user.name = name;
        user.mobile = mobile;
        user.mobileCode = StubState.text(country, "mobile_code");
        user.currency = StubState.text(country, "currency");
        user.username = user.mobileCode + mobile.replaceFirst("^0+", "");
        user.password = password;
        user.email = call.text("email");
        user.dob = call.text("dob");
        user.referrerId = referrer == null ? null : referrer.id;
        user.balance = BigDecimal.ZERO.setScale(2);
        user.selectPackageFlag = true;
        state.otps.remove(mobile);
        return ok(userCover(user, state.issueToken(user)), "Registration successful.");
    }

    private Reply registerSocial(Call call) throws ApiError {
        String socialId = call.text("id");
        // The app sends a Google account without an id: its email identifies it.
        if (socialId == null || socialId.isEmpty()) socialId = call.text("email");
        String platform = call.text("platform");
        if (socialId == null || socialId.isEmpty() || platform == null || platform.isEmpty()) {
            throw ApiError.field("general", "The social account is missing.");
        }
        User user = null;
        for (User candidate : state.users.values()) {
            if (socialId.equals(candidate.socialId) && platform.equalsIgnoreCase(candidate.socialPlatform)) user = candidate;
        }
        String message = "Login successful.";
        if (user == null) {
            JsonObject country = country(null);
            user = state.newUser();
            user.socialId = socialId;
            user.socialPlatform = platform;
            user.name = call.text("name");
            user.email = call.text("email");
            user.username = platform.toLowerCase() + "_" + socialId;
            user.currency = StubState.text(country, "currency");
            user.mobileCode = StubState.text(country, "mobile_code");
            user.balance = BigDecimal.ZERO.setScale(2);
            user.selectPackageFlag = true;
            message = "Registration successful.";
        }
        return ok(userCover(user, state.issueToken(user)), message);
    }

    private Reply updateFcm(Call call) throws ApiError {
        call.user().fcmToken = call.text("fcm_token");
        return ok(null, "The notification token has been saved.");
    }

    private Reply changePassword(Call call) throws ApiError {
        User user = call.user();
        Checks checks = new Checks();
        String current = call.text("current_password");
        String password = call.text("password");
        if (current == null || !current.equals(user.password)) checks.fail("current_password", "The current password is incorrect.");
        if (password == null || password.length() < 6) checks.fail("password", "The password must be at least 6 characters.");
        else if (!password.equals(call.text("confirm_password"))) checks.fail("confirm_password", "The passwords do not match.");
        checks.done();
        user.password = password;
        return ok(null, "The password has been changed.");
    }

    // ---------------------------------------------------------------- BetApi

    /** The draws still open: each pool of the data file on each of the next draw_days dates, later than now. */
    private JsonArray openPools() {
        JsonObject bet = state.data.getAsJsonObject("bet");
        long now = Instant.now().getEpochSecond();
        LocalDate today = LocalDate.now();
        JsonArray pools = new JsonArray();
        for (int day = 0; day <= bet.get("draw_days").getAsInt(); day++) {
            for (JsonElement element : bet.getAsJsonArray("pools")) {
                JsonObject template = element.getAsJsonObject();
                LocalTime time = LocalTime.parse(StubState.text(template, "draw_time"));
                long drawAt = today.plusDays(day).atTime(time).atZone(ZoneId.systemDefault()).toEpochSecond();
                if (drawAt <= now) continue;
                JsonObject pool = resolve(template).getAsJsonObject();
                pool.remove("draw_time");
                pool.addProperty("draw_date", drawAt);
                pools.add(pool);
            }
        }
        return pools;
    }

    private static String drawDay(JsonObject pool) {
        return Instant.ofEpochSecond(pool.get("draw_date").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    private Reply betMasterData(Call call) {
        JsonObject bet = state.data.getAsJsonObject("bet");
        JsonArray pools = openPools();
        JsonArray dates = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement pool : pools) {
            String day = drawDay(pool.getAsJsonObject());
            if (seen.add(day) && dates.size() < bet.get("draw_days").getAsInt()) dates.add(day);
        }
        long now = Instant.now().getEpochSecond();
        User user = state.byToken(call.token);
        JsonObject data = new JsonObject();
        data.add("number_type_data_list", bet.get("number_type_data_list").deepCopy());
        data.add("date_list", dates);
        data.add("provider_list", resolve(bet.get("providers")));
        data.add("pool_list", pools);
        data.add("number_type_by_category", bet.get("number_type_by_category").deepCopy());
        data.addProperty("balance", user == null ? null : user.balance);
        data.addProperty("current_timestamp", now);
        data.addProperty("api_update_timestamp", now + bet.get("refresh_seconds").getAsLong());
        return ok(data);
    }

    private Reply lotteryPoolList(Call call) {
        JsonArray pools = resolve(state.data.getAsJsonObject("bet").get("lottery_pools")).getAsJsonArray();
        boolean has3pm = false;
        for (JsonElement pool : pools) has3pm |= pool.getAsJsonObject().get("has_3pm").getAsBoolean();
        JsonObject data = new JsonObject();
        data.addProperty("has_3pm_pool", has3pm);
        data.add("lottery_pool_list", pools);
        return ok(data);
    }

    /** The cost of one bet-one round, as the app's totalAmount has it: its amounts, doubled for round (rv), times the orderings for box. */
    private static BigDecimal roundCost(JsonObject round, Checks checks) {
        String number = StubState.text(round, "number");
        if (number == null || !number.matches("\\d{2,6}")) {
            checks.fail("general", "Each round needs a number of 2 to 6 digits.");
            return BigDecimal.ZERO;
        }
        BigDecimal sum = BigDecimal.ZERO;
        JsonObject amounts = round.has("bet_type") && round.get("bet_type").isJsonObject() ? round.getAsJsonObject("bet_type") : new JsonObject();
        JsonObject a = amounts.has("a") && amounts.get("a").isJsonObject() ? amounts.getAsJsonObject("a") : new JsonObject();
        for (String value : new String[] {StubState.text(amounts, "big"), StubState.text(amounts, "small"), StubState.text(a, "A1"),
                StubState.text(a, "A2"), StubState.text(a, "A3"), StubState.text(a, "A4"), StubState.text(a, "A5"),
                StubState.text(a, "A6"), StubState.text(a, "ABC")}) {
            BigDecimal amount = StubState.money(value);
            if (amount != null && amount.signum() > 0) sum = sum.add(amount);
        }
        if (round.has("rv") && !round.get("rv").isJsonNull() && round.get("rv").getAsBoolean()) {
            sum = sum.multiply(BigDecimal.valueOf(2));
        }
        if (round.has("box") && !round.get("box").isJsonNull() && round.get("box").getAsBoolean()) {
            sum = sum.multiply(BigDecimal.valueOf(orderings(number)));
        }
        return sum;
    }

    private static long orderings(String number) {
        Set<String> seen = new HashSet<>();
        permute("", number, seen);
        return seen.size();
    }

    private static void permute(String prefix, String rest, Set<String> seen) {
        if (rest.isEmpty()) {
            seen.add(prefix);
            return;
        }
        for (int i = 0; i < rest.length(); i++) {
            permute(prefix + rest.charAt(i), rest.substring(0, i) + rest.substring(i + 1), seen);
        }
    }

    private Reply placeBet(Call call) throws ApiError {
        User user = call.user();
        Checks checks = new Checks();
        JsonArray rounds = jsonArray(call.text("bet_data"));
        JsonArray codes = jsonArray(call.text("pool_side"));
        String date = call.text("bet_date_d");
        if (rounds == null || rounds.isEmpty()) checks.fail("general", "Add at least one number.");
        if (codes == null || codes.isEmpty()) checks.fail("general", "Choose at least one pool.");
        checks.done();
        JsonObject provider = null;
        for (JsonElement element : state.data.getAsJsonObject("bet").getAsJsonArray("providers")) {
            if (String.valueOf(element.getAsJsonObject().get("id").getAsInt()).equals(call.text("provider_id"))) provider = element.getAsJsonObject();
        }
        if (provider == null) throw ApiError.field("provider", "The provider is unknown.");
        for (JsonElement code : codes) {
            boolean open = false;
            for (JsonElement element : openPools()) {
                JsonObject pool = element.getAsJsonObject();
                open |= !code.isJsonNull() && code.getAsString().equals(StubState.text(pool, "game_code"))
                        && StubState.text(provider, "key").equals(StubState.text(pool, "category")) && drawDay(pool).equals(date);
            }
            if (!open) throw ApiError.field("general", "The draw of " + code + " on " + date + " is closed.");
        }
        BigDecimal subtotal = BigDecimal.ZERO;
        for (JsonElement round : rounds) subtotal = subtotal.add(roundCost(round.getAsJsonObject(), checks));
        checks.done();
        BigDecimal total = subtotal.multiply(BigDecimal.valueOf(codes.size())).setScale(2);
        if (total.signum() <= 0) throw ApiError.field("general", "The bet has no amount.");
        charge(user, total);
        Order order = order(user, "B", total, StubState.text(provider, "label"), call.text("bet_date_format"));
        order.rounds = rounds;
        order.poolCodes = codes;
        order.betDateD = date;
        JsonObject data = new JsonObject();
        data.addProperty("order_id", order.id);
        data.addProperty("total_amount", total);
        data.addProperty("created_at", StubState.now(order.createdAt));
        return ok(data, "Your bet has been placed.");
    }

    /** The cost of a bet-two ticket: rows "D..." (draw), "#CODES" (pools), then "NUMBER#AMOUNT[#AMOUNT]" per bet. */
    private BigDecimal ticketCost(String ticket, boolean threePm, Checks checks) {
        Map<String, Boolean> known = new HashMap<>();
        for (JsonElement element : state.data.getAsJsonObject("bet").getAsJsonArray("lottery_pools")) {
            known.put(StubState.text(element.getAsJsonObject(), "code"), element.getAsJsonObject().get("has_3pm").getAsBoolean());
        }
        int pools = 0, bets = 0;
        BigDecimal sum = BigDecimal.ZERO;
        for (String raw : ticket.split("\n")) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("D")) continue;
            if (line.startsWith("#")) {
                for (char c : line.substring(1).toCharArray()) {
                    String code = String.valueOf(c);
                    if (!known.containsKey(code)) checks.fail("provider", "Pool " + code + " is unknown.");
                    else if (threePm && !known.get(code)) checks.fail("provider", "Pool " + code + " has no 3 pm draw.");
                    pools++;
                }
                continue;
            }
            String[] parts = line.split("#");
            BigDecimal lineSum = BigDecimal.ZERO;
            for (int i = 1; i < parts.length; i++) {
                BigDecimal amount = StubState.money(parts[i]);
                if (amount != null) lineSum = lineSum.add(amount);
            }
            if (!parts[0].matches("\\d{3,4}") || lineSum.signum() <= 0) {
                checks.fail("product_id", "Line \"" + line + "\" is not NUMBER#AMOUNT.");
            } else {
                sum = sum.add(lineSum);
                bets++;
            }
        }
        if (pools == 0) checks.fail("provider", "Add a pool row such as #GNL.");
        if (bets == 0) checks.fail("general", "Add at least one bet line such as 1234#1.");
        return sum.multiply(BigDecimal.valueOf(Math.max(pools, 1))).setScale(2);
    }

    /** What a bet-two ticket, or a quick bet's bare amount, costs. */
    private BigDecimal cost(Call call, Checks checks) throws ApiError {
        String ticket = call.text("custom_round_data");
        BigDecimal total;
        if (ticket != null && !ticket.isEmpty()) {
            Boolean threePm = call.body.has("is_abs_three_pm") && !call.body.get("is_abs_three_pm").isJsonNull()
                    ? call.body.get("is_abs_three_pm").getAsBoolean() : false;
            total = ticketCost(ticket, threePm, checks);
        } else {
            // Bet three sends its ticket (its "D" draw row first) as the amount.
            String typed = call.text("amount");
            total = typed != null && typed.trim().startsWith("D") ? ticketCost(typed, false, checks) : amount(call, "amount", checks);
        }
        checks.done();
        return total;
    }

    private Reply checkOrder(Call call) throws ApiError {
        call.user();
        return ok(object("double_amount", new JsonPrimitive(cost(call, new Checks()))));
    }

    private Reply placeBetTwo(Call call) throws ApiError {
        User user = call.user();
        BigDecimal total = cost(call, new Checks());
        charge(user, total);
        String ticket = call.text("custom_round_data");
        Order order = order(user, "T", total, ticket == null || ticket.isEmpty() ? "Quick bet" : "Ticket", call.text("bet_type"));
        order.ticket = ticket;
        JsonObject betTwo = new JsonObject();
        betTwo.addProperty("order_id", order.id);
        betTwo.addProperty("custom_round_data", ticket);
        betTwo.addProperty("total_amount", total);
        betTwo.addProperty("created_at", StubState.now(order.createdAt));
        JsonObject data = new JsonObject();
        data.addProperty("balance", user.balance);
        data.add("data", betTwo);
        return ok(data, "Your bet has been placed.");
    }

    /** Records a paid order: its history and wallet lines, and the referrer's commission. */
    private Order order(User user, String prefix, BigDecimal total, String product, String productType) {
        Order order = new Order();
        order.id = state.newNumber(prefix);
        order.userId = user.id;
        order.total = total;
        order.status = "active";
        order.createdAt = Instant.now().getEpochSecond();
        JsonObject json = new JsonObject();
        json.addProperty("type", "order");
        json.addProperty("id_label", order.id);
        json.addProperty("order_id", order.id);
        json.addProperty("status", order.status);
        json.addProperty("status_type", 0);
        json.addProperty("api_bet_amount", total);
        json.addProperty("amount", total);
        json.addProperty("product", product);
        json.addProperty("product_type", productType);
        order.entry = state.record(user, "order", json);
        state.recordWallet(user, "Bet " + order.id, total, false);
        state.orders.add(order);
        User referrer = user.referrerId == null ? null : state.users.get(user.referrerId);
        if (referrer != null) {
            Commission commission = new Commission();
            commission.userId = referrer.id;
            commission.amount = total.multiply(state.data.getAsJsonObject("bet").get("commission_rate").getAsBigDecimal()).setScale(2, RoundingMode.DOWN);
            commission.time = order.createdAt;
            commission.status = "pending";
            commission.transactionType = "Bet commission from " + user.username;
            state.commissions.add(commission);
        }
        return order;
    }

    private Order ownOrder(Call call, User user) throws ApiError {
        String id = call.text("order_id");
        for (Order order : state.orders) {
            if (order.id.equals(id) && order.userId == user.id) return order;
        }
        throw ApiError.field("general", "No such order.");
    }

    private Reply cancelBet(Call call) throws ApiError {
        User user = call.user();
        Order order = ownOrder(call, user);
        if (!order.status.equals("active")) throw ApiError.field("general", "This order is already " + order.status + ".");
        order.status = "removed";
        order.entry.addProperty("status", "removed");
        user.balance = user.balance.add(order.total);
        state.recordWallet(user, "Refund " + order.id, order.total, true);
        return ok(wallet(user), "The order has been cancelled.");
    }

    private Reply rebuyBet(Call call) throws ApiError {
        Order order = ownOrder(call, call.user());
        if (order.rounds == null) throw ApiError.field("general", "Only bet-one orders can be bought again.");
        return ok(object("round_data", order.rounds.deepCopy()));
    }

    private static JsonArray jsonArray(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            JsonElement parsed = JsonParser.parseString(text);
            return parsed.isJsonArray() ? parsed.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- PackageApi

    private Reply randomNumbers(Call call) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Order order : state.orders) {
            if (order.rounds == null) continue;
            for (JsonElement round : order.rounds) counts.merge(StubState.text(round.getAsJsonObject(), "number"), 1, Integer::sum);
        }
        List<String> hot = new ArrayList<>(counts.keySet());
        hot.sort((a, b) -> counts.get(b) - counts.get(a));
        for (JsonElement seed : state.data.getAsJsonArray("hot_numbers")) {
            if (!hot.contains(seed.getAsString())) hot.add(seed.getAsString());
        }
        JsonArray data = new JsonArray();
        for (int i = 0; i < 5 && i < hot.size(); i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("hot_purchase", counts.getOrDefault(hot.get(i), 0));
            entry.addProperty("random_number", hot.get(i));
            data.add(entry);
        }
        // This endpoint answers code 1000, the only success code its reader (the hot numbers dialog) accepts.
        JsonObject json = new JsonObject();
        json.addProperty("code", 1000);
        json.addProperty("message", "Success");
        json.add("data", data);
        return json(200, json);
    }

    private Reply updatePackage(Call call) throws ApiError {
        User user = call.user();
        String rankId = call.text("rank_id");
        for (JsonElement rank : state.data.getAsJsonArray("ranks")) {
            if (String.valueOf(rank.getAsJsonObject().get("rank_id").getAsInt()).equals(rankId)) {
                user.rankId = rankId;
                user.selectPackageFlag = false;
                return ok(object("status", new JsonPrimitive(true)), "Your package is now " + StubState.text(rank.getAsJsonObject(), "rank_name") + ".");
            }
        }
        throw ApiError.field("general", "No such package.");
    }

    private Reply allBlog(Call call) {
        JsonObject blog = content("blog").getAsJsonObject();
        String category = call.text("category");
        if (category != null && !category.isEmpty()) {
            JsonArray articles = new JsonArray();
            for (JsonElement article : blog.getAsJsonArray("articles")) {
                boolean in = false;
                for (JsonElement c : article.getAsJsonObject().getAsJsonArray("category")) {
                    in |= category.equals(StubState.text(c.getAsJsonObject(), "key"));
                }
                if (in) articles.add(article);
            }
            blog.add("articles", articles);
        }
        return ok(blog);
    }

    // ---------------------------------------------------------------- ReferralApi

    private Reply referral(Call call) throws ApiError {
        User user = call.user();
        return ok(object("referrer_link", new JsonPrimitive(base() + "/static/register.html?ref=" + user.username)));
    }

    private Reply referralUserList(Call call) throws ApiError {
        User user = call.user();
        List<JsonElement> items = new ArrayList<>();
        for (User referred : state.users.values()) {
            if (referred.referrerId == null || referred.referrerId != user.id) continue;
            JsonObject json = new JsonObject();
            json.addProperty("user_id", String.valueOf(referred.id));
            json.addProperty("username", referred.username);
            json.addProperty("custom_name", referred.customName);
            items.add(json);
        }
        JsonObject page = paged(call, items, "data");
        return ok(object("referral_user_list", page));
    }

    private Reply affiliateCommission(Call call) throws ApiError {
        User user = call.user();
        List<JsonElement> items = new ArrayList<>();
        for (int i = state.commissions.size() - 1; i >= 0; i--) {
            Commission commission = state.commissions.get(i);
            if (commission.userId != user.id) continue;
            JsonObject json = new JsonObject();
            json.addProperty("amount", commission.amount);
            json.addProperty("created_at", StubState.now(commission.time));
            json.addProperty("status", commission.status);
            json.addProperty("transaction_type", commission.transactionType);
            items.add(json);
        }
        return ok(object("commission_records", paged(call, items, "data")));
    }

    private Reply myProfile(Call call) throws ApiError {
        User user = call.user();
        String packageName = null;
        for (JsonElement rank : state.data.getAsJsonArray("ranks")) {
            if (String.valueOf(rank.getAsJsonObject().get("rank_id").getAsInt()).equals(user.rankId)) {
                // The rank key: the app capitalises it for the profile and matches it to rank_key.
                packageName = StubState.text(rank.getAsJsonObject(), "rank_key");
            }
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("username", user.username);
        profile.addProperty("name", user.name);
        profile.addProperty("email", user.email);
        profile.addProperty("mobile", user.mobile);
        profile.addProperty("dob", user.dob);
        profile.addProperty("gender", user.gender);
        profile.addProperty("currency", user.currency);
        profile.addProperty("package_name", packageName);
        JsonArray banks = new JsonArray();
        user.banks.forEach(bank -> banks.add(bankJson(bank)));
        JsonObject data = new JsonObject();
        data.add("user", profile);
        data.addProperty("social", user.socialPlatform);
        data.add("user_banks", banks);
        return ok(data);
    }

    private Reply updateProfile(Call call) throws ApiError {
        User user = call.user();
        Checks checks = new Checks();
        String email = call.text("email");
        String gender = call.text("gender");
        String mobile = call.text("mobile");
        if (mobile != null && user.mobileCode != null && mobile.startsWith(user.mobileCode) && mobile.length() > user.mobileCode.length() + 7) {
            mobile = mobile.substring(user.mobileCode.length());
        }
        if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) checks.fail("email", "The email is not valid.");
        if (gender != null && !gender.isEmpty() && !gender.matches("[mf]")) checks.fail("gender", "The gender must be m or f.");
        if (mobile != null && !mobile.isEmpty()) {
            if (!mobile.matches("\\d{8,12}")) checks.fail("mobile", "The mobile must be 8 to 12 digits.");
            for (User other : state.users.values()) {
                if (other != user && mobile.equals(other.mobile)) checks.fail("mobile", "The mobile has already been taken.");
            }
        }
        checks.done();
        if (call.text("dob") != null && !call.text("dob").isEmpty()) user.dob = call.text("dob");
        if (gender != null && !gender.isEmpty()) user.gender = gender;
        if (call.text("name") != null && !call.text("name").isEmpty()) user.name = call.text("name");
        if (mobile != null && !mobile.isEmpty()) user.mobile = mobile;
        if (email != null && !email.isEmpty()) user.email = email;
        return ok(null, "Your profile has been updated.");
    }

    private Reply referralCustomName(Call call) throws ApiError {
        User user = call.user();
        Checks checks = new Checks();
        String username = call.text("username");
        String customName = call.text("custom_name");
        User referred = null;
        for (User candidate : state.users.values()) {
            boolean named = username != null && (username.equals(candidate.username) || username.equals(String.valueOf(candidate.id)));
            if (named && candidate.referrerId != null && candidate.referrerId == user.id) referred = candidate;
        }
        if (referred == null) checks.fail("user_id", "This user did not sign up through your link.");
        if (customName == null || customName.isEmpty() || customName.length() > 20) checks.fail("name", "The name must be 1 to 20 characters.");
        checks.done();
        referred.customName = customName;
        return ok(null, "The name has been saved.");
    }

    // ---------------------------------------------------------------- WalletApi

    private Reply withdrawalMasterData(Call call) throws ApiError {
        User user = call.user();
        JsonObject withdrawal = state.data.getAsJsonObject("withdrawal");
        JsonArray banks = new JsonArray();
        user.banks.forEach(bank -> banks.add(bankJson(bank)));
        JsonObject data = new JsonObject();
        data.addProperty("balance", user.balance);
        data.add("banks", banks);
        data.add("bank_options", resolve(withdrawal.get("bank_options")));
        data.add("rate_amount", withdrawal.get("rate_amount"));
        data.addProperty("bank_holder", user.name);
        data.add("withdrawal_placeholder", withdrawal.get("withdrawal_placeholder"));
        return ok(data);
    }

    private Bank ownBank(User user, String id) {
        for (Bank bank : user.banks) {
            if (bank.id.equals(id)) return bank;
        }
        return null;
    }

    private Reply submitWithdrawal(Call call) throws ApiError {
        User user = call.user();
        JsonObject limits = state.data.getAsJsonObject("withdrawal");
        Checks checks = new Checks();
        Bank bank = ownBank(user, call.text("user_bank_id"));
        if (bank == null) checks.fail("general", "Choose one of your banks.");
        BigDecimal amount = amount(call, "amount", checks);
        if (amount != null && (amount.compareTo(limits.get("min_amount").getAsBigDecimal()) < 0
                || amount.compareTo(limits.get("max_amount").getAsBigDecimal()) > 0)) {
            checks.fail("amount", "The amount must be from " + limits.get("min_amount") + " to " + limits.get("max_amount") + ".");
        }
        checks.done();
        charge(user, amount);
        JsonObject json = new JsonObject();
        json.addProperty("type", "withdraw");
        json.addProperty("id_label", state.newNumber("W"));
        json.addProperty("amount", amount);
        json.addProperty("status", "pending");
        json.addProperty("status_type", 0);
        json.addProperty("bank_name", bank.bankName);
        json.addProperty("bank_holder_name", bank.holderName);
        json.addProperty("bank_acc_no", bank.accNo);
        state.record(user, "withdraw", json);
        state.recordWallet(user, "Withdrawal", amount, false);
        return ok(wallet(user), "Your withdrawal is being processed.");
    }

    private JsonObject depositBank(String id) {
        for (JsonElement element : state.data.getAsJsonObject("deposit").getAsJsonArray("banks")) {
            if (StubState.text(element.getAsJsonObject(), "id").equals(id)) return element.getAsJsonObject();
        }
        return null;
    }

    private static void checkLimits(JsonObject limits, BigDecimal amount, Checks checks) {
        if (amount == null) return;
        if (amount.compareTo(limits.get("min_amount").getAsBigDecimal()) < 0 || amount.compareTo(limits.get("max_amount").getAsBigDecimal()) > 0) {
            checks.fail("amount", "The amount must be from " + limits.get("min_amount") + " to " + limits.get("max_amount") + ".");
        }
    }

    private JsonObject depositEntry(User user, BigDecimal amount, String status, String via) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "deposit");
        json.addProperty("id_label", state.newNumber("D"));
        json.addProperty("amount", amount);
        json.addProperty("status", status);
        json.addProperty("status_type", 1);
        json.addProperty("product", via);
        return state.record(user, "deposit", json);
    }

    /** A bank-transfer deposit with its receipt: credited at once, as if the back office approved it. */
    private Reply addDeposit(Call call) throws ApiError {
        User user = call.user();
        Checks checks = new Checks();
        JsonObject bank = depositBank(call.text("bank_id"));
        if (bank == null) checks.fail("general", "Choose a bank to transfer to.");
        BigDecimal amount = amount(call, "amount", checks);
        if (bank != null) checkLimits(bank, amount, checks);
        String receipt = call.text("receipt");
        if (receipt == null || receipt.isEmpty()) checks.fail("receipt", "Attach the transfer receipt.");
        checks.done();
        user.balance = user.balance.add(amount);
        depositEntry(user, amount, "approved", StubState.text(bank, "name"));
        state.recordWallet(user, "Deposit", amount, true);
        return ok(null, "Your deposit of " + amount + " " + user.currency + " has been received.");
    }

    private Reply addPaymentGatewayDeposit(Call call) throws ApiError {
        User user = call.user();
        Checks checks = new Checks();
        JsonObject gateway = null;
        for (JsonElement element : state.data.getAsJsonObject("deposit").getAsJsonArray("payment_gateway_list")) {
            if (StubState.text(element.getAsJsonObject(), "gateway_code").equals(call.text("payment_gateway_code"))) gateway = element.getAsJsonObject();
        }
        if (gateway == null) checks.fail("general", "Choose a payment gateway.");
        BigDecimal amount = amount(call, "amount", checks);
        if (gateway != null) checkLimits(gateway, amount, checks);
        checks.done();
        Deposit deposit = new Deposit();
        deposit.userId = user.id;
        deposit.amount = amount;
        deposit.gateway = StubState.text(gateway, "name");
        deposit.entry = depositEntry(user, amount, "pending", deposit.gateway);
        deposit.id = deposit.entry.get("id_label").getAsString();
        state.deposits.add(deposit);
        String link = base() + "/" + call.segment + "/pay?deposit=" + deposit.id;
        return ok(object("payment_gateway_redirect_link", new JsonPrimitive(link)), "Continue on the payment page.");
    }

    /** The payment page of a gateway deposit: opening it pays the deposit. */
    private Reply pay(Call call) throws ApiError {
        for (Deposit deposit : state.deposits) {
            if (!deposit.id.equals(call.text("deposit"))) continue;
            if (!deposit.paid) {
                User user = state.users.get(deposit.userId);
                deposit.paid = true;
                deposit.entry.addProperty("status", "approved");
                user.balance = user.balance.add(deposit.amount);
                state.recordWallet(user, "Deposit", deposit.amount, true);
            }
            return page("Payment " + deposit.id + " of " + deposit.amount + " received");
        }
        throw new ApiError(404, "No such deposit.");
    }

    private Reply depositMasterData(Call call) throws ApiError {
        call.user();
        return ok(content("deposit"));
    }

    private Reply addBank(Call call) throws ApiError {
        User user = call.user();
        Checks checks = new Checks();
        JsonObject option = null;
        for (JsonElement element : state.data.getAsJsonObject("withdrawal").getAsJsonArray("bank_options")) {
            if (StubState.text(element.getAsJsonObject(), "id").equals(call.text("bank_name"))) option = element.getAsJsonObject();
        }
        String accNo = call.text("bank_acc_no");
        String holder = call.text("bank_holder_name");
        if (option == null) checks.fail("bank_name", "Choose a bank.");
        if (accNo == null || !accNo.matches("\\d{6,20}")) checks.fail("bank_acc_no", "The account number must be 6 to 20 digits.");
        if (holder == null || holder.isEmpty()) checks.fail("bank_holder_name", "The account holder's name is required.");
        checks.done();
        Bank bank = new Bank();
        bank.id = state.newBankId();
        bank.bankName = StubState.text(option, "name");
        bank.accNo = accNo;
        bank.holderName = holder;
        user.banks.add(bank);
        JsonObject data = bankJson(bank);
        data.remove("id");
        return ok(data, "The bank has been added.");
    }

    private Reply removeBank(Call call) throws ApiError {
        User user = call.user();
        Bank bank = ownBank(user, call.text("id"));
        if (bank == null) throw ApiError.field("general", "No such bank.");
        user.banks.remove(bank);
        return ok(null, "The bank has been removed.");
    }

    private Reply transferUserWallet(Call call) throws ApiError {
        User user = call.user();
        Checks checks = new Checks();
        String mobile = call.text("target_mobile");
        String targetId = call.text("target_id");
        User target = null;
        for (User candidate : state.users.values()) {
            if ((mobile != null && StubState.hasMobile(candidate, mobile)) || String.valueOf(candidate.id).equals(targetId)) target = candidate;
        }
        if (target == null) checks.fail("mobile", "No user has this mobile number.");
        else if (target == user) checks.fail("mobile", "You cannot transfer to yourself.");
        BigDecimal amount = amount(call, "amount", checks);
        checks.done();
        charge(user, amount);
        target.balance = target.balance.add(amount);
        transferEntry(user, "Transfer out", target, amount, 0);
        transferEntry(target, "Transfer in", user, amount, 1);
        return ok(null, "Transferred " + amount + " " + user.currency + " to " + target.mobile + ".");
    }

    private void transferEntry(User user, String type, User other, BigDecimal amount, int statusType) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("target_number", other.mobile);
        json.addProperty("amount_double", amount);
        json.addProperty("amount", amount);
        json.addProperty("status", "approved");
        json.addProperty("status_type", statusType);
        state.record(user, "user-transfer", json);
        state.recordWallet(user, type, amount, statusType == 1);
    }

    /** The user's history of one view, newest first, between fdate and tdate (yyyy-MM-dd, either order). */
    private Reply history(Call call) throws ApiError {
        User user = call.user();
        String view = call.text("view");
        LocalDate from = date(call.text("fdate")), to = date(call.text("tdate"));
        if (from != null && to != null && from.isAfter(to)) {
            LocalDate swap = from;
            from = to;
            to = swap;
        }
        List<JsonElement> items = new ArrayList<>();
        for (int i = state.history.size() - 1; i >= 0; i--) {
            Entry entry = state.history.get(i);
            LocalDate day = Instant.ofEpochSecond(entry.time).atZone(ZoneId.systemDefault()).toLocalDate();
            if (entry.userId != user.id || (view != null && !view.isEmpty() && !view.equals(entry.view))) continue;
            if ((from != null && day.isBefore(from)) || (to != null && day.isAfter(to))) continue;
            items.add(entry.json.deepCopy());
        }
        return ok(object("history", paged(call, items, "data")));
    }

    private static LocalDate date(String text) {
        try {
            return text == null || text.isEmpty() ? null : LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
