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

    static void register(final StubServer s) {
        final Store st = s.store;

        // ------------------------------------------------------------ 注册、登录、密码
        final StubServer.Handler sendCode = new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                String phone = r.g(1);
                if (!phone.matches("1\\d{10}")) return fail("mobile_invalid");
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
                Store.User u = st.users.get(r.q("username"));
                if (u == null || !u.password.equals(r.q("password"))) {
                    return new StubServer.Raw(400, map("error", "invalid_grant", "error_description", "Bad credentials"));
                }
                return map("access_token", st.login(u), "refresh_token", st.login(u), "expires_in", 43199, "token_type", "bearer");
            }
        });
        s.route("GET", "/api/doReset/[\\w-]+/(\\w+)/(\\w+)/(\\w+)", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Store.User u = st.users.get(r.g(1));
                if (u == null) return fail("user_not_exist");
                if (!r.g(2).equals(st.smsCodes.get(r.g(1)))) return fail("verifycode_invalid");
                u.password = r.g(3);
                return ok(true);
            }
        });

        StubServer.Handler registerCode = new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) throws Exception {
                if (st.users.containsKey(r.g(1))) return fail("user_already_exist");
                return sendCode.handle(r);
            }
        };
        s.route("GET", "/api/sendVerifyCodeForRegister/(\\w+)/[\\w-]+", false, registerCode);
        s.route("GET", "/api/checkValidCode/(\\w+)/(\\w+)", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                String code = st.smsCodes.get(r.g(1));
                if (code == null) return fail("code_not_exist");
                return code.equals(r.g(2)) ? ok(null) : fail("code_not_right");
            }
        });
        s.route("POST", "/api/register", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                String mobile = r.q("mobile");
                if (mobile == null || !mobile.matches("1\\d{10}")) return fail("mobile_invalid");
                if (st.users.containsKey(mobile)) return fail("user_already_exist");
                if (!r.q("verifyCode").equals(st.smsCodes.get(mobile))) return fail("verifycode_invalid");
                if (r.q("tradePassword") == null || r.q("tradePassword").isEmpty()) return fail("invalid_parameters");
                Store.User u = new Store.User();
                u.id = st.newId();
                u.mobile = mobile;
                u.password = r.q("tradePassword");
                u.nickname = Routes.mask(mobile);
                u.inviteCode = "K" + u.id;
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
                if (r.q("nickName") != null) r.user.nickname = r.q("nickName");
                if (r.q("userPhoto") != null) r.user.photo = r.q("userPhoto");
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
                if (r.user.bankCard == null) return fail("card_not_exist");
                if (!r.user.password.equals(r.q("tradePassword"))) return fail("password_error");
                r.user.bankCard = null;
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
        s.route("GET", "/api/vphysicalOrder/statistics", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(map("waitPay", 0, "waitSend", 0, "send", 0));
            }
        });
        s.route("GET", "/api/vphysicalOrder/list/(\\d+)/(-?\\d+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(map("list", new ArrayList<>()));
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
                    Map<String, Object> v = new LinkedHashMap<>(rate);
                    v.put("exchangeRate", st.price(rate));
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
                Map<String, Object> rate = st.rate(r.q("product"));
                if (rate == null) return fail("product_not_exist");
                int type = r.qi("type", 1);
                int number = r.qi("number", type == 1 ? 240 : 120);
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
                Map<String, Object> rate = st.rate(r.g(1));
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
                Map<String, Object> rate = st.rate(r.g(1));
                long step = barSeconds(Integer.parseInt(r.g(2)));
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
                Map<String, Object> rate = st.rate(r.q("prdCode"));
                if (rate == null) return fail("product_not_exist");
                Map<String, Object> q = st.quote(rate);
                q.put("sell", q.get("latestPrice"));
                q.put("buy", q.get("latestPrice"));
                q.put("open", q.get("priceAtBeginning"));
                q.put("last_close", q.get("priceAtEndLastday"));
                q.put("top", q.get("highestPrice"));
                q.put("low", q.get("lowwestPrice"));
                q.put("updatetime", q.get("latestTime"));
                return ok(map("quotes", java.util.Collections.singletonList(q)));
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
                    if (r.q("exchangeRateId") != null && !r.q("exchangeRateId").equals(str(p.get("exchangeRateId")))) continue;
                    if (!r.query.containsKey("sellMode") || !"presell".equals(r.q("sellMode"))) list.add(p);
                }
                return ok(map("products", Store.page(list, r.qi("pageno", 1), r.qi("pagesize", 10))));
            }
        });
        s.route("GET", "/api/recommand/sku/list/(\\w+)/(\\d+)", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(Store.page(st.products(), 1, Integer.parseInt(r.g(2))));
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
                        if (rate != null && rate.get("abbreviate").equals(r.q("exchangeRateCode"))) {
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
                    list.add(map("id", rate.get("id"), "targets", new int[]{0, 10, 20, 30}, "stops", new int[]{0, 10, 20, 30},
                            "targetPercent", 0, "stopPercent", 0, "dTargetPercent", 0, "dStopPercent", 0));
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
                        "ticketTotal", u.tickets.size(), "accountIntegral", u.integral));
            }
        });
        s.route("GET", "/api/order/findProductCanBuyAmount/(\\d+)/(\\d+)/(\\d+)/?", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Map<String, Object> sku = st.sku(r.g(2));
                if (sku == null) return fail("product_not_exist");
                int already = 0;
                for (Map<String, Object> h : r.user.holdings) if (str(h.get("productSkuId")).equals(r.g(2))) already += (int) num(h.get("amount"));
                int max = (int) num(sku.get("maxQuantityForTrade"));
                return ok(map("maxCanBuy", Math.max(0, max - already), "alreadyBuy", already, "tickets", r.user.tickets));
            }
        });
        s.route("GET", "/api/order/create/(\\d+)/(\\d)/(\\d+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Map<String, Object> product = st.product(r.g(1));
                Map<String, Object> sku = st.sku(r.q("productSkuId"));
                if (product == null || sku == null) return fail("product_not_exist");
                int amount = Integer.parseInt(r.g(3));
                double deposit = num(sku.get("securityDeposit")) * amount;
                double fee = num(sku.get("tradeFee")) * amount;
                if (deposit + fee > r.user.balance) return fail("balance_not_enough");
                Map<String, Object> rate = st.rate(product.get("exchangeRateId"));
                int id = st.newId();
                r.user.balance -= deposit + fee;
                r.user.frozen += deposit;
                Map<String, Object> h = map("id", id, "orderNo", "D" + id, "productName", product.get("name"), "productId", product.get("id"),
                        "productSkuId", sku.get("id"), "exchangeRateId", product.get("exchangeRateId"), "amount", amount,
                        "tradeType", Integer.parseInt(r.g(2)), "buildPositionPrice", st.price(rate), "buildPositionTime", Store.time(st.now()),
                        "unitTradeDeposit", sku.get("securityDeposit"), "sellPrice", sku.get("sellPrice"), "unitTradeFeeOriginal", sku.get("tradeFee"),
                        "totalTradeFee", fee, "targetProfit", num(r.q("targetProfit") == null ? "0" : r.q("targetProfit")),
                        "stopLoss", num(r.q("stopLoss") == null ? "0" : r.q("stopLoss")), "ticketType", 0, "ticketDiscount", 0,
                        "overnightFee", 0, "overnightFeeAmount", 0, "overnightType", sku.get("overnightType"),
                        "url", ((Map<String, Object>) product.get("defaultImage")).get("url"), "profitDefault", 0);
                r.user.holdings.add(0, h);
                st.log(r.user, 2, "建仓", 0, deposit + fee, "D" + id);
                return ok(map("orderId", id));
            }
        });
        StubServer.Handler holdings = new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                List<Object> list = new ArrayList<>();
                double total = 0;
                if (r.user != null) {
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
                    if (str(h.get("id")).equals(r.g(1))) {
                        Map<String, Object> v = st.holdingView(h);
                        v.put("marketPrice", v.get("currentPrice"));
                        v.put("currentProfitPercent", Math.round(num(v.get("currentProfit")) / (num(h.get("unitTradeDeposit")) * num(h.get("amount"))) * 10000) / 100.0);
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
                    if (str(h.get("id")).equals(r.g(1))) {
                        double target = num(r.q("targetProfit")), stop = num(r.q("stopLoss"));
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
                    if (str(h.get("id")).equals(r.g(1))) {
                        liquidate(st, r.user, h, r.q("amount") == null ? (int) num(h.get("amount")) : Integer.parseInt(r.q("amount")));
                        return ok(map("orderId", h.get("id")));
                    }
                }
                for (Map<String, Object> h : r.user.history) if (str(h.get("id")).equals(r.g(1))) return fail("order_already_liquidate");
                return fail("order_not_belong_user");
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
                for (Map<String, Object> h : r.user.history) if (str(h.get("id")).equals(r.g(1)) || r.g(1).equals(h.get("orderNo"))) return ok(h);
                return fail("order_not_find");
            }
        });
        s.route("GET", "/api/trade/record/historyOrder/(\\d+)/(\\d+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                double total = 0;
                for (Map<String, Object> h : r.user.history) total += num(h.get("profitOrLoss"));
                return ok(map("list", Store.page(r.user.history, Integer.parseInt(r.g(1)), Integer.parseInt(r.g(2))),
                        "total", map("totalprofitLoss", Math.round(total * 100) / 100.0, "count", r.user.history.size()), "integral", r.user.integral));
            }
        });
        s.route("GET", "/api/trade/record/findAcctMoneyLog/(\\d)/(\\d+)", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                int type = Integer.parseInt(r.g(1));
                List<Map<String, Object>> list = new ArrayList<>();
                double in = 0, out = 0;
                for (Map<String, Object> m : r.user.moneyLog) {
                    in += num(m.get("income"));
                    out += num(m.get("pay"));
                    if (type == 0 || (type == 1 && num(m.get("income")) > 0) || (type == 2 && num(m.get("pay")) > 0)) list.add(m);
                }
                return ok(map("list", Store.page(list, Integer.parseInt(r.g(2)), 10), "moneyIn", in, "moneyOut", out));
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
                if (r.q("skuIds") != null) for (String id : r.q("skuIds").split(",")) out.put(id, !r.user.tickets.isEmpty());
                return ok(out);
            }
        });
        s.route("GET", "/api/order/check/product/buydetail", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                List<Object> list = new ArrayList<>();
                if (r.q("productSkuId") != null) {
                    for (String id : r.q("productSkuId").split(",")) {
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
                List<Object> all = st.cms(r.q("navCode"));
                int pageno = r.qi("pageno", 1), pagesize = r.qi("pagesize", 10);
                return ok(map("list", Store.page(all, pageno, pagesize), "page", map("pageno", pageno, "pagesize", pagesize, "recordcount", all.size())));
            }
        };
        s.route("GET", "/api/fpub/publist/\\w+", false, publist);
        s.route("GET", "/api/fpub/db/publist/\\w+", false, publist);
        s.route("GET", "/fpub/publist/\\w+", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                Map<String, Object> out = ok(null);
                out.put("list", Store.page(st.cms(r.q("navCode")), r.qi("pageno", 1), r.qi("pagesize", 10)));
                return out;
            }
        });
        s.route("GET", "/api/fpub/pubcontentbycode/([\\w-]+)", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                List<Object> list = st.cms(r.g(1));
                return list.isEmpty() ? ok(map("title", r.g(1), "body", "<p>" + r.g(1) + "</p>")) : ok(list.get(0));
            }
        });
        s.route("GET", "/api/cms/content/(\\w+)", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                for (Object o : st.cms("news")) {
                    Map<String, Object> n = (Map<String, Object>) o;
                    if (str(n.get("id")).equals(r.g(1))) return ok(map("content", n.get("content"), "title", n.get("title")));
                }
                return fail("not_found");
            }
        });
        s.route("GET", "/api/cms/(?:realtime|list/\\w+)/(\\d+)", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(Store.page(st.cms("news"), Integer.parseInt(r.g(1)), 10));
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
                for (Object o : st.cms("messages")) if (num(((Map<String, Object>) o).get("id")) > Integer.parseInt(r.g(1))) list.add(o);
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
                return ok(map("type", 0, "showTips", false, "needSigned", false));
            }
        });
        s.route("GET", "/api/activities/views", false, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(new ArrayList<>());
            }
        });
        s.route("GET", "/api/promotions/specials", true, new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Req r) {
                return ok(map("special", new ArrayList<>(), "activityId", 0));
            }
        });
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

    /** Closes amount lots of a holding at the current price: history row, balance and money log. */
    static void liquidate(Store st, Store.User u, Map<String, Object> h, int amount) {
        int held = (int) num(h.get("amount"));
        double profit = st.profit(h) * amount / held;
        double deposit = num(h.get("unitTradeDeposit")) * amount;
        double price = st.price(st.rate(h.get("exchangeRateId")));
        Map<String, Object> row = new LinkedHashMap<>(h);
        row.put("amount", amount);
        row.put("profitOrLoss", Math.round(profit * 100) / 100.0);
        row.put("profitLossPercent", Math.round(profit / deposit * 10000) / 100.0);
        row.put("totalTradeDeposit", deposit);
        row.put("liquidatePositionPrice", price);
        row.put("liquidateMarketPrice", price);
        row.put("liquidateTime", Store.time(st.now()));
        row.put("buildTime", h.get("buildPositionTime"));
        row.put("liquidateType", 1);
        row.put("exchangeId", h.get("exchangeRateId"));
        row.put("canShare", profit > 0);
        row.put("integral", 0);
        u.history.add(0, row);
        u.balance += deposit + profit;
        u.frozen -= deposit;
        if (amount >= held) {
            for (Iterator<Map<String, Object>> it = u.holdings.iterator(); it.hasNext(); ) if (it.next() == h) it.remove();
        } else {
            h.put("amount", held - amount);
        }
        st.log(u, 1, "平仓", deposit + profit, 0, str(h.get("orderNo")));
    }
}
