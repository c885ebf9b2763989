// Stand-in for the trading backend: the endpoint table. Each answer is computed from the Store, so it
// follows from what was sent before (register, log in, buy, close, ...).
package com.eltetia.stub;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.eltetia.stub.Store.fail;
import static com.eltetia.stub.Store.map;
import static com.eltetia.stub.Store.num;
import static com.eltetia.stub.Store.ok;
import static com.eltetia.stub.Store.str;

@SuppressWarnings("unchecked")
class Routes {

    private static final String PRICE = "/zhongjiu-gain-price-server";
    /** 券的过期按替身的时钟算 */
    private static Store clock;

    static void register(final StubServer s) {
        final Store st = s.store;
        clock = st;

        // ------------------------------------------------------------ 注册、登录、密码
        final StubServer.Handler sendCode = new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                String phone = r.group(1);
                if (!phone.matches("1\\d{10}")) return fail("mobile_invalid");
                // 带 resultCode 的 GET 要先过图形验证码（按 token 发的那张图上的算式结果）
                if (r.query.containsKey("resultCode") && !r.query("resultCode").equals(st.captchas.remove(r.query("token")))) return fail("vcode_error");
                // 短信服务的替身：验证码按手机号算出，不发短信
                String code = String.valueOf(100000 + Math.abs(phone.hashCode()) % 900000);
                st.smsCodes.put(phone, code);
                return ok(null);
            }
        };
        s.route("GET", "/api/sendVerifyCode/(\\w+)/[\\w-]+", false, sendCode);
        s.route("POST", "/api/oauth/token", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Store.User u = st.users.get(r.query("username"));
                if (u == null || !u.password.equals(r.query("password"))) {
                    return new StubServer.Raw(400, map("error", "invalid_grant", "error_description", "Bad credentials"));
                }
                return map("access_token", st.login(u), "refresh_token", st.login(u), "expires_in", 43199, "token_type", "bearer");
            }
        });
        s.route("GET", "/api/doReset/[\\w-]+/(\\w+)/([^/]+)/(.+)", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Store.User u = st.users.get(r.group(1));
                if (u == null) return fail("user_not_exist");
                // 验证码的规则同 checkValidCode
                if (st.smsCodes.get(r.group(1)) == null) return fail("code_not_exist");
                if (!r.group(2).equals(st.smsCodes.get(r.group(1)))) return fail("code_not_right");
                u.password = r.group(3);
                return ok(true);
            }
        });

        StubServer.Handler registerCode = new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) throws Exception {
                if (st.users.containsKey(r.group(1))) return fail("user_already_exist");
                return sendCode.handle(r);
            }
        };
        s.route("GET", "/api/sendVerifyCodeForRegister/(\\w+)/[\\w-]+", false, registerCode);
        s.route("GET", "/api/checkValidCode/(\\w+)/(\\w+)", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                String code = st.smsCodes.get(r.group(1));
                if (code == null) return fail("code_not_exist");
                return code.equals(r.group(2)) ? ok(null) : fail("code_not_right");
            }
        });
        s.route("POST", "/api/register", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                String mobile = r.query("mobile");
                if (mobile == null || !mobile.matches("1\\d{10}")) return fail("mobile_invalid");
                if (st.users.containsKey(mobile)) return fail("user_already_exist");
                if (!r.query("verifyCode").equals(st.smsCodes.get(mobile))) return fail("verifycode_invalid");
                if (r.query("tradePassword") == null || r.query("tradePassword").isEmpty()) return fail("invalid_parameters");
                Store.User u = new Store.User();
                u.id = st.newId();
                u.mobile = mobile;
                u.password = r.query("tradePassword");
                u.nickname = Routes.mask(mobile);
                u.inviteCode = "K" + u.id;
                u.regTime = st.now();
                for (Store.User a : st.users.values()) if (a.inviteCode.equalsIgnoreCase(String.valueOf(r.query("inviteCode")))) u.inviter = a;
                if (u.inviter != null) shareReward(st, u.inviter);
                st.users.put(mobile, u);
                st.smsCodes.remove(mobile);
                return ok(null);
            }
        });
        s.route("GET", "/api/vpanuser/getUserInfo", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Store.User u = r.user;
                return ok(map("id", String.valueOf(u.id), "username", u.mobile, "nickname", u.nickname, "mobile", u.mobile, "userPhoto", u.photo));
            }
        });
        s.route("POST", "/api/vpanuser/updateUserInfo", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                if (r.query("nickName") != null) r.user.nickname = r.query("nickName");
                if (r.query("userPhoto") != null) r.user.photo = r.query("userPhoto");
                return ok(null);
            }
        });
        s.route("GET", "/api/vpanuser/inviteCode", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(r.user.inviteCode);
            }
        });
        s.route("GET", "/api/bankCard/findCardByUserId", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(r.user.bankCard);
            }
        });
        s.route("GET", "/api/bankCard/unBind", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                // 解绑页把 desc 原样提示给用户，这里用中文
                if (r.user.bankCard == null) return fail("您尚未绑定银行卡");
                if (!r.user.password.equals(r.query("tradePassword"))) return fail("交易密码错误");
                r.user.bankCard = null;
                return ok(null);
            }
        });
        // 实名认证：认证过的是姓名和身份证号，没认证过 data 为 null
        s.route("GET", "/api/vpanuser/getRealNameInfo", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                if (r.user.realName == null) return ok(null);
                return ok(map("realName", r.user.realName, "idCard", r.user.idCard));
            }
        });
        s.route("POST", "/api/vpanuser/realNameAuth", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                r.user.realName = r.query("realName");
                r.user.idCard = r.query("idCard");
                return ok(null);
            }
        });
        s.route("GET", "/api/withdrawTime/check", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(true);
            }
        });
        s.route("POST", "/api/recharge/hasRecharged", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(r.user.recharged);
            }
        });
        s.route("GET", "/api/activities/status", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(java.util.Collections.singletonList(map("name", "broker", "status", true)));
            }
        });
        // 商城是 H5 页：它下的实物订单在这里登记；支付的替身从不付款，订单停在待付款（0）
        s.route("POST", "/api/vphysicalOrder/create", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Map<String, Object> sku = st.sku(r.query("productSkuId"));
                if (sku == null) return fail("product_not_found");
                int amount = r.queryInt("amount", 1);
                if (amount < 1) return fail("params_wrong");
                Map<String, Object> product = st.product(sku.get("productId"));
                int id = st.newId();
                r.user.shopOrders.add(0, map("id", String.valueOf(id), "state", 0, "url", ((Map<String, Object>) product.get("defaultImage")).get("url"),
                        "productName", product.get("name"), "amount", amount, "sellPrice", sku.get("sellPrice"), "postage", 0, "totalTariff", 0,
                        "createTime", st.now() * 1000));
                return ok(String.valueOf(id));
            }
        });
        s.route("GET", "/api/vphysicalOrder/statistics", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(map("waitPay", shopOrders(r.user, 0).size(), "waitSend", shopOrders(r.user, 1).size(), "send", shopOrders(r.user, 3).size()));
            }
        });
        s.route("GET", "/api/vphysicalOrder/list/(\\d+)/(-?\\d+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(map("list", Store.page(shopOrders(r.user, Integer.parseInt(r.group(2))), Integer.parseInt(r.group(1)), 10)));
            }
        });
        // 收货地址：带 id 的是修改，不带的新增
        s.route("GET", "/api/address/list", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(map("list", r.user.addresses));
            }
        });
        s.route("POST", "/api/address/save", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                if (r.query("name") == null || r.query("phone") == null || r.query("address") == null) return fail("params_wrong");
                Map<String, Object> a = null;
                for (Map<String, Object> x : r.user.addresses) if (str(x.get("id")).equals(r.query("id"))) a = x;
                if (a == null) {
                    a = map("id", String.valueOf(st.newId()));
                    r.user.addresses.add(a);
                }
                a.put("name", r.query("name"));
                a.put("phone", r.query("phone"));
                a.put("address", r.query("address"));
                return ok(a.get("id"));
            }
        });
        s.route("GET", "/api/shoppingCart/list", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(map("page", map("recordcount", 0), "list", new ArrayList<>()));
            }
        });

        // ------------------------------------------------------------ 行情
        s.route("GET", "/api/exchangeRate/getCurrentList", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> rate : st.rates()) {
                    // exchangeRate 是元区折人民币的汇率（data.json），现价走行情
                    Map<String, Object> v = new LinkedHashMap<>(rate);
                    List<Object> skus = new ArrayList<>();
                    for (Map<String, Object> p : st.products()) {
                        if (str(p.get("exchangeRateId")).equals(str(rate.get("id")))) skus.addAll((List<Object>) p.get("skus"));
                    }
                    v.put("skus", skus);
                    list.add(v);
                }
                return ok(list);
            }
        });
        s.route("GET", PRICE + "/price/kliner", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Map<String, Object> rate = st.rate(r.query("product"));
                if (rate == null) return fail("product_not_exist");
                int type = r.queryInt("type", 1);
                int number = r.queryInt("number", type == 1 ? 240 : 120);
                long step = barSeconds(type);
                List<Object> times = new ArrayList<>();
                List<Object> rows = new ArrayList<>();
                long end = st.now() - st.now() % step;
                for (int i = number - 1; i >= 0; i--) {
                    long t0 = end - i * step;
                    times.add(Store.time(t0).substring(type == 8 ? 0 : 11, type == 8 ? 10 : 16));
                    if (type == 1) {
                        rows.add(new Object[]{Store.time(t0), Store.price(rate, t0)});
                    } else {
                        rows.add(bar(rate, t0, step));
                    }
                }
                Map<String, Object> out = ok(rows);
                out.put("time", times);
                return out;
            }
        });
        s.route("GET", PRICE + "/global/timeline/(\\w+)", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Map<String, Object> rate = st.rate(r.group(1));
                List<Object> list = new ArrayList<>();
                long end = st.now() - st.now() % 60;
                for (int i = 239; i >= 0; i--) {
                    long t = end - i * 60L;
                    list.add(map("t", t * 1000, "p", Store.price(rate, t)));
                }
                return ok(java.util.Collections.singletonList(map("list", list)));
            }
        });
        s.route("GET", PRICE + "/global/kline/(\\w+)/(\\d+)", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Map<String, Object> rate = st.rate(r.group(1));
                long step = barSeconds(Integer.parseInt(r.group(2)));
                List<Object> list = new ArrayList<>();
                long end = st.now() - st.now() % step;
                for (int i = 119; i >= 0; i--) {
                    long t = end - i * step;
                    Object[] b = bar(rate, t, step);
                    list.add(map("t", t * 1000, "ts", Store.time(t), "o", b[0], "c", b[1], "l", b[2], "h", b[3], "v", 100 + (t / step) % 50));
                }
                return ok(map("list", list));
            }
        });
        s.route("GET", PRICE + "/global/list/subdetail", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Map<String, Object> rate = st.rate(r.query("prdCode"));
                if (rate == null) return fail("product_not_exist");
                Map<String, Object> q = st.quote(rate);
                q.put("sell", q.get("latestPrice"));
                q.put("buy", q.get("latestPrice"));
                q.put("open", q.get("priceAtBeginning"));
                q.put("last_close", q.get("priceAtEndLastday"));
                q.put("top", q.get("highestPrice"));
                q.put("low", q.get("lowwestPrice"));
                q.put("updatetime", Store.ms(q.get("latestTime")));
                q.put("margin", Math.round((num(q.get("latestPrice")) - num(q.get("priceAtEndLastday"))) * 100000) / 100000.0);
                q.put("mp", Math.round(num(q.get("margin")) / num(q.get("priceAtEndLastday")) * 10000) / 100.0);
                return ok(map("quotes", q));
            }
        });
        s.route("GET", "/gain-price-server/price/tradeShop/quote", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return st.quotes();
            }
        });

        // ------------------------------------------------------------ 商品
        s.route("GET", "/api/products", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> p : st.products()) {
                    if (r.query("exchangeRateId") != null && !r.query("exchangeRateId").equals(str(p.get("exchangeRateId")))) continue;
                    list.add(p);    // 定购页（presell）和零售页是同一批商品
                }
                // sorts=+securityDeposit：按第一个规格的字段排，+ 正序（解码后是空格）、- 倒序
                String sort = r.query("sorts") == null ? "" : r.query("sorts");
                final String field = sort.length() > 1 ? sort.substring(1) : "";
                final int sign = sort.startsWith("-") ? -1 : 1;
                if (!list.isEmpty() && ((List<Map<String, Object>>) list.get(0).get("skus")).get(0).containsKey(field)) {
                    java.util.Collections.sort(list, new java.util.Comparator<Map<String, Object>>() {
                        @Override
                        public int compare(Map<String, Object> a, Map<String, Object> b) {
                            return sign * Double.compare(num(((List<Map<String, Object>>) a.get("skus")).get(0).get(field)),
                                    num(((List<Map<String, Object>>) b.get("skus")).get(0).get(field)));
                        }
                    });
                }
                return ok(map("products", Store.page(list, r.queryInt("pageno", 1), r.queryInt("pagesize", 10))));
            }
        });
        s.route("GET", "/api/recommand/sku/list/(\\w+)/(\\d+)", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(Store.page(st.products(), 1, Integer.parseInt(r.group(2))));
            }
        });
        s.route("GET", "/api/order/tradePercentage", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                // 买涨买跌的人数比：按全部用户的持仓算
                int up = 0, all = 0;
                for (Store.User u : st.users.values()) {
                    for (Map<String, Object> h : u.holdings) {
                        Map<String, Object> rate = st.rate(h.get("exchangeRateId"));
                        if (rate != null && rate.get("abbreviate").equals(r.query("exchangeRateCode"))) {
                            all++;
                            if ("1".equals(str(h.get("tradeType")))) up++;
                        }
                    }
                }
                int upPct = all == 0 ? 50 : up * 100 / all;
                return ok(map("tradeUpPercentage", upPct, "tradeDownPercentage", 100 - upPct));
            }
        });
        s.route("GET", "/api/exchangeRateLimitRule/getList", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> rate : st.rates()) {
                    // 可选百分比逗号分隔；上限是小数（0.3 = 30%）
                    list.add(map("id", str(rate.get("id")), "targets", "0,10,20,30", "stops", "0,10,20,30",
                            "targetPercent", 0.3, "stopPercent", 0.3, "dTargetPercent", 0, "dStopPercent", 0));
                }
                return ok(list);
            }
        });

        // ------------------------------------------------------------ 账户与交易
        s.route("GET", "/api/vpanuser/findUserAccountBalance", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Store.User u = r.user;
                return ok(map("useableBalance", String.format("%.2f", u.balance), "frozenBalance", String.format("%.2f", u.frozen),
                        "ticketTotal", tickets(u, 1, false).size() + tickets(u, 1, true).size(), "accountIntegral", u.integral));
            }
        });
        s.route("GET", "/api/order/findProductCanBuyAmount/(\\d+)/(\\d+)/(\\d+)/?", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Map<String, Object> sku = st.sku(r.group(2));
                if (sku == null) return fail("product_not_exist");
                int already = 0;
                for (Map<String, Object> h : r.user.holdings) if (str(h.get("productSkuId")).equals(r.group(2))) already += (int) num(h.get("amount"));
                int max = (int) num(sku.get("maxQuantityForTrade"));
                // maxCanBuy 是上限，页面自己减去已买的
                return ok(map("maxCanBuy", max, "alreadyBuy", already, "tickets", tickets(r.user, 1, false)));
            }
        });
        s.route("GET", "/api/order/create/(\\d+)/(\\d)/(\\d+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Map<String, Object> product = st.product(r.group(1));
                Map<String, Object> sku = st.sku(r.query("productSkuId"));
                if (product == null || sku == null) return fail("product_not_exist");
                List<Map<String, Object>> tickets = new ArrayList<>();
                if (r.query("tickets") != null) {
                    for (String id : r.query("tickets").split(",")) {
                        Map<String, Object> t = ticket(r.user, id);
                        if (t == null) return fail("ticket_unavailable");
                        tickets.add(t);
                    }
                }
                Object out = openOrder(st, r.user, product, sku, Integer.parseInt(r.group(2)), Integer.parseInt(r.group(3)),
                        num(r.query("targetProfit") == null ? "0" : r.query("targetProfit")), num(r.query("stopLoss") == null ? "0" : r.query("stopLoss")), tickets, false);
                return out instanceof String ? fail((String) out) : ok(map("orderId", ((Map<String, Object>) out).get("id")));
            }
        });
        StubServer.Handler holdings = new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                List<Object> list = new ArrayList<>();
                double total = 0;
                if (r.user != null) {
                    fillPending(st, r.user);
                    for (Map<String, Object> h : r.user.holdings) list.add(st.holdingView(h));
                    total = st.totalProfit(r.user);
                }
                return ok(map("list", list, "totalProfitLoss", total, "price", st.quotes()));
            }
        };
        s.route("GET", "/api/orderAndPrice/getAllOrder/list", false, holdings);
        s.route("GET", "/api/order/getAllOrder/list", true, holdings);
        s.route("GET", "/api/order/getAllOrder/total", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(map("totalProfitLoss", st.totalProfit(r.user)));
            }
        });
        s.route("GET", "/api/order/get/(\\d+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                for (Map<String, Object> h : r.user.holdings) {
                    if (str(h.get("id")).equals(r.group(1))) {
                        Map<String, Object> v = st.holdingView(h);
                        v.put("marketPrice", v.get("currentPrice"));
                        v.put("buildPositionTime", String.valueOf(Store.ms(h.get("buildPositionTime"))));    // 详情页要毫秒
                        v.put("currentProfitPercent", Math.round(num(v.get("currentProfit")) / (num(h.get("unitTradeDeposit")) * num(h.get("amount"))) * 10000) / 10000.0);    // 比例，页面乘100
                        return ok(v);
                    }
                }
                return fail("order_not_find");
            }
        });
        s.route("GET", "/api/orderlimit/setPriceLimit/(\\d+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                for (Map<String, Object> h : r.user.holdings) {
                    if (str(h.get("id")).equals(r.group(1))) {
                        double target = num(r.query("targetProfit")), stop = num(r.query("stopLoss"));
                        if (target < 0 || target > 1 || stop < 0 || stop > 1) return fail("percent_not_right");
                        h.put("targetProfit", target);
                        h.put("stopLoss", stop);
                        return ok("OK");
                    }
                }
                return fail("order_not_find");
            }
        });
        s.route("GET", "/api/order/liquidate/(\\d+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                for (Map<String, Object> h : r.user.holdings) {
                    if (str(h.get("id")).equals(r.group(1))) {
                        int amount = r.query("amount") == null ? (int) num(h.get("amount")) : Integer.parseInt(r.query("amount"));
                        if (amount < 1 || amount > num(h.get("amount"))) return fail("params_wrong");
                        liquidate(st, r.user, h, amount);
                        return ok(map("orderId", h.get("id")));
                    }
                }
                for (Map<String, Object> h : r.user.history) if (str(h.get("id")).equals(r.group(1))) return fail("order_already_liquidate");
                return fail("order_not_belong_user");
            }
        });
        // 提取实物：单子结束，按规格价和批数变成一张待发货（1）的实物订单，寄到选的地址；保证金抵作货款，不再冻结
        s.route("GET", "/api/order/tihuo/(\\d+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Map<String, Object> address = null;
                for (Map<String, Object> a : r.user.addresses) if (str(a.get("id")).equals(r.query("addressId"))) address = a;
                if (address == null) return fail("请选择收货地址");
                for (Iterator<Map<String, Object>> it = r.user.holdings.iterator(); it.hasNext(); ) {
                    Map<String, Object> h = it.next();
                    if (!str(h.get("id")).equals(r.group(1))) continue;
                    it.remove();
                    if (!"0".equals(str(h.get("ticketType")))) r.user.frozen -= num(h.get("unitTradeDeposit")) * num(h.get("amount"));
                    r.user.shopOrders.add(0, map("id", String.valueOf(st.newId()), "state", 1, "url", h.get("url"), "productName", h.get("productName"),
                            "amount", h.get("amount"), "sellPrice", h.get("sellPrice"), "postage", 0, "totalTariff", 0, "createTime", st.now() * 1000,
                            "address", new LinkedHashMap<>(address)));
                    return ok("提取成功，等待发货");
                }
                return fail("订单不存在");
            }
        });
        s.route("GET", "/api/order/liquidateall", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                for (Map<String, Object> h : new ArrayList<>(r.user.holdings)) liquidate(st, r.user, h, (int) num(h.get("amount")));
                return ok("OK");
            }
        });
        s.route("GET", "/api/order/checkLiquidateAll", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(map("can", r.user.holdings.size()));
            }
        });
        s.route("GET", "/api/trade/record/getHistoryOrder/(\\w+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                for (Map<String, Object> h : r.user.history) if (str(h.get("id")).equals(r.group(1)) || r.group(1).equals(h.get("orderNo"))) return ok(historyView(st, h));
                return fail("order_not_find");
            }
        });
        s.route("GET", "/api/trade/record/historyOrder/(\\d+)/(\\d+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                double total = 0;
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> h : r.user.history) {
                    // startTime、endTime（yyyy-MM-dd）都带时只要这段日子里退定的
                    String day = String.valueOf(h.get("liquidateTime")).substring(0, 10);
                    if (r.query("startTime") != null && r.query("endTime") != null && (day.compareTo(r.query("startTime")) < 0 || day.compareTo(r.query("endTime")) > 0)) continue;
                    total += num(h.get("profitOrLoss"));
                    rows.add(historyView(st, h));
                }
                return ok(map("list", Store.page(rows, Integer.parseInt(r.group(1)), Integer.parseInt(r.group(2))),
                        "total", map("totalprofitLoss", Math.round(total * 100) / 100.0, "count", rows.size()), "integral", r.user.integral));
            }
        });
        s.route("GET", "/api/trade/record/findAcctMoneyLog/(\\d)/(\\d+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                int type = Integer.parseInt(r.group(1));
                List<Map<String, Object>> list = new ArrayList<>();
                double in = 0, out = 0;
                // date 是 yyyy-M 或 yyyy-MM：只算这个月的
                String[] ym = r.query("date") == null ? null : r.query("date").split("-");
                for (Map<String, Object> m : r.user.moneyLog) {
                    if (ym != null && !String.valueOf(m.get("createTime")).startsWith(String.format("%s-%02d", ym[0], Integer.parseInt(ym[1])))) continue;
                    in += num(m.get("income"));
                    out += num(m.get("pay"));
                    Map<String, Object> v = new LinkedHashMap<>(m);
                    v.put("createTime", Store.ms(m.get("createTime")));    // 毫秒
                    if (type == 0 || (type == 1 && num(m.get("income")) > 0) || (type == 2 && num(m.get("pay")) > 0)) list.add(v);
                }
                return ok(map("list", Store.page(list, Integer.parseInt(r.group(2)), 10), "moneyIn", Math.round(in * 100) / 100.0, "moneyOut", Math.round(out * 100) / 100.0));
            }
        });
        s.route("GET", "/api/rechargeTime/check", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(true);
            }
        });
        s.route("GET", "/api/hg/check/welfare", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                // 首单福利：还没交易过的用户才有
                return ok(r.user.history.isEmpty() && r.user.holdings.isEmpty());
            }
        });
        s.route("GET", "/api/forceShopping/tipsMsg", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(map("need_buy", false, "rule", map("tradeDeposit", 0, "tradeAmount", 0)));
            }
        });
        s.route("GET", "/api/winnerTicket/tickets/check-exists", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Map<String, Object> out = new LinkedHashMap<>();
                if (r.query("skuIds") != null) for (String id : r.query("skuIds").split(",")) out.put(id, !tickets(r.user, 1, false).isEmpty());
                return ok(out);
            }
        });
        s.route("GET", "/api/order/check/product/buydetail", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                List<Object> list = new ArrayList<>();
                if (r.query("productSkuId") != null) {
                    for (String id : r.query("productSkuId").split(",")) {
                        int up = 0, down = 0;
                        for (Map<String, Object> h : r.user.holdings) {
                            if (!str(h.get("productSkuId")).equals(id)) continue;
                            if ("1".equals(str(h.get("tradeType")))) up += (int) num(h.get("amount")); else down += (int) num(h.get("amount"));
                        }
                        list.add(map("skuid", id, "upamount", up, "downamount", down));
                    }
                }
                Map<String, Object> out = ok(list);
                out.put("list", list);
                return out;
            }
        });

        // ------------------------------------------------------------ 内容
        StubServer.Handler publist = new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                List<Object> all = st.cms(r.query("navCode"));
                int pageno = r.queryInt("pageno", 1), pagesize = r.queryInt("pagesize", 10);
                // 经纪商资讯站（TEN_LOCAL）的列表在最外层
                if (r.host.startsWith("thor.")) return map("list", Store.page(all, pageno, pagesize));
                return ok(map("list", Store.page(all, pageno, pagesize), "page", map("pageno", pageno, "pagesize", pagesize, "recordcount", all.size())));
            }
        };
        s.route("GET", "/api/fpub/publist/\\w+", false, publist);
        s.route("GET", "/api/fpub/db/publist/\\w+", false, publist);
        s.route("GET", "/fpub/publist/\\w+", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Map<String, Object> out = ok(null);
                out.put("list", Store.page(st.cms(r.query("navCode")), r.queryInt("pageno", 1), r.queryInt("pagesize", 10)));
                return out;
            }
        });
        s.route("GET", "/api/fpub/pubcontentbycode/([\\w-]+)", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                List<Object> list = st.cms(r.group(1));
                return list.isEmpty() ? fail("not_found") : ok(list.get(0));
            }
        });
        s.route("GET", "/api/cms/content/(\\w+)", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                for (Object o : st.cms("news")) {
                    Map<String, Object> n = (Map<String, Object>) o;
                    if (str(n.get("id")).equals(r.group(1))) return ok(map("content", n.get("content"), "title", n.get("title")));
                }
                return fail("not_found");
            }
        });
        s.route("GET", "/api/cms/(?:realtime|list/(\\w+))/(\\d+)", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                // 实时是各频道的全部快讯，list/{频道} 只有这个频道的
                List<Object> rows = new ArrayList<>();
                for (Object o : st.cms("news")) if (r.group(1) == null || r.group(1).equals(((Map<String, Object>) o).get("channel"))) rows.add(o);
                return ok(Store.page(rows, Integer.parseInt(r.group(2)), 10));
            }
        });
        s.route("GET", "/api/state/checkIsEnabled", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(map("group", true));
            }
        });
        s.route("GET", "/api/trade/rankings/winner/bulletin", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                List<Object> list = new ArrayList<>();
                for (Store.User u : st.users.values()) {
                    for (Map<String, Object> h : u.history) {
                        if (num(h.get("profitOrLoss")) > 0) {
                            list.add(map("userName", mask(u.mobile), "profitLoss", h.get("profitOrLoss"), "exname", h.get("productName"),
                                    "type", h.get("tradeType"), "tradeType", h.get("tradeType"), "buildPositionPrice", h.get("buildPositionPrice"),
                                    "buildMarketPrice", h.get("buildPositionPrice"), "liquidatePositionPrice", h.get("liquidatePositionPrice")));
                        }
                    }
                }
                return ok(list);
            }
        });
        s.route("GET", "/api/messagecenter/getMessageByAppType/\\d+/\\w+/(\\d+)", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                List<Object> list = new ArrayList<>();
                // 新消息在前：页面把第一条的 id 记作下次请求的起点
                for (Object o : st.cms("messages")) if (num(((Map<String, Object>) o).get("id")) > Integer.parseInt(r.group(1))) list.add(0, o);
                return ok(list);
            }
        });
        s.route("GET", "/api/userTask/getUserTaskPage", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(map("page", r.user.recharged ? "tradePage" : "rechargePage"));
            }
        });
        s.route("GET", "/api/redpacket/list", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(map("list", new ArrayList<>()));
            }
        });
        s.route("GET", "/api/user-wallow/trade", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(wallow(st, r.user));
            }
        });
        s.route("GET", "/api/activities/views", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                // 进行中的活动规则（data.json），按活动组
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> a : (List<Map<String, Object>>) st.data.get("activities")) {
                    if (a.get("activityGroup").equals(r.query("groups"))) list.add(a);
                }
                return ok(list);
            }
        });
        s.route("GET", "/api/promotions/specials", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                // 特卖活动（data.json）
                return ok(st.data.get("specials"));
            }
        });

        // ------------------------------------------------------------ 图形验证码
        s.route("GET", "/api/getVerificationCodeImg", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) throws Exception {
                // 一道两位数加法，答案（两位）是 sendVerifyCodeForRegister 要的 resultCode，按 token 记住
                int a = 10 + RANDOM.nextInt(40), b = 10 + RANDOM.nextInt(40);
                st.captchas.put(String.valueOf(r.query("token")), String.valueOf(a + b));
                return png(a + "+" + b + "=");
            }
        });
        s.route("POST", "/api/vpanuser/haveBeenRecharge", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(r.user.recharged);
            }
        });

        // ------------------------------------------------------------ 商品
        s.route("GET", "/api/products/sku/(\\d+)", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Map<String, Object> sku = st.sku(r.group(1));
                if (sku == null) return fail("product_not_found");
                List<Integer> rec = new ArrayList<>();
                for (int n : new int[]{1, 2, 5, 10, 20}) if (n <= num(sku.get("maxQuantityForTrade"))) rec.add(n);
                return ok(map("sellPrice", sku.get("sellPrice"), "tradeFee", sku.get("tradeFee"), "securityDeposit", sku.get("securityDeposit"),
                        "overnightFee", sku.get("overnightFee"), "overnightType", sku.get("overnightType"), "recommendedQuantityForTrades", rec));
            }
        });
        s.route("GET", "/api/products/categories", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(st.data.get("categories"));
            }
        });
        s.route("GET", "/api/tradeTime/check", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                // 价格规则每秒都在走：每个汇率都开市
                Map<String, Object> out = new LinkedHashMap<>();
                for (Map<String, Object> rate : st.rates()) out.put((String) rate.get("abbreviate"), true);
                return ok(out);
            }
        });
        // 关注商品在商城（H5）的商品页里加，新加的排最前（GET 的路由也接 POST，所以排在它前面）
        s.route("POST", "/api/favourites", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Map<String, Object> sku = st.sku(r.query("productSkuId"));
                if (sku == null) return fail("product_not_found");
                Map<String, Object> product = st.product(sku.get("productId"));
                r.user.favourites.add(0, map("proudctSku", map("productName", product.get("name"), "exchangeRateId", product.get("exchangeRateId"),
                        "sellPrice", sku.get("sellPrice"), "defaultImage", product.get("defaultImage"))));
                return ok(null);
            }
        });
        s.route("GET", "/api/favourites", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(map("page", map("recordcount", r.user.favourites.size()), "list", Store.page(r.user.favourites, r.queryInt("pageno", 1), 10)));
            }
        });
        s.route("GET", "/api/product/getProductList/?(\\w*)", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> rate : st.rates()) {
                    if (!r.group(1).isEmpty() && !r.group(1).equalsIgnoreCase((String) rate.get("abbreviate"))) continue;
                    List<Object> skus = new ArrayList<>();
                    for (Map<String, Object> p : st.products()) {
                        if (!str(p.get("exchangeRateId")).equals(str(rate.get("id")))) continue;
                        for (Map<String, Object> sku : (List<Map<String, Object>>) p.get("skus")) {
                            // 每波动 1% 的盈亏
                            double flt = num(sku.get("sellPrice")) * 0.1;
                            skus.add(map("id", sku.get("id"), "productNo", rate.get("abbreviate"), "productName", p.get("name"), "amount", 1, "unit", "批",
                                    "unitPrice", sku.get("sellPrice"), "tradeFee", sku.get("tradeFee"), "floatProfit", flt, "floatUnit", 0.01,
                                    "maxBuyAmout", sku.get("maxQuantityForTrade"), "specifications", p.get("name"), "overnightType", sku.get("overnightType"),
                                    "overnightTypeName", "按日", "overnightFee", sku.get("overnightFee"), "desc", p.get("name")));
                        }
                    }
                    if (!r.group(1).isEmpty()) return ok(map("currentPrice", st.price(rate), "list", skus));
                    list.add(map("productNo", rate.get("abbreviate"), "productName", rate.get("displayName"), "open", true, "productList", skus));
                }
                return r.group(1).isEmpty() ? ok(map("list", list)) : fail("product_not_found");
            }
        });
        s.route("GET", PRICE + "/global/price/customer", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                List<Object> list = new ArrayList<>();
                for (String id : String.valueOf(r.query("ids")).replaceAll("[\\[\\]\"]", "").split(",")) {
                    Map<String, Object> rate = st.rate(id.trim());
                    if (rate != null) list.add(stockQuota(st, rate));
                }
                Map<String, Object> out = ok(list);
                out.put("status", "200");   // 自选行情读 status（"500" 为失败）
                return out;
            }
        });
        s.route("GET", PRICE + "/global/list/sub", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> rate : st.rates()) list.add(stockQuota(st, rate));
                return ok(map("list", list));
            }
        });
        s.route("GET", PRICE + "/global/prdlist", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(st.rates());
            }
        });

        // ------------------------------------------------------------ 交易补充
        s.route("GET", "/api/hg/createOrder/welfare", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                // 首单福利：没交易过的用户免费建一批保证金最低的规格
                if (!r.user.history.isEmpty() || !r.user.holdings.isEmpty()) return fail("ticket_unavailable");
                Map<String, Object> product = null, sku = null;
                for (Map<String, Object> p : st.products()) {
                    if (!str(p.get("exchangeRateId")).equals(r.query("rateId"))) continue;
                    for (Map<String, Object> k : (List<Map<String, Object>>) p.get("skus")) {
                        if (sku == null || num(k.get("securityDeposit")) < num(sku.get("securityDeposit"))) {
                            sku = k;
                            product = p;
                        }
                    }
                }
                if (sku == null) return fail("product_not_found");
                Object out = openOrder(st, r.user, product, sku, "2".equals(r.query("tradeType")) ? 2 : 1, 1, 0, 0, new ArrayList<Map<String, Object>>(), true);
                return out instanceof String ? fail((String) out) : ok(map("orderId", ((Map<String, Object>) out).get("id")));
            }
        });
        s.route("POST", "/api/integral/shareOrder/check/(\\w+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Map<String, Object> row = historyRow(r.user, r.group(1));
                if (row == null) return fail("user_and_order_not_match");
                if (r.user.flags.contains("shared:" + r.group(1))) return fail("share_repeated");
                return num(row.get("integral")) > 0 ? ok(row.get("integral")) : fail("share_rate_no_pass");
            }
        });
        s.route("POST", "/api/integral/shareOrder/(\\w+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Map<String, Object> row = historyRow(r.user, r.group(1));
                if (row == null) return fail("user_and_order_not_match");
                if (num(row.get("integral")) <= 0) return fail("share_rate_no_pass");
                if (!r.user.flags.add("shared:" + r.group(1))) return fail("share_repeated");
                r.user.integral += (int) num(row.get("integral"));
                return ok(row.get("integral"));
            }
        });
        s.route("GET", "/api/rongyunIm/checkOnLive", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(map("name", r.user.nickname, "imToken", r.user.token, "roomName", "live" + r.user.id));
            }
        });
        s.route("GET", "/api/trade/record/historyOrderStatistics", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                double total = 0;
                for (Map<String, Object> h : r.user.history) total += num(h.get("profitOrLoss"));
                return ok(map("totalprofitLoss", Math.round(total * 100) / 100.0, "count", r.user.history.size()));
            }
        });
        s.route("GET", "/api/vphysicalOrder/listByIds", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                List<String> ids = java.util.Arrays.asList(String.valueOf(r.query("ids")).split(","));
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> o : r.user.shopOrders) if (ids.contains(str(o.get("id")))) list.add(o);
                return ok(list);
            }
        });
        s.route("GET", "/api/order/getNotLiquidateOrder/total", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                int up = 0, down = 0, max = 0;
                for (Map<String, Object> h : r.user.holdings) {
                    if ("1".equals(str(h.get("tradeType")))) up += (int) num(h.get("amount")); else down += (int) num(h.get("amount"));
                }
                for (Map<String, Object> p : st.products()) for (Map<String, Object> k : (List<Map<String, Object>>) p.get("skus")) max += (int) num(k.get("maxQuantityForTrade"));
                return ok(map("list", java.util.Arrays.asList(map("type", 1, "buyAmount", up, "maxBuyAmout", max - up),
                        map("type", 2, "buyAmount", down, "maxBuyAmout", max - down))));
            }
        });

        // ------------------------------------------------------------ 挂单
        s.route("POST", "/api/pending-orders", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Map<String, Object> product = st.product(r.bodyValue("productId"));
                if (product == null) return fail("product_not_found");
                Map<String, Object> sku = ((List<Map<String, Object>>) product.get("skus")).get(0);
                Map<String, Object> rate = st.rate(product.get("exchangeRateId"));
                int amount = (int) num(r.bodyValue("amount")), type = (int) num(r.bodyValue("pendingType"));
                if (amount < 1) return fail("num_less_than_zero");
                if (type < 0 || type > 3) return fail("trade_order_type_error");
                // 挂单价在规则的价带里：0、2 在现价之上（涨到就成交），1、3 在现价之下（跌到就成交）
                double want = num(r.bodyValue("pendingExchangeRate")), cur = st.price(rate);
                double[] lim = pendingLimits(rate);
                double off = type == 0 || type == 2 ? want - cur : cur - want;
                if (off < -lim[0] || off > lim[1] + lim[0]) return fail("pending_rule_price_error");
                List<Object> ids = r.body.get("ticketIds") instanceof List ? (List<Object>) r.body.get("ticketIds") : new ArrayList<>();
                Map<String, Object> first = null;
                for (Object id : ids) {
                    Map<String, Object> t = ticket(r.user, str(id));
                    if (t == null) return fail("ticket_not_same");
                    if (first == null) first = t;
                }
                if (!ids.isEmpty() && ids.size() != amount) return fail("the_number_of_tickets_and_the_number_of_products_are_not_equal");
                int id = st.newId();
                r.user.pending.add(0, map("id", String.valueOf(id), "pending_no", "G" + id, "order_no", "", "product_name", product.get("name"),
                        "productId", product.get("id"), "productSkuId", sku.get("id"), "exchange_id", str(rate.get("id")), "exchange_code", rate.get("abbreviate"),
                        "exchange_name", rate.get("displayName"), "amount", amount, "pending_type", type, "trade_type", type < 2 ? 1 : 2,
                        "target_profit", num(r.bodyValue("targetProfit") == null ? "0" : r.bodyValue("targetProfit")), "stop_loss", num(r.bodyValue("stopLoss") == null ? "0" : r.bodyValue("stopLoss")),
                        "pending_time", st.now() * 1000, "dealing_time", 0, "pending_exchange_rate", want,
                        "ticket_type", first == null ? -1 : first.get("type"), "ticket_discount", first == null ? 0 : (int) num(first.get("discount")),
                        "failure_type", 0, "unit_trade_deposit", sku.get("securityDeposit"), "status", 0,
                        "product_image", ((Map<String, Object>) product.get("defaultImage")).get("url"), "product_sell_price", str(sku.get("sellPrice")),
                        "product_target_price", String.format("%.2f", num(sku.get("sellPrice")) * want / cur), "ticketIds", ids));
                return ok(null);
            }
        });
        s.route("PUT", "/api/pending-orders", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                fillPending(st, r.user);
                for (Map<String, Object> p : r.user.pending) {
                    if (!p.get("id").equals(r.query("id")) || num(p.get("status")) != 0) continue;
                    if ("cancel".equals(r.query("action"))) {
                        p.put("status", 4);
                        p.put("dealing_time", st.now() * 1000);
                    }
                    return ok(null);
                }
                return fail("pending_order_not_exist");
            }
        });
        s.route("PUT", "/api/pending/query", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                fillPending(st, r.user);
                boolean history = "1".equals(r.bodyValue("isHistory"));
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> p : r.user.pending) if ((num(p.get("status")) != 0) == history) list.add(p);
                return ok(map("list", history ? Store.page(list, r.bodyValue("pageno") == null ? 1 : (int) num(r.bodyValue("pageno")), 10) : list));
            }
        });
        s.route("GET", "/api/pending-rule/(\\w+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Map<String, Object> rate = st.rate(r.group(1));
                if (rate == null) return fail("pending_order_state_closed");
                double[] lim = pendingLimits(rate);
                List<Object> subRules = new ArrayList<>();
                for (int i = 0; i < 4; i++) subRules.add(map("type", i, "enabled", true));
                return ok(map("lowerLimit", lim[0], "upperLimit", lim[1], "subRules", subRules));
            }
        });

        // ------------------------------------------------------------ 防沉迷
        s.route("POST", "/api/userWallowRecord/doSaveUserWallowRecord/(\\d+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                if (!"1".equals(r.group(1)) && !"2".equals(r.group(1))) return fail("user_wallow_type_error");
                r.user.flags.add("wallow" + r.group(1) + ":" + Store.day(st.now()));
                return ok(null);
            }
        });
        s.route("GET", "/api/userWallowRecord/showRemind/(\\d+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Map<String, Object> w = wallow(st, r.user);
                return ok(Boolean.TRUE.equals(w.get("showTips")) && r.group(1).equals(str(w.get("type"))));
            }
        });
        s.route("GET", "/api/anti-addiction-signeds", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                r.user.flags.add("signed");
                return ok(null);
            }
        });

        // ------------------------------------------------------------ 内容补充
        s.route("GET", "/api/fpub/updatePublicationReadTime/(\\w+)", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Map<String, Object> item = cmsItem(st, r.group(1));
                if (item == null) return fail("not_found");
                Map<String, Object> v = new LinkedHashMap<>(item);
                v.put("readCount", read(st, "read:" + r.group(1)));
                return ok(v);
            }
        });
        s.route("GET", "/api/fpub/update_read_time/(\\w+)", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return cmsItem(st, r.group(1)) == null ? fail("not_found") : ok(read(st, "read:" + r.group(1)));
            }
        });
        s.route("GET", "/api/fpub/support/(\\w+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                if (cmsItem(st, r.group(1)) == null) return fail("not_found");
                if (!r.user.flags.add("support:" + r.group(1))) return fail("support_repeated");
                return ok(read(st, "support:" + r.group(1)));
            }
        });
        s.route("GET", "/api/global/calender/([\\w-]+)", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> c : (List<Map<String, Object>>) st.data.get("calendar")) {
                    if (String.valueOf(c.get("date")).replace("-", "").equals(r.group(1).replace("-", ""))) list.add(c);
                }
                Map<String, Object> out = ok(map("finance", new ArrayList<>(), "calendar", list));
                out.put("status", 200);
                return out;
            }
        });
        s.route("GET", "/api/updateOrNo/(\\w+)/\\w+", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Object v = ((Map<String, Object>) st.data.get("versions")).get(r.group(1));
                return v == null ? fail("not_found") : ok(v);
            }
        });
        s.route("GET", "/api/trade/rankings/+daily/+\\w+", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                // 当日收益榜：当天平仓盈利的用户，按盈利合计（或收益率）排名
                String day = r.query("date") == null ? Store.day(st.now()) : r.query("date").replace("-", "");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Store.User u : st.users.values()) {
                    double profit = 0, deposit = 0;
                    boolean any = false;
                    for (Map<String, Object> h : u.history) {
                        if (!String.valueOf(h.get("liquidateTime")).substring(0, 10).replace("-", "").equals(day.replace("-", ""))) continue;
                        any = true;
                        profit += num(h.get("profitOrLoss"));
                        deposit += num(h.get("totalTradeDeposit"));
                    }
                    if (any && profit > 0) rows.add(map("mobile", mask(u.mobile), "cashProfits", Math.round(profit), "cashProfitsProfitability", deposit == 0 ? 0 : profit / deposit));
                }
                final String column = "cashProfitsProfitability".equals(r.query("column")) ? "cashProfitsProfitability" : "cashProfits";
                java.util.Collections.sort(rows, new java.util.Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return Double.compare(num(b.get(column)), num(a.get(column)));
                    }
                });
                rows = Store.page(rows, 1, r.queryInt("limit", 10));
                for (int i = 0; i < rows.size(); i++) {
                    rows.get(i).put("rank", i + 1);
                    if (i < 3) rows.get(i).put("integralPrize", map("integral", 30 - i * 10));
                }
                return ok(map("profitabilities", rows));
            }
        });
        s.route("GET", "/api/trade/rankings/topsRanking/\\w+", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                // 单笔收益率最高的十笔盈利平仓
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Store.User u : st.users.values()) {
                    for (Map<String, Object> h : u.history) {
                        if (num(h.get("profitOrLoss")) <= 0) continue;
                        long minutes = (Store.ms(h.get("liquidateTime")) - Store.ms(h.get("buildTime"))) / 60000;
                        Map<String, Object> rate = st.rate(h.get("exchangeRateId"));
                        rows.add(map("userName", mask(u.mobile), "productName", h.get("productName"), "country", rate.get("country"),
                                "tradeType", h.get("tradeType"), "amount", h.get("amount"), "unitTradeDeposit", str(h.get("unitTradeDeposit")),
                                "buildMarketPrice", str(h.get("buildPositionPrice")), "liquidateMarketPrice", str(h.get("liquidatePositionPrice")),
                                "profitLoss", str(h.get("profitOrLoss")), "percent", str(h.get("profitLossPercent")),
                                "time", minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟"));
                    }
                }
                java.util.Collections.sort(rows, new java.util.Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return Double.compare(num(b.get("percent")), num(a.get("percent")));
                    }
                });
                rows = Store.page(rows, 1, 10);
                for (int i = 0; i < rows.size(); i++) rows.get(i).put("index", i + 1);
                return ok(rows);
            }
        });
        s.route("GET", "/api/timeline/flash-messages", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(st.cms("news"));
            }
        });
        s.route("GET", "/vpan-server/index.html", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                // 文章 id 在 # 后面，服务器拿不到：给文章页的外壳
                return ok("<html><body><div id=\"app\"></div></body></html>");
            }
        });

        // ------------------------------------------------------------ 签到、分享、支付
        s.route("POST", "/api/integral/signLevel", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(SIGN_POINTS);
            }
        });
        s.route("POST", "/api/integral/signRecords", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                List<Object> list = new ArrayList<>();
                for (String d : signStreak(st, r.user)) list.add(map("createDate", d));
                Map<String, Object> out = ok(null);
                out.put("list", list);
                return out;
            }
        });
        s.route("POST", "/api/integral/sign", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                // 连续签到第 n 天得 SIGN_POINTS[n-1] 积分，满 7 天重新算
                String today = Store.day(st.now());
                if (r.user.signDays.contains(today)) return fail("sign_repeate");
                List<String> streak = signStreak(st, r.user);
                if (streak.size() >= SIGN_POINTS.length) streak.clear();
                streak.add(today);
                r.user.signDays = streak;
                int points = SIGN_POINTS[streak.size() - 1];
                r.user.integral += points;
                return ok(map("count", streak.size(), "integral", points));
            }
        });
        s.route("GET", "/api/luckyDraw/share/(\\w+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                r.user.flags.add("draw:" + r.group(1));
                return ok(r.group(1));
            }
        });
        s.route("PUT", "/api/recharge/wxpay", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                // 支付的替身：给一个永远不会完成的支付 token，余额不变
                if (r.query("amount") == null || num(r.query("amount")) < 10) return fail("amount_less_than_ten");
                return ok(map("token_id", "wx" + java.util.UUID.randomUUID().toString().replace("-", "")));
            }
        });

        // ------------------------------------------------------------ 赢家券
        s.route("GET", "/api/winnerTicket", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(map("data", Store.page(ticketViews(r.user, r.queryInt("state", 1), false), r.queryInt("pageno", 1), r.queryInt("pagesize", 10))));
            }
        });
        s.route("GET", "/api/winnerTicket/shopping/tickets/list/(\\d+)/(\\d+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(map("data", Store.page(ticketViews(r.user, r.queryInt("state", 1), true), Integer.parseInt(r.group(1)), Integer.parseInt(r.group(2)))));
            }
        });
        s.route("GET", "/api/winnerTicket/shopping/tickets/usable", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                // 可用的提货券：分类相同（0 = 全部）且面额不超过实付
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> t : tickets(r.user, 1, true)) {
                    String cat = str(t.get("productCategoryId"));
                    if (!"0".equals(cat) && !cat.equals(r.query("productCategoryId"))) continue;
                    if (r.query("actualTotalSum") != null && num(t.get("sum")) > num(r.query("actualTotalSum"))) continue;
                    list.add(map("id", t.get("id"), "name", str(t.get("sum")) + "元通用提货券"));
                }
                return ok(map("tickets", list));
            }
        });

        // ------------------------------------------------------------ 经纪人：客户是填了他邀请码注册的用户
        s.route("GET", "/api/agent/info", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                long balance = 0;
                for (Map<String, Object> m : r.user.agentLog) balance += (long) num(m.get("income")) - (long) num(m.get("payment"));
                int today = 0, open = 0;
                List<Store.User> customers = customers(st, r.user);
                for (Store.User c : customers) {
                    if (Store.day(c.regTime).equals(Store.day(st.now()))) today++;
                    open += c.holdings.size();
                }
                return ok(map("balance", balance, "customerCount", customers.size(), "todayNewAddUser", today, "notLiquidateCount", open));
            }
        });
        s.route("POST", "/api/agent/customer/holdOrders", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                List<Object> list = new ArrayList<>();
                for (Store.User c : customers(st, r.user)) {
                    for (Map<String, Object> h : c.holdings) {
                        Map<String, Object> rate = new LinkedHashMap<>(st.rate(h.get("exchangeRateId")));
                        rate.put("exchangeRate", st.price(rate));
                        list.add(map("mobile", mask(c.mobile), "userName", c.nickname, "user_photo", c.photo, "amount", h.get("amount"),
                                "unitTradeDeposit", h.get("unitTradeDeposit"), "currentProfit", st.profit(h),
                                "buildPositionTime", Store.ms(h.get("buildPositionTime")), "exchangeRate", rate));
                    }
                }
                return ok(map("list", list));
            }
        });
        s.route("POST", "/api/agent/customer/historyOrders/(\\d+)/(\\d+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                String mobile = r.bodyValue("mobile"), from = r.bodyValue("startTime"), to = r.bodyValue("endTime"), deposit = r.bodyValue("deposit");
                List<Object> list = new ArrayList<>();
                double total = 0;
                for (Store.User c : customers(st, r.user)) {
                    if (mobile != null && !mobile.isEmpty() && !c.mobile.contains(mobile)) continue;
                    for (Map<String, Object> h : c.history) {
                        String day = String.valueOf(h.get("liquidateTime")).substring(0, 10);
                        if (from != null && !from.isEmpty() && day.compareTo(from) < 0 || to != null && !to.isEmpty() && day.compareTo(to) > 0) continue;
                        if (deposit != null && !deposit.isEmpty() && num(h.get("unitTradeDeposit")) != num(deposit)) continue;
                        total += num(h.get("profitOrLoss"));
                        list.add(map("mobile", mask(c.mobile), "amount", h.get("amount"), "totalTradeDeposit", Math.round(num(h.get("totalTradeDeposit"))),
                                "tradeType", h.get("tradeType"), "exchangeId", h.get("exchangeId"), "profitOrLoss", h.get("profitOrLoss"),
                                "totalTradeFee", h.get("totalTradeFee"), "buildTime", Store.ms(h.get("buildTime")), "liquidateTime", Store.ms(h.get("liquidateTime"))));
                    }
                }
                return ok(map("totalProfitLoss", Math.round(total * 100) / 100.0, "count", list.size(),
                        "list", Store.page(list, Integer.parseInt(r.group(1)), Integer.parseInt(r.group(2)))));
            }
        });
        s.route("PUT", "/api/agent/account/records", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                String type = r.bodyValue("type"), from = r.bodyValue("startTime"), to = r.bodyValue("endTime");
                List<Object> list = new ArrayList<>();
                long in = 0, out = 0;
                for (Map<String, Object> m : r.user.agentLog) {
                    String day = Store.day((long) num(m.get("time")) / 1000);
                    if (from != null && !from.isEmpty() && day.compareTo(from) < 0 || to != null && !to.isEmpty() && day.compareTo(to) > 0) continue;
                    boolean income = num(m.get("income")) > 0;
                    if ("1".equals(type) && !income || "2".equals(type) && income) continue;
                    in += (long) num(m.get("income"));
                    out += (long) num(m.get("payment"));
                    list.add(m);
                }
                return ok(map("incomeSum", in, "paymentSum", out, "list", Store.page(list, r.bodyValue("pageNo") == null ? 1 : (int) num(r.bodyValue("pageNo")), 10)));
            }
        });
        s.route("PUT", "/api/agent/statistics", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                // timeType 1 今日，2 本月，3 全部：每个客户带来的佣金，从高到低
                int timeType = r.bodyValue("timeType") == null ? 3 : (int) num(r.bodyValue("timeType"));
                String prefix = timeType == 1 ? Store.day(st.now()) : timeType == 2 ? Store.day(st.now()).substring(0, 7) : "";
                List<Map<String, Object>> rows = new ArrayList<>();
                long income = 0;
                for (Store.User c : customers(st, r.user)) {
                    long sum = 0;
                    for (Map<String, Object> m : r.user.agentLog) {
                        if (String.valueOf(c.id).equals(m.get("client_user_id")) && Store.day((long) num(m.get("time")) / 1000).startsWith(prefix)) {
                            sum += (long) num(m.get("income"));
                        }
                    }
                    income += sum;
                    rows.add(map("userName", c.nickname, "mobile", mask(c.mobile), "statisticsRental", sum / 100.0));
                }
                java.util.Collections.sort(rows, new java.util.Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return Double.compare(num(b.get("statisticsRental")), num(a.get("statisticsRental")));
                    }
                });
                for (int i = 0; i < rows.size(); i++) rows.get(i).put("statisticsRentalsort", i + 1);
                return ok(map("income", income, "list", rows));
            }
        });

        GroupRoutes.register(s);
    }

    private static final java.util.Random RANDOM = new java.util.Random();
    private static final int[] SIGN_POINTS = {5, 10, 15, 20, 25, 30, 50};
    /** Seven-segment masks a..g (0x40..0x01) of the digits 0-9. */
    private static final int[] SEGMENTS = {0x7E, 0x30, 0x6D, 0x79, 0x33, 0x5B, 0x5F, 0x70, 0x7F, 0x7B};

    /** The captcha picture: digits, + and = as seven-segment strokes (no fonts needed headless). */
    static Object png(String text) throws Exception {
        System.setProperty("java.awt.headless", "true");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(24 * text.length() + 16, 44, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new java.awt.Color(0x333366));
        g.setStroke(new java.awt.BasicStroke(3));
        for (int i = 0; i < text.length(); i++) {
            int x = 10 + i * 24, y = 8, w = 14, h = 28;
            char c = text.charAt(i);
            if (c == '+') {
                g.drawLine(x, y + h / 2, x + w, y + h / 2);
                g.drawLine(x + w / 2, y + h / 2 - w / 2, x + w / 2, y + h / 2 + w / 2);
            } else if (c == '=') {
                g.drawLine(x, y + h / 2 - 4, x + w, y + h / 2 - 4);
                g.drawLine(x, y + h / 2 + 4, x + w, y + h / 2 + 4);
            } else {
                int m = SEGMENTS[c - '0'];
                if ((m & 0x40) != 0) g.drawLine(x, y, x + w, y);
                if ((m & 0x20) != 0) g.drawLine(x + w, y, x + w, y + h / 2);
                if ((m & 0x10) != 0) g.drawLine(x + w, y + h / 2, x + w, y + h);
                if ((m & 0x08) != 0) g.drawLine(x, y + h, x + w, y + h);
                if ((m & 0x04) != 0) g.drawLine(x, y + h / 2, x, y + h);
                if ((m & 0x02) != 0) g.drawLine(x, y, x, y + h / 2);
                if ((m & 0x01) != 0) g.drawLine(x, y + h / 2, x + w, y + h / 2);
            }
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return fi.iki.elonen.NanoHTTPD.newFixedLengthResponse(fi.iki.elonen.NanoHTTPD.Response.Status.OK, "image/png",
                new java.io.ByteArrayInputStream(out.toByteArray()), out.size());
    }

    /** MyStockQuota of a rate. */
    static Map<String, Object> stockQuota(Store st, Map<String, Object> rate) {
        Map<String, Object> q = st.quote(rate);
        return map("id", str(rate.get("id")), "code", rate.get("abbreviate"), "name", rate.get("displayName"), "sell", q.get("latestPrice"),
                "latestPrice", q.get("latestPrice"), "last_close", q.get("priceAtEndLastday"));
    }

    /** A history row as the app reads it: times in ms, canShare 1/0, the rate's country. */
    static Map<String, Object> historyView(Store st, Map<String, Object> h) {
        Map<String, Object> v = new LinkedHashMap<>(h);
        for (String k : new String[]{"buildTime", "buildPositionTime", "liquidateTime"}) v.put(k, Store.ms(h.get(k)));
        v.put("canShare", Boolean.TRUE.equals(h.get("canShare")) ? 1 : 0);
        v.put("country", st.rate(h.get("exchangeRateId")).get("country"));
        return v;
    }

    static Map<String, Object> historyRow(Store.User u, String orderNo) {
        for (Map<String, Object> h : u.history) if (orderNo.equals(h.get("orderNo"))) return h;
        return null;
    }

    /** The pending price band around the current price: lowerLimit, upperLimit (0.05% and 0.5% of the base price). */
    static double[] pendingLimits(Map<String, Object> rate) {
        double base = num(rate.get("base"));
        return new double[]{Math.round(base * 5) / 10000.0, Math.round(base * 50) / 10000.0};
    }

    /** Fills the pending orders whose price was reached (as a market order), expires those older than a day. */
    static void fillPending(Store st, Store.User u) {
        for (Map<String, Object> p : u.pending) {
            if (num(p.get("status")) != 0) continue;
            int type = (int) num(p.get("pending_type"));
            double price = st.price(st.rate(p.get("exchange_id"))), want = num(p.get("pending_exchange_rate"));
            if (st.now() * 1000 - num(p.get("pending_time")) > 86400000) {
                p.put("status", 3);
            } else if (type == 0 || type == 2 ? price >= want : price <= want) {
                List<Map<String, Object>> tickets = new ArrayList<>();
                for (Object id : (List<Object>) p.get("ticketIds")) {
                    Map<String, Object> t = ticket(u, str(id));
                    if (t != null) tickets.add(t);
                }
                Object out = tickets.size() < ((List<Object>) p.get("ticketIds")).size() ? "ticket_not_enough"
                        : openOrder(st, u, st.product(p.get("productId")), st.sku(p.get("productSkuId")), (int) num(p.get("trade_type")),
                        (int) num(p.get("amount")), num(p.get("target_profit")), num(p.get("stop_loss")), tickets, false);
                if (out instanceof Map) {
                    p.put("status", 1);
                    p.put("order_no", ((Map<String, Object>) out).get("orderNo"));
                } else {
                    p.put("status", 2);
                    p.put("failure_type", "balance_not_enough".equals(out) ? 0 : "arrive_max_amout".equals(out) ? 1 : String.valueOf(out).startsWith("ticket") ? 2 : 7);
                }
            } else {
                continue;
            }
            p.put("dealing_time", st.now() * 1000);
        }
    }

    /** Anti-addiction: 1 = too many orders today, 2 = a big loss today; a big total loss needs the risk agreement signed. */
    static Map<String, Object> wallow(Store st, Store.User u) {
        String today = Store.day(st.now());
        int orders = 0;
        for (Map<String, Object> m : u.moneyLog) if ("建仓".equals(m.get("typeMsg")) && String.valueOf(m.get("createTime")).startsWith(today)) orders++;
        double day = 0, all = 0;
        for (Map<String, Object> h : u.history) {
            all += num(h.get("profitOrLoss"));
            if (String.valueOf(h.get("liquidateTime")).startsWith(today)) day += num(h.get("profitOrLoss"));
        }
        int type = orders >= 20 ? 1 : day <= -2000 ? 2 : 0;
        return map("type", type, "showTips", type != 0 && !u.flags.contains("wallow" + type + ":" + today),
                "needSigned", all <= -5000 && !u.flags.contains("signed"));
    }

    /** A CMS entry of any navCode by publishId. */
    static Map<String, Object> cmsItem(Store st, String id) {
        for (Object list : ((Map<String, Object>) st.data.get("cms")).values()) {
            for (Map<String, Object> item : (List<Map<String, Object>>) list) if (id.equals(str(item.get("publishId")))) return item;
        }
        return null;
    }

    static int read(Store st, String key) {
        Integer n = st.reads.get(key);
        st.reads.put(key, n == null ? 1 : n + 1);
        return n == null ? 1 : n + 1;
    }

    /** The current sign-in streak: kept while the last day is today or yesterday. */
    static List<String> signStreak(Store st, Store.User u) {
        List<String> days = u.signDays;
        String last = days.isEmpty() ? "" : days.get(days.size() - 1);
        boolean alive = last.equals(Store.day(st.now())) || last.equals(Store.day(st.now() - 86400));
        return alive ? new ArrayList<>(days) : new ArrayList<String>();
    }

    /** YingjiaInfo rows: state computed, endDate as a date. */
    static List<Object> ticketViews(Store.User u, int state, boolean shop) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : tickets(u, state, shop)) {
            Map<String, Object> v = new LinkedHashMap<>(t);
            v.put("state", state);
            v.put("endDate", Store.day((long) num(t.get("endDate")) / 1000));
            out.add(v);
        }
        return out;
    }

    static List<Store.User> customers(Store st, Store.User agent) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : st.users.values()) if (u.inviter == agent) out.add(u);
        return out;
    }

    static long barSeconds(int type) {
        switch (type) {
            case 2: return 300;
            case 3: return 900;
            case 4: return 1800;
            case 5: case 6: return 3600;
            case 7: return 4 * 3600;
            case 8: case 9: return 86400;
            default: return 60;
        }
    }

    /** One K bar: open, close, low, high of the price rule over the bar. */
    static Object[] bar(Map<String, Object> rate, long t0, long step) {
        double open = Store.price(rate, t0), close = Store.price(rate, t0 + step - 1), lo = Math.min(open, close), hi = Math.max(open, close);
        for (long t = t0; t < t0 + step; t += Math.max(1, step / 10)) {
            double p = Store.price(rate, t);
            lo = Math.min(lo, p);
            hi = Math.max(hi, p);
        }
        return new Object[]{open, close, lo, hi};
    }

    static String mask(String mobile) {
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** 邀请好友注册：按 SHARE 活动的规则给邀请人券（7 天有效）或积分。 */
    static void shareReward(Store st, Store.User inviter) {
        for (Map<String, Object> a : (List<Map<String, Object>>) st.data.get("activities")) {
            if (!"SHARE".equals(a.get("activityGroup"))) continue;
            for (Map<String, Object> rule : (List<Map<String, Object>>) a.get("rules")) {
                Map<String, Object> g = (Map<String, Object>) rule.get("giftDetails");
                if (num(rule.get("giftType")) == 1) {
                    inviter.integral += (int) num(g.get("integral"));
                    continue;
                }
                long now = st.now() * 1000;
                for (int i = 0; i < num(g.get("amount")); i++) {
                    inviter.tickets.add(0, map("id", String.valueOf(st.newId()), "type", (int) num(g.get("type")), "sum", (int) num(g.get("sum")),
                            "discount", g.get("discount"), "state", 1, "activityName", "邀请好友", "addDate", now, "endDate", now + 7 * 86400000L,
                            "productCategoryId", g.get("productCategoryId")));
                }
            }
        }
    }

    /** The user's shop orders in a state (-1 = all), newest first. */
    static List<Map<String, Object>> shopOrders(Store.User u, int state) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : u.shopOrders) if (state == -1 || num(o.get("state")) == state) out.add(o);
        return out;
    }

    /** An unused, unexpired voucher of the user, or null. */
    static Map<String, Object> ticket(Store.User u, String id) {
        for (Map<String, Object> t : u.tickets) {
            if (str(t.get("id")).equals(id) && ticketState(t) == 1) return t;
        }
        return null;
    }

    /** The user's vouchers in a state: 提货券 (type 2, shop) or the order vouchers. */
    static List<Map<String, Object>> tickets(Store.User u, int state, boolean shop) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : u.tickets) if (ticketState(t) == state && (num(t.get("type")) == 2) == shop) out.add(t);
        return out;
    }

    /** 1 未使用，2 已使用，3 已过期 */
    static int ticketState(Map<String, Object> t) {
        int state = (int) num(t.get("state"));
        return state == 1 && num(t.get("endDate")) < clock.now() * 1000 ? 3 : state;
    }

    /**
     * Opens a position: lot limit, vouchers (a 定购券 pays deposit and fee of one lot, a 折扣券 discounts the fee; the
     * welfare order counts as a 定购券), balance. Returns the holding, or the error desc.
     */
    static Object openOrder(Store st, Store.User u, Map<String, Object> product, Map<String, Object> sku, int tradeType, int amount,
                            double targetProfit, double stopLoss, List<Map<String, Object>> tickets, boolean free) {
        if (amount < 1) return "params_wrong";
        int held = 0;
        for (Map<String, Object> h : u.holdings) if (str(h.get("productSkuId")).equals(str(sku.get("id")))) held += (int) num(h.get("amount"));
        if (held + amount > num(sku.get("maxQuantityForTrade"))) return "arrive_max_amout";
        int ticketType = free ? 0 : tickets.isEmpty() ? -1 : (int) num(tickets.get(0).get("type"));
        for (Map<String, Object> t : tickets) if ((int) num(t.get("type")) != ticketType) return "ticket_not_same";
        if (ticketType == 0 && !free && tickets.size() != amount) return "ticket_not_enough";
        double discount = ticketType == 1 ? num(tickets.get(0).get("discount")) : 0;
        double deposit = ticketType == 0 ? 0 : num(sku.get("securityDeposit")) * amount;
        double fee = ticketType == 0 ? 0 : Math.round(num(sku.get("tradeFee")) * amount * (ticketType == 1 ? discount / 10 : 1) * 100) / 100.0;
        if (deposit + fee > u.balance) return "balance_not_enough";
        for (Map<String, Object> t : tickets) t.put("state", 2);
        Map<String, Object> rate = st.rate(product.get("exchangeRateId"));
        int id = st.newId();
        u.balance -= deposit + fee;
        u.frozen += deposit;
        Map<String, Object> h = map("id", id, "orderNo", "D" + id, "productName", product.get("name"), "productId", product.get("id"),
                "productSkuId", sku.get("id"), "exchangeRateId", product.get("exchangeRateId"), "amount", amount,
                "tradeType", tradeType, "buildPositionPrice", st.price(rate), "buildPositionTime", Store.time(st.now()),
                "unitTradeDeposit", sku.get("securityDeposit"), "sellPrice", sku.get("sellPrice"), "unitTradeFeeOriginal", sku.get("tradeFee"),
                "totalTradeFee", fee, "targetProfit", targetProfit, "stopLoss", stopLoss, "ticketType", ticketType, "ticketDiscount", discount, "tickets", tickets,
                "overnightFee", 0, "overnightFeeAmount", 0, "overnightType", sku.get("overnightType"),
                "url", ((Map<String, Object>) product.get("defaultImage")).get("url"), "profitDefault", 0);
        u.holdings.add(0, h);
        st.log(u, 1, "建仓", 0, deposit + fee, "D" + id);     // 1 支出
        // 经纪人拿客户手续费的一成（分）
        if (u.inviter != null && fee > 0) {
            u.inviter.agentLog.add(0, map("type", 1, "income", Math.round(fee * 10), "payment", 0, "time", st.now() * 1000, "client_user_id", String.valueOf(u.id)));
        }
        return h;
    }

    /** Closes amount lots of a holding at the current price: history row, balance and money log. */
    static void liquidate(Store st, Store.User u, Map<String, Object> h, int amount) {
        int held = (int) num(h.get("amount"));
        double profit = Math.round(st.profit(h) * amount / held * 100) / 100.0;
        // 手续费按批数分到退掉的和留下的
        double fee = Math.round(num(h.get("totalTradeFee")) * amount / held * 100) / 100.0;
        double deposit = num(h.get("unitTradeDeposit")) * amount;
        double price = st.price(st.rate(h.get("exchangeRateId")));
        Map<String, Object> row = new LinkedHashMap<>(h);
        row.put("amount", amount);
        row.put("profitOrLoss", profit);
        row.put("totalTradeFee", fee);
        row.put("profitLossPercent", Math.round(profit / deposit * 10000) / 100.0);
        row.put("totalTradeDeposit", deposit);
        row.put("liquidatePositionPrice", price);
        row.put("liquidateMarketPrice", price);
        row.put("liquidateTime", Store.time(st.now()));
        row.put("buildTime", h.get("buildPositionTime"));
        row.put("liquidateType", 1);
        row.put("exchangeId", h.get("exchangeRateId"));
        row.put("canShare", profit > 0);
        row.put("integral", profit > 0 ? 10 : 0);    // 晒单可得的积分
        u.history.add(0, row);
        // 定购券单的保证金是券出的：只结盈利
        boolean voucher = "0".equals(str(h.get("ticketType")));
        double back = Math.round((voucher ? Math.max(0, profit) : deposit + profit) * 100) / 100.0;
        u.balance += back;
        if (!voucher) u.frozen -= deposit;
        if (amount >= held) {
            for (Iterator<Map<String, Object>> it = u.holdings.iterator(); it.hasNext(); ) if (it.next() == h) it.remove();
        } else {
            h.put("amount", held - amount);
            h.put("totalTradeFee", Math.round((num(h.get("totalTradeFee")) - fee) * 100) / 100.0);
        }
        st.log(u, 2, "平仓", back, 0, str(h.get("orderNo")));
    }
}
