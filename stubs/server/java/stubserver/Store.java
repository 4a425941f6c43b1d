// Stand-in for the app's backend server (stubs/server): everything the server keeps, in memory.
// The seed kinds are read from seed.json (same keys as the fields below); the rest starts empty.
// Records are JsonObjects keyed "id"; the endpoints shape them into the app's beans.
// Tests reach it through StubServer.start().store(), e.g. to give a user membership days.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {
    /** Next id for any new record; one sequence for all kinds, so a payCheck union_id is unique. */
    public int next_id = 1000;

    // seeded kinds
    /** {name, province, city, hot, lat, lng, districts: [{name, lat, lng}]} */
    public List<JsonObject> cities = new ArrayList<>();
    /** {id, phone, token, user_name, head_img, sex, birthday, real_name, id_card, if_agent, if_realname,
     *  if_insurance, member_time (seconds), member_day (days bought then), times, if_sales, if_shop, if_partner, invite_code, qr_code,
     *  inviter_id, create_time, lat, lng} */
    public List<JsonObject> users = new ArrayList<>();
    public List<JsonObject> worker_types = new ArrayList<>();
    public List<JsonObject> shop_types = new ArrayList<>();
    /** {id, title, km} */
    public List<JsonObject> distances = new ArrayList<>();
    /** {id, pid (0 = top level), name, icon, code, thumb} */
    public List<JsonObject> specials = new ArrayList<>();
    /** {id, code, ad_code (image URL), title, ad_link} */
    public List<JsonObject> ads = new ArrayList<>();
    /** the home page's notices {id, title, content} */
    public List<JsonObject> articles = new ArrayList<>();
    public List<String> hot_keywords = new ArrayList<>();
    /** {id, user_id (0 = to everyone), title, content, create_time} */
    public List<JsonObject> messages = new ArrayList<>();
    /** {id (23..26), title, content} */
    public List<JsonObject> agreements = new ArrayList<>();
    public JsonObject help = new JsonObject();
    /** PriceData.list: {"1": [{id, times, price}], "2": [{id, title, days, price}]} */
    public JsonObject prices = new JsonObject();
    public List<JsonObject> shops = new ArrayList<>();
    public List<JsonObject> companies = new ArrayList<>();
    /** worker cards (résumés), one per user */
    public List<JsonObject> cards = new ArrayList<>();
    /** engineering jobs */
    public List<JsonObject> jobs = new ArrayList<>();
    public List<JsonObject> machines = new ArrayList<>();
    /** logistics entries */
    public List<JsonObject> expresses = new ArrayList<>();
    public List<JsonObject> teams = new ArrayList<>();

    // written while running
    /** phone -> the last SMS code sent to it */
    public Map<String, String> codes = new HashMap<>();
    /** "userId:messageId" of the messages a user has opened */
    public Set<String> reads = new HashSet<>();
    /** {id, user_id, type, title, fields, state (0 under review, 1 published), status_text, create_time} */
    public List<JsonObject> applications = new ArrayList<>();
    /** {id, user_id, type, union_id, paid_by ("member"/"times"/"own"), create_time} */
    public List<JsonObject> unlocks = new ArrayList<>();
    /** {id, order_no, user_id, price_id, kind, times, days, price, pay_type, status (0 unpaid, 1 paid), create_time, pay_time} */
    public List<JsonObject> orders = new ArrayList<>();
    /** "phoneA|phoneB" -> the connecting number given for that pair */
    public Map<String, String> numbers = new HashMap<>();
    /** uploaded file name -> its path on disk */
    public Map<String, String> uploads = new HashMap<>();

    static Store load() {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) {
            in = Store.class.getResourceAsStream("/seed.json");
        }
        if (in == null) {
            throw new IllegalStateException("stubserver/seed.json is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return J.GSON.fromJson(reader, Store.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    int nextId() {
        return next_id++;
    }

    public JsonObject user(int id) {
        return byId(users, id);
    }

    /** Membership days left: member_day less the whole days since member_time; 0 once run out. */
    int daysLeft(JsonObject u) {
        long since = System.currentTimeMillis() / 1000 - (long) J.dbl(u, "member_time");
        return (int) Math.max(0, J.num(u, "member_day") - since / 86400);
    }

    public JsonObject userByPhone(String phone) {
        for (JsonObject u : users) {
            if (J.str(u, "phone").equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The user of the request's user_id; refused with 401 when there is none. */
    JsonObject needUser(Req r) {
        JsonObject u = user(r.i("user_id"));
        if (u == null) {
            throw new ApiError(401, "请先登录");
        }
        return u;
    }

    public static JsonObject byId(List<JsonObject> list, int id) {
        for (JsonObject o : list) {
            if (J.num(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    /** The user's own entry of a kind (one per user), or null. */
    public static JsonObject ownedBy(List<JsonObject> list, int userId) {
        for (JsonObject o : list) {
            if (userId > 0 && J.num(o, "user_id") == userId) {
                return o;
            }
        }
        return null;
    }

    /** The listing that a payCheck type names: 1 worker, 2 job or team, 3 shop or logistics, 4 company, 5 machine. */
    JsonObject listing(int type, int id) {
        List<List<JsonObject>> kinds = new ArrayList<>();
        if (type == 1) {
            kinds.add(cards);
        } else if (type == 2) {
            kinds.add(jobs);
            kinds.add(teams);
        } else if (type == 3) {
            kinds.add(shops);
            kinds.add(expresses);
        } else if (type == 4) {
            kinds.add(companies);
        } else if (type == 5) {
            kinds.add(machines);
        }
        for (List<JsonObject> kind : kinds) {
            JsonObject o = byId(kind, id);
            if (o != null) {
                return o;
            }
        }
        return null;
    }

    public boolean unlocked(int userId, int type, int unionId) {
        for (JsonObject u : unlocks) {
            if (J.num(u, "user_id") == userId && J.num(u, "type") == type && J.num(u, "union_id") == unionId) {
                return true;
            }
        }
        return false;
    }

    /** 1 when the user may see and call this listing's contact (unlocked, or his own), else 0. */
    int display(int userId, int type, JsonObject rec) {
        if (userId <= 0) {
            return 0;
        }
        return J.num(rec, "user_id") == userId || unlocked(userId, type, J.num(rec, "id")) ? 1 : 0;
    }

    /** Radius in km of a DistanceBean id; 0 = no limit. */
    double radius(int distanceId) {
        JsonObject d = byId(distances, distanceId);
        return d == null ? 0 : J.dbl(d, "km");
    }

    static String norm(String place) {
        String p = place.trim();
        while (p.endsWith("市") || p.endsWith("省")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    /** Whether the record lies in the named province, city or district ("" = anywhere). */
    static boolean in(JsonObject rec, String location) {
        if (location.trim().isEmpty()) {
            return true;
        }
        String loc = norm(location);
        for (String key : new String[]{"province", "city", "district", "area"}) {
            String v = norm(J.str(rec, key));
            if (!v.isEmpty() && v.equals(loc)) {
                return true;
            }
        }
        return false;
    }

    JsonObject city(String name) {
        for (JsonObject c : cities) {
            if (!name.isEmpty() && norm(J.str(c, "name")).equals(norm(name))) {
                return c;
            }
        }
        return null;
    }

    /** Coordinates {lat, lng} of a place from the seeded city and district centres; {0, 0} if unknown. */
    double[] locate(String province, String city, String district) {
        JsonObject c = city(city);
        if (c == null) {
            c = city(province);
        }
        if (c == null) {
            return new double[]{0, 0};
        }
        JsonArray ds = J.list(c, "districts");
        for (int i = 0; i < ds.size(); i++) {
            JsonObject d = ds.get(i).getAsJsonObject();
            if (J.str(d, "name").equals(district)) {
                return new double[]{J.dbl(d, "lat"), J.dbl(d, "lng")};
            }
        }
        return new double[]{J.dbl(c, "lat"), J.dbl(c, "lng")};
    }

    /** The seeded city nearest to a point (the first city when the point is 0,0). */
    JsonObject nearestCity(double lat, double lng) {
        JsonObject best = cities.isEmpty() ? null : cities.get(0);
        if (lat == 0 && lng == 0) {
            return best;
        }
        double bestKm = Double.MAX_VALUE;
        for (JsonObject c : cities) {
            double k = J.km(lat, lng, J.dbl(c, "lat"), J.dbl(c, "lng"));
            if (k < bestKm) {
                bestKm = k;
                best = c;
            }
        }
        return best;
    }

    /** Sets province, city and district of a record at lat/lng from the nearest seeded district. */
    void place(JsonObject rec, double lat, double lng) {
        JsonObject c = nearestCity(lat, lng);
        if (c == null) {
            return;
        }
        rec.addProperty("province", J.str(c, "province"));
        rec.addProperty("city", J.str(c, "city"));
        String district = "";
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : J.list(c, "districts")) {
            JsonObject d = e.getAsJsonObject();
            double k = J.km(lat, lng, J.dbl(d, "lat"), J.dbl(d, "lng"));
            if (k < bestKm) {
                bestKm = k;
                district = J.str(d, "name");
            }
        }
        rec.addProperty("district", district);
    }
}
