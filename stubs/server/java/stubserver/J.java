// Stand-in for the app's backend server (stubs/server): small helpers for the JSON records, dates,
// distances and paging that every endpoint group shares.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class J {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private J() {
    }

    /** An object from key/value pairs: obj("id", 1, "name", "x"). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        return v instanceof JsonElement ? ((JsonElement) v).deepCopy() : GSON.toJsonTree(v);
    }

    static JsonArray arr(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    /** The value as a string; "" when absent or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A copy of the array under key; an empty array when absent. */
    static JsonArray list(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** The first string of the array under key (a list item's picture); "" when empty. */
    static String first(JsonObject o, String key) {
        JsonArray a = list(o, key);
        return a.size() == 0 ? "" : a.get(0).getAsString();
    }

    static boolean has(JsonArray a, int value) {
        for (JsonElement e : a) {
            if (e.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** "2024-3" or "2024-03" as the prefix "2024-03" of the stored times; "" when unreadable. */
    static String month(String yearMonth) {
        String[] p = yearMonth.trim().split("-");
        try {
            return String.format(Locale.US, "%04d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Years since a "yyyy-MM-dd" birthday; 0 when there is none. */
    static int age(String birthday) {
        try {
            Date b = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday);
            String[] born = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(b).split("-");
            String[] now = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()).split("-");
            int age = Integer.parseInt(now[0]) - Integer.parseInt(born[0]);
            if ((now[1] + now[2]).compareTo(born[1] + born[2]) < 0) {
                age--;
            }
            return Math.max(age, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Great-circle distance in km (haversine). */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Whether the request carries the user's position (0,0 means unknown). */
    static boolean here(Req r) {
        return r.d("lat") != 0 || r.d("lng") != 0;
    }

    /** km from the request's position to the record's; -1 when either is unknown. */
    static double away(Req r, JsonObject rec) {
        double lat = dbl(rec, "lat");
        double lng = dbl(rec, "lng");
        if (!here(r) || (lat == 0 && lng == 0)) {
            return -1;
        }
        return km(r.d("lat"), r.d("lng"), lat, lng);
    }

    /** The distance as shown: "850m", "3.2km", or "" when unknown. */
    static String distance(Req r, JsonObject rec) {
        double k = away(r, rec);
        if (k < 0) {
            return "";
        }
        return k < 1 ? Math.round(k * 1000) + "m" : String.format(Locale.US, "%.1fkm", k);
    }

    /** One page: page <= 1 is the first, limit "" or 0 means 10. */
    static <T> List<T> page(List<T> items, Req r) {
        int limit = r.i("limit") > 0 ? r.i("limit") : 10;
        int page = Math.max(r.i("page"), 1);
        int from = (page - 1) * limit;
        if (from >= items.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(items.subList(from, Math.min(from + limit, items.size())));
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
