// Stand-in for the app's backend server (stubs/server): what a user publishes. Each user has at
// most one shop, company, machine, logistics entry and worker team (read by *EditMsg/*Edit,
// written by shopIn/businessEnter/applyMachine/expressAdd/applyWorkerTeam, deleted by *Del/*Delete,
// all by user_id); engineering jobs (applyEngineer); the worker card (résumé); and uploads.
// Written entries show in the public lists at once.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

final class PublishApi {
    private PublishApi() {
    }

    static void register(Map<String, Endpoint> t) {
        t.put("upload", PublishApi::upload);
        t.put("shopEditMsg", (s, r) -> shopEdit(s, own(s, r, s.shops, "暂无店铺信息")));
        t.put("shopIn", PublishApi::shopIn);
        t.put("shopDel", (s, r) -> delete(s, r, s.shops, "暂无店铺信息"));
        t.put("companyEditMsg", (s, r) -> companyEdit(own(s, r, s.companies, "暂无企业信息")));
        t.put("businessEnter", PublishApi::businessEnter);
        t.put("companyDel", (s, r) -> delete(s, r, s.companies, "暂无企业信息"));
        t.put("machineEditMsg", (s, r) -> machineEdit(own(s, r, s.machines, "暂无机械信息")));
        t.put("applyMachine", PublishApi::applyMachine);
        t.put("machineDel", (s, r) -> delete(s, r, s.machines, "暂无机械信息"));
        t.put("expressEdit", (s, r) -> ListApi.express(s, r, own(s, r, s.expresses, "暂无物流信息"), 1));
        t.put("expressAdd", PublishApi::expressAdd);
        t.put("expressDelete", (s, r) -> delete(s, r, s.expresses, "暂无物流信息"));
        t.put("workTeamEditMsg", (s, r) -> ListApi.team(s, r, own(s, r, s.teams, "暂无施工队信息")));
        t.put("applyWorkerTeam", PublishApi::applyWorkerTeam);
        t.put("workTeamDel", (s, r) -> delete(s, r, s.teams, "暂无施工队信息"));
        t.put("applyEngineer", PublishApi::applyEngineer);
        t.put("jianliData", PublishApi::jianliData);
        t.put("editWorkerType", PublishApi::editWorkerType);
        t.put("editWorkerSkill", (s, r) -> editCard(s, r, "skill_cer", r.array("skill_cer")));
        t.put("editProjectCass", (s, r) -> editCard(s, r, "project_cases", r.array("project_cases")));
        t.put("editIntro", (s, r) -> editCard(s, r, "intro", r.s("intro")));
        t.put("updateLocation", PublishApi::updateLocation);
    }

    // ---- shared steps

    /** The user's own entry of the kind; refused with 404 and the message when there is none. */
    static JsonObject own(Store s, Req r, List<JsonObject> kind, String none) {
        JsonObject o = Store.ownedBy(kind, J.num(s.needUser(r), "id"));
        if (o == null) {
            throw new ApiError(404, none);
        }
        return o;
    }

    /** The user's own entry, made (and listed) when he has none yet. */
    static JsonObject ownOrNew(Store s, JsonObject user, List<JsonObject> kind) {
        JsonObject o = Store.ownedBy(kind, J.num(user, "id"));
        if (o == null) {
            o = J.obj("id", s.nextId(), "user_id", J.num(user, "id"), "is_commend", 0, "create_time", J.now());
            kind.add(o);
        }
        return o;
    }

    static void copy(Req r, JsonObject o, String... fields) {
        for (String f : fields) {
            o.addProperty(f, r.s(f));
        }
    }

    /** Coordinates from lat/lng when sent, else the centre of the named district or city. */
    static void locate(Store s, Req r, JsonObject o, String districtKey) {
        double lat = r.d("lat");
        double lng = r.d("lng");
        if (lat == 0 && lng == 0) {
            double[] p = s.locate(r.s("province"), r.s("city"), r.s(districtKey));
            lat = p[0];
            lng = p[1];
        }
        o.addProperty("lat", lat);
        o.addProperty("lng", lng);
    }

    static Object published(Store s, Req r, JsonObject user, String title) {
        UserApi.record(s, J.num(user, "id"), "publish", title, UserApi.fields(r), 1);
        r.msg = "提交成功";
        return UserApi.loginData(user);
    }

    static Object delete(Store s, Req r, List<JsonObject> kind, String none) {
        JsonObject o = own(s, r, kind, none);
        kind.remove(o);
        if (kind == s.shops) {
            s.user(J.num(o, "user_id")).addProperty("if_shop", 0);
        }
        r.msg = "删除成功";
        return null;
    }

    // ---- uploads

    /** Saves the `file` part; data is the URL that GET /uploads/<name> then serves. */
    static Object upload(Store s, Req r) {
        String tmp = r.files.get("file");
        if (tmp == null) {
            throw new ApiError(400, "请选择文件");
        }
        String original = r.s("file");
        int dot = original.lastIndexOf('.');
        String ext = dot >= 0 ? original.substring(dot).replaceAll("[^.A-Za-z0-9]", "") : "";
        String name = "f" + s.nextId() + ext;
        File dest = new File(StubServer.UPLOAD_DIR, name);
        try {
            Files.copy(new File(tmp).toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new ApiError(500, "保存失败");
        }
        s.uploads.put(name, dest.getPath());
        r.msg = "上传成功";
        return StubServer.BASE + "/uploads/" + name;
    }

    // ---- shop

    static JsonObject shopEdit(Store s, JsonObject o) {
        return J.obj("id", J.num(o, "id"), "shop_name", J.str(o, "shop_name"), "province", J.str(o, "province"),
                "city", J.str(o, "city"), "district", J.str(o, "district"), "class_id", J.num(o, "class_id"),
                "class_name", ListApi.className(s, J.num(o, "class_id")), "special_id", J.num(o, "special_id"),
                "special_name", ListApi.specialName(s, J.num(o, "special_id")), "address", J.str(o, "address"),
                "phone", J.str(o, "phone"), "shop_intro", J.str(o, "shop_intro"), "shop_images", J.list(o, "shop_images"));
    }

    static Object shopIn(Store s, Req r) {
        JsonObject u = s.needUser(r);
        r.need("shop_name", "请输入店铺名称");
        r.need("phone", "请输入联系电话");
        JsonObject o = ownOrNew(s, u, s.shops);
        copy(r, o, "shop_name", "phone", "province", "city", "district", "address", "shop_intro");
        o.addProperty("class_id", r.i("class_id"));
        o.addProperty("special_id", r.i("special_id"));
        o.add("shop_images", r.array("shop_images"));
        if (!o.has("type")) {
            o.addProperty("type", 0);
        }
        locate(s, r, o, "district");
        u.addProperty("if_shop", 1);
        return published(s, r, u, "店铺入驻");
    }

    // ---- company

    static JsonObject companyEdit(JsonObject o) {
        return J.obj("id", J.num(o, "id"), "business_name", J.str(o, "business_name"), "phone", J.str(o, "phone"),
                "intro", J.str(o, "intro"), "province", J.str(o, "province"), "city", J.str(o, "city"),
                "area", J.str(o, "area"), "address", J.str(o, "address"), "business_image", J.list(o, "business_image"));
    }

    static Object businessEnter(Store s, Req r) {
        JsonObject u = s.needUser(r);
        r.need("business_name", "请输入企业名称");
        r.need("phone", "请输入联系电话");
        JsonObject o = ownOrNew(s, u, s.companies);
        copy(r, o, "business_name", "phone", "province", "city", "area", "address", "intro");
        o.add("business_image", r.array("business_image"));
        if (!o.has("type")) {
            o.addProperty("type", 0);
        }
        locate(s, r, o, "area");
        return published(s, r, u, "企业入驻");
    }

    // ---- machine (the form sends its pictures as `image`; they are read back as show_image)

    static JsonObject machineEdit(JsonObject o) {
        return J.obj("id", J.num(o, "id"), "title", J.str(o, "title"), "province", J.str(o, "province"),
                "city", J.str(o, "city"), "area", J.str(o, "area"), "address", J.str(o, "address"),
                "phone", J.str(o, "phone"), "intro", J.str(o, "intro"), "show_image", J.list(o, "show_image"));
    }

    static Object applyMachine(Store s, Req r) {
        JsonObject u = s.needUser(r);
        r.need("title", "请输入机械名称");
        r.need("phone", "请输入联系电话");
        JsonObject o = ownOrNew(s, u, s.machines);
        copy(r, o, "title", "phone", "province", "city", "area", "address", "intro");
        o.add("show_image", r.array("image"));
        locate(s, r, o, "area");
        return published(s, r, u, "机械发布");
    }

    // ---- logistics

    static Object expressAdd(Store s, Req r) {
        JsonObject u = s.needUser(r);
        r.need("name", "请输入名称");
        r.need("phone", "请输入联系电话");
        JsonObject o = ownOrNew(s, u, s.expresses);
        copy(r, o, "name", "phone", "province", "city", "district", "address", "intro");
        o.add("show_images", r.array("show_images"));
        locate(s, r, o, "district");
        return published(s, r, u, "物流发布");
    }

    // ---- worker team

    static Object applyWorkerTeam(Store s, Req r) {
        JsonObject u = s.needUser(r);
        r.need("link_man", "请输入联系人");
        r.need("link_phone", "请输入联系电话");
        JsonObject o = ownOrNew(s, u, s.teams);
        copy(r, o, "link_man", "link_phone", "province", "city", "district");
        o.addProperty("team_size", r.i("team_size"));
        locate(s, r, o, "district");
        return published(s, r, u, "施工队入驻");
    }

    // ---- engineering job: user_id, title, end_time, link_phone, province, city, district, address,
    //      details, child (JSON [{type_id, p_number}] or [type_id, ...]; e.g. the chosen WorkerTypeBeans,
//      p_number defaulting to 1), images (JSON), [lat, lng]

    static Object applyEngineer(Store s, Req r) {
        JsonObject u = s.needUser(r);
        r.need("title", "请输入工程名称");
        r.need("link_phone", "请输入联系电话");
        JsonArray child = new JsonArray();
        for (JsonElement e : r.array("child")) {
            JsonObject c = e.isJsonObject() ? e.getAsJsonObject() : J.obj("type_id", e);
            if (!ListApi.typeName(s, J.num(c, "type_id")).isEmpty()) {
                child.add(J.obj("type_id", J.num(c, "type_id"), "p_number", Math.max(J.num(c, "p_number"), 1)));
            }
        }
        if (child.size() == 0) {
            throw new ApiError(400, "请选择所需工种");
        }
        JsonObject o = J.obj("id", s.nextId(), "user_id", J.num(u, "id"), "is_commend", 0, "create_time", J.now());
        copy(r, o, "title", "end_time", "link_phone", "province", "city", "district", "address", "details");
        o.add("child", child);
        o.add("images", r.array("images"));
        locate(s, r, o, "district");
        s.jobs.add(o);
        return published(s, r, u, "工程信息发布");
    }

    // ---- worker card (résumé)

    /** The user's card, made on his first profile or work-type edit. */
    static JsonObject card(Store s, JsonObject user) {
        JsonObject c = Store.ownedBy(s.cards, J.num(user, "id"));
        if (c == null) {
            c = J.obj("id", s.nextId(), "user_id", J.num(user, "id"), "intro", "", "work_type", new JsonArray(),
                    "skill_cer", new JsonArray(), "project_cases", new JsonArray(), "is_commend", 0,
                    "lat", J.dbl(user, "lat"), "lng", J.dbl(user, "lng"), "create_time", J.now());
            if (J.dbl(user, "lat") != 0 || J.dbl(user, "lng") != 0) {
                s.place(c, J.dbl(user, "lat"), J.dbl(user, "lng"));
            }
            s.cards.add(c);
        }
        return c;
    }

    /** JianLiData: the résumé under "list"; card_id 0 while the user has no card yet. */
    static Object jianliData(Store s, Req r) {
        JsonObject u = s.needUser(r);
        JsonObject c = Store.ownedBy(s.cards, J.num(u, "id"));
        JsonArray labels = new JsonArray();
        for (JsonElement e : c == null ? new JsonArray() : J.list(c, "work_type")) {
            labels.add(J.obj("id", e.getAsInt(), "type_name", ListApi.typeName(s, e.getAsInt())));
        }
        return J.obj("list", J.obj("card_id", c == null ? 0 : J.num(c, "id"), "head_img", J.str(u, "head_img"),
                "user_name", J.str(u, "user_name"), "phone", J.str(u, "phone"), "work_label", labels,
                "if_realname", J.num(u, "if_realname"), "if_insurance", J.num(u, "if_insurance"),
                "if_skillcer", c != null && J.list(c, "skill_cer").size() > 0 ? 1 : 0,
                "age", J.age(J.str(u, "birthday")), "sex", J.num(u, "sex"), "intro", J.str(c, "intro"),
                "skill_cer", c == null ? new JsonArray() : J.list(c, "skill_cer"),
                "project_cases", c == null ? new JsonArray() : J.list(c, "project_cases"),
                "birthday", J.str(u, "birthday")));
    }

    /** work_type: comma-separated worker type ids, at most five. */
    static Object editWorkerType(Store s, Req r) {
        JsonObject u = s.needUser(r);
        JsonArray ids = new JsonArray();
        for (String v : r.s("work_type").split(",")) {
            try {
                int id = Integer.parseInt(v.trim());
                if (!ListApi.typeName(s, id).isEmpty() && !J.has(ids, id)) {
                    ids.add(id);
                }
            } catch (NumberFormatException ignored) {
                // skipped
            }
        }
        if (ids.size() > 5) {
            throw new ApiError(400, "最多选择5个工种");
        }
        card(s, u).add("work_type", ids);
        r.msg = "保存成功";
        return null;
    }

    static Object editCard(Store s, Req r, String field, Object value) {
        JsonObject c = Store.byId(s.cards, r.i("card_id"));
        if (c == null) {
            throw new ApiError(404, "请先编辑基础信息");
        }
        c.add(field, J.tree(value));
        r.msg = "保存成功";
        return null;
    }

    /** The user's position, which is also where his worker card shows on the map and in lists. */
    static Object updateLocation(Store s, Req r) {
        JsonObject u = s.needUser(r);
        u.addProperty("lat", r.d("lat"));
        u.addProperty("lng", r.d("lng"));
        JsonObject c = Store.ownedBy(s.cards, J.num(u, "id"));
        if (c != null && J.here(r)) {
            c.addProperty("lat", r.d("lat"));
            c.addProperty("lng", r.d("lng"));
            s.place(c, r.d("lat"), r.d("lng"));
        }
        return null;
    }
}
