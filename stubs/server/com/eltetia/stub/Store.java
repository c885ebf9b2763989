// Stand-in for the trading backend's state: users, tokens, accounts, holdings, history, pending orders,
// messages, groups and red packets, kept in memory for one run; list content comes from data.json.
package com.eltetia.stub;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Users are kept under their phone number, and login puts each one in tokens so that later
 * requests can find the user again by token. Groups are built from the data file's groups list
 * when the store is created. Prices are never stored: they are worked out from each rate's base
 * price and the clock. Quotes, holding profits and money log entries all read the same now, which
 * tick resets from the system clock plus the seconds that pass has added. Replies are plain
 * ordered maps, which ok and fail wrap in a state, desc and data envelope.
 */
@SuppressWarnings("unchecked")
class Store {

    static class User {
        int id;
        String mobile;
        String password;
        String nickname;
        String photo = "";
        String token;
        String inviteCode;
        double balance = 10000;
        double frozen;
        int integral = 100;
        boolean recharged;
        List<Map<String, Object>> holdings = new ArrayList<>();
        List<Map<String, Object>> history = new ArrayList<>();
        List<Map<String, Object>> moneyLog = new ArrayList<>();
        List<Map<String, Object>> pending = new ArrayList<>();
        List<Map<String, Object>> tickets = new ArrayList<>();
        List<Map<String, Object>> shopOrders = new ArrayList<>();  // 商城（H5）实物订单
        List<Map<String, Object>> favourites = new ArrayList<>();  // 商城（H5）里加的关注
        List<Map<String, Object>> addresses = new ArrayList<>();   // 收货地址 {id,name,phone,address}
        Map<String, Object> bankCard;
        String realName;                // 实名认证：提交过的真实姓名和身份证号
        String idCard;
        User inviter;                   // 注册时填的邀请码的主人（经纪人）
        long regTime;
        List<String> signDays = new ArrayList<>();     // 当前连续签到的日期
        List<Map<String, Object>> agentLog = new ArrayList<>();  // 经纪人收支（分）
        Set<String> flags = new HashSet<>();           // 防沉迷确认、风险协议、神游、已晒单
    }

    /** 一个群：第一个入群的人是群主。 */
    static class Group {
        Map<String, Object> info;
        List<User> members = new ArrayList<>();
        List<Map<String, Object>> applies = new ArrayList<>();
        Set<User> black = new HashSet<>();
        int state = 1;                  // 0 全员禁言，1 开启
    }

    /** 群红包：每抢一次从剩下的里随机拿一份。 */
    static class Packet {
        String code;
        User sender;
        Group group;
        int type;                       // 0 现金（分），1 券，2 积分
        Map<String, Object> params;     // 券：type, sum, discount, validDays, productCategoryId
        long total;
        long left;
        int number;
        String annotation;
        long time;
        List<Map<String, Object>> records = new ArrayList<>();
    }

    final Map<String, Object> data;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Packet> packets = new LinkedHashMap<>();
    final Map<String, Integer> reads = new HashMap<>();
    private int nextId = 1000;
    private long now = System.currentTimeMillis() / 1000;
    private long passed;

    Store(File file) throws Exception {
        data = StubServer.readJson(file);
        for (Map<String, Object> info : (List<Map<String, Object>>) data.get("groups")) {
            Group g = new Group();
            g.info = info;
            groups.put((String) info.get("chatGroupId"), g);
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> envelope(String state, String desc, Object data) {
        return map("state", state, "desc", desc, "data", data);
    }

    static Map<String, Object> ok(Object data) {
        return envelope("200", "OK", data);
    }

    static Map<String, Object> fail(String desc) {
        return envelope("500", desc, null);
    }

    int newId() {
        return ++nextId;
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    static String day(long seconds) {
        return time(seconds).substring(0, 10);
    }

    /** "yyyy-MM-dd HH:mm:ss" -> ms */
    static long ms(Object time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(time)).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    User userById(String id) {
        for (User u : users.values()) if (String.valueOf(u.id).equals(id)) return u;
        return null;
    }

    /** 等级 V1-V5：每平仓 5 笔升一级 */
    static int level(User u) {
        return Math.min(5, 1 + u.history.size() / 5);
    }

    User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    String login(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        return u.token;
    }

    // ---------------------------------------------------------------- 行情
    List<Map<String, Object>> rates() {
        return (List<Map<String, Object>>) data.get("rates");
    }

    Map<String, Object> rate(Object idOrCode) {
        for (Map<String, Object> r : rates()) {
            if (String.valueOf(idOrCode).equals(str(r.get("id"))) || String.valueOf(idOrCode).equalsIgnoreCase((String) r.get("abbreviate"))) return r;
        }
        return null;
    }

    static String str(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    static double num(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    /** The price rule: two slow waves around the rate's base price, a pure function of the second. */
    static double price(Map<String, Object> rate, long second) {
        double base = num(rate.get("base"));
        double id = num(rate.get("id"));
        double p = base * (1 + 0.004 * Math.sin(second / 30.0 + id) + 0.002 * Math.sin(second / 7.0 + 2 * id));
        return Math.round(p * 100000) / 100000.0;
    }

    double price(Map<String, Object> rate) {
        return price(rate, now);
    }

    void tick() {
        now = System.currentTimeMillis() / 1000 + passed;
    }

    /** The clock moves on (a test lets time pass). */
    void pass(long seconds) {
        passed += seconds;
        now += seconds;
    }

    long now() {
        return now;
    }

    /** One HomeIndexInfo frame per rate. */
    List<Map<String, Object>> quotes() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rates()) out.add(quote(r));
        return out;
    }

    Map<String, Object> quote(Map<String, Object> r) {
        long dayStart = now - now % 86400;
        double hi = 0, lo = Double.MAX_VALUE;
        for (long s = dayStart; s <= now; s += 60) {
            double p = price(r, s);
            hi = Math.max(hi, p);
            lo = Math.min(lo, p);
        }
        double p = price(r);
        return map("productContract", r.get("abbreviate"), "latestPrice", p, "latestTime", time(now),
                "priceAtEndLastday", price(r, dayStart - 1), "priceAtBeginning", price(r, dayStart),
                "highestPrice", Math.max(hi, p), "lowwestPrice", Math.min(lo, p));
    }

    // ---------------------------------------------------------------- 商品
    List<Map<String, Object>> products() {
        return (List<Map<String, Object>>) data.get("products");
    }

    Map<String, Object> product(Object id) {
        for (Map<String, Object> p : products()) if (str(p.get("id")).equals(String.valueOf(id))) return p;
        return null;
    }

    Map<String, Object> sku(Object skuId) {
        for (Map<String, Object> p : products()) {
            for (Map<String, Object> s : (List<Map<String, Object>>) p.get("skus")) {
                if (str(s.get("id")).equals(String.valueOf(skuId))) return s;
            }
        }
        return null;
    }

    /** CMS entries of one navCode (or an empty list). */
    List<Object> cms(String navCode) {
        Map<String, Object> cms = (Map<String, Object>) data.get("cms");
        List<Object> list = (List<Object>) cms.get(navCode);
        return list == null ? new ArrayList<Object>() : list;
    }

    static <T> List<T> page(List<T> all, int pageno, int pagesize) {
        int from = Math.max(0, (pageno - 1) * pagesize);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pagesize)));
    }

    // ---------------------------------------------------------------- 持仓
    /** Profit of a holding at the current price: the price move times the lots' value, by direction. */
    double profit(Map<String, Object> h) {
        double build = num(h.get("buildPositionPrice"));
        double cur = price(rate(h.get("exchangeRateId")));
        int dir = "1".equals(str(h.get("tradeType"))) ? 1 : -1;
        double p = (cur - build) / build * num(h.get("sellPrice")) * num(h.get("amount")) * dir * 10;
        return Math.round(p * 100) / 100.0;
    }

    Map<String, Object> holdingView(Map<String, Object> h) {
        Map<String, Object> v = new LinkedHashMap<>(h);
        v.put("currentPrice", price(rate(h.get("exchangeRateId"))));
        v.put("currentMarketPrice", v.get("currentPrice"));
        v.put("currentProfit", profit(h));
        return v;
    }

    double totalProfit(User u) {
        double t = 0;
        for (Map<String, Object> h : u.holdings) t += profit(h);
        return Math.round(t * 100) / 100.0;
    }

    void log(User u, int type, String typeMsg, double income, double pay, String orderNo) {
        u.moneyLog.add(0, map("typeMsg", typeMsg, "type", type, "createTime", time(now), "income", Math.round(income * 100) / 100.0, "pay", Math.round(pay * 100) / 100.0,
                "order_no", orderNo, "balanceAfter", Math.round(u.balance * 100) / 100.0, "remark", typeMsg));
    }
}
