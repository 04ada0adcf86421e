// Stand-in for the shop's server, which can't be had: the app's Retrofit methods, POSTed to /api/NAME.
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.*;

import static shopstub.Store.*;

/** Envelope {"code":0,"msg":"","data":...}; a refusal is {"code":1,"msg":"..."}. */
final class MainApi {

    private final Store st;

    MainApi(Store store) { this.st = store; }

    JsonObject handle(String name, Map<String, String> p, List<ShopServer.Part> parts, String base) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.addProperty("msg", "");
        try {
            Object data = call(name, p, parts, base, r);
            if (data != null) r.add("data", v(data));
        } catch (Fail f) {
            r = new JsonObject();
            r.addProperty("code", 1);
            r.addProperty("msg", f.getMessage());
        }
        return r;
    }

    private static String req(Map<String, String> p, String k) {
        String s = p.get(k);
        if (empty(s)) throw new Fail("请求参数不完整（" + k + "）");
        return s.trim();
    }

    private static int num(Map<String, String> p, String k, int def) {
        try { return Integer.parseInt(p.get(k).trim()); } catch (Exception e) { return def; }
    }

    private static JsonObject list(List<?> all, Map<String, String> p, java.util.function.Function<Object, JsonObject> f) {
        int pc = num(p, "pageCount", 10), np = num(p, "nowPage", 1);
        JsonArray a = new JsonArray();
        for (Object x : page(all, np, pc)) a.add(f.apply(x));
        return o("count", all.size(), "list", a);
    }

    @SuppressWarnings("unchecked")
    private Object call(String name, Map<String, String> p, List<ShopServer.Part> parts, String base, JsonObject env) {
        switch (name) {
            // ----- accounts -----
            case "getyzm": st.sendCode(req(p, "phone")); env.addProperty("msg", "验证码已发送"); return null;
            case "login": return login(p, base);
            case "setyqm": {
                User u = st.user(req(p, "uid"));
                String inv = p.get("inviter");
                if (empty(inv)) throw new Fail("请输入邀请码");
                if (!empty(u.inviterId)) throw new Fail("已绑定邀请人");
                User i = st.byPhone(inv.trim());
                if (i == null) throw new Fail("邀请码不存在");
                if (i == u) throw new Fail("不能邀请自己");
                u.inviterId = i.id; u.isNew = false;
                return null;
            }
            case "xieyi": {
                Agreement a = st.agreements.get(nz(p.get("type")).trim());
                if (a == null) throw new Fail("协议不存在");
                return o("title", a.title, "detail", fill(base, a.detail));
            }
            case "tuichu": st.user(req(p, "uid")).token = null; env.addProperty("msg", "已退出登录"); return null;
            case "zhuxiao": st.deleteUser(st.user(req(p, "uid"))); env.addProperty("msg", "账号已注销"); return null;
            case "updatainfo": {
                User u = st.user(req(p, "uid"));
                if (empty(p.get("name"))) throw new Fail("请输入昵称");
                u.name = p.get("name").trim();
                if (!empty(p.get("icon"))) u.icon = p.get("icon").trim();
                return null;
            }
            case "yijianfankui": {
                User u = st.user(req(p, "uid"));
                if (empty(p.get("content"))) throw new Fail("请输入反馈内容");
                Feedback f = new Feedback();
                f.id = st.newId(); f.uid = u.id; f.content = p.get("content").trim(); f.createDate = now();
                st.feedback.add(f);
                env.addProperty("msg", "感谢您的反馈");
                return null;
            }
            case "kefu": {
                Service s = st.service;
                return o("phone", s.nationwidePhone, "day", s.dayPhone, "night", s.nighttimePhone, "address", s.companyAddress,
                        "dayServeTime", s.dayServeTime, "nightServeTime", s.nightServeTime);
            }
            case "banben": {
                Version v = st.version;
                return o("num", v.num, "name", v.name, "content", v.content, "url", base + "download/" + v.file, "isForce", v.isForce);
            }
            // ----- goods, cart -----
            case "shangpinlist": {
                User u = empty(p.get("uid")) ? null : st.users.get(p.get("uid"));
                int type = num(p, "type", 0);
                String key = nz(p.get("key")).trim();
                List<Goods> all = new ArrayList<>();
                for (Goods g : st.goods.values()) {
                    boolean in = type == 9 ? key.isEmpty() || g.name.contains(key) || nz(g.discribe).contains(key)
                            : g.lists != null && g.lists.contains(type) && (key.isEmpty() || g.name.contains(key));
                    if (in) all.add(g);
                }
                return list(all, p, x -> goodsJson((Goods) x, base));
            }
            case "shangpinxiangxi": {
                Goods g = st.goods(req(p, "goodsId"));
                User u = empty(p.get("uid")) ? null : st.users.get(p.get("uid"));
                JsonObject d = goodsJson(g, base);
                d.addProperty("pic", joinAbs(base, g.pics));
                d.addProperty("detail", fill(base, g.detail));
                d.addProperty("isVIP", u == null ? 0 : u.isVIP);
                List<Review> rs = st.reviewsOf(g.id);
                if (!rs.isEmpty()) d.add("appraise", reviewJson(rs.get(0), base));
                JsonArray skus = new JsonArray();
                for (Sku s : g.skus) skus.add(o("id", s.id, "name", s.name, "price", s.price, "price3Sec", s.price3Sec, "ishydl", s.ishydl));
                d.add("yfGoodsSkuList", skus);
                return d;
            }
            case "addgwc": {
                User u = st.user(req(p, "uid"));
                st.addToCart(u, req(p, "goodsId"), req(p, "skuId"), num(p, "skuCount", 0));
                env.addProperty("msg", "已加入购物车");
                return null;
            }
            case "gouwucheList": {
                User u = st.user(req(p, "uid"));
                List<CartLine> all = new ArrayList<>();
                List<CartLine> c = new ArrayList<>(st.cart.values());
                for (int i = c.size() - 1; i >= 0; i--) if (c.get(i).uid.equals(u.id)) all.add(c.get(i));
                return list(all, p, x -> {
                    CartLine l = (CartLine) x;
                    Goods[] g = new Goods[1];
                    Sku s = st.sku(l.skuId, g);
                    return o("id", l.id, "goodsId", l.goodsId, "goodsIcon", abs(base, g[0].icon), "goodsName", g[0].name,
                            "skuId", s.id, "skuName", s.name, "skuPrice", s.price, "skuCount", l.count, "field", g[0].originalPrice);
                });
            }
            case "gouwucheupdata": {
                CartLine l = st.cart.get(req(p, "id"));
                if (l == null) throw new Fail("购物车商品不存在");
                int n = num(p, "count", 0);
                if (n < 1) throw new Fail("数量不能少于1件");
                if (n > st.goods(l.goodsId).stock) throw new Fail("库存不足");
                l.count = n;
                return null;
            }
            case "gouwuchedell": {
                int n = 0;
                for (String id : req(p, "ids").split(",")) if (!id.trim().isEmpty() && st.cart.remove(id.trim()) != null) n++;
                if (n == 0) throw new Fail("请选择要删除的商品");
                return null;
            }
            // ----- addresses -----
            case "addresslist": {
                User u = st.user(req(p, "uid"));
                JsonArray a = new JsonArray();
                for (Address x : st.addressesOf(u.id)) a.add(addressJson(x));
                env.add("dataList", a);
                return null;
            }
            case "addressadd": {
                User u = st.user(req(p, "uid"));
                st.saveAddress(u, p.get("id"), p.get("name"), p.get("phone"), p.get("province"), p.get("city"), p.get("county"),
                        p.get("detail"), "1".equals(nz(p.get("isDefault")).trim()));
                env.addProperty("msg", "保存成功");
                return null;
            }
            case "addressdell": st.deleteAddress(st.address(req(p, "addressId"))); return null;
            case "addressmoren": st.setDefault(st.user(req(p, "uid")), st.address(req(p, "addressId"))); return null;
            // ----- orders, payment -----
            case "tjdingdan": {
                User u = st.user(req(p, "uid"));
                List<String[]> items = new ArrayList<>();
                JsonArray goods;
                try { goods = JsonParser.parseString(req(p, "goods")).getAsJsonArray(); } catch (Fail f) { throw f; } catch (Exception e) { throw new Fail("商品信息有误"); }
                for (JsonElement e : goods) {
                    JsonObject g = e.getAsJsonObject();
                    if (!g.has("skuId") || g.get("skuId").isJsonNull()) throw new Fail("请选择商品规格");
                    items.add(new String[]{g.get("skuId").getAsString(), g.has("count") ? g.get("count").getAsString() : "1"});
                }
                int want = num(p, "wantGoods", 1);
                Order ord = st.createOrder(u, want, num(p, "payType", 0), want == 1 ? p.get("addressId") : null, p.get("remarks"), items, true, null);
                return o("id", ord.id, "orderNum", ord.orderNum, "sum", ord.sum);
            }
            case "zhifu": {
                User u = st.user(req(p, "uid"));
                Order ord = st.orderByNum(req(p, "orderNum"));
                if (!ord.uid.equals(u.id)) throw new Fail("订单不存在");
                if (ord.status == 1) throw new Fail("订单已取消");
                if (ord.status != 0) throw new Fail("订单已支付");
                double m = parseMoney(req(p, "money"), "支付金额");
                if (Math.abs(m - ord.sum) > 0.005) throw new Fail("支付金额与订单金额不符");
                String pt = req(p, "payType");
                ord.prepayId = "wx" + ord.orderNum + st.newId();
                if ("0".equals(pt)) {
                    ord.payType = 0;
                    String ts = String.valueOf(System.currentTimeMillis() / 1000);
                    JsonObject body = o("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", ord.prepayId,
                            "package", "Sign=WXPay", "noncestr", Long.toHexString(new Random().nextLong()), "timestamp", ts,
                            "sign", Integer.toHexString((ord.prepayId + ts).hashCode()).toUpperCase(Locale.ROOT));
                    return o("body", body);
                } else if ("1".equals(pt)) {
                    ord.payType = 1;
                    String biz = "{\"out_trade_no\":\"" + ord.orderNum + "\",\"total_amount\":\"" + money(ord.sum) + "\",\"subject\":\"" + ord.lines.get(0).name + "\"}";
                    return o("body", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + now()
                            + "&biz_content=" + biz + "&sign=" + Integer.toHexString(biz.hashCode()));
                }
                throw new Fail("请选择支付方式");
            }
            case "dingdanlist": {
                User u = st.user(req(p, "uid"));
                int type = num(p, "type", 9);
                List<Order> all = new ArrayList<>();
                for (Order x : st.ordersOf(u.id)) if (inMainList(x, type)) all.add(x);
                return list(all, p, x -> orderJson((Order) x, base));
            }
            case "dingdanxiangxi": return orderJson(st.order(req(p, "id")), base);
            case "dingdanxiangxi2": return orderJson(st.orderByNum(req(p, "orderNum")), base);
            case "dingdanquxiao": st.cancel(st.order(req(p, "id"))); env.addProperty("msg", "订单已取消"); return null;
            case "dingdanquerenshouhuo": st.confirmReceipt(st.order(req(p, "id"))); env.addProperty("msg", "已确认收货"); return null;
            case "dingdanquxiaotuikuan": st.cancelRefund(st.order(req(p, "id"))); env.addProperty("msg", "已取消退款"); return null;
            case "dingdantuikuan": {
                User u = st.user(req(p, "uid"));
                Order ord = st.order(req(p, "orderId"));
                if (!ord.uid.equals(u.id)) throw new Fail("订单不存在");
                st.applyRefund(ord, p.get("reason"), p.get("content"), p.get("pic"));
                env.addProperty("msg", "退款申请已提交");
                return null;
            }
            case "pingjia_add": {
                User u = st.user(req(p, "uid"));
                st.review(u, st.order(req(p, "orderId")), p.get("content"), p.get("pic"));
                env.addProperty("msg", "评价成功");
                return null;
            }
            case "pingjia_list": {
                Goods g = st.goods(req(p, "id"));
                return list(st.reviewsOf(g.id), p, x -> reviewJson((Review) x, base));
            }
            case "mypingjia": {
                Review rv = st.reviews.get(req(p, "id"));
                if (rv == null) throw new Fail("评价不存在");
                return reviewJson(rv, base);
            }
            case "wuliuchaxun": {
                String code = req(p, "emsCode"), no = req(p, "emsNo");
                Order found = null;
                for (Order x : st.orders.values()) if (no.equals(x.deliverNum) && code.equals(x.deliverCompany)) found = x;
                JsonObject w;
                if (found == null) w = o("success", false, "reason", "暂无该运单的物流信息", "traces", new JsonArray());
                else {
                    JsonArray t = new JsonArray();
                    for (int i = found.traces.size() - 1; i >= 0; i--) {
                        Trace tr = found.traces.get(i);
                        t.add(o("acceptTime", tr.acceptTime, "acceptStation", tr.acceptStation, "remark", tr.remark));
                    }
                    w = o("success", true, "reason", "", "shipperCode", code, "logisticCode", no, "traces", t);
                }
                return new JsonPrimitive(ShopServer.GSON.toJson(w));
            }
            case "uploadfiles":
            case "uploadImg": {
                String want = name.equals("uploadImg") ? "file" : "files";
                StringBuilder sb = new StringBuilder();
                for (ShopServer.Part part : parts) {
                    if (!want.equals(part.name) || part.filename == null) continue;
                    if (part.bytes.length == 0) throw new Fail("上传的文件为空");
                    if (sb.length() > 0) sb.append('|');
                    sb.append(base).append(st.saveUpload(part.filename, part.type, part.bytes));
                }
                if (sb.length() == 0) throw new Fail("请选择要上传的图片");
                env.addProperty("url", sb.toString());
                return null;
            }
            // ----- briefings, messages -----
            case "jianbaoList": {
                String key = nz(p.get("key")).trim();
                List<Briefing> all = new ArrayList<>();
                List<Briefing> b = new ArrayList<>(st.briefings.values());
                for (int i = b.size() - 1; i >= 0; i--)
                    if (key.isEmpty() || b.get(i).title.contains(key) || nz(b.get(i).content).contains(key)) all.add(b.get(i));
                return list(all, p, x -> briefingJson((Briefing) x, base));
            }
            case "jianbaoxiangxi": {
                Briefing b = st.briefings.get(req(p, "id"));
                if (b == null) throw new Fail("简报不存在");
                return briefingJson(b, base);
            }
            case "isRead": {
                User u = st.user(req(p, "uid"));
                int read = 1;
                for (Message m : st.messagesFor(u.id)) if (!m.readBy.contains(u.id)) read = 0;
                return o("isRead", read);
            }
            case "xiaoxiList": {
                User u = st.user(req(p, "uid"));
                return list(st.messagesFor(u.id), p, x -> {
                    Message m = (Message) x;
                    return o("id", m.id, "type", m.type, "typeSr", messageTypeName(m.type), "createDate", m.createDate,
                            "title", m.title, "content", m.content, "isRead", m.readBy.contains(u.id) ? 1 : 0);
                });
            }
            case "xiaoxiread": {
                User u = st.user(req(p, "uid"));
                for (Message m : st.messagesFor(u.id)) m.readBy.add(u.id);
                return null;
            }
            case "xiaoxixiangxi": {
                Message m = st.messages.get(req(p, "id"));
                if (m == null) throw new Fail("消息不存在");
                if (m.uid != null) m.readBy.add(m.uid);
                return o("id", m.id, "title", m.title, "content", fill(base, m.content), "createDate", m.createDate);
            }
            // ----- wallet, team -----
            case "qianbaomingxi": {
                User u = st.user(req(p, "uid"));
                return list(st.walletOf(u.id), p, x -> {
                    WalletRecord w = (WalletRecord) x;
                    return o("id", w.id, "describeContent", w.describe, "type", isIncome(w.accountType) ? 0 : 1,
                            "money", money(w.money), "createDate", w.createDate, "balance", w.balance);
                });
            }
            case "tixian": {
                User u = st.user(req(p, "uid"));
                String t = req(p, "type");
                if (!"0".equals(t) && !"1".equals(t)) throw new Fail("请选择提现方式");
                st.withdraw(u, req(p, "money"), Integer.parseInt(t), p.get("account"), p.get("realName"), p.get("openid"));
                env.addProperty("msg", "提现申请已提交");
                return null;
            }
            case "fensi_list": {
                User u = st.user(req(p, "uid"));
                List<User> all = num(p, "type", 0) == 1 ? st.secondLevel(u.id) : st.invitees(u.id);
                return list(all, p, x -> memberJson((User) x, base));
            }
            case "guanli_list": {
                User u = st.user(req(p, "uid"));
                List<User> all = new ArrayList<>();
                for (User x : st.downline(u.id)) if (x.role >= 2) all.add(x);
                return list(all, p, x -> memberJson((User) x, base));
            }
            default:
                throw new Fail("接口不存在：" + name);
        }
    }

    private Object login(Map<String, String> p, String base) {
        String phone = req(p, "phone"), type = req(p, "type");
        checkPhone(phone);
        User u = st.byPhone(phone);
        switch (type) {
            case "0":
                if (u == null) throw new Fail("该手机号未注册");
                if (empty(p.get("password"))) throw new Fail("请输入密码");
                if (!p.get("password").trim().equalsIgnoreCase(u.password)) throw new Fail("密码错误");
                break;
            case "1":
                if (u == null) throw new Fail("该手机号未注册");
                st.useCode(phone, p.get("password"));
                break;
            case "3":
                if (u == null) throw new Fail("该手机号未注册");
                if (empty(p.get("newPassword"))) throw new Fail("请输入新密码");
                st.useCode(phone, p.get("password"));
                u.password = p.get("newPassword").trim().toLowerCase(Locale.ROOT);
                break;
            case "4":
                if (u != null) throw new Fail("该手机号已注册，请直接登录");
                if (empty(p.get("newPassword"))) throw new Fail("请设置密码");
                st.useCode(phone, p.get("password"));
                u = st.register(phone, p.get("newPassword").trim());
                break;
            default:
                throw new Fail("不支持的登录方式");
        }
        if (!empty(p.get("token"))) u.token = p.get("token");
        return o("uid", u.id, "isNew", u.isNew ? 1 : 0, "phone", u.phone, "name", u.name, "icon", abs(base, u.icon),
                "isVIP", u.isVIP, "role", u.role, "balance", u.balance);
    }

    // ---------- JSON of the beans ----------

    private JsonObject goodsJson(Goods g, String base) {
        return o("id", g.id, "icon", abs(base, g.icon), "name", g.name, "lowPriceSku", money(lowPrice(g)), "sale", String.valueOf(g.sale),
                "type", g.type, "originalPrice", g.originalPrice, "discribe", nz(g.discribe), "stock", g.stock);
    }

    private JsonObject reviewJson(Review r, String base) {
        User u = st.users.get(r.uid);
        return o("id", r.id, "orderId", r.orderId, "userIcon", u == null ? "" : abs(base, u.icon),
                "userName", u == null ? "已注销用户" : u.name, "createDate", r.createDate, "content", r.content, "pic", empty(r.pic) ? "" : joinAbs(base, Arrays.asList(r.pic.split("\\|"))));
    }

    private static JsonObject addressJson(Address a) {
        return o("id", a.id, "name", a.name, "phone", a.phone, "province", a.province, "city", a.city, "county", a.county,
                "detail", a.detail, "isDefault", a.isDefault);
    }

    private JsonObject briefingJson(Briefing b, String base) {
        return o("id", b.id, "title", b.title, "createDate", b.createDate, "pic", joinAbs(base, b.pics),
                "video", abs(base, b.video), "content", fill(base, b.content));
    }

    private JsonObject memberJson(User x, String base) {
        User inv = x.inviterId == null ? null : st.users.get(x.inviterId);
        return o("id", x.id, "icon", abs(base, x.icon), "name", x.name, "roleName", roleName(x.role), "phone", x.phone,
                "count", String.valueOf(st.downlineCount(x.id)), "inviterPhone", inv == null ? "" : inv.phone);
    }

    JsonObject orderJson(Order x, String base) {
        JsonArray lines = new JsonArray();
        for (OrderLine l : x.lines)
            lines.add(o("goodsId", l.goodsId, "skuId", l.skuId, "icon", abs(base, l.icon), "name", l.name, "skuName", l.skuName,
                    "price", l.price, "price2Sec", l.price2Sec, "price3Sec", l.price3Sec, "count", l.count));
        JsonObject d = o("id", x.id, "orderNum", x.orderNum, "status", x.status, "statusSr", statusSr(x.status), "type", x.type,
                "wantGoods", x.wantGoods, "sum", x.sum, "oldPrice", x.oldPrice, "subtractPrice", x.subtractPrice,
                "addressName", nz(x.addressName), "addressPhone", nz(x.addressPhone), "addressDetail", nz(x.addressRegion) + nz(x.addressDetail),
                "remarks", x.remarks, "createDate", x.createDate, "payTime", nz(x.payTime), "deliverTime", nz(x.deliverTime),
                "deliverNum", nz(x.deliverNum), "appraiseId", nz(x.appraiseId), "payType", x.payType, "yfOrderDetailList", lines);
        if (x.deliverCompany != null) {
            Company c = st.companies.get(x.deliverCompany);
            d.add("deliverCompany", o("id", c.id, "corp", c.corp));
        }
        if (x.refund != null) {
            d.addProperty("refundStatus", x.refund.refundStatus);
            d.addProperty("refundStatusSr", refundStatusSr(x.refund.refundStatus));
            d.addProperty("refundPrice", x.refund.refundPrice);
            d.addProperty("refundReason", x.refund.reason);
        }
        return d;
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], v(kv[i + 1]));
        return j;
    }

    static JsonElement v(Object x) {
        if (x == null) return JsonNull.INSTANCE;
        if (x instanceof JsonElement) return (JsonElement) x;
        if (x instanceof Number) return new JsonPrimitive((Number) x);
        if (x instanceof Boolean) return new JsonPrimitive((Boolean) x);
        return new JsonPrimitive(String.valueOf(x));
    }
}
