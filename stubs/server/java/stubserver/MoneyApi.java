// Stand-in for the app's backend server (stubs/server): unlocking contacts (payCheck), the
// call-connection service (bindPhone), recharge packages and WeChat pay orders, and settlements.
// Orders stay unpaid: WeChat's billing answers unpaid here, and nothing else grants membership.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class MoneyApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    private MoneyApi() {
    }

    static void register(Map<String, Endpoint> t) {
        t.put("payCheck", MoneyApi::payCheck);
        t.put("bindPhone", MoneyApi::bindPhone);
        t.put("rechargePrice", (s, r) -> J.obj("list", s.prices));
        t.put("pay", MoneyApi::pay);
        t.put("yewuMoney", MoneyApi::yewuMoney);
        t.put("shopMoney", MoneyApi::shopMoney);
        t.put("peopleMoney", MoneyApi::peopleMoney);
        t.put("shopCountMoney", MoneyApi::shopCountMoney);
    }

    /**
     * Unlocks a listing's contact for this user: free when already unlocked or his own; else while he
     * has membership days left, or times (one used up per unlock); otherwise 402.
     */
    static Object payCheck(Store s, Req r) {
        JsonObject u = s.needUser(r);
        int uid = J.num(u, "id");
        int type = r.i("type");
        int unionId = r.i("union_id");
        JsonObject listing = s.listing(type, unionId);
        if (listing == null) {
            throw new ApiError(404, "信息不存在或已删除");
        }
        if (s.display(uid, type, listing) == 1) {
            return null;
        }
        String paidBy;
        if (s.daysLeft(u) > 0) {
            paidBy = "member";
        } else if (J.num(u, "times") > 0) {
            u.addProperty("times", J.num(u, "times") - 1);
            paidBy = "times";
        } else {
            throw new ApiError(402, "会员剩余时间不足，请先充值");
        }
        s.unlocks.add(J.obj("id", s.nextId(), "user_id", uid, "type", type, "union_id", unionId,
                "paid_by", paidBy, "create_time", J.now()));
        r.msg = "解锁成功";
        return null;
    }

    /** Stands in for the call-connection service: one connecting number per pair of phones. */
    static Object bindPhone(Store s, Req r) {
        String a = r.need("phoneA", "缺少主叫号码");
        String b = r.need("phoneB", "缺少被叫号码");
        String key = a + "|" + b;
        String number = s.numbers.get(key);
        if (number == null) {
            do {
                number = "170" + String.format("%08d", RANDOM.nextInt(100000000));
            } while (s.numbers.containsValue(number));
            s.numbers.put(key, number);
        }
        r.msg = "绑定成功";
        return number;
    }

    static JsonObject price(Store s, int id) {
        for (Map.Entry<String, JsonElement> list : s.prices.entrySet()) {
            for (JsonElement e : list.getValue().getAsJsonArray()) {
                if (J.num(e.getAsJsonObject(), "id") == id) {
                    JsonObject p = e.getAsJsonObject().deepCopy();
                    p.addProperty("kind", list.getKey().equals("1") ? "times" : "member");
                    return p;
                }
            }
        }
        return null;
    }

    /** Makes an unpaid order for a recharge package and answers WeChat's app-pay parameters. */
    static Object pay(Store s, Req r) {
        JsonObject u = s.needUser(r);
        JsonObject p = price(s, r.i("id"));
        if (p == null) {
            throw new ApiError(400, "请选择套餐");
        }
        int id = s.nextId();
        String orderNo = "SO" + System.currentTimeMillis() + id;
        // Unlike WeChat Pay, where the prepay id comes back from its unified order request, this
        // stub makes the prepay id up locally from the current nanosecond clock in hex plus the
        // new order id.
        String prepay = "wx" + Long.toHexString(System.nanoTime()) + id;
        s.orders.add(J.obj("id", id, "order_no", orderNo, "user_id", J.num(u, "id"), "price_id", J.num(p, "id"),
                "kind", J.str(p, "kind"), "times", J.num(p, "times"), "days", J.num(p, "days"),
                "price", J.str(p, "price"), "pay_type", r.s("pay_type"), "prepay_id", prepay, "status", 0,
                "create_time", J.now(), "pay_time", ""));
        TreeMap<String, String> params = new TreeMap<>();
        params.put("appid", "wx0000000000000000");
        params.put("partnerid", "1900000000");
        params.put("prepayid", prepay);
        params.put("package", "Sign=WXPay");
        params.put("noncestr", Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String> e : params.entrySet()) {
            data.addProperty(e.getKey(), e.getValue());
        }
        // This stub signs with the uppercase MD5 of the key-sorted key=value pairs alone, while
        // WeChat Pay's MD5 signing appends &key= and the merchant's API key to that string before
        // hashing, so the two give different signs for the same parameters.
        data.addProperty("sign", md5(plain.toString()));
        return data;
    }

    static String md5(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02X", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- settlements, from the paid orders of the month ("2024-3" or "2024-03")

    static List<JsonObject> invitees(Store s, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.users) {
            if (userId > 0 && J.num(u, "inviter_id") == userId) {
                out.add(u);
            }
        }
        return out;
    }

    /** The paid orders in the month by the users whom userId invited. */
    static List<JsonObject> paidUnder(Store s, int userId, String month) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.orders) {
            JsonObject buyer = s.user(J.num(o, "user_id"));
            if (J.num(o, "status") == 1 && !month.isEmpty() && J.str(o, "pay_time").startsWith(month)
                    && buyer != null && userId > 0 && J.num(buyer, "inviter_id") == userId) {
                out.add(o);
            }
        }
        return out;
    }

    static double sum(List<JsonObject> orders) {
        double total = 0;
        for (JsonObject o : orders) {
            total += J.dbl(o, "price");
        }
        return total;
    }

    /** A settlement row for a user: his shop's name and picture (else his own), phone and month's sum. */
    static JsonObject row(Store s, JsonObject u, String month) {
        JsonObject shop = Store.ownedBy(s.shops, J.num(u, "id"));
        return J.obj("user_id", J.num(u, "id"),
                "shop_name", shop == null ? J.str(u, "user_name") : J.str(shop, "shop_name"),
                "shop_images", shop == null ? J.str(u, "head_img") : J.first(shop, "shop_images"),
                "phone", J.str(u, "phone"), "sum", J.money(sum(paidUnder(s, J.num(u, "id"), month))));
    }

    /** YewuData: type 1 the salesmen he invited, type 2 the shops (partners) he invited. */
    static Object yewuMoney(Store s, Req r) {
        String month = J.month(r.s("year_month"));
        JsonArray list = new JsonArray();
        double total = 0;
        for (JsonObject u : invitees(s, r.i("user_id"))) {
            boolean seller = J.num(u, "if_sales") == 1;
            boolean shop = Store.ownedBy(s.shops, J.num(u, "id")) != null;
            if (r.i("type") == 2 ? shop : seller) {
                JsonObject row = row(s, u, month);
                total += J.dbl(row, "sum");
                list.add(row);
            }
        }
        return J.obj("total", J.money(total), "shopList", list);
    }

    /** PeopleMoneyData: the shops he invited, each with the month's sum of its own invitees' orders. */
    static Object peopleMoney(Store s, Req r) {
        String month = J.month(r.s("year_month"));
        JsonArray list = new JsonArray();
        double total = 0;
        for (JsonObject u : invitees(s, r.i("user_id"))) {
            if (Store.ownedBy(s.shops, J.num(u, "id")) != null) {
                JsonObject row = row(s, u, month);
                total += J.dbl(row, "sum");
                list.add(row);
            }
        }
        return J.obj("total", J.money(total), "shopList", list);
    }

    /** ShopMoneyData: the month's paid orders of the users he invited. */
    static Object shopMoney(Store s, Req r) {
        List<JsonObject> orders = paidUnder(s, r.i("user_id"), J.month(r.s("year_month")));
        JsonArray list = new JsonArray();
        for (JsonObject o : orders) {
            JsonObject buyer = s.user(J.num(o, "user_id"));
            list.add(J.obj("head_img", J.str(buyer, "head_img"), "user_name", J.str(buyer, "user_name"),
                    "phone", J.str(buyer, "phone"), "price", J.str(o, "price"),
                    "type", J.str(o, "kind").equals("times") ? "次数套餐" : "会员套餐"));
        }
        return J.obj("total", J.money(sum(orders)), "orderList", list);
    }

    /** ShopCountData: how many users he invited joined in the month, counted per day. */
    static Object shopCountMoney(Store s, Req r) {
        String month = J.month(r.s("year_month"));
        TreeMap<String, Integer> perDay = new TreeMap<>();
        int total = 0;
        for (JsonObject u : invitees(s, r.i("user_id"))) {
            String joined = J.str(u, "create_time");
            if (!month.isEmpty() && joined.startsWith(month)) {
                perDay.merge(joined.substring(0, 10), 1, Integer::sum);
                total++;
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : perDay.descendingMap().entrySet()) {
            list.add(J.obj("title", e.getKey(), "count", e.getValue()));
        }
        return J.obj("total", total, "orderList", list);
    }
}
