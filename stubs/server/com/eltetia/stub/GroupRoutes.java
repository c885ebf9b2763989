// Stand-in for the trading backend: group chat and red packets. Groups come from data.json; members join
// through join requests (the first member is the group owner, 群主, who audits, mutes and sends red packets);
// each grab of a red packet takes a random share of what is left. It also plays the chat server's part for
// groups: every change of a member list is copied into the chat SDK stand-in (owner = first member).
package com.eltetia.stub;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.eltetia.stub.Store.fail;
import static com.eltetia.stub.Store.map;
import static com.eltetia.stub.Store.num;
import static com.eltetia.stub.Store.ok;
import static com.eltetia.stub.Store.str;

@SuppressWarnings("unchecked")
class GroupRoutes {

    private static final Random RANDOM = new Random();
    private static final String[] PACKET_NAMES = {"现金红包", "券红包", "积分红包"};

    static void register(final StubServer s) {
        final Store st = s.store;
        for (Store.Group g : st.groups.values()) saveImGroup(g);

        // ------------------------------------------------------------ 群
        StubServer.Handler list = new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                List<Object> out = new ArrayList<>();
                for (Store.Group g : st.groups.values()) {
                    Map<String, Object> v = new LinkedHashMap<>(g.info);
                    v.put("state", g.state);
                    v.put("userJoinState", joinState(g, r.user));
                    out.add(v);
                }
                return ok(out);
            }
        };
        s.route("GET", "/api/group-manage/list", true, list);
        s.route("GET", "/api/group-manage/listByMid/\\w+", false, list);
        // 加群在成员列表之前登记：GET 路由也接 POST
        s.route("POST", "/api/group-manage/(\\w+)/users", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Store.Group g = st.groups.get(r.group(1));
                if (g == null) return fail("is_not_exist");
                if (g.black.contains(r.user)) return fail("user_is_black");
                if (g.members.contains(r.user)) return fail("user_already_group");
                if (apply(g, r.user) != null) return fail("user_join_apply");
                if (g.members.size() >= num(g.info.get("max"))) return fail("user_join_add_full");
                // 入群条件：等级够或充值够（充值的替身从不到账，只看等级）
                String minLevel = String.valueOf(g.info.get("minLevel"));
                boolean open = minLevel.isEmpty() && String.valueOf(g.info.get("minRechargeAmount")).isEmpty();
                if (!open && (minLevel.isEmpty() || Store.level(r.user) < num(minLevel))) return fail("no_join_group_conditional");
                // data true = 等管理员审核；空群没人审核，直接入群当群主
                if (g.members.isEmpty() || !Boolean.TRUE.equals(g.info.get("audit"))) {
                    g.members.add(r.user);
                    saveImGroup(g);
                    return ok(false);
                }
                g.applies.add(map("id", String.valueOf(st.newId()), "userId", r.user.id, "createTime", st.now() * 1000));
                return ok(true);
            }
        });
        s.route("GET", "/api/group-manage/(\\w+)/users", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Store.Group g = st.groups.get(r.group(1));
                if (g == null) return fail("is_not_exist");
                List<Object> all = new ArrayList<>();
                for (int i = 0; i < g.members.size(); i++) {
                    Store.User m = g.members.get(i);
                    all.add(map("userId", String.valueOf(m.id), "userName", m.nickname, "userPhoto", m.photo, "level", "V" + Store.level(m),
                            "roleName", i == 0 ? "群主" : "", "type", i == 0 ? 0 : 2));
                }
                return ok(map("members", Store.page(all, r.queryInt("pageno", 1), r.queryInt("pagesize", 15)), "page", map("recordcount", all.size()),
                        "userJoinApplyCount", g.applies.size()));
            }
        });
        s.route("GET", "/api/group-manage/guser-detail/(\\w+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Store.Group g = st.groups.get(r.group(1));
                if (owner(g, r.user)) return ok(map("type", 1, "role_name", "群主", "level", "V" + Store.level(r.user)));
                return ok(map("type", 2, "role_name", "", "level", "V" + Store.level(r.user)));
            }
        });
        s.route("GET", "/api/group-manage/user-join-apply-users/(\\w+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Store.Group g = st.groups.get(r.group(1));
                if (!owner(g, r.user)) return fail("no_permission");
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> a : g.applies) {
                    Store.User u = st.userById(str(a.get("userId")));
                    double trade = 0;
                    for (Map<String, Object> h : u.holdings) trade += num(h.get("unitTradeDeposit")) * num(h.get("amount"));
                    for (Map<String, Object> h : u.history) trade += num(h.get("totalTradeDeposit"));
                    out.add(map("id", a.get("id"), "userName", u.nickname, "userPhoto", u.photo, "level", "V" + Store.level(u),
                            "tradeAmount", String.format("%.2f", trade), "rechargeAmount", "0.00", "createTime", a.get("createTime")));
                }
                return ok(map("applyList", Store.page(out, r.queryInt("pageno", 1), 10)));
            }
        });
        s.route("POST", "/api/group-manage/user-join-apply-users/(\\w+)/(\\d+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                for (Store.Group g : st.groups.values()) {
                    for (Map<String, Object> a : g.applies) {
                        if (!a.get("id").equals(r.group(1))) continue;
                        if (!owner(g, r.user)) return fail("no_permission");
                        if ("1".equals(r.group(2)) && g.members.size() >= num(g.info.get("max"))) return fail("user_join_add_full");
                        g.applies.remove(a);
                        if ("1".equals(r.group(2))) g.members.add(st.userById(str(a.get("userId"))));
                        saveImGroup(g);
                        return ok(null);
                    }
                }
                return fail("is_not_exist");
            }
        });
        s.route("GET", "/api/group-manage/bandUser/(\\w+)/(\\w+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Store.Group g = st.groups.get(r.group(1));
                Store.User u = st.userById(r.group(2));
                if (!owner(g, r.user) || u == r.user) return fail("no_permission");
                return leave(g, u);
            }
        });
        s.route("GET", "/api/group-admin/delete/(\\w+)/(\\w+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Store.Group g = st.groups.get(r.group(2));
                Store.User u = st.userById(r.group(1));
                if (g == null) return fail("is_not_exist");
                if (u != r.user && !owner(g, r.user)) return fail("no_permission");
                // 群主退群后下一个成员接任
                return leave(g, u);
            }
        });
        s.route("GET", "/api/group-manage/signOutGroup/(\\w+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Store.Group g = st.groups.get(r.group(1));
                if (g == null) return fail("is_not_exist");
                return leave(g, r.user);
            }
        });
        s.route("GET", "/api/group-manage/autoJoinGroups", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                // 加入所有免审核、无条件、未满的群
                List<Object> joined = new ArrayList<>();
                for (Store.Group g : st.groups.values()) {
                    if (joinState(g, r.user) != 0 || g.black.contains(r.user) || Boolean.TRUE.equals(g.info.get("audit"))
                            || !String.valueOf(g.info.get("minLevel")).isEmpty() || !String.valueOf(g.info.get("minRechargeAmount")).isEmpty()) continue;
                    g.members.add(r.user);
                    saveImGroup(g);
                    joined.add(g.info.get("chatGroupId"));
                }
                return ok(joined);
            }
        });
        s.route("POST", "/api/group-manage/prohibitSpeaking", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Store.Group g = st.groups.get(r.query("groupId"));
                if (!owner(g, r.user)) return fail("no_permission");
                g.state = "true".equals(r.query("forbid")) ? 0 : 1;
                return ok(null);
            }
        });
        s.route("POST", "/api/group-manage/black/users/(\\w+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Store.User u = st.userById(r.group(1));
                if (u == null) return fail("user_not_exist");
                // 拉黑：移出拉黑人当群主的每个群，之后不能再加入
                boolean any = false;
                for (Store.Group g : st.groups.values()) {
                    if (!owner(g, r.user) || u == r.user) continue;
                    any = true;
                    g.members.remove(u);
                    saveImGroup(g);
                    g.black.add(u);
                    Map<String, Object> a = apply(g, u);
                    if (a != null) g.applies.remove(a);
                }
                return any ? ok(null) : fail("no_permission");
            }
        });
        s.route("GET", "/api/group-manage/magicSpeak/(\\w+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Store.User u = st.userById(r.group(1));
                if (u == null) return fail("user_not_exist");
                if (!ownsAny(st, r.user)) return fail("no_permission");
                // 神游：发言只有自己看得见
                if ("1".equals(r.query("state"))) u.flags.add("magic"); else u.flags.remove("magic");
                return ok(null);
            }
        });
        s.route("GET", "/api/group-manage/check/magicSpeak", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Store.User u = r.query("userId") == null ? r.user : st.userById(r.query("userId"));
                return ok(u != null && u.flags.contains("magic"));
            }
        });

        // ------------------------------------------------------------ 红包
        s.route("PUT", "/api/groupPackage/build", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Store.Group g = st.groups.get(r.bodyValue("chatGroupId"));
                if (g == null) return fail("red_packet_group_config_is_not_exists");
                if (!owner(g, r.user)) return fail("packet_not_permissions");
                if (!r.user.password.equals(r.bodyValue("pwd"))) return fail("pwd_error");
                Store.Packet p = new Store.Packet();
                p.type = (int) num(r.bodyValue("type"));
                p.number = (int) num(r.bodyValue("number"));
                if (p.type == 1) {
                    p.params = map("type", (int) num(r.bodyValue("ticketType")), "sum", r.bodyValue("sum") == null ? "0" : r.bodyValue("sum"),
                            "discount", r.bodyValue("discount") == null ? "" : r.bodyValue("discount"),
                            "validDays", r.bodyValue("validDays") == null || r.bodyValue("validDays").isEmpty() ? 7 : (int) num(r.bodyValue("validDays")),
                            "productCategoryId", r.bodyValue("productCategoryId") == null ? 0 : (int) num(r.bodyValue("productCategoryId")));
                    p.total = p.number;
                } else {
                    // 现金按分，积分按个
                    p.total = Math.round(num(r.bodyValue("amount")));
                }
                if (p.number < 1 || p.number > 100 || p.total < p.number) return fail("amount_error");
                if (p.type == 0 && p.total / 100.0 > r.user.balance || p.type == 2 && p.total > r.user.integral) return fail("amount_error");
                int id = st.newId();
                p.code = String.valueOf(id);
                p.sender = r.user;
                p.group = g;
                p.left = p.total;
                p.annotation = r.bodyValue("annotation");
                p.time = st.now();
                if (p.type == 0) {
                    r.user.balance -= p.total / 100.0;
                    st.log(r.user, 3, "发红包", 0, p.total / 100.0, p.code);
                } else if (p.type == 2) {
                    r.user.integral -= p.total;
                }
                st.packets.put(p.code, p);
                return ok(map("code", p.code));
            }
        });
        s.route("PUT", "/api/groupPackage/getPackage", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Store.Packet p = st.packets.get(r.bodyValue("code"));
                if (p == null || !p.group.members.contains(r.user)) return fail("packet_get_fail");
                if (record(p, r.user) != null) return fail("packet_already_gain");
                if (st.now() - p.time > 86400) return fail("packet_is_timeout");
                int count = p.number - p.records.size();
                if (count <= 0) return fail("packet_is_empty");
                // 随机一份：1 到剩余均值的两倍之间，最后一个拿走剩下的
                long share = p.type == 1 ? 1 : count == 1 ? p.left
                        : Math.min(p.left - (count - 1), 1 + RANDOM.nextInt((int) Math.max(1, 2 * (p.left / count) - 1)));
                p.left -= share;
                double weight = p.type == 0 ? share / 100.0 : share;
                Map<String, Object> params = null;
                if (p.type == 0) {
                    r.user.balance += weight;
                    st.log(r.user, 3, "抢红包", weight, 0, p.code);
                } else if (p.type == 2) {
                    r.user.integral += share;
                } else {
                    params = map("type", p.params.get("type"), "sum", p.params.get("sum"), "discount", p.params.get("discount"));
                    long now = st.now() * 1000;
                    r.user.tickets.add(0, map("id", String.valueOf(st.newId()), "type", p.params.get("type"), "sum", (int) num(p.params.get("sum")),
                            "discount", p.params.get("discount"), "state", 1, "activityName", "群红包", "addDate", now,
                            "endDate", now + (long) num(p.params.get("validDays")) * 86400000L, "productCategoryId", p.params.get("productCategoryId")));
                }
                p.records.add(map("receiverId", r.user.id, "receiverName", r.user.nickname, "receiverPhoto", r.user.photo,
                        "receiveTime", st.now() * 1000, "type", p.type, "weight", weight, "params", params));
                return ok(map("redpacketNo", p.code, "type", p.type, "weight", weight));
            }
        });
        s.route("GET", "/api/group-redpackets/receive-records", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                if (r.query("year") == null && r.query("pageno") != null) {
                    // 一个红包的领取记录（不带 token）
                    Store.Packet p = st.packets.get(r.query("redpacketNo"));
                    if (p == null) return fail("packet_not_exist");
                    Map<String, Object> best = null;
                    if (p.records.size() >= p.number && p.type != 1) {
                        for (Map<String, Object> rec : p.records) if (best == null || num(rec.get("weight")) > num(best.get("weight"))) best = rec;
                    }
                    return ok(map("records", Store.page(p.records, r.queryInt("pageno", 1), r.queryInt("pagesize", 10)),
                            "best", best == null ? null : map("receiverId", best.get("receiverId"))));
                }
                if (r.user == null) return new StubServer.Raw(401, map("error", "invalid_token"));
                if (r.query("year") == null) {
                    // 我在这个红包里抢到的 + 发红包的人
                    Store.Packet p = st.packets.get(r.query("redpacketNo"));
                    if (p == null) return fail("packet_not_exist");
                    return ok(map("receiveRecord", record(p, r.user), "sendRecord", map("type", p.type, "userName", p.sender.nickname,
                            "userPhoto", p.sender.photo, "describes", p.annotation, "num", p.number, "haveGetCount", p.records.size())));
                }
                // 按年统计我抢到的
                List<Object> list = new ArrayList<>();
                double cash = 0;
                long integral = 0, ticket = 0;
                for (Store.Packet p : st.packets.values()) {
                    Map<String, Object> rec = record(p, r.user);
                    if (rec == null || !Store.time((long) num(rec.get("receiveTime")) / 1000).startsWith(r.query("year"))) continue;
                    if (p.type == 0) cash += num(rec.get("weight")); else if (p.type == 2) integral += (long) num(rec.get("weight")); else ticket++;
                    if (r.query("type") != null && !r.query("type").equals(String.valueOf(p.type))) continue;
                    Map<String, Object> v = new LinkedHashMap<>(rec);
                    v.put("redpacketNo", p.code);
                    v.put("senderName", p.sender.nickname);
                    v.put("typeAsString", PACKET_NAMES[p.type]);
                    list.add(0, v);
                }
                return ok(map("records", Store.page(list, r.queryInt("pageno", 1), r.queryInt("pagesize", 20)),
                        "statistics", map("cash", String.format("%.2f", cash), "integral", String.valueOf(integral), "ticket", String.valueOf(ticket))));
            }
        });
        s.route("POST", "/api/group-sendRecord/list/(\\d+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                // 按年统计我发出的
                String year = r.bodyValue("startTime") != null ? r.bodyValue("startTime") : String.valueOf(r.query("startTime"));
                String type = r.bodyValue("type");
                List<Object> list = new ArrayList<>();
                double cash = 0;
                long integral = 0, count = 0;
                for (Store.Packet p : st.packets.values()) {
                    if (p.sender != r.user || !Store.time(p.time).startsWith(year)) continue;
                    count++;
                    if (p.type == 0) cash += p.total / 100.0; else if (p.type == 2) integral += p.total;
                    if (type != null && !type.isEmpty() && !type.equals(String.valueOf(p.type))) continue;
                    list.add(0, map("id", Integer.parseInt(p.code), "redpacketNo", p.code, "user_name", p.sender.nickname, "start_time", p.time * 1000,
                            "num", p.number, "have_get_count", p.records.size(), "status", p.records.size() >= p.number ? 2 : 1, "type", p.type,
                            "typeAsString", PACKET_NAMES[p.type], "weight", p.type == 0 ? p.total / 100.0 : p.total,
                            "params_as_string", p.params == null ? "" : StubServer.GSON.toJson(p.params)));
                }
                return ok(map("list", Store.page(list, Integer.parseInt(r.group(1)), 20), "sumCash", String.format("%.2f", cash),
                        "sumIntegral", String.valueOf(integral), "sumCount", String.valueOf(count)));
            }
        });
    }

    static Object leave(Store.Group g, Store.User u) {
        boolean in = g.members.remove(u);
        saveImGroup(g);
        return in ? ok(null) : fail("user_not_in_group");
    }

    /** 环信那边的群：群主是第一个成员，没有管理员 */
    static void saveImGroup(Store.Group g) {
        EMClient.getInstance().groupManager().saveGroup(new EMGroup(str(g.info.get("chatGroupId")), str(g.info.get("name")),
                g.members.isEmpty() ? "" : String.valueOf(g.members.get(0).id), Collections.<String>emptyList(), g.members.size()));
    }

    /** 0 未加入，1 已加入，2 已申请，3 已满 */
    static int joinState(Store.Group g, Store.User u) {
        if (u != null && g.members.contains(u)) return 1;
        if (u != null && apply(g, u) != null) return 2;
        return g.members.size() >= num(g.info.get("max")) ? 3 : 0;
    }

    static Map<String, Object> apply(Store.Group g, Store.User u) {
        for (Map<String, Object> a : g.applies) if (num(a.get("userId")) == u.id) return a;
        return null;
    }

    static boolean owner(Store.Group g, Store.User u) {
        return g != null && !g.members.isEmpty() && g.members.get(0) == u;
    }

    static boolean ownsAny(Store st, Store.User u) {
        for (Store.Group g : st.groups.values()) if (owner(g, u)) return true;
        return false;
    }

    static Map<String, Object> record(Store.Packet p, Store.User u) {
        for (Map<String, Object> rec : p.records) if (num(rec.get("receiverId")) == u.id) return rec;
        return null;
    }
}
