// Stand-in for the club's servers (the PHP admin portal, the ASMX member service, the club web hosts and the
// Directions web service), which can't be had here: one local HTTP server that answers every path the app
// calls from club-data.json beside it. Writes are kept in memory.
package com.fentalin.sjoba.clubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ClubServer {

    private final HttpServer http;
    private final JsonObject data;
    private final byte[] picture;
    private final Map<String, Integer> userIds = new HashMap<>();
    private final Set<String> read = new HashSet<>();
    private final Set<String> removed = new HashSet<>();

    private ClubServer() throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                ClubServer.class.getResourceAsStream("/club-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        try (InputStream in = ClubServer.class.getResourceAsStream("/picture.png")) {
            picture = in.readAllBytes();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ClubServer start() throws IOException {
        return new ClubServer();
    }

    /** Scheme, host and port, as the app's "sjoba.server" setting takes them. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/images/")) {
            // Every picture the data names is the one plain placeholder beside club-data.json.
            send(exchange, 200, "image/png", picture);
            return;
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonElement reply;
        synchronized (data) {
            reply = answer(path.substring(path.lastIndexOf('/') + 1), query);
        }
        byte[] body = (reply == null ? "{}" : new Gson().toJson(reply).replace("{server}", url()))
                .getBytes(StandardCharsets.UTF_8);
        send(exchange, reply == null ? 404 : 200, "application/json; charset=utf-8", body);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement answer(String name, Map<String, String> q) {
        switch (name) {
            case "SJ_MemberDetails":
                return memberDetails(q.get("mobileno"));
            case "SJ_CountryList":
                return list("Country", array("countries"));
            case "SJ_StateListFromCountry":
                return list("State", where(array("states"), "CountryCode", q.get("CountryCode")));
            case "SJ_CityListFromState":
                return list("CityL", where(array("cities"), "StateCode", q.get("StateCode")));
            case "SJ_ProfessionList":
                return list("ProfessionL", array("professions"));
            case "SJ_BloodGroupList":
                return list("BloodGroupL", array("bloodGroups"));
            case "SJ_BatchList":
                return list("BatchL", array("batches"));
            case "SJ_UpdateMemberDetails":
                return updateMember(q);
            case "SJ_SearchMemberDetails":
                return search(q);
            case "contactus.php":
                return listed("data", data.get("contacts"));
            case "payment_list.php":
                return orders(q.get("mem_id"));
            // Any path whose last segment is json lands here, not only the Directions endpoint,
            // which ends in directions/json.
            case "json":
                return route(q.get("origin"), q.get("destination"));
            case "aboutus_images.php":
                JsonObject images = listed("data", data.get("aboutImages"));
                images.addProperty("status", true);
                return images;
            case "history_club.php":
            case "principal.php":
            case "founder.php":
            case "president.php":
                JsonElement page = data.getAsJsonObject("pages").get(name);
                return page != null ? page : status("status", "false", "message", "Nothing here yet.");
            case "member_infolist.php":
                return data.get("team");
            case "past_president.php":
                return data.get("pastPresidents");
            case "news.php":
                return listed("data", data.get("news"));
            case "web_gallery.php":
                return listed("image", data.get("gallery"));
            case "events.php":
                return listed("data", where(array("events"), "eventkind", q.get("eventtype")));
            case "career.php":
                return listed("data", data.get("career"));
            case "offers.php":
                return listed("data", data.get("offers"));
            case "shop_memorabilia.php":
                return listed("data", data.get("memorabilia"));
            case "register.php":
                return register(q);
            case "homepagenew.php":
                return listed("image_url", data.get("slider"));
            case "normalnotification.php":
                return notifications("normal", q.get("id"));
            case "blast_notification.php":
                return notifications("blast", q.get("id"));
            case "notification_detail_new.php":
                return notificationDetail(q.get("notification_id"));
            case "read_notification.php":
                read.add(q.get("user_id") + ":" + q.get("notification_id"));
                return badge(q.get("user_id"));
            case "remove_notification.php":
                removed.add(q.get("user_id") + ":" + q.get("notify_id"));
                return status("status", "true", "message", "Notification removed.");
            case "ios_badge_count.php":
                return badge(q.get("user_id"));
            default:
                return null;
        }
    }

    private JsonObject memberDetails(String mobileNo) {
        JsonObject member = first(where(array("members"), "MobileNo", digits(mobileNo)));
        if (member == null) {
            return status("Status", false, "ErrMsg", "No member is registered with this mobile number.");
        }
        JsonObject reply = withNames(member);
        reply.addProperty("Status", true);
        reply.addProperty("ErrMsg", "");
        return reply;
    }

    /** The member with the names of its codes, as the member service sends it. */
    private JsonObject withNames(JsonObject member) {
        JsonObject reply = member.deepCopy();
        reply.addProperty("CountryName", name("countries", "CountryCode", member, "CountryDesc"));
        reply.addProperty("StateName", name("states", "StateCode", member, "StateDesc"));
        reply.addProperty("CityName", name("cities", "CityCode", member, "CityDesc"));
        reply.addProperty("Profession", name("professions", "ProfessionCode", member, "ProfessionDesc"));
        reply.addProperty("BloodGroupDesc", name("bloodGroups", "BloodGroupCode", member, "BloodGroupDesc"));
        reply.addProperty("BatchName", name("batches", "BatchCode", member, "BatchDesc"));
        return reply;
    }

    private JsonObject updateMember(Map<String, String> q) {
        JsonObject member = first(where(array("members"), "ActCode", q.get("ActCode")));
        if (member == null) {
            return status("Status", false, "ErrMsg", "Unknown member.");
        }
        for (String text : new String[]{"Address1", "Address2", "BirthDate", "Email"}) {
            if (q.containsKey(text)) {
                member.addProperty(text, q.get(text));
            }
        }
        for (String code : new String[]{"CountryCode", "StateCode", "CityCode", "ProfessionCode", "BloodGroupCode"}) {
            member.addProperty(code, Integer.parseInt(q.getOrDefault(code, "0")));
        }
        member.addProperty("PromptForUpdate", 0);
        return status("Status", true, "ErrMsg", "");
    }

    /** The members that match every filter given: a part of the name, and each code that is not 0. */
    private JsonObject search(Map<String, String> q) {
        String name = q.getOrDefault("MemberName", "").trim().toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonElement element : array("members")) {
            JsonObject member = element.getAsJsonObject();
            boolean matches = member.get("MemberName").getAsString().toLowerCase().contains(name);
            for (String code : new String[]{"CountryCode", "StateCode", "CityCode", "ProfessionCode", "BatchCode", "BloodGroupCode"}) {
                String wanted = q.getOrDefault(code, "0");
                matches &= wanted.equals("0") || member.get(code).getAsString().equals(wanted);
            }
            if (matches) {
                found.add(withNames(member));
            }
        }
        return list("MemberList", found);
    }

    private JsonObject orders(String memberCode) {
        JsonArray found = where(array("orders"), "mem_id", memberCode);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("message", found.size() > 0 ? "" : "You have no orders yet.");
        if (found.size() > 0) {
            reply.add("data", found);
        }
        return reply;
    }

    /**
     * A driving route as the Directions web service gives it: one leg from origin to destination
     * ("lat,lng" each) in ten straight steps, with the great-circle distance.
     */
    private static JsonObject route(String origin, String destination) {
        // Only "lat,lng" text is read. The Directions web service also takes addresses and place
        // names, and here those throw in parseDouble or on the missing second part.
        double[] from = latLng(origin);
        double[] to = latLng(destination);
        JsonObject leg = new JsonObject();
        leg.add("start_location", point(from[0], from[1]));
        leg.add("end_location", point(to[0], to[1]));
        JsonArray steps = new JsonArray();
        for (int i = 1; i <= 10; i++) {
            JsonObject step = new JsonObject();
            // Each step ends a tenth further along the straight line: from 0,0 to 1,2 the third
            // step ends at 0.3,0.6. Real Directions steps follow roads and also carry a distance,
            // duration, instructions and an encoded polyline, none of which appear here.
            step.add("end_location", point(from[0] + (to[0] - from[0]) * i / 10, from[1] + (to[1] - from[1]) * i / 10));
            steps.add(step);
        }
        leg.add("steps", steps);
        // Haversine distance on a sphere of radius 6371 km, which is shorter than the road
        // distance the real service gives. For example, 0,0 to 0,1 comes to about 111.19 km, sent
        // as text "111.2 km" and value 111195 metres.
        double kilometres = 6371 * 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(Math.toRadians(to[0] - from[0]) / 2), 2)
                + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0]))
                * Math.pow(Math.sin(Math.toRadians(to[1] - from[1]) / 2), 2)));
        JsonObject distance = new JsonObject();
        distance.addProperty("text", String.format(Locale.US, "%.1f km", kilometres));
        distance.addProperty("value", Math.round(kilometres * 1000));
        leg.add("distance", distance);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonObject reply = new JsonObject();
        // Always OK here; the real service answers with statuses such as ZERO_RESULTS or NOT_FOUND
        // when no route or place is found.
        reply.addProperty("status", "OK");
        reply.add("routes", routes);
        return reply;
    }

    private static double[] latLng(String text) {
        String[] parts = text.split(",");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    private static JsonObject point(double lat, double lng) {
        JsonObject point = new JsonObject();
        point.addProperty("lat", lat);
        point.addProperty("lng", lng);
        return point;
    }

    /** The same member code always gets the same user id. */
    private JsonObject register(Map<String, String> q) {
        String memberCode = q.get("member_code");
        if (memberCode == null || memberCode.isEmpty()) {
            return status("status", "false", "message", "Member code is required.");
        }
        Integer userId = userIds.computeIfAbsent(memberCode, code -> userIds.size() + 1);
        JsonObject reply = status("status", "true", "message", "Registered.");
        reply.addProperty("user_id", String.valueOf(userId));
        return reply;
    }

    /** The user's notifications of one kind, newest last as kept, without those the user removed. */
    private JsonObject notifications(String kind, String userId) {
        JsonArray items = new JsonArray();
        for (JsonElement element : where(array("notifications"), "kind", kind)) {
            JsonObject notification = element.getAsJsonObject();
            String id = notification.get("id").getAsString();
            if (!removed.contains(userId + ":" + id)) {
                JsonObject item = notification.deepCopy();
                item.addProperty("user_id", userId);
                item.addProperty("type", kind.equals("normal") ? 1 : 2);
                item.addProperty("is_read", read.contains(userId + ":" + id) ? "1" : "0");
                item.addProperty("current_date_time", now());
                items.add(item);
            }
        }
        return listed("data", items);
    }

    private JsonObject notificationDetail(String id) {
        JsonObject notification = first(where(array("notifications"), "id", id));
        if (notification == null) {
            return status("status", "false", "message", "No such notification.");
        }
        JsonObject detail = notification.deepCopy();
        detail.addProperty("type", notification.get("noti_type").getAsString());
        detail.addProperty("notification_type", notification.get("kind").getAsString());
        detail.addProperty("current_date_time", now());
        JsonObject reply = status("status", "true", "message", "");
        reply.add("data", detail);
        return reply;
    }

    /** The number of the user's notifications that are neither read nor removed. */
    private JsonObject badge(String userId) {
        int unread = 0;
        for (JsonElement element : array("notifications")) {
            String key = userId + ":" + element.getAsJsonObject().get("id").getAsString();
            if (!read.contains(key) && !removed.contains(key)) {
                unread++;
            }
        }
        JsonObject reply = status("status", "true", "message", "");
        reply.addProperty("count", unread);
        return reply;
    }

    // ---------------------------------------------------------------- helpers

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** An admin-portal reply: status "true" with the items under the key. */
    private static JsonObject listed(String key, JsonElement items) {
        JsonObject reply = status("status", "true", "message", "");
        reply.add(key, items);
        return reply;
    }

    private JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    private static JsonArray where(JsonArray items, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            JsonElement field = item.getAsJsonObject().get(key);
            if (field != null && value != null && field.getAsString().equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    private static JsonObject first(JsonArray items) {
        return items.size() == 0 ? null : items.get(0).getAsJsonObject();
    }

    private String name(String list, String codeKey, JsonObject member, String descKey) {
        JsonObject item = first(where(array(list), codeKey, member.get(codeKey).getAsString()));
        return item == null ? "" : item.get(descKey).getAsString();
    }

    /** A member-service list reply; an empty list has status false. */
    private static JsonObject list(String key, JsonArray items) {
        JsonObject reply = status("Status", items.size() > 0, "ErrMsg", items.size() > 0 ? "" : "No records found.");
        reply.add(key, items);
        return reply;
    }

    private static JsonObject status(String statusKey, Object status, String messageKey, String message) {
        JsonObject reply = new JsonObject();
        if (status instanceof Boolean) {
            reply.addProperty(statusKey, (Boolean) status);
        } else {
            reply.addProperty(statusKey, String.valueOf(status));
        }
        reply.addProperty(messageKey, message);
        return reply;
    }

    private static String digits(String number) {
        return number == null ? null : number.replaceAll("[^0-9]", "");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
