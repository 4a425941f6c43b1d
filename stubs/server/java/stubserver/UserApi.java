// Stand-in for the app's backend server (stubs/server): accounts (SMS code, login, profile,
// phone change, identification, invite code), applications, messages and agreement texts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class UserApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String INVITE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private UserApi() {
    }

    static void register(Map<String, Endpoint> t) {
        t.put("getCode", UserApi::getCode);
        t.put("login", UserApi::login);
        t.put("userInfo", UserApi::userInfo);
        t.put("editUser", UserApi::editUser);
        t.put("isAgent", UserApi::isAgent);
        t.put("changePhone", UserApi::changePhone);
        t.put("ident", UserApi::ident);
        t.put("insuranceCommit", UserApi::insuranceCommit);
        t.put("applyAgent", (s, r) -> apply(s, r, "agent", "代理商申请"));
        t.put("applyZhuangXiu", (s, r) -> apply(s, r, "zhuangxiu", "装修申请"));
        t.put("applyHeZuo", (s, r) -> apply(s, r, "hezuo", "合作申请"));
        t.put("applyRecord", UserApi::applyRecord);
        t.put("messageList", UserApi::messageList);
        t.put("messageDetails", UserApi::messageDetails);
        t.put("xiayiData", UserApi::xiayiData);
        t.put("help", (s, r) -> J.obj("title", J.str(s.help, "title"), "content", J.str(s.help, "content")));
    }

    static JsonObject loginData(JsonObject user) {
        return J.obj("user_id", J.num(user, "id"), "phone", J.str(user, "phone"), "token", J.str(user, "token"));
    }

    /** Stands in for the SMS gateway: makes a code for the phone and writes it to the log. */
    static Object getCode(Store s, Req r) {
        String phone = r.s("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(400, "请输入正确的手机号");
        }
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        s.codes.put(phone, code);
        System.out.println("[stubserver] SMS to " + phone + ": 验证码 " + code);
        r.msg = "验证码已发送";
        return null;
    }

    /** Refuses unless code is the last one sent to phone; a right code is used up. */
    static void checkCode(Store s, String phone, String code) {
        String sent = s.codes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new ApiError(400, "验证码错误");
        }
        s.codes.remove(phone);
    }

    static Object login(Store s, Req r) {
        String phone = r.need("phone", "请输入手机号");
        String code = r.need("code", "请输入验证码");
        String invite = r.s("invite_code");
        JsonObject user = s.userByPhone(phone);
        JsonObject inviter = null;
        if (user == null && !invite.isEmpty()) {
            for (JsonObject u : s.users) {
                if (J.str(u, "invite_code").equalsIgnoreCase(invite)) {
                    inviter = u;
                }
            }
            if (inviter == null) {
                throw new ApiError(400, "邀请码不存在");
            }
        }
        checkCode(s, phone, code);
        if (user == null) {
            user = newUser(s, phone, inviter == null ? 0 : J.num(inviter, "id"));
        }
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        r.msg = "登录成功";
        return loginData(user);
    }

    static JsonObject newUser(Store s, String phone, int inviterId) {
        String invite;
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                b.append(INVITE_CHARS.charAt(RANDOM.nextInt(INVITE_CHARS.length())));
            }
            invite = b.toString();
        } while (inviteTaken(s, invite));
        JsonObject u = J.obj("id", s.nextId(), "phone", phone, "token", "", "user_name", "用户" + phone.substring(7),
                "head_img", "", "sex", 1, "birthday", "", "real_name", "", "id_card", "",
                "if_agent", 0, "if_realname", 0, "if_insurance", 0, "member_time", 0, "member_day", 0, "times", 0,
                "if_sales", 0, "if_shop", 0, "if_partner", 0, "invite_code", invite,
                "qr_code", StubServer.BASE + "/images/qr_" + invite + ".png", "inviter_id", inviterId,
                "create_time", J.now(), "lat", 0, "lng", 0);
        s.users.add(u);
        return u;
    }

    private static boolean inviteTaken(Store s, String invite) {
        for (JsonObject u : s.users) {
            if (J.str(u, "invite_code").equals(invite)) {
                return true;
            }
        }
        return false;
    }

    static Object userInfo(Store s, Req r) {
        JsonObject u = s.needUser(r);
        JsonObject d = J.obj("user_id", J.num(u, "id"), "phone", J.str(u, "phone"));
        for (String k : new String[]{"user_name", "head_img", "birthday", "real_name", "invite_code", "qr_code"}) {
            d.addProperty(k, J.str(u, k));
        }
        for (String k : new String[]{"sex", "if_agent", "if_realname", "if_insurance", "member_time",
                "times", "if_sales", "if_shop"}) {
            d.addProperty(k, J.num(u, k));
        }
        d.addProperty("member_day", s.daysLeft(u));
        // if_partner 1 offers 成为合作商 to a user who is not a partner (shop) yet
        d.addProperty("if_partner", J.num(u, "if_shop") == 1 ? 0 : 1);
        return d;
    }

    /** Saves the profile; the worker card (résumé) exists from then on. */
    static Object editUser(Store s, Req r) {
        JsonObject u = s.needUser(r);
        u.addProperty("user_name", r.need("user_name", "请输入姓名"));
        u.addProperty("sex", r.i("sex"));
        u.addProperty("birthday", r.s("birthday"));
        if (!r.s("head_img").isEmpty()) {
            u.addProperty("head_img", r.s("head_img"));
        }
        PublishApi.card(s, u);
        r.msg = "保存成功";
        return null;
    }

    static Object isAgent(Store s, Req r) {
        JsonObject u = s.needUser(r);
        return J.obj("invite_code", J.str(u, "invite_code"), "invite_image", J.str(u, "qr_code"));
    }

    static Object changePhone(Store s, Req r) {
        JsonObject u = s.needUser(r);
        String phone = r.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(400, "请输入正确的手机号");
        }
        JsonObject other = s.userByPhone(phone);
        if (other != null && other != u) {
            throw new ApiError(400, "该手机号已被使用");
        }
        checkCode(s, phone, r.need("code", "请输入验证码"));
        u.addProperty("phone", phone);
        r.msg = "修改成功";
        return loginData(u);
    }

    /** Real-name identification: a name and an 18-character ID number mark the user verified. */
    static Object ident(Store s, Req r) {
        JsonObject u = s.needUser(r);
        String name = r.need("real_name", "请输入真实姓名");
        String idCard = r.need("id_card", "请输入身份证号");
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            throw new ApiError(400, "身份证号格式不正确");
        }
        u.addProperty("real_name", name);
        u.addProperty("id_card", idCard.toUpperCase());
        u.addProperty("if_realname", 1);
        r.msg = "认证成功";
        return null;
    }

    static Object insuranceCommit(Store s, Req r) {
        JsonObject u = s.needUser(r);
        String phone = r.need("phone", "请输入手机号");
        r.need("user_name", "请输入姓名");
        checkCode(s, phone, r.need("code", "请输入验证码"));
        record(s, J.num(u, "id"), "insurance", "保险申请", fields(r), 0);
        r.msg = "提交成功";
        return loginData(u);
    }

    /** An application kept with every form field; it waits for review. */
    static Object apply(Store s, Req r, String type, String title) {
        JsonObject u = s.needUser(r);
        record(s, J.num(u, "id"), type, title, fields(r), 0);
        r.msg = "提交成功";
        return loginData(u);
    }

    static JsonObject fields(Req r) {
        JsonObject f = new JsonObject();
        for (Map.Entry<String, List<String>> e : r.params.entrySet()) {
            if (!e.getKey().equals("user_id") && !e.getKey().equals("code")) {
                f.addProperty(e.getKey(), r.s(e.getKey()));
            }
        }
        return f;
    }

    /** Adds an application record: state 0 = under review, 1 = published; status_text is its text. */
    static void record(Store s, int userId, String type, String title, JsonObject fields, int state) {
        s.applications.add(J.obj("id", s.nextId(), "user_id", userId, "type", type, "title", title, "fields", fields,
                "state", state, "status_text", state == 1 ? "已发布" : "审核中", "create_time", J.now()));
    }

    static Object applyRecord(Store s, Req r) {
        JsonObject u = s.needUser(r);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : s.applications) {
            if (J.num(a, "user_id") == J.num(u, "id")) {
                JsonObject item = a.deepCopy();
                item.remove("fields");
                mine.add(item);
            }
        }
        Collections.reverse(mine);
        return J.obj("list", J.arr(J.page(mine, r)));
    }

    static List<JsonObject> messagesOf(Store s, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.messages) {
            int to = J.num(m, "user_id");
            if (to == 0 || to == userId) {
                out.add(m);
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** How many of the user's messages are unread (HomeData.if_look). */
    static int unread(Store s, int userId) {
        int n = 0;
        for (JsonObject m : messagesOf(s, userId)) {
            if (!s.reads.contains(userId + ":" + J.num(m, "id"))) {
                n++;
            }
        }
        return userId > 0 ? n : 0;
    }

    static Object messageList(Store s, Req r) {
        int uid = J.num(s.needUser(r), "id");
        JsonArray list = new JsonArray();
        for (JsonObject m : J.page(messagesOf(s, uid), r)) {
            list.add(J.obj("id", J.num(m, "id"), "title", J.str(m, "title"), "content", J.str(m, "content"),
                    "create_time", J.str(m, "create_time"), "if_look", s.reads.contains(uid + ":" + J.num(m, "id")) ? 1 : 0));
        }
        return J.obj("list", list);
    }

    /** Opens one message, which marks it read for that user. */
    static Object messageDetails(Store s, Req r) {
        int uid = J.num(s.needUser(r), "id");
        JsonObject m = Store.byId(s.messages, r.i("id"));
        if (m == null || (J.num(m, "user_id") != 0 && J.num(m, "user_id") != uid)) {
            throw new ApiError(404, "消息不存在");
        }
        s.reads.add(uid + ":" + J.num(m, "id"));
        return J.obj("message", J.obj("id", J.num(m, "id"), "title", J.str(m, "title"),
                "content", J.str(m, "content"), "create_time", J.str(m, "create_time")));
    }

    static Object xiayiData(Store s, Req r) {
        JsonObject a = Store.byId(s.agreements, r.i("id"));
        if (a == null) {
            throw new ApiError(404, "协议不存在");
        }
        return J.obj("title", J.str(a, "title"), "content", J.str(a, "content"));
    }
}
