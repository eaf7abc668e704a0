// Stand-in for the app's backend (stub server): its in-memory data. It starts from seed.json on
// the class path; each top-level array of that file becomes a table of Recs. A seed string
// "today", "today+N" or "today-N" becomes a yyyy-MM-dd date relative to the day the server starts.
package com.privovia.stubserver;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {

    public static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    public static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    /** The client parses server timestamps with "yyyy-MM-dd hh:mm:ss" (12-hour, no marker). */
    public static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm:ss");
    private static final Pattern RELATIVE_DAY = Pattern.compile("today([+-]\\d+)?");

    private final Map<String, List<Rec>> tables = new LinkedHashMap<>();
    private final Map<String, Integer> sequences = new HashMap<>();
    /** Uploaded images (decoded Base64), served under /images/upload/<id>.png. */
    final Map<String, byte[]> uploads = new HashMap<>();
    String baseUrl = "";

    public static Store fromSeed(String resource) {
        Store store = new Store();
        // Ids of items nested in records (photos, schedules, time sheets, kits) share one sequence
        // above every seeded one.
        store.sequences.put("nested", 10000);
        InputStream in = Store.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException("seed not found on the class path: " + resource);
        }
        Map<?, ?> raw = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        Rec seed = (Rec) resolveDays(Rec.convert(raw));
        for (String name : seed.keySet()) {
            store.tables.put(name, seed.recs(name));
        }
        return store;
    }

    @SuppressWarnings("unchecked")
    private static Object resolveDays(Object o) {
        if (o instanceof Rec) {
            Rec rec = (Rec) o;
            for (Map.Entry<String, Object> e : rec.entrySet()) {
                e.setValue(resolveDays(e.getValue()));
            }
        } else if (o instanceof List) {
            List<Object> list = (List<Object>) o;
            for (int i = 0; i < list.size(); i++) {
                list.set(i, resolveDays(list.get(i)));
            }
        } else if (o instanceof String) {
            Matcher m = RELATIVE_DAY.matcher((String) o);
            if (m.matches()) {
                int offset = m.group(1) == null ? 0 : Integer.parseInt(m.group(1));
                return LocalDate.now().plusDays(offset).format(YMD);
            }
        }
        return o;
    }

    // ------------------------------------------------------------------ tables

    public synchronized List<Rec> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public Rec find(String table, String key, String value) {
        for (Rec r : table(table)) {
            if (r.s(key).equals(value)) {
                return r;
            }
        }
        return null;
    }

    public List<Rec> where(String table, String key, String value) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : table(table)) {
            if (r.s(key).equals(value)) {
                out.add(r);
            }
        }
        return out;
    }

    /** Next numeric id of a table: above every id it ever held. */
    public synchronized String nextId(String table) {
        int max = sequences.getOrDefault(table, 0);
        for (Rec r : table(table)) {
            max = Math.max(max, r.i("id"));
        }
        sequences.put(table, max + 1);
        return String.valueOf(max + 1);
    }

    public Rec insert(String table, Rec rec) {
        if (rec.s("id").isEmpty()) {
            rec.put("id", nextId(table));
        }
        table(table).add(rec);
        return rec;
    }

    public Rec user(String id) {
        return find("users", "id", id);
    }

    /** The user with that id; answers "User not found" when there is none. */
    public Rec existingUser(String id) {
        Rec u = id.isEmpty() ? null : user(id);
        if (u == null) {
            throw new StubServer.Fail("User not found");
        }
        return u;
    }

    public Rec userByEmail(String email) {
        for (Rec u : table("users")) {
            if (u.s("email").equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    public Rec property(String id) {
        return find("properties", "id", id);
    }

    public Rec experience(String id) {
        return find("experiences", "id", id);
    }

    public Rec booking(String bookingNo) {
        return find("bookings", "bookingno", bookingNo);
    }

    public Rec setting(String key) {
        Rec settings = table("settings").isEmpty() ? null : table("settings").get(0);
        return settings == null ? new Rec() : settings.rec(key);
    }

    public String fullName(Rec user) {
        return user == null ? "" : (user.s("firstname") + " " + user.s("lastname")).trim();
    }

    // ------------------------------------------------------------------ money

    public Rec currency(String code) {
        return find("currencies", "code", code);
    }

    /** The code when it is one of the currencies, otherwise USD. */
    public String knownCurrency(String code) {
        return currency(code) == null ? "USD" : code;
    }

    /** Units of code per one US dollar; an unknown code counts as dollars. */
    public double rate(String code) {
        Rec c = currency(code);
        return c == null ? 1 : c.d("rate");
    }

    public String symbol(String code) {
        Rec c = currency(code);
        return c == null ? code : c.s("symbol");
    }

    public double convert(double amount, String from, String to) {
        if (from == null || to == null || from.isEmpty() || to.isEmpty() || from.equals(to)) {
            return round2(amount);
        }
        return round2(amount / rate(from) * rate(to));
    }

    public static double round2(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    // ------------------------------------------------------------------ dates

    public static LocalDate today() {
        return LocalDate.now();
    }

    /** Reads yyyy-MM-dd, yyyy/MM/dd, MM/dd/yyyy and "yyyy-MM-dd hh:mm:ss"; null if none fits. */
    public static LocalDate date(String text) {
        if (text == null) {
            return null;
        }
        String t = text.trim();
        if (t.length() > 10 && t.charAt(10) == ' ') {
            t = t.substring(0, 10);
        }
        String[] patterns = {"yyyy-MM-dd", "yyyy/MM/dd", "MM/dd/yyyy", "M/d/yyyy"};
        for (String p : patterns) {
            try {
                return LocalDate.parse(t, DateTimeFormatter.ofPattern(p));
            } catch (RuntimeException ignored) {
                // next pattern
            }
        }
        return null;
    }

    public static String ymd(LocalDate d) {
        return d == null ? "" : d.format(YMD);
    }

    /** A day as the client's "yyyy-MM-dd hh:mm:ss" (midnight prints as 12:00:00). */
    public static String serverTime(LocalDate d) {
        return d == null ? "" : d.atStartOfDay().format(SERVER_TIME);
    }

    public static String now() {
        return LocalDateTime.now().format(SERVER_TIME);
    }

    // ------------------------------------------------------------------ images

    /** Seed and stored images are paths on this server; the client gets absolute URLs. */
    public String imageUrl(String path) {
        if (path == null || path.isEmpty() || !path.startsWith("/")) {
            return path == null ? "" : path;
        }
        return baseUrl + path;
    }

    /** Stores one Base64 image and returns its path, or "" when the text is not Base64. */
    public String saveUpload(String base64) {
        try {
            byte[] bytes = java.util.Base64.getMimeDecoder().decode(base64.trim());
            if (bytes.length == 0) {
                return "";
            }
            String id = nextId("uploads");
            table("uploads").add(Rec.of("id", id));
            uploads.put(id, bytes);
            return "/images/upload/" + id + ".png";
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
