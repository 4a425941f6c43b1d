// Stand-in for the app's backend server (stubs/server): the public side, i.e. the home page, ads,
// filter options, and the listings (shops, companies, workers, engineering jobs, machines,
// logistics, worker teams) with their lists, map lists, details and the user's unlock records.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Holds only static endpoint functions and is never instantiated. Each endpoint reads its
 * parameters through Req and its records from Store, and returns the reply's data as a JsonObject
 * or JsonArray built with J's helpers.
 */
final class ListApi {
    private ListApi() {
    }

    /**
     * Binds each API name to the method that answers it; a later put under the same name replaces
     * the earlier one. The three map lists reuse the plain list methods, so a map view gets the
     * same filters, order and paging as its list.
     */
    static void register(Map<String, Endpoint> t) {
        t.put("homeData", ListApi::homeData);
        t.put("adIndex", ListApi::adIndex);
        t.put("area", ListApi::area);
        t.put("cityList", ListApi::cityList);
        t.put("distanceList", ListApi::distanceList);
        t.put("workerType", ListApi::workerType);
        t.put("shopType", ListApi::shopType);
        t.put("specialList", ListApi::specialList);
        t.put("specialTreeList", ListApi::specialTreeList);
        t.put("shopList", ListApi::shopList);
        t.put("shopMapList", ListApi::shopList);
        t.put("shopDetails", ListApi::shopDetails);
        t.put("companyList", ListApi::companyList);
        t.put("companyDetails", ListApi::companyDetails);
        t.put("workerList", ListApi::workerList);
        t.put("workerMapList", ListApi::workerList);
        t.put("workerDetails", ListApi::workerDetails);
        t.put("engineerList", ListApi::engineerList);
        t.put("engineerMapList", ListApi::engineerList);
        t.put("engineerDetails", ListApi::engineerDetails);
        t.put("machineList", ListApi::machineList);
        t.put("machineDetails", ListApi::machineDetails);
        t.put("expressList", ListApi::expressList);
        t.put("expressDetails", ListApi::expressDetails);
        t.put("workerTeamList", ListApi::workerTeamList);
        // The numbers 1, 2 and 3 are the display types that workerItem, job and shopItem also pass
        // to s.display. Worker and shop records come back under "list", but job records come back
        // under "engineer".
        t.put("workerRecord", (s, r) -> J.obj("list", J.arr(unlockedViews(s, r, 1, s.cards, ListApi::workerItem))));
        t.put("engineerRecord", (s, r) -> J.obj("engineer", J.arr(unlockedViews(s, r, 2, s.jobs, ListApi::job))));
        t.put("shopRecord", (s, r) -> J.obj("list", J.arr(unlockedViews(s, r, 3, s.shops, ListApi::shopItem))));
    }

    /**
     * Turns one stored record into what this viewer sees. It takes Store and Req so it can work
     * out the distance from the request's position and the per-user if_display flag.
     */
    interface View {
        JsonObject of(Store s, Req r, JsonObject rec);
    }

    // ---- shared query: kind filter, keyword, location, recommended, distance; nearest or newest first; one page

    static List<JsonObject> query(Store s, Req r, List<JsonObject> all, Predicate<JsonObject> keep,
                                  Function<JsonObject, String> text) {
        // An empty keyword turns the text filter off. Only is_commend equal to 1 limits the list
        // to recommended records; any other value lists all.
        String keyword = r.s("keyword");
        String location = r.s("location");
        boolean commend = r.i("is_commend") == 1;
        // The radius only applies when it is above 0 and the request has a position. Otherwise no
        // distance filter is used.
        double radius = s.radius(r.i("distance"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) {
            // A record is skipped if it fails the kind filter, if its text does not contain the
            // keyword (String.contains, so case and spacing must match), if Store.in rejects it
            // for the location, or if recommended is asked for and the record is not recommended.
            if (!keep.test(o)
                    || (!keyword.isEmpty() && !text.apply(o).contains(keyword))
                    || !Store.in(o, location)
                    || (commend && J.num(o, "is_commend") != 1)) {
                continue;
            }
            // When a radius applies, a record with no stored position is dropped, because J.away
            // gives -1 for it. A record farther than the radius is dropped too: with a radius of
            // 5, one at 3.2 km stays and one at 6.0 km goes.
            if (radius > 0 && J.here(r)) {
                double k = J.away(r, o);
                if (k < 0 || k > radius) {
                    continue;
                }
            }
            out.add(o);
        }
        // With a position, the nearest come first, and records with unknown distance move to the
        // end through MAX_VALUE. List.sort is stable, so ties keep the store's order. Without a
        // position, the highest id comes first: ids 3, 7, 5 become 7, 5, 3.
        if (J.here(r)) {
            out.sort(Comparator.comparingDouble(o -> J.away(r, o) < 0 ? Double.MAX_VALUE : J.away(r, o)));
        } else {
            out.sort(Comparator.comparingInt((JsonObject o) -> J.num(o, "id")).reversed());
        }
        // Paging happens after filtering and sorting. With limit 10, page 2 is items 10 to 19 of
        // the sorted list.
        return J.page(out, r);
    }

    /**
     * Applies the view to each record in order, giving exactly one output element per record.
     */
    static JsonArray views(Store s, Req r, List<JsonObject> recs, View view) {
        JsonArray a = new JsonArray();
        for (JsonObject rec : recs) {
            a.add(view.of(s, r, rec));
        }
        return a;
    }

    /**
     * Looks up a record by id. When Store.byId finds nothing it throws ApiError 404, which the
     * endpoint does not catch.
     */
    static JsonObject need(List<JsonObject> list, int id) {
        JsonObject o = Store.byId(list, id);
        if (o == null) {
            throw new ApiError(404, "信息不存在或已删除");
        }
        return o;
    }

    /** A contact number as this viewer sees it: whole once unlocked (display 1), else 138****5678. */
    static String contact(String phone, int display) {
        // Display 1 means this user has unlocked the record, so the whole number is shown. For an
        // 11-digit number any other value gives the first 3 and last 4 digits around ****:
        // 13900001111 becomes 139****1111. Numbers shorter than 8 characters are hidden
        // completely, which also keeps the substring calls in range.
        if (display == 1) {
            return phone;
        }
        return phone.length() < 8 ? "****" : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** The number that the call goes through: only once unlocked, else "". */
    static String callable(String phone, int display) {
        // Fills phone1, which stays empty until the record is unlocked, while phone shows the
        // masked form.
        return display == 1 ? phone : "";
    }

    /** The selected worker type ids: type_id[] values, plus a scalar type_id when it is not 0. */
    static Set<Integer> typeIds(Req r) {
        // Merges the type_id[] values with the scalar type_id into one set, so duplicates count
        // once. Values of 0 or below and values that do not parse are dropped. For example,
        // type_id[]=2,5 with type_id=2 gives {2,5}. An empty set tells the callers to apply no
        // type filter.
        Set<Integer> ids = new HashSet<>();
        List<String> values = new ArrayList<>(r.list("type_id[]"));
        values.add(r.s("type_id"));
        for (String v : values) {
            try {
                int id = Integer.parseInt(v.trim());
                if (id > 0) {
                    ids.add(id);
                }
            } catch (NumberFormatException ignored) {
                // "" or junk: no filter
            }
        }
        return ids;
    }

    static String typeName(Store s, int typeId) {
        // Scans the worker types in store order and returns the first name whose type_id matches.
        // An unknown id gives "".
        for (JsonObject t : s.worker_types) {
            if (J.num(t, "type_id") == typeId) {
                return J.str(t, "type_name");
            }
        }
        return "";
    }

    // ---- home, ads and filter options

    static JsonArray ads(Store s, String code) {
        // Keeps the ads whose code field equals the code asked for, in store order, and copies
        // four fields of each. An unknown code gives an empty array.
        JsonArray a = new JsonArray();
        for (JsonObject ad : s.ads) {
            if (J.str(ad, "code").equals(code)) {
                a.add(J.obj("id", J.num(ad, "id"), "ad_code", J.str(ad, "ad_code"), "title", J.str(ad, "title"),
                        "ad_link", J.str(ad, "ad_link")));
            }
        }
        return a;
    }

    static JsonObject special(JsonObject sp) {
        // The special projection shared by the home page and specialList.
        return J.obj("id", J.num(sp, "id"), "pid", J.num(sp, "pid"), "name", J.str(sp, "name"), "icon", J.str(sp, "icon"),
                "code", J.str(sp, "code"), "thumb", J.str(sp, "thumb"));
    }

    /**
     * Builds the home page from all articles, the two ad groups (banner and lun), the unread flag
     * from UserApi.unread for the request's user_id, the first four top-level specials, and the
     * hot keywords.
     */
    static Object homeData(Store s, Req r) {
        JsonArray article = new JsonArray();
        for (JsonObject a : s.articles) {
            article.add(J.obj("id", J.num(a, "id"), "title", J.str(a, "title")));
        }
        JsonArray specials = new JsonArray();
        for (JsonObject sp : s.specials) {
            // Only top-level specials (pid 0) qualify, and the size check caps them at the first
            // four in store order.
            if (J.num(sp, "pid") == 0 && specials.size() < 4) {
                specials.add(special(sp));
            }
        }
        return J.obj("banner_list", ads(s, "index_banner"), "article", article,
                "if_look", UserApi.unread(s, r.i("user_id")), "lun_list", ads(s, "index_lun"),
                "special_list", specials, "hot_list", s.hot_keywords);
    }

    static Object adIndex(Store s, Req r) {
        // Same as the home page's ad groups, but the request picks the code.
        return ads(s, r.s("code"));
    }

    /** The districts of the seeded city nearest to lat/lng, for the area filter. */
    static Object area(Store s, Req r) {
        JsonArray list = new JsonArray();
        // Uses the districts of whichever seeded city Store.nearestCity returns. When that is
        // null, the list is empty rather than an error.
        JsonObject c = s.nearestCity(r.d("lat"), r.d("lng"));
        if (c != null) {
            for (JsonElement d : J.list(c, "districts")) {
                list.add(J.obj("name", J.str(d.getAsJsonObject(), "name")));
            }
        }
        return J.obj("list", list);
    }

    /** CityData: every city (address) and the hot ones, nearest first when lat/lng come (nearby_city). */
    static Object cityList(Store s, Req r) {
        // address lists every city in store order. Only cities with hot equal to 1 go into
        // nearby_city.
        JsonArray address = new JsonArray();
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject c : s.cities) {
            address.add(J.obj("name", J.str(c, "name")));
            if (J.num(c, "hot") == 1) {
                hot.add(c);
            }
        }
        // The hot cities are sorted only when the request has a position. Unlike in query, a hot
        // city with no stored position gets -1 from J.away and so sorts first.
        if (J.here(r)) {
            hot.sort(Comparator.comparingDouble(c -> J.away(r, c)));
        }
        JsonArray nearby = new JsonArray();
        for (JsonObject c : hot) {
            nearby.add(J.obj("name", J.str(c, "name")));
        }
        return J.obj("address", address, "nearby_city", nearby);
    }

    static Object distanceList(Store s, Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject d : s.distances) {
            a.add(J.obj("id", J.num(d, "id"), "title", J.str(d, "title")));
        }
        return a;
    }

    /**
     * These type_id values are the ones typeIds reads from requests and typeName resolves for
     * labels and job children.
     */
    static Object workerType(Store s, Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject t : s.worker_types) {
            a.add(J.obj("type_id", J.num(t, "type_id"), "type_name", J.str(t, "type_name")));
        }
        return a;
    }

    static Object shopType(Store s, Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject t : s.shop_types) {
            a.add(J.obj("id", J.num(t, "id"), "name", J.str(t, "name")));
        }
        return a;
    }

    /** The sub-specials of special pid, a page of 10. */
    static Object specialList(Store s, Req r) {
        // Lists only children of a pid above 0, so pid 0 or a missing pid gives an empty page
        // rather than the top level. J.page cuts it to 10 unless limit says otherwise.
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject sp : s.specials) {
            if (J.num(sp, "pid") == r.i("pid") && r.i("pid") > 0) {
                children.add(special(sp));
            }
        }
        return J.arr(J.page(children, r));
    }

    /**
     * Builds two levels only: each top-level special with its direct children under "_child".
     * Grandchildren are not included. The "_child" key is left out when a special has no children.
     */
    static Object specialTreeList(Store s, Req r) {
        JsonArray tree = new JsonArray();
        for (JsonObject top : s.specials) {
            if (J.num(top, "pid") != 0) {
                continue;
            }
            JsonArray child = new JsonArray();
            for (JsonObject sp : s.specials) {
                if (J.num(sp, "pid") == J.num(top, "id")) {
                    child.add(J.obj("id", J.num(sp, "id"), "name", J.str(sp, "name")));
                }
            }
            JsonObject node = J.obj("id", J.num(top, "id"), "name", J.str(top, "name"));
            if (child.size() > 0) {
                node.add("_child", child);
            }
            tree.add(node);
        }
        return tree;
    }

    // ---- shops (payCheck type 3)

    static String specialName(Store s, int id) {
        // Gives "" when the special id is unknown, so list and detail fields never fail on a
        // dangling id.
        JsonObject sp = Store.byId(s.specials, id);
        return sp == null ? "" : J.str(sp, "name");
    }

    static String className(Store s, int id) {
        JsonObject t = Store.byId(s.shop_types, id);
        return t == null ? "" : J.str(t, "name");
    }

    /**
     * The list picture is the first of shop_images, or "" when there are none. The position is
     * sent as strings under address_lat and address_lng, and if_display uses unlock type 3.
     */
    static JsonObject shopItem(Store s, Req r, JsonObject o) {
        return J.obj("id", J.num(o, "id"), "shop_name", J.str(o, "shop_name"), "shop_intro", J.str(o, "shop_intro"),
                "shop_image", J.first(o, "shop_images"), "address_lat", J.str(o, "lat"), "address_lng", J.str(o, "lng"),
                "class_name", className(s, J.num(o, "class_id")), "province", J.str(o, "province"),
                "city", J.str(o, "city"), "district", J.str(o, "district"), "address", J.str(o, "address"),
                "distance", J.distance(r, o), "if_display", s.display(r.i("user_id"), 3, o));
    }

    static Object shopList(Store s, Req r) {
        // type, class_id and special_id each filter only when above 0.
        int zone = r.i("type");
        int classId = r.i("class_id");
        int special = r.i("special_id");
        // A shop matches a special through its own special_id or that special's parent. So
        // choosing a top-level special also lists shops filed under its sub-specials, one level
        // down only. For example, a shop in special 12 whose pid is 3 matches both special_id=3
        // and special_id=12.
        List<JsonObject> page = query(s, r, s.shops, o -> (zone <= 0 || J.num(o, "type") == zone)
                        && (classId <= 0 || J.num(o, "class_id") == classId)
                        && (special <= 0 || J.num(o, "special_id") == special || parentOf(s, J.num(o, "special_id")) == special),
                o -> J.str(o, "shop_name") + " " + J.str(o, "shop_intro"));
        return J.obj("list", views(s, r, page, ListApi::shopItem));
    }

    static int parentOf(Store s, int specialId) {
        // Gives 0 both for a top-level special and for an unknown id.
        JsonObject sp = Store.byId(s.specials, specialId);
        return sp == null ? 0 : J.num(sp, "pid");
    }

    static Object shopDetails(Store s, Req r) {
        JsonObject o = need(s.shops, r.i("id"));
        // display is worked out once and reused for phone, phone1 and if_display, so the three
        // always agree.
        int display = s.display(r.i("user_id"), 3, o);
        // full_address drops the city when it equals the province, so province X, city X, district
        // Y and address Z give "XYZ" rather than "XXYZ".
        return J.obj("detail", J.obj("id", J.num(o, "id"), "shop_name", J.str(o, "shop_name"),
                "phone", contact(J.str(o, "phone"), display), "phone1", callable(J.str(o, "phone"), display),
                "lat", J.dbl(o, "lat"), "lng", J.dbl(o, "lng"),
                "full_address", J.str(o, "province") + (J.str(o, "city").equals(J.str(o, "province")) ? "" : J.str(o, "city"))
                        + J.str(o, "district") + J.str(o, "address"),
                "province", J.str(o, "province"), "city", J.str(o, "city"), "district", J.str(o, "district"),
                "address", J.str(o, "address"), "shop_intro", J.str(o, "shop_intro"), "shop_images", J.list(o, "shop_images"),
                "class_id", J.num(o, "class_id"), "class_name", className(s, J.num(o, "class_id")),
                "special_id", J.num(o, "special_id"), "special_name", specialName(s, J.num(o, "special_id")),
                "distance", J.distance(r, o), "if_display", display));
    }

    // ---- companies (type 4)

    static Object companyList(Store s, Req r) {
        int type = r.i("type");
        // The keyword is searched in the company name and intro joined by a space. The items use
        // unlock type 4.
        List<JsonObject> page = query(s, r, s.companies, o -> type <= 0 || J.num(o, "type") == type,
                o -> J.str(o, "business_name") + " " + J.str(o, "intro"));
        return J.obj("list", views(s, r, page, (st, rq, o) -> J.obj("id", J.num(o, "id"),
                "business_name", J.str(o, "business_name"), "intro", J.str(o, "intro"),
                "show_image", J.first(o, "business_image"), "province", J.str(o, "province"),
                "city", J.str(o, "city"), "area", J.str(o, "area"), "address", J.str(o, "address"),
                "distance", J.distance(rq, o), "if_display", st.display(rq.i("user_id"), 4, o))));
    }

    static Object companyDetails(Store s, Req r) {
        JsonObject o = need(s.companies, r.i("id"));
        // lat and lng come back as numbers here, while the list items carry no position.
        int display = s.display(r.i("user_id"), 4, o);
        return J.obj("detail", J.obj("id", J.num(o, "id"), "business_name", J.str(o, "business_name"),
                "phone", contact(J.str(o, "phone"), display), "phone1", callable(J.str(o, "phone"), display),
                "intro", J.str(o, "intro"),
                "business_image", J.list(o, "business_image"), "province", J.str(o, "province"),
                "city", J.str(o, "city"), "area", J.str(o, "area"), "address", J.str(o, "address"),
                "lat", J.dbl(o, "lat"), "lng", J.dbl(o, "lng"), "distance", J.distance(r, o),
                "if_display", display));
    }

    // ---- workers: cards joined with their users (type 1); a card is listed once it has a work type

    static JsonArray labels(Store s, JsonObject card) {
        // Keeps the order of the card's work_type. A type id that no worker type has gives an ""
        // label rather than being skipped.
        JsonArray a = new JsonArray();
        for (JsonElement e : J.list(card, "work_type")) {
            a.add(typeName(s, e.getAsInt()));
        }
        return a;
    }

    static JsonObject workerItem(Store s, Req r, JsonObject c) {
        // J.str and J.num return "" and 0 for a null record, and J.age returns 0 for an empty
        // birthday. So a card whose user lookup gives null still renders with blank user fields.
        JsonObject u = s.user(J.num(c, "user_id"));
        return J.obj("card_id", J.num(c, "id"), "user_id", J.num(c, "user_id"), "head_img", J.str(u, "head_img"),
                "user_name", J.str(u, "user_name"), "age", J.age(J.str(u, "birthday")), "sex", J.num(u, "sex"),
                "intro", J.str(c, "intro"), "if_realname", J.num(u, "if_realname"),
                "if_skillcer", J.list(c, "skill_cer").size() > 0 ? 1 : 0, "if_insurance", J.num(u, "if_insurance"),
                "work_label", labels(s, c), "lat", J.str(c, "lat"), "lng", J.str(c, "lng"),
                "city", J.str(c, "city"), "district", J.str(c, "district"),
                "distance", J.distance(r, c), "if_display", s.display(r.i("user_id"), 1, c));
    }

    static Object workerList(Store s, Req r) {
        Set<Integer> types = typeIds(r);
        // A card is listed only if it has at least one work type and a user record. With types
        // chosen, one overlapping work type is enough.
        List<JsonObject> page = query(s, r, s.cards, c -> {
            JsonArray mine = J.list(c, "work_type");
            if (mine.size() == 0 || s.user(J.num(c, "user_id")) == null) {
                return false;
            }
            for (JsonElement e : mine) {
                if (types.isEmpty() || types.contains(e.getAsInt())) {
                    return true;
                }
            }
            return false;
        }, c -> J.str(s.user(J.num(c, "user_id")), "user_name") + " " + J.str(c, "intro") + " " + labels(s, c));
        return J.obj("list", views(s, r, page, ListApi::workerItem));
    }

    static Object workerDetails(Store s, Req r) {
        JsonObject c = need(s.cards, r.i("card_id"));
        JsonObject u = s.user(J.num(c, "user_id"));
        // Starts from the list item and reuses its if_display for the phone fields, so the list
        // and the detail show the same unlock state. The phone comes from the user, not the card.
        JsonObject d = workerItem(s, r, c);
        int display = J.num(d, "if_display");
        d.addProperty("phone", contact(J.str(u, "phone"), display));
        d.addProperty("phone1", callable(J.str(u, "phone"), display));
        d.add("skill_cer", J.list(c, "skill_cer"));
        d.add("project_cases", J.list(c, "project_cases"));
        return d;
    }

    // ---- engineering jobs (type 2)

    static JsonObject job(Store s, Req r, JsonObject o) {
        // Each child entry becomes a worker type with its name and p_number. The position is sent
        // twice: as numbers under lat and lng, and as strings under address_lat and address_lng.
        int display = s.display(r.i("user_id"), 2, o);
        JsonArray child = new JsonArray();
        for (JsonElement e : J.list(o, "child")) {
            JsonObject c = e.getAsJsonObject();
            child.add(J.obj("type_id", J.num(c, "type_id"), "name", typeName(s, J.num(c, "type_id")),
                    "p_number", J.num(c, "p_number")));
        }
        return J.obj("hire_id", J.num(o, "id"), "title", J.str(o, "title"), "end_time", J.str(o, "end_time"),
                "link_phone", contact(J.str(o, "link_phone"), display), "phone1", callable(J.str(o, "link_phone"), display),
                "province", J.str(o, "province"), "city", J.str(o, "city"), "district", J.str(o, "district"),
                "address", J.str(o, "address"), "lat", J.dbl(o, "lat"), "lng", J.dbl(o, "lng"),
                "address_lat", J.str(o, "lat"), "address_lng", J.str(o, "lng"), "details", J.str(o, "details"),
                "child", child, "images", J.list(o, "images"), "create_time", J.str(o, "create_time"),
                "distance", J.distance(r, o), "if_display", display);
    }

    static Object engineerList(Store s, Req r) {
        Set<Integer> types = typeIds(r);
        // With no types chosen, every job passes. Otherwise one child whose type_id is in the set
        // is enough: for types {5}, a job with children of types 2 and 5 stays.
        List<JsonObject> page = query(s, r, s.jobs, o -> {
            if (types.isEmpty()) {
                return true;
            }
            for (JsonElement e : J.list(o, "child")) {
                if (types.contains(J.num(e.getAsJsonObject(), "type_id"))) {
                    return true;
                }
            }
            return false;
        }, o -> J.str(o, "title") + " " + J.str(o, "details"));
        return J.obj("engineer", views(s, r, page, ListApi::job));
    }

    static Object engineerDetails(Store s, Req r) {
        // The id comes from hire_id. A missing job throws ApiError 404 through need.
        return J.obj("detail", job(s, r, need(s.jobs, r.i("hire_id"))));
    }

    // ---- machines (type 5)

    static Object machineList(Store s, Req r) {
        // Machines have no kind filter. Their list items carry no if_display, while the detail
        // uses unlock type 5.
        List<JsonObject> page = query(s, r, s.machines, o -> true, o -> J.str(o, "title") + " " + J.str(o, "intro"));
        return J.obj("list", views(s, r, page, (st, rq, o) -> J.obj("id", J.num(o, "id"), "title", J.str(o, "title"),
                "intro", J.str(o, "intro"), "show_image", J.first(o, "show_image"), "province", J.str(o, "province"),
                "city", J.str(o, "city"), "area", J.str(o, "area"), "distance", J.distance(rq, o))));
    }

    static Object machineDetails(Store s, Req r) {
        JsonObject o = need(s.machines, r.i("id"));
        int display = s.display(r.i("user_id"), 5, o);
        return J.obj("detail", J.obj("id", J.num(o, "id"), "title", J.str(o, "title"),
                "phone", contact(J.str(o, "phone"), display), "phone1", callable(J.str(o, "phone"), display),
                "lat", J.dbl(o, "lat"), "lng", J.dbl(o, "lng"), "intro", J.str(o, "intro"),
                "province", J.str(o, "province"), "city", J.str(o, "city"), "area", J.str(o, "area"),
                "address", J.str(o, "address"), "show_image", J.list(o, "show_image"), "distance", J.distance(r, o),
                "if_display", display));
    }

    // ---- logistics (type 3)

    static Object expressList(Store s, Req r) {
        List<JsonObject> page = query(s, r, s.expresses, o -> true, o -> J.str(o, "name") + " " + J.str(o, "intro"));
        // Unlike the other lists, this one returns the bare array, not an object with a "list"
        // key.
        return views(s, r, page, (st, rq, o) -> J.obj("id", J.num(o, "id"), "name", J.str(o, "name"),
                "intro", J.str(o, "intro"), "show_image", J.first(o, "show_images"), "address", J.str(o, "address"),
                "city", J.str(o, "city"), "district", J.str(o, "district"),
                "lat", J.str(o, "lat"), "lng", J.str(o, "lng"), "distance", J.distance(rq, o),
                "if_display", st.display(rq.i("user_id"), 3, o)));
    }

    static JsonObject express(Store s, Req r, JsonObject o, int display) {
        // The detail view for logistics. The caller passes in display so that phone, phone1 and
        // if_display come from one s.display call.
        return J.obj("id", J.num(o, "id"), "name", J.str(o, "name"), "phone", contact(J.str(o, "phone"), display),
                "phone1", callable(J.str(o, "phone"), display), "address", J.str(o, "address"), "lat", J.dbl(o, "lat"),
                "lng", J.dbl(o, "lng"), "intro", J.str(o, "intro"), "show_images", J.list(o, "show_images"),
                "province", J.str(o, "province"), "city", J.str(o, "city"), "district", J.str(o, "district"),
                "distance", J.distance(r, o), "if_display", display);
    }

    static Object expressDetails(Store s, Req r) {
        JsonObject o = need(s.expresses, r.i("id"));
        return express(s, r, o, s.display(r.i("user_id"), 3, o));
    }

    // ---- worker teams (type 2)

    static JsonObject team(Store s, Req r, JsonObject o) {
        // The team's id goes out under hire_id, and unlocks use type 2, the number jobs use.
        int display = s.display(r.i("user_id"), 2, o);
        return J.obj("hire_id", J.num(o, "id"), "link_man", J.str(o, "link_man"),
                "link_phone", contact(J.str(o, "link_phone"), display), "phone1", callable(J.str(o, "link_phone"), display),
                "team_size", J.num(o, "team_size"), "province", J.str(o, "province"),
                "city", J.str(o, "city"), "district", J.str(o, "district"), "distance", J.distance(r, o),
                "if_display", display);
    }

    static Object workerTeamList(Store s, Req r) {
        // The keyword is searched in the contact name, then a space, then the city and district
        // run together. The page comes back under "detail" even though it is a list.
        List<JsonObject> page = query(s, r, s.teams, o -> true,
                o -> J.str(o, "link_man") + " " + J.str(o, "city") + J.str(o, "district"));
        return J.obj("detail", views(s, r, page, ListApi::team));
    }

    // ---- what the user unlocked (the record pages), newest unlock first

    static List<JsonObject> unlockedViews(Store s, Req r, int type, List<JsonObject> kind, View view) {
        // The user is whichever record s.needUser returns for this request, and only its id is
        // used.
        int uid = s.needUser(r).get("id").getAsInt();
        List<JsonObject> recs = new ArrayList<>();
        for (JsonObject u : s.unlocks) {
            // Keeps unlocks of this user and type whose union_id still finds a record in kind.
            // Unlocks of deleted records are skipped before paging, so pages do not come up short.
            JsonObject rec = Store.byId(kind, J.num(u, "union_id"));
            if (J.num(u, "user_id") == uid && J.num(u, "type") == type && rec != null) {
                recs.add(rec);
            }
        }
        // Reversing the order gives the entries that come later in s.unlocks first.
        Collections.reverse(recs);
        List<JsonObject> out = new ArrayList<>();
        // Views are built only for the requested page, after the reversal.
        for (JsonObject rec : J.page(recs, r)) {
            out.add(view.of(s, r, rec));
        }
        return out;
    }
}
