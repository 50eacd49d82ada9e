// Stand-in for the app's backend, which can't be had: the content of stubs/server/data.json and
// the in-memory state (users, tokens, OTPs, orders, history, commissions) that StubServer answers from.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The data file and everything the stand-in server remembers between requests. */
final class StubState {

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A user: the seeded ones come from data.json, the others from register and register-social. */
    static final class User {
        int id;
        String username, name, mobile, mobileCode, currency, email, password, dob, gender;
        String rankId, socialId, socialPlatform, customName, fcmToken;
        Integer referrerId;
        boolean selectPackageFlag;
        BigDecimal balance = BigDecimal.ZERO;
        final List<Bank> banks = new ArrayList<>();
    }

    /** A bank account of a user. */
    static final class Bank {
        String id, bankName, holderName, accNo;
    }

    /** A placed bet: the rounds and pools of place-bet, or the ticket of place-bet-two. */
    static final class Order {
        String id, status, betDateD, ticket;
        int userId;
        BigDecimal total;
        long createdAt;
        JsonArray rounds, poolCodes;
        JsonObject entry;
    }

    /** A deposit through a payment gateway, credited when its payment page is opened. */
    static final class Deposit {
        String id, gateway;
        int userId;
        BigDecimal amount;
        boolean paid;
        JsonObject entry;
    }

    /** One line of a user's history, already in the JSON shape of the app's HistoryData. */
    static final class Entry {
        int userId;
        String view;
        long time;
        JsonObject json;
    }

    /** A commission earned by a referrer from a referred user's bet. */
    static final class Commission {
        int userId;
        BigDecimal amount;
        long time;
        String status, transactionType;
    }

    final JsonObject data;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new LinkedHashMap<>();
    final Map<String, String> otps = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Deposit> deposits = new ArrayList<>();
    final List<Entry> history = new ArrayList<>();
    final List<Commission> commissions = new ArrayList<>();
    JsonObject appVersion;
    private int lastUserId, lastBankId, lastNumber;

    StubState(JsonObject data) {
        this.data = data;
        this.appVersion = data.getAsJsonObject("app_version").deepCopy();
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject u = element.getAsJsonObject();
            User user = new User();
            user.id = u.get("id").getAsInt();
            user.username = text(u, "username");
            user.name = text(u, "name");
            user.mobile = text(u, "mobile");
            user.mobileCode = text(u, "mobile_code");
            user.currency = text(u, "currency");
            user.email = text(u, "email");
            user.password = text(u, "password");
            user.dob = text(u, "dob");
            user.gender = text(u, "gender");
            user.rankId = text(u, "rank_id");
            BigDecimal balance = money(text(u, "balance"));
            user.balance = balance == null ? BigDecimal.ZERO.setScale(2) : balance;
            user.selectPackageFlag = u.has("select_package_flag") && u.get("select_package_flag").getAsBoolean();
            user.referrerId = u.has("referrer_id") ? u.get("referrer_id").getAsInt() : null;
            for (JsonElement b : u.getAsJsonArray("banks")) {
                JsonObject bank = b.getAsJsonObject();
                Bank seeded = new Bank();
                seeded.id = text(bank, "id");
                seeded.bankName = text(bank, "bank_name");
                seeded.holderName = text(bank, "bank_holder_name");
                seeded.accNo = text(bank, "bank_acc_no");
                user.banks.add(seeded);
                lastBankId = Math.max(lastBankId, Integer.parseInt(seeded.id));
            }
            users.put(user.id, user);
            lastUserId = Math.max(lastUserId, user.id);
        }
    }

    /**
     * Reads the data file: the path in system property stub.server.data, else stubs/server/data.json
     * on the class path, else stubs/server/data.json under the working directory, else data.json at
     * the root of the class path (where the build copies it as a test resource).
     */
    static StubState load() throws IOException {
        String path = System.getProperty("stub.server.data");
        if (path != null && !path.isEmpty()) {
            return fromReader(Files.newBufferedReader(Path.of(path), StandardCharsets.UTF_8));
        }
        InputStream resource = StubState.class.getResourceAsStream("data.json");
        if (resource != null) {
            return fromReader(new InputStreamReader(resource, StandardCharsets.UTF_8));
        }
        Path file = Path.of("stubs", "server", "data.json");
        if (Files.exists(file)) {
            return fromReader(Files.newBufferedReader(file, StandardCharsets.UTF_8));
        }
        resource = StubState.class.getResourceAsStream("/data.json");
        if (resource == null) throw new IOException("stubs/server/data.json was not found");
        return fromReader(new InputStreamReader(resource, StandardCharsets.UTF_8));
    }

    private static StubState fromReader(Reader reader) throws IOException {
        try (reader) {
            return new StubState(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    User newUser() {
        User user = new User();
        user.id = ++lastUserId;
        users.put(user.id, user);
        return user;
    }

    String newBankId() {
        return String.valueOf(++lastBankId);
    }

    /** A new order, deposit or withdrawal number such as "B000007". */
    String newNumber(String prefix) {
        return String.format("%s%06d", prefix, ++lastNumber);
    }

    String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    User byToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** The user a login id names: username, email, or mobile with or without its country code. */
    User byLoginId(String loginId) {
        if (loginId == null || loginId.isBlank()) return null;
        String id = loginId.trim();
        for (User user : users.values()) {
            if (id.equalsIgnoreCase(user.username) || id.equalsIgnoreCase(user.email) || hasMobile(user, id)) {
                return user;
            }
        }
        return null;
    }

    /** Whether the digits of text are the user's mobile, alone or after its country code. */
    static boolean hasMobile(User user, String text) {
        if (user.mobile == null || user.mobile.isEmpty() || text == null) return false;
        String digits = text.replaceAll("\\D", "");
        if (digits.isEmpty()) return false;
        String code = user.mobileCode == null ? "" : user.mobileCode;
        String local = user.mobile.replaceAll("\\D", "");
        return digits.equals(local) || digits.equals(code + local) || digits.equals(code + local.replaceFirst("^0+", ""));
    }

    /** Adds a line to the user's history, in the view (tab) that lists it. */
    JsonObject record(User user, String view, JsonObject json) {
        long now = Instant.now().getEpochSecond();
        json.addProperty("timestamp", now);
        json.addProperty("created_at_timestamp", now);
        json.addProperty("created_at", now(now));
        Entry entry = new Entry();
        entry.userId = user.id;
        entry.view = view;
        entry.time = now;
        entry.json = json;
        history.add(entry);
        return json;
    }

    /** Adds a wallet line: money in (statusType 1) or out (0). */
    void recordWallet(User user, String transactionType, BigDecimal amount, boolean in) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "wallet");
        json.addProperty("transaction_type", transactionType);
        json.addProperty("amount", amount);
        json.addProperty("status", "approved");
        json.addProperty("status_type", in ? 1 : 0);
        record(user, "wallet", json);
    }

    static String now(long epochSecond) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSecond), ZoneId.systemDefault()).format(DATE_TIME);
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        if (value == null || value.isJsonNull()) return null;
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** Text as an amount with two decimals, or null when it is not a number. */
    static BigDecimal money(String text) {
        if (text == null || text.isBlank()) return null;
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
