/*
 * Stand-in for the app's HTTP server: every path that the app's Retrofit services name. It is a
 * stand-in, not the real service. Requests are form-encoded POSTs; every answer is JSON
 * {"code":200,"message":...,"data":...} (an error has another code and no data). The caller is
 * known by the session cookie that login and registration set. State lives in memory: users, SMS
 * codes, sessions, check-ins, likes, comments, contacts, notes, bookings and class records; the
 * catalogue (gym, coaches, tags, videos, gym classes, actions) comes from stubs/server/data.json.
 * Object keys that the app sends as icons, pictures or videos are answered as URLs of the object
 * store stand-in: http://<address>/xmai/<key>.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Function;

/**
 * Answers the app's requests from memory. handle collapses repeated slashes in the path, then
 * merges the query and the body into one form, so a field in both takes the body's value. It finds
 * the caller through the session cookie and runs the route that the constructor registered for the
 * path. A route returns the data object or throws Fail; either one becomes the JSON reply, which
 * is always sent with HTTP status 200. A session token that login or registration puts on the Call
 * goes back as a cookie. handle is synchronized, so the routes read and change the shared maps and
 * lists one request at a time.
 */
final class Api {

    private static final String SESSION = "XMSESSION";
    private static final String TOO_SHORT = "本次健身没有完成，时间不足一个小时";
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter MD = DateTimeFormatter.ofPattern("MM-dd");
    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final String address;
    private final String base;
    private final JsonObject data;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Call, Object>> routes = new HashMap<>();

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> verifiedPhones = new HashSet<>();
    private final List<Foot> feet = new ArrayList<>();
    private final Map<Integer, Video> videos = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Contact> contacts = new ArrayList<>();
    private final Map<String, String> notes = new HashMap<>();
    private final Map<String, Slot> slots = new HashMap<>();
    private final Map<String, Slot> slotsByPid = new HashMap<>();
    private final List<Record> records = new ArrayList<>();
    private int nextUserId = 100101;
    private int nextId = 1;

    Api(String address, Path dataFile) throws IOException {
        this.address = address;
        this.base = "http://" + address + "/xmai/";
        this.data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("coaches")) {
            JsonObject c = e.getAsJsonObject();
            User u = newUser(c.get("phone").getAsString(), c.get("password").getAsString(),
                    c.get("username").getAsString(), "seed/" + c.get("icon").getAsString(), 2);
            for (JsonElement g : c.getAsJsonArray("glories")) {
                u.glories.add(g.getAsString());
            }
            for (JsonElement s : c.getAsJsonArray("slots")) {
                u.slots.add(s.getAsString());
            }
        }
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject o = e.getAsJsonObject();
            Video v = new Video();
            v.id = o.get("id").getAsInt();
            v.tag = o.get("tag").getAsString();
            v.title = o.get("title").getAsString();
            v.cover = "seed/" + o.get("cover").getAsString();
            v.file = "seed/" + o.get("file").getAsString();
            v.plays = o.get("playCount").getAsInt();
            videos.put(v.id, v);
        }

        routes.put("/app/user/verify", this::verify);
        routes.put("/app/verifycode/send", this::sendCode);
        routes.put("/app/user/login", this::login);
        routes.put("/app/user/register", this::register);
        routes.put("/app/user/search", this::search);
        routes.put("/app/user/info", c -> userJson(me(c)));
        routes.put("/app/user/update", this::update);
        routes.put("/app/ywan/update", this::update);
        routes.put("/app/file/auth", this::fileAuth);
        routes.put("/app/check/version", this::checkVersion);
        routes.put("/app/video/tags", this::tags);
        routes.put("/app/video/byTag", this::byTag);
        routes.put("/app/video/recommend", this::recommend);
        routes.put("/app/video/operation", this::operation);
        routes.put("/app/comment/list", this::commentList);
        routes.put("/app/video/comment", this::comment);
        routes.put("/ywan/member/list", this::memberList);
        routes.put("/ywan/footPoint/save", this::footSave);
        routes.put("/ywan/footPoint/list", this::footList);
        routes.put("/ywan/coach/list", c -> Map.of("list", coaches().stream().map(this::card).toList()));
        routes.put("/ywan/ranking/list", this::ranking);
        routes.put("/ywan/classTable/gym/list", this::gymTable);
        routes.put("/ywan/classTable/list", this::classTable);
        routes.put("/ywan/orderClass/save", this::orderSave);
        routes.put("/ywan/orderClass/list", this::orderList);
        routes.put("/ywan/coach/glory/list", this::gloryList);
        routes.put("/ywan/classRecord/list", this::recordList);
        routes.put("/ywan/classRecord/save", this::recordSave);
        routes.put("/ywan/action/list", this::actionList);
        routes.put("/ywan/addressBook/list", this::bookList);
        routes.put("/ywan/addressBook/new/list", this::newFriendList);
        routes.put("/ywan/addressBook/save", this::bookSave);
        routes.put("/ywan/addressBook/update", this::bookUpdate);
        routes.put("/ywan/note/save", this::noteSave);
    }

    // ---- HTTP ----

    synchronized StubServer.Response handle(StubServer.Request request) {
        String path = request.path.replaceAll("/+", "/");
        Call c = new Call();
        parseForm(request.query, c.form);
        parseForm(new String(request.body, StandardCharsets.UTF_8), c.form);
        String token = sessionToken(request.headers.get("cookie"));
        c.caller = token == null ? null : users.get(sessions.get(token));

        Map<String, Object> reply = new LinkedHashMap<>();
        Function<Call, Object> route = routes.get(path);
        try {
            if (route == null) {
                throw new Fail(404, "没有这个接口: " + path);
            }
            Object result = route.apply(c);
            reply.put("code", 200);
            reply.put("message", c.message);
            reply.put("data", result);
        } catch (Fail f) {
            reply.put("code", f.code);
            reply.put("message", f.getMessage());
        }
        StubServer.Response response = new StubServer.Response(200);
        if (c.cookie != null) {
            response.headers.put("Set-Cookie", SESSION + "=" + c.cookie + "; Path=/");
        }
        response.headers.put("Content-Type", "application/json; charset=utf-8");
        response.body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        return response;
    }

    private static void parseForm(String text, Map<String, String> form) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String sessionToken(String cookieHeader) {
        if (cookieHeader != null) {
            for (String cookie : cookieHeader.split(";")) {
                String c = cookie.trim();
                if (c.startsWith(SESSION + "=")) {
                    return c.substring(SESSION.length() + 1);
                }
            }
        }
        return null;
    }

    // ---- account ----

    private Object verify(Call c) {
        String phone = c.p("phone");
        if (phone.isEmpty()) {
            throw new Fail(400, "请输入手机号");
        }
        String loginType = byPhone(phone) != null ? "老用户" : verifiedPhones.contains(phone) ? "未注册" : "新用户";
        return Map.of("loginType", loginType);
    }

    private Object sendCode(Call c) {
        String phone = c.p("phone");
        if (phone.isEmpty()) {
            throw new Fail(400, "请输入手机号");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        // The code goes only to the server log and no SMS is sent, so it has to be read there
        // before logging in with it.
        StubServer.log("SMS code for " + phone + ": " + code);
        c.message = "验证码已发送";
        return null;
    }

    private Object login(Call c) {
        String phone = c.p("phone");
        String secret = c.p("codePassword");
        User u = byPhone(phone);
        boolean codeOk = !secret.isEmpty() && secret.equals(codes.get(phone));
        if (codeOk) {
            codes.remove(phone);
        }
        if (u != null && (codeOk || (!secret.isEmpty() && secret.equals(u.password)))) {
            c.cookie = startSession(u);
            return userJson(u);
        }
        if (u == null && codeOk) {
            verifiedPhones.add(phone);
            return Map.of("mobile", phone, "loginType", "未注册");
        }
        throw new Fail(400, "密码或验证码错误");
    }

    private Object register(Call c) {
        String phone = c.p("phone");
        if (phone.isEmpty() || c.p("username").isEmpty() || c.p("password").isEmpty()) {
            throw new Fail(400, "请输入手机号、昵称和密码");
        }
        if (byPhone(phone) != null) {
            throw new Fail(400, "该手机号已注册");
        }
        User u = newUser(phone, c.p("password"), c.p("username"), c.p("icon"), 1);
        verifiedPhones.remove(phone);
        c.cookie = startSession(u);
        return userJson(u);
    }

    private Object search(Call c) {
        String q = c.p("params");
        for (User u : users.values()) {
            if (!q.isEmpty() && (q.equals(u.phone) || q.equals(u.number) || q.equals(u.id))) {
                return userJson(u);
            }
        }
        return Map.of();
    }

    private Object update(Call c) {
        User u = me(c);
        if (!c.p("username").isEmpty()) {
            u.username = c.p("username");
        }
        if (!c.p("area").isEmpty()) {
            u.area = c.p("area");
        }
        if (!c.p("userNumber").isEmpty()) {
            u.number = c.p("userNumber");
        }
        String icon = !c.p("userIcon").isEmpty() ? c.p("userIcon") : c.p("icon");
        if (!icon.isEmpty()) {
            u.icon = icon;
        }
        return userJson(u);
    }

    private String startSession(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.id);
        return token;
    }

    // ---- uploads and update ----

    private Object fileAuth(Call c) {
        Map<String, Object> m = new LinkedHashMap<>();
        // These keys are random hex from SecureRandom, not credentials of any store, and the
        // endpoint is this server's own address.
        m.put("accessKeyId", "STS." + hex(8));
        m.put("accessKeySecret", hex(16));
        m.put("securityToken", hex(32));
        m.put("expiration", Instant.now().plusSeconds(3600).toString());
        m.put("bucket", "xmai");
        m.put("endpoint", "http://" + address);
        return m;
    }

    private Object checkVersion(Call c) {
        JsonObject apk = data.getAsJsonObject("apk");
        String version = apk.get("version").getAsString();
        if (!newer(version, c.p("version"))) {
            c.message = "已是最新版本";
            return null;
        }
        return Map.of("url", url("seed/" + apk.get("file").getAsString()), "version", version);
    }

    /** True when version a is newer than b; an empty b is older than anything. */
    private static boolean newer(String a, String b) {
        if (b.isEmpty()) {
            return true;
        }
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i], 0) : 0;
            int q = i < y.length ? parseInt(y[i], 0) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    // ---- videos ----

    private Object tags(Call c) {
        List<Object> homeTag = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("tags")) {
            JsonObject t = e.getAsJsonObject();
            List<Object> children = new ArrayList<>();
            for (JsonElement ce : t.getAsJsonArray("children")) {
                JsonObject ch = ce.getAsJsonObject();
                children.add(Map.of("id", ch.get("id").getAsString(), "name", ch.get("name").getAsString(),
                        "icon", url("seed/" + ch.get("icon").getAsString())));
            }
            homeTag.add(Map.of("id", t.get("id").getAsString(), "name", t.get("name").getAsString(), "children", children));
        }
        return Map.of("homeTag", homeTag);
    }

    /** A tag's own id and its children's ids; null (every video) for an unknown tag. */
    private Set<String> tagSet(String tagId) {
        for (JsonElement e : data.getAsJsonArray("tags")) {
            JsonObject t = e.getAsJsonObject();
            Set<String> ids = new HashSet<>();
            ids.add(t.get("id").getAsString());
            for (JsonElement ce : t.getAsJsonArray("children")) {
                ids.add(ce.getAsJsonObject().get("id").getAsString());
            }
            if (t.get("id").getAsString().equals(tagId)) {
                return ids;
            }
            if (ids.contains(tagId)) {
                return Set.of(tagId);
            }
        }
        return null;
    }

    /** A page of a tag's videos after the cursor (searchWord = id of the last video sent). */
    private Object byTag(Call c) {
        Set<String> tags = tagSet(c.p("tagId"));
        int size = parseInt(c.p("size"), 10);
        int after = parseInt(c.p("searchWord"), 0);
        List<Object> list = new ArrayList<>();
        String cursor = c.p("searchWord");
        for (Video v : videos.values()) {
            if (list.size() < (size > 0 ? size : 10) && v.id > after && (tags == null || tags.contains(v.tag))) {
                list.add(videoJson(v, c.caller));
                cursor = String.valueOf(v.id);
            }
        }
        return Map.of("list", list, "searchWord", cursor);
    }

    private Object recommend(Call c) {
        Set<String> tags = tagSet(c.p("tagId"));
        List<Map<String, Object>> list = videos.values().stream()
                .filter(v -> tags == null || tags.contains(v.tag))
                .sorted(Comparator.comparingInt((Video v) -> v.plays).reversed())
                .limit(10)
                .map(v -> videoJson(v, c.caller))
                .toList();
        return Map.of("list", list, "searchWord", "");
    }

    private Object operation(Call c) {
        Video v = video(c.p("videoId"));
        switch (c.p("type")) {
            case "1" -> {
                String me = me(c).id;
                if (!v.likers.remove(me)) {
                    v.likers.add(me);
                }
            }
            case "2" -> v.downloads++;
            case "3" -> v.shares++;
            default -> throw new Fail(400, "未知的操作");
        }
        return videoJson(v, c.caller);
    }

    private Object commentList(Call c) {
        int videoId = parseInt(c.p("videoId"), 0);
        List<Object> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).videoId == videoId) {
                list.add(commentJson(comments.get(i)));
            }
        }
        return Map.of("list", list);
    }

    /** A comment on videoId, or a reply to the comment targetId; images or videos as JSON. */
    private Object comment(Call c) {
        User u = me(c);
        Comment k = new Comment();
        if (!c.p("targetId").isEmpty()) {
            Comment target = comments.stream().filter(x -> String.valueOf(x.id).equals(c.p("targetId")))
                    .findFirst().orElseThrow(() -> new Fail(400, "评论不存在"));
            k.videoId = target.videoId;
            k.targetId = target.id;
        } else {
            k.videoId = video(c.p("videoId")).id;
        }
        k.content = c.p("content");
        k.images = images(c.p("images"));
        k.video = commentVideo(c.p("videos"));
        if (k.content.isEmpty() && k.images == null && k.video == null) {
            throw new Fail(400, "请输入评论内容");
        }
        k.id = nextId++;
        k.userId = u.id;
        k.time = System.currentTimeMillis();
        comments.add(k);
        return commentJson(k);
    }

    /** Pictures: a JSON array of {url,w,h} (or of keys), or keys separated by commas. */
    private JsonArray images(String text) {
        if (text.isEmpty()) {
            return null;
        }
        JsonElement parsed = text.startsWith("[") || text.startsWith("{") ? JsonParser.parseString(text) : null;
        JsonArray in = new JsonArray();
        if (parsed == null) {
            for (String key : text.split(",")) {
                in.add(key.trim());
            }
        } else if (parsed.isJsonArray()) {
            in = parsed.getAsJsonArray();
        } else {
            in.add(parsed);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : in) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
            String key = e.isJsonObject() ? (o.has("url") ? o.get("url").getAsString() : "") : e.getAsString();
            o.addProperty("url", url(key));
            out.add(o);
        }
        return out.isEmpty() ? null : out;
    }

    /** A video: a JSON object {vUrl,vIcon,w,h}, or just the video's key. */
    private JsonObject commentVideo(String text) {
        if (text.isEmpty()) {
            return null;
        }
        JsonObject o = new JsonObject();
        if (text.startsWith("{")) {
            o = JsonParser.parseString(text).getAsJsonObject();
        } else {
            o.addProperty("vUrl", text);
        }
        for (String k : new String[]{"vUrl", "vIcon"}) {
            if (o.has(k)) {
                o.addProperty(k, url(o.get(k).getAsString()));
            }
        }
        return o;
    }

    // ---- gym ----

    /** Check-in, or check-out of the open check-in once it is an hour old. */
    private Object footSave(Call c) {
        User u = users.containsKey(c.p("userId")) ? users.get(c.p("userId")) : me(c);
        long now = System.currentTimeMillis();
        Foot open = lastFoot(u);
        if (open != null && open.end == 0) {
            if (now - open.start < Long.getLong("xiaomai.server.fitMillis", 3_600_000L)) {
                return Map.of("fitStatus", TOO_SHORT);
            }
            open.end = now;
            return Map.of("fitStatus", "2");
        }
        Foot f = new Foot();
        f.userId = u.id;
        f.start = now;
        feet.add(f);
        return Map.of("fitStatus", "1");
    }

    /** The gym board, or with coachMember the caller's (a coach's) members. */
    private Object memberList(Call c) {
        if (c.form.containsKey("coachMember")) {
            String coach = me(c).id;
            Set<String> members = new LinkedHashSet<>();
            for (Slot s : slots.values()) {
                if (s.coachId.equals(coach) && !s.booker.isEmpty()) {
                    members.add(s.booker);
                }
            }
            return Map.of("list", members.stream().map(id -> card(users.get(id))).toList());
        }
        LocalDate today = LocalDate.now();
        Set<String> todayUsers = new HashSet<>();
        List<Foot> inGym = new ArrayList<>();
        for (Foot f : feet) {
            if (date(f.start).equals(today)) {
                todayUsers.add(f.userId);
            }
            if (f.end == 0) {
                inGym.add(f);
            }
        }
        String me = c.caller == null ? "" : c.caller.id;
        inGym.sort(Comparator.comparing((Foot f) -> !f.userId.equals(me)).thenComparingLong(f -> f.start));
        List<Object> list = new ArrayList<>();
        for (Foot f : inGym) {
            Map<String, Object> m = card(users.get(f.userId));
            m.put("timeStampStart", hm(f.start));
            list.add(m);
        }
        Foot mine = c.caller == null ? null : lastFoot(c.caller);
        boolean show = mine != null && (mine.end == 0 || date(mine.start).equals(today));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("now", String.valueOf(inGym.size()));
        m.put("day", String.valueOf(todayUsers.size()));
        m.put("startTime", show ? hm(mine.start) : "");
        m.put("endTime", show && mine.end != 0 ? hm(mine.end) : "");
        m.put("list", list);
        return m;
    }

    /** The caller's check-ins, newest first, each month led by a header row {date: month, count}. */
    private Object footList(Call c) {
        User u = me(c);
        List<Foot> mine = feet.stream().filter(f -> f.userId.equals(u.id))
                .sorted(Comparator.comparingLong((Foot f) -> f.start).reversed()).toList();
        List<Object> list = new ArrayList<>();
        YearMonth month = null;
        for (Foot f : mine) {
            YearMonth ym = YearMonth.from(date(f.start));
            if (!ym.equals(month)) {
                month = ym;
                long count = mine.stream().filter(x -> YearMonth.from(date(x.start)).equals(ym)).count();
                list.add(Map.of("date", String.valueOf(ym.getMonthValue()), "count", count));
            }
            list.add(Map.of("date", date(f.start).format(MD), "startTime", hm(f.start),
                    "endTime", f.end == 0 ? "" : hm(f.end), "userId", u.id));
        }
        return Map.of("list", list);
    }

    /** Check-ins of the week (weekMonth "week") or of a month of this year ("7"), by count. */
    private Object ranking(Call c) {
        String wm = c.p("weekMonth");
        LocalDate from;
        LocalDate to;
        if (wm.equals("week")) {
            from = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            to = from.plusWeeks(1);
        } else {
            int month = parseInt(wm, 0);
            if (month < 1 || month > 12) {
                throw new Fail(400, "请选择周榜或月份");
            }
            from = LocalDate.now().withMonth(month).withDayOfMonth(1);
            to = from.plusMonths(1);
        }
        Map<String, long[]> counts = new LinkedHashMap<>();
        for (Foot f : feet) {
            LocalDate d = date(f.start);
            if (!d.isBefore(from) && d.isBefore(to)) {
                long[] n = counts.computeIfAbsent(f.userId, k -> new long[2]);
                n[0]++;
                n[1] += f.end == 0 ? 0 : (f.end - f.start) / 60_000;
            }
        }
        List<Object> list = counts.entrySet().stream()
                .sorted(Comparator.comparingLong((Map.Entry<String, long[]> e) -> e.getValue()[0])
                        .thenComparingLong(e -> e.getValue()[1]).reversed())
                .map(e -> {
                    Map<String, Object> m = card(users.get(e.getKey()));
                    m.put("count", e.getValue()[0]);
                    m.put("allTime", e.getValue()[1] + "分钟");
                    return (Object) m;
                }).toList();
        JsonObject rules = data.getAsJsonObject("ranking");
        return Map.of("rewwrd", rules.get("reward").getAsString(), "punish", rules.get("punish").getAsString(), "list", list);
    }

    /** The gym's week table: a header row of weekdays, then a row per class time. */
    private Object gymTable(Call c) {
        List<Object> list = new ArrayList<>();
        for (String day : WEEKDAYS) {
            list.add(Map.of("date", day));
        }
        Set<String> times = new TreeSet<>();
        for (JsonElement e : data.getAsJsonArray("gymClasses")) {
            times.add(e.getAsJsonObject().get("time").getAsString());
        }
        for (String time : times) {
            for (int day = 1; day <= 7; day++) {
                String classname = "";
                String coach = "";
                for (JsonElement e : data.getAsJsonArray("gymClasses")) {
                    JsonObject g = e.getAsJsonObject();
                    if (g.get("day").getAsInt() == day && g.get("time").getAsString().equals(time)) {
                        classname = g.get("classname").getAsString();
                        coach = g.get("coach").getAsString();
                    }
                }
                list.add(Map.of("date", WEEKDAYS[day - 1], "time", time, "classname", classname, "coach", coach));
            }
        }
        return Map.of("list", list);
    }

    /**
     * A coach's table for the next seven days: a header row, then a row per slot time. The coach is
     * userId when it names a coach, else the caller when a coach; anyone else gets an empty table.
     */
    private Object classTable(Call c) {
        User owner = users.get(c.p("userId"));
        if ((owner == null || owner.type != 2) && c.caller != null && c.caller.type == 2) {
            owner = c.caller;
        }
        List<Object> list = new ArrayList<>();
        if (owner == null || owner.type != 2) {
            return Map.of("list", list);
        }
        LocalDate today = LocalDate.now();
        for (int i = 0; i < 7; i++) {
            LocalDate d = today.plusDays(i);
            list.add(Map.of("date", weekday(d), "theDate", d.format(MD), "userId", ""));
        }
        for (String time : owner.slots) {
            for (int i = 0; i < 7; i++) {
                Slot s = slot(owner, today.plusDays(i), time);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("date", weekday(s.date));
                m.put("time", s.time);
                m.put("userId", s.booker);
                m.put("coachName", owner.username);
                m.put("coach", owner.username);
                m.put("classname", "私教课");
                m.put("theDate", s.date.format(MD));
                m.put("pid", s.pid);
                list.add(m);
            }
        }
        return Map.of("list", list);
    }

    /** Books the slot pid (from the coach's table) for the caller. */
    private Object orderSave(Call c) {
        User u = me(c);
        Slot s = slotsByPid.get(c.p("pid"));
        if (s == null) {
            throw new Fail(400, "课程不存在");
        }
        if (!s.booker.isEmpty()) {
            throw new Fail(400, "该课程已被预约");
        }
        s.booker = u.id;
        return orderJson(s);
    }

    /** The caller's bookings, newest first, each month led by a header row {theDate: month, pid: count}. */
    private Object orderList(Call c) {
        User u = me(c);
        List<Slot> mine = slots.values().stream().filter(s -> s.booker.equals(u.id))
                .sorted(Comparator.comparing((Slot s) -> s.date.toString() + s.time).reversed()).toList();
        List<Object> list = new ArrayList<>();
        YearMonth month = null;
        for (Slot s : mine) {
            YearMonth ym = YearMonth.from(s.date);
            if (!ym.equals(month)) {
                month = ym;
                long count = mine.stream().filter(x -> YearMonth.from(x.date).equals(ym)).count();
                list.add(Map.of("theDate", String.valueOf(ym.getMonthValue()), "pid", String.valueOf(count)));
            }
            list.add(orderJson(s));
        }
        return Map.of("list", list);
    }

    private Object gloryList(Call c) {
        User coach = users.containsKey(c.p("userId")) ? users.get(c.p("userId")) : c.caller;
        List<Object> list = new ArrayList<>();
        if (coach != null) {
            for (String g : coach.glories) {
                list.add(Map.of("gloryName", g));
            }
        }
        return Map.of("list", list);
    }

    /** A member's class records (userId, else the caller's), each month led by a header row. */
    private Object recordList(Call c) {
        User member = users.containsKey(c.p("userId")) ? users.get(c.p("userId")) : me(c);
        List<Record> mine = records.stream().filter(r -> r.memberId.equals(member.id))
                .sorted(Comparator.comparingLong((Record r) -> r.time).reversed()).toList();
        List<Object> list = new ArrayList<>();
        YearMonth month = null;
        for (Record r : mine) {
            YearMonth ym = YearMonth.from(date(r.time));
            if (!ym.equals(month)) {
                month = ym;
                long count = mine.stream().filter(x -> YearMonth.from(date(x.time)).equals(ym)).count();
                list.add(Map.of("theDate", ym.getMonthValue() + "月", "count", count));
            }
            list.add(recordJson(r));
        }
        return Map.of("list", list);
    }

    /** A record written by the caller (a coach) for the member userId, else for the caller. */
    private Object recordSave(Call c) {
        User coach = me(c);
        if (c.p("action").isEmpty()) {
            throw new Fail(400, "请选择动作分类");
        }
        Record r = new Record();
        r.coachId = coach.id;
        r.memberId = users.containsKey(c.p("userId")) ? c.p("userId") : coach.id;
        r.type = c.p("type");
        r.action = c.p("action");
        r.note = c.p("note");
        r.time = System.currentTimeMillis();
        records.add(r);
        return recordJson(r);
    }

    private Object actionList(Call c) {
        List<Object> list = new ArrayList<>();
        JsonArray actions = data.getAsJsonObject("actions").getAsJsonArray(c.p("name"));
        if (actions != null) {
            for (JsonElement e : actions) {
                list.add(Map.of("name", e.getAsString()));
            }
        }
        return Map.of("list", list);
    }

    // ---- contacts ----

    /** The caller's contacts: accepted pairs with the caller on either side. */
    private Object bookList(Call c) {
        User u = me(c);
        List<Object> list = new ArrayList<>();
        for (Contact k : contacts) {
            if (k.status == 1 && (k.userId.equals(u.id) || k.toUserId.equals(u.id))) {
                list.add(contactJson(k, u));
            }
        }
        return Map.of("list", list);
    }

    /** Requests sent to the caller, newest first, pending (0) or accepted (1). */
    private Object newFriendList(Call c) {
        User u = me(c);
        List<Object> list = new ArrayList<>();
        for (int i = contacts.size() - 1; i >= 0; i--) {
            if (contacts.get(i).toUserId.equals(u.id)) {
                list.add(contactJson(contacts.get(i), u));
            }
        }
        return Map.of("list", list);
    }

    /** Asks toUserId to be a contact; a pending request the other way is accepted instead. */
    private Object bookSave(Call c) {
        User u = me(c);
        User to = users.get(c.p("toUserId"));
        if (to == null) {
            throw new Fail(400, "用户不存在");
        }
        if (to == u) {
            throw new Fail(400, "不能添加自己");
        }
        for (Contact k : contacts) {
            if (k.userId.equals(u.id) && k.toUserId.equals(to.id)) {
                return contactJson(k, u);
            }
            if (k.userId.equals(to.id) && k.toUserId.equals(u.id)) {
                k.status = 1;
                return contactJson(k, u);
            }
        }
        Contact k = new Contact();
        k.userId = u.id;
        k.toUserId = to.id;
        contacts.add(k);
        return contactJson(k, u);
    }

    /** Sets the status of a request sent to the caller: the one from userId, else the latest pending. */
    private Object bookUpdate(Call c) {
        User u = me(c);
        for (int i = contacts.size() - 1; i >= 0; i--) {
            Contact k = contacts.get(i);
            if (k.toUserId.equals(u.id) && k.status == 0 && (c.p("userId").isEmpty() || k.userId.equals(c.p("userId")))) {
                k.status = parseInt(c.p("status"), 1);
                return contactJson(k, u);
            }
        }
        throw new Fail(400, "没有待验证的请求");
    }

    /** The caller's note name for toUserId; it replaces that user's name in the caller's lists. */
    private Object noteSave(Call c) {
        User u = me(c);
        User to = users.get(c.p("toUserId"));
        if (to == null) {
            throw new Fail(400, "用户不存在");
        }
        if (c.p("noteName").isEmpty()) {
            notes.remove(u.id + "|" + to.id);
        } else {
            notes.put(u.id + "|" + to.id, c.p("noteName"));
        }
        return Map.of("userId", u.id, "toUserId", to.id, "noteName", c.p("noteName"));
    }

    // ---- state helpers ----

    private User newUser(String phone, String password, String username, String icon, int type) {
        while (nextUserId % 1000 < 100) {
            nextUserId++;
        }
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.phone = phone;
        u.password = password;
        u.username = username;
        u.icon = icon;
        u.type = type;
        u.number = "YW" + u.id;
        users.put(u.id, u);
        return u;
    }

    private User byPhone(String phone) {
        return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    private static User me(Call c) {
        if (c.caller == null) {
            throw new Fail(401, "未登录");
        }
        return c.caller;
    }

    private List<User> coaches() {
        return users.values().stream().filter(u -> u.type == 2).toList();
    }

    private Video video(String id) {
        Video v = videos.get(parseInt(id, 0));
        if (v == null) {
            throw new Fail(400, "视频不存在");
        }
        return v;
    }

    private Foot lastFoot(User u) {
        for (int i = feet.size() - 1; i >= 0; i--) {
            if (feet.get(i).userId.equals(u.id)) {
                return feet.get(i);
            }
        }
        return null;
    }

    private Slot slot(User coach, LocalDate date, String time) {
        return slots.computeIfAbsent(coach.id + "|" + date + "|" + time, k -> {
            Slot s = new Slot();
            s.pid = String.valueOf(nextId++);
            s.coachId = coach.id;
            s.date = date;
            s.time = time;
            slotsByPid.put(s.pid, s);
            return s;
        });
    }

    // ---- JSON shapes ----

    private Map<String, Object> userJson(User u) {
        JsonObject gym = data.getAsJsonObject("gym");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.id);
        m.put("mobile", u.phone);
        m.put("username", u.username);
        m.put("userIcon", icon(u.icon));
        m.put("userNumber", u.number);
        m.put("userType", u.type);
        m.put("number", feet.stream().filter(f -> f.userId.equals(u.id)).count());
        m.put("area", u.area);
        m.put("club", gym.get("name").getAsString());
        m.put("latitude", gym.get("latitude").getAsString());
        m.put("longitude", gym.get("longitude").getAsString());
        m.put("coachName", coachName(u));
        m.put("dayClass", dayClass(u));
        return m;
    }

    /** A coach's own name; for anyone else the coach of the latest booking, or "". */
    private String coachName(User u) {
        if (u.type == 2) {
            return u.username;
        }
        return slots.values().stream().filter(s -> s.booker.equals(u.id))
                .max(Comparator.comparing((Slot s) -> s.date.toString() + s.time))
                .map(s -> users.get(s.coachId).username).orElse("");
    }

    /** For a coach, the slots of today still free; 0 for anyone else. */
    private int dayClass(User u) {
        int free = 0;
        if (u.type == 2) {
            for (String time : u.slots) {
                Slot s = slots.get(u.id + "|" + LocalDate.now() + "|" + time);
                if (s == null || s.booker.isEmpty()) {
                    free++;
                }
            }
        }
        return free;
    }

    private Map<String, Object> card(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.id);
        m.put("username", u.username);
        m.put("userIcon", icon(u.icon));
        return m;
    }

    private Map<String, Object> videoJson(Video v, User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", v.id);
        m.put("tagId", v.tag);
        m.put("title", v.title);
        m.put("fileIcon", url(v.cover));
        m.put("fileUrl", url(v.file));
        m.put("playCount", String.valueOf(v.plays));
        m.put("commentCount", String.valueOf(comments.stream().filter(k -> k.videoId == v.id).count()));
        m.put("likeCount", v.likers.size());
        m.put("shareCount", v.shares);
        m.put("downloadCount", v.downloads);
        m.put("liked", viewer != null && v.likers.contains(viewer.id));
        return m;
    }

    private Map<String, Object> commentJson(Comment k) {
        User u = users.get(k.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", k.id);
        m.put("videoId", k.videoId);
        if (k.targetId != 0) {
            m.put("targetId", k.targetId);
        }
        m.put("username", u.username);
        m.put("usericon", icon(u.icon));
        m.put("content", k.content);
        m.put("time", LocalDateTime.ofInstant(Instant.ofEpochMilli(k.time), ZoneId.systemDefault()).format(DAY_TIME));
        m.put("images", k.images);
        m.put("videos", k.video);
        return m;
    }

    private Map<String, Object> orderJson(Slot s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pid", s.pid);
        m.put("theDate", s.date.format(MD));
        m.put("classTime", s.time);
        m.put("classCoach", users.get(s.coachId).username);
        m.put("userId", s.booker);
        return m;
    }

    private Map<String, Object> recordJson(Record r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("theDate", date(r.time).format(MD));
        m.put("type", r.type);
        m.put("action", r.action);
        m.put("note", r.note);
        m.put("userId", r.memberId);
        m.put("coachName", users.get(r.coachId).username);
        return m;
    }

    /** A pair as the viewer sees it: the viewer's note names replace the other side's name. */
    private Map<String, Object> contactJson(Contact k, User viewer) {
        User from = users.get(k.userId);
        User to = users.get(k.toUserId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", from.id);
        m.put("toUserId", to.id);
        m.put("status", k.status);
        m.put("username", notes.getOrDefault(viewer.id + "|" + from.id, from.username));
        m.put("userIcon", icon(from.icon));
        m.put("toUserName", notes.getOrDefault(viewer.id + "|" + to.id, to.username));
        m.put("toUserIcon", icon(to.icon));
        return m;
    }

    /** An object key as a URL of the object store; URLs and local paths stay as they are. */
    private String url(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http://") || key.startsWith("https://") || key.startsWith("/")) {
            return key;
        }
        return base + key;
    }

    private String icon(String key) {
        return key == null || key.isEmpty() ? url("seed/" + data.get("defaultIcon").getAsString()) : url(key);
    }

    private static LocalDate date(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static String hm(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).format(HM);
    }

    private static String weekday(LocalDate d) {
        return WEEKDAYS[d.getDayOfWeek().getValue() - 1];
    }

    private static int parseInt(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    // ---- state ----

    private static final class Call {
        final Map<String, String> form = new HashMap<>();
        User caller;
        String cookie;
        String message = "成功";

        String p(String key) {
            String v = form.get(key);
            return v == null ? "" : v.trim();
        }
    }

    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class User {
        String id;
        String phone;
        String password;
        String username;
        String icon;
        String number;
        String area = "";
        int type;
        final List<String> glories = new ArrayList<>();
        final List<String> slots = new ArrayList<>();
    }

    private static final class Foot {
        String userId;
        long start;
        long end;
    }

    private static final class Video {
        int id;
        String tag;
        String title;
        String cover;
        String file;
        int plays;
        int shares;
        int downloads;
        final Set<String> likers = new LinkedHashSet<>();
    }

    private static final class Comment {
        int id;
        int videoId;
        int targetId;
        String userId;
        String content;
        long time;
        JsonArray images;
        JsonObject video;
    }

    private static final class Contact {
        String userId;
        String toUserId;
        int status;
    }

    private static final class Slot {
        String pid;
        String coachId;
        LocalDate date;
        String time;
        String booker = "";
    }

    private static final class Record {
        String coachId;
        String memberId;
        String type;
        String action;
        String note;
        long time;
    }
}
