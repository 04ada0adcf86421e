// Stand-in for the shop's server, which can't be had: the other generation's json posts to /service.action.
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.*;

import static shopstub.Store.*;

/** Request: form field (or query parameter) json = {"cmd":...}. Answer: "result" "0" or "1" with "resultNote"; every value a string. */
final class ServiceAction {

    static final int PAGE = 10;
    private final Store st;

    ServiceAction(Store store) { this.st = store; }

    JsonObject handle(String json, String base) {
        try {
            if (empty(json)) throw new Fail("请求参数不完整（json）");
            JsonObject q;
            try { q = JsonParser.parseString(json).getAsJsonObject(); } catch (Exception e) { throw new Fail("请求格式有误"); }
            JsonObject body = call(s(q, "cmd"), q, base);
            JsonObject r = new JsonObject();
            r.addProperty("result", "0");
            r.addProperty("resultNote", "成功");
            for (Map.Entry<String, JsonElement> e : body.entrySet()) r.add(e.getKey(), e.getValue());
            return r;
        } catch (Fail f) {
            JsonObject r = new JsonObject();
            r.addProperty("result", "1");
            r.addProperty("resultNote", f.getMessage());
            return r;
        }
    }

    private static String s(JsonObject q, String k) {
        JsonElement e = q.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static String req(JsonObject q, String k) {
        String v = s(q, k);
        if (empty(v) || "null".equals(v)) throw new Fail("请求参数不完整（" + k + "）");
        return v.trim();
    }

    private static int nowPage(JsonObject q) {
        try { return Math.max(1, Integer.parseInt(s(q, "nowPage").trim())); } catch (Exception e) { return 1; }
    }

    /** Like MainApi.o, but every number becomes a string, as the other generation's beans declare. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object x = kv[i + 1];
            if (x instanceof JsonElement) j.add((String) kv[i], (JsonElement) x);
            else j.addProperty((String) kv[i], x == null ? "" : x instanceof Double ? money((Double) x) : String.valueOf(x));
        }
        return j;
    }

    private static <T> JsonArray arr(List<T> items, java.util.function.Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T t : items) a.add(f.apply(t));
        return a;
    }

    private static JsonArray strings(List<String> xs, String base) {
        JsonArray a = new JsonArray();
        if (xs != null) for (String x : xs) a.add(abs(base, x));
        return a;
    }

    private JsonObject call(String cmd, JsonObject q, String base) {
        if (cmd == null) throw new Fail("请求参数不完整（cmd）");
        switch (cmd) {
            // ----- shop -----
            case "homePageList": {
                List<Goods> gs = new ArrayList<>(st.goods.values());
                return o("rotatePic", strings(st.banners, base),
                        "externalWeb", arr(st.externalWeb, w -> o("externalWebTitle", w.title, "externalWebIcon", abs(base, w.icon), "externalWebUrl", abs(base, w.url))),
                        "commodityList", arr(gs, g -> o("commodityId", g.id, "commodityTitle", g.name, "commodityPic", abs(base, g.icon),
                                "commodityPrice", money(lowPrice(g)), "commodityDetail", nz(g.discribe))));
            }
            case "commodityDetail": {
                Goods g = st.goods(req(q, "commodityId"));
                List<Review> rs = st.reviewsOf(g.id);
                return o("totalCount", rs.size(), "totalPage", totalPage(rs.size(), PAGE),
                        "commodityTopPic", abs(base, g.pics != null && !g.pics.isEmpty() ? g.pics.get(0) : g.icon),
                        "commodityTitle", g.name, "commodityPrice", money(lowPrice(g)), "commodityStock", g.stock,
                        "commodityDetailUrl", base + "page/goods/" + g.id,
                        "commodityCommentList", arr(page(rs, nowPage(q), PAGE), r -> {
                            User u = st.users.get(r.uid);
                            List<String> pics = empty(r.pic) ? new ArrayList<>() : Arrays.asList(r.pic.split("\\|"));
                            return o("userCommentTime", r.createDate, "userNickName", u == null ? "已注销用户" : u.name,
                                    "userIcon", u == null ? "" : abs(base, u.icon), "userCommentConent", r.content, "userCommentPics", strings(pics, base));
                        }));
            }
            case "tolerantAddress": {
                User u = st.user(req(q, "uid"));
                String id = st.findAddressId(u.id);
                if (id == null) throw new Fail("请先添加收货地址");
                Address a = st.addresses.get(id);
                return o("receiverId", a.id, "receiverName", a.name, "receiverPhone", a.phone, "receiverAddress", region(a),
                        "receiverDetailAddress", a.detail, "isDefault", a.isDefault);
            }
            case "buyCommodity": {
                User u = st.user(req(q, "uid"));
                Goods g = st.goods(req(q, "commodityId"));
                Sku pick = null;
                for (Sku k : g.skus) if (skuAllowed(g, k, u) && (pick == null || k.price < pick.price)) pick = k;
                if (pick == null) throw new Fail("该商品暂不可购买");
                String receiverId = s(q, "receiverId");
                if (empty(receiverId)) throw new Fail("请选择收货地址");
                List<String[]> items = new ArrayList<>();
                items.add(new String[]{pick.id, nz(s(q, "commodityBuyNum")).isEmpty() ? "1" : s(q, "commodityBuyNum")});
                Order ord = st.createOrder(u, 1, -1, receiverId, s(q, "leaveMessage"), items, false, null);
                // This protocol has one price per goods, the one commodityDetail shows.
                OrderLine line = ord.lines.get(0);
                line.price = lowPrice(g);
                ord.sum = round2(line.price * line.count); ord.subtractPrice = round2(ord.oldPrice - ord.sum);
                return o("orderId", ord.id, "orderNum", ord.orderNum, "orderPrice", ord.sum, "userLoose", u.balance, "resultNote", "下单成功");
            }
            case "payOrder": {
                User u = st.user(req(q, "uid"));
                String id = req(q, "orderId");
                if (!"0".equals(s(q, "payType"))) throw new Fail("请选择余额支付");
                Application ap = st.applications.get(id);
                if (ap != null) {
                    if (!ap.uid.equals(u.id)) throw new Fail("订单不存在");
                    if (ap.paid) throw new Fail("订单已支付");
                    String t = s(q, "type");
                    if ("1".equals(t) || "2".equals(t) || "3".equals(t)) { ap.level = Integer.parseInt(t); ap.price = feePrice(t, ap.price); }
                    if (ap.price > u.balance) throw new Fail("余额不足");
                    st.addWallet(u, 6, ap.price, "申请" + levelName(ap.level), null);
                    ap.paid = true; ap.payTime = now();
                    int nr = ap.level == 1 ? 2 : ap.level == 2 ? 4 : 5;
                    if (rank(nr) > rank(u.role)) u.role = nr; // a level is only ever raised
                    return o("orderId", ap.id, "userLoose", u.balance, "resultNote", "支付成功");
                }
                Order ord = st.order(id);
                if (!ord.uid.equals(u.id)) throw new Fail("订单不存在");
                if (ord.status != 0) throw new Fail(ord.status == 1 ? "订单已取消" : "订单已支付");
                if (ord.sum > u.balance) throw new Fail("余额不足");
                st.pay(ord, "balance");
                st.addWallet(u, 0, ord.sum, "购买 " + ord.lines.get(0).name, null);
                return o("orderId", ord.id, "userLoose", u.balance, "resultNote", "支付成功");
            }
            case "commissionFees": {
                User u = empty(s(q, "uid")) ? null : st.users.get(s(q, "uid"));
                return o("userLoose", u == null ? 0.0 : u.balance,
                        "dataList", arr(st.fees, f -> o("type", f.type, "price", f.price, "content", f.content)));
            }
            case "applyCommission": {
                User u = st.user(req(q, "uid"));
                if (empty(s(q, "applerName"))) throw new Fail("请输入真实姓名");
                if (empty(s(q, "applerCardID"))) throw new Fail("请输入身份证号");
                if (empty(s(q, "applerPhone"))) throw new Fail("请输入手机号");
                Application ap = new Application();
                ap.id = "A" + st.newId(); ap.uid = u.id; ap.name = s(q, "applerName"); ap.cardId = s(q, "applerCardID");
                ap.phone = s(q, "applerPhone"); ap.inviteNum = nz(s(q, "inviteNum")); ap.needs = nz(s(q, "needs")); ap.createDate = now();
                for (String k : new String[]{"certificateIdCardUp", "certificateIdCardDown", "certificateIdCardHand"}) {
                    String b64 = s(q, k);
                    if (empty(b64)) throw new Fail("请上传身份证照片");
                    ap.pics.add(st.saveUpload(null, null, decode(b64)));
                }
                ap.price = parseMoney(nz(s(q, "payLoose")), "申请费用");
                ap.level = 1;
                for (Fee f : st.fees) if (Math.abs(parseMoney(f.price, "费用") - ap.price) < 0.005) ap.level = Integer.parseInt(f.type);
                st.applications.put(ap.id, ap);
                return o("orderId", ap.id, "resultNote", "申请已提交，请完成支付");
            }
            // ----- me -----
            case "userInfo": {
                User u = st.user(req(q, "uid"));
                return o("uid", u.id, "role", u.role, "nickname", u.name, "name", u.name, "icon", abs(base, u.icon), "phone", u.phone,
                        "balance", u.balance, "isVIP", u.isVIP, "roleName", roleName(u.role));
            }
            case "walletDetails": {
                User u = st.user(req(q, "uid"));
                List<WalletRecord> all = st.walletOf(u.id);
                double income = 0, withdrawn = 0;
                for (WalletRecord w : all) {
                    if (w.accountType == 2) income += w.money;
                    if (w.accountType == 1 || w.accountType == 3) withdrawn += w.money;
                }
                return o("accountMoney", u.balance, "depositMoney", u.balance, "incomeMoney", round2(income), "depositedMoney", round2(withdrawn),
                        "totalPage", totalPage(all.size(), PAGE),
                        "accountDetailsList", arr(page(all, nowPage(q), PAGE), w -> {
                            User m = w.memberId == null ? null : st.users.get(w.memberId);
                            return o("accountType", w.accountType, "accountTime", w.createDate, "accountMoney", w.money,
                                    "accountDescribe", w.describe, "nickname", m == null ? "" : m.name);
                        }));
            }
            case "withdrawDeposit": {
                User u = st.user(req(q, "uid"));
                st.withdraw(u, s(q, "depositPcie"), 1, s(q, "depositNum"), s(q, "depositName"), null);
                return o("userLoose", u.balance, "resultNote", "提现申请已提交");
            }
            case "messageList": {
                User u = st.user(req(q, "uid"));
                List<Message> all = st.messagesFor(u.id);
                return o("totalPage", totalPage(all.size(), PAGE), "messageLists", arr(page(all, nowPage(q), PAGE),
                        m -> o("messageId", m.id, "messageTitle", m.title, "messageContent", m.content, "userCommentTime", m.createDate)));
            }
            case "serviceCenterInfo": {
                Service v = st.service;
                return o("nationwidePhone", v.nationwidePhone, "dayServeTime", v.dayServeTime, "dayPhone", v.dayPhone,
                        "nightServeTime", v.nightServeTime, "nighttimePhone", v.nighttimePhone, "companyAddress", v.companyAddress);
            }
            case "getUpdate": {
                Version v = st.version;
                return o("versionNumber", v.num, "versionName", v.name, "updateAddress", base + "download/" + v.file, "updateContent", v.content);
            }
            case "inviteNum": {
                User u = st.user(req(q, "uid"));
                return o("inviteNum", u.phone, "inviteShareUrl", "https://invite.example/register/?inviter=" + u.phone,
                        "totalCount", st.invitees(u.id).size() + st.secondLevel(u.id).size());
            }
            case "recruitTeam": {
                User u = st.user(req(q, "uid"));
                String type = nz(s(q, "type"));
                List<User> all = "2".equals(type) ? st.secondLevel(u.id) : st.invitees(u.id);
                double expense = 0, earn = 0;
                Set<String> ids = new HashSet<>();
                for (User m : all) { expense += st.spending(m.id); ids.add(m.id); }
                for (WalletRecord w : st.walletOf(u.id)) if (w.accountType == 2 && ids.contains(w.memberId)) earn += w.money;
                return o("recruitMemberNum", all.size(), "recruitExpense", round2(expense), "recruitEarnings", round2(earn),
                        "totalPage", totalPage(all.size(), PAGE),
                        "recruitMemberList", arr(page(all, nowPage(q), PAGE), m -> o("memberId", m.id, "memberName", m.name,
                                "memberPhone", m.phone, "memberIcon", abs(base, m.icon), "memberExpense", st.spending(m.id),
                                "memberNum", st.invitees(m.id).size())));
            }
            case "promoteList": {
                User u = st.user(req(q, "uid"));
                List<User> all = new ArrayList<>();
                for (User x : st.downline(u.id)) if (x.role >= 2) all.add(x);
                return o("totalDaili", all.size(), "totalPage", totalPage(all.size(), PAGE),
                        "dataList", arr(page(all, nowPage(q), PAGE), x -> o("userId", x.id, "icon", abs(base, x.icon), "nickname", x.name,
                                "type", x.role == 3 ? "0" : x.role == 2 ? "1" : x.role == 4 ? "2" : "3",
                                "infiniteNum", st.downlineCount(x.id), "totalNum", st.downlineCount(x.id))));
            }
            case "rewardList": {
                User u = st.user(req(q, "uid"));
                List<WalletRecord> all = new ArrayList<>();
                for (WalletRecord w : st.walletOf(u.id)) if (w.accountType == 2) all.add(w);
                return o("totalPage", totalPage(all.size(), PAGE), "dataList", arr(page(all, nowPage(q), PAGE), w -> {
                    User m = w.memberId == null ? null : st.users.get(w.memberId);
                    return o("price", w.money, "adtime", w.createDate, "content", w.describe, "type", "0",
                            "userId", nz(w.memberId), "nickname", m == null ? "" : m.name, "icon", m == null ? "" : abs(base, m.icon));
                }));
            }
            // ----- addresses -----
            case "receivingList": {
                User u = st.user(req(q, "uid"));
                List<Address> all = st.addressesOf(u.id);
                return o("totalPage", totalPage(all.size(), PAGE), "contactList", arr(page(all, nowPage(q), PAGE),
                        a -> o("receiverId", a.id, "receiverName", a.name, "receiverPhone", a.phone, "receiverAddress", region(a),
                                "receiverDetailAddress", a.detail, "isDefault", a.isDefault)));
            }
            case "addReceiving":
            case "changeReceiving": {
                User u = st.user(req(q, "uid"));
                boolean edit = cmd.equals("changeReceiving");
                String id = edit ? req(q, "receiverId") : null;
                boolean def = edit ? "1".equals(s(q, "isDefault")) : false;
                String[] reg = splitRegion(nz(s(q, "receiverAddress")).trim());
                Address a = st.saveAddress(u, id, s(q, "receiverName"), s(q, "receiverPhone"), reg[0], reg[1], reg[2],
                        s(q, "receiverDetailAddress"), def);
                return o("receiverId", a.id, "resultNote", edit ? "修改成功" : "添加成功");
            }
            case "handleReceiving": {
                User u = st.user(req(q, "uid"));
                Address a = st.address(req(q, "receiverId"));
                if (!a.uid.equals(u.id)) throw new Fail("收货地址不存在");
                if ("0".equals(s(q, "handleType"))) { st.deleteAddress(a); return o("resultNote", "删除成功"); }
                if ("1".equals(s(q, "handleType"))) { st.setDefault(u, a); return o("resultNote", "设置成功"); }
                throw new Fail("请求参数不完整（handleType）");
            }
            // ----- orders -----
            case "getOrderInfo": {
                User u = st.user(req(q, "uid"));
                String f = nz(s(q, "orderState")).trim();
                List<Order> all = new ArrayList<>();
                for (Order x : st.ordersOf(u.id)) {
                    String os = otherState(x);
                    if (os == null) continue;
                    boolean in = f.isEmpty() || "0".equals(f) || ("4".equals(f) ? x.refund != null && x.refund.refundStatus != 3 : f.equals(os));
                    if (in) all.add(x);
                }
                return o("totalPage", totalPage(all.size(), PAGE), "orders", arr(page(all, nowPage(q), PAGE), x -> {
                    JsonObject j = summary(x, base);
                    j.addProperty("orderId", x.id);
                    j.addProperty("orderState", otherState(x));
                    j.addProperty("orderTime", x.createDate);
                    return j;
                }));
            }
            case "orderDetailInfo": {
                User u = st.user(req(q, "uid"));
                Order x = st.order(req(q, "orderId"));
                if (!x.uid.equals(u.id)) throw new Fail("订单不存在");
                JsonObject j = summary(x, base);
                j.addProperty("orderId", x.id);
                JsonObject more = o("orderState", nz(otherState(x)), "orderNum", x.orderNum, "orderTime", x.createDate,
                        "receiverName", nz(x.addressName), "receiverPhone", nz(x.addressPhone), "receiverAddress", nz(x.addressRegion),
                        "receiverDetailAddress", nz(x.addressDetail), "payTime", nz(x.payTime), "sendTime", nz(x.deliverTime),
                        "finishTime", nz(x.finishTime), "applyRefudTime", x.refund == null ? "" : x.refund.applyTime, "leaveMessage", x.remarks);
                for (Map.Entry<String, JsonElement> e : more.entrySet()) j.add(e.getKey(), e.getValue());
                return j;
            }
            case "confirmeceipt": {
                User u = st.user(req(q, "uid"));
                Order x = st.order(req(q, "orderId"));
                if (!x.uid.equals(u.id)) throw new Fail("订单不存在");
                st.confirmReceipt(x);
                return o("resultNote", "已确认收货");
            }
            case "drawbackOrComment": {
                User u = st.user(req(q, "uid"));
                Order x = st.order(req(q, "orderId"));
                if (!x.uid.equals(u.id)) throw new Fail("订单不存在");
                StringBuilder pics = new StringBuilder();
                JsonElement imgs = q.get("commintImgs");
                if (imgs != null && imgs.isJsonArray())
                    for (JsonElement e : imgs.getAsJsonArray()) {
                        if (!e.isJsonPrimitive() || empty(e.getAsString())) continue;
                        if (pics.length() > 0) pics.append('|');
                        pics.append(base).append(st.saveUpload(null, null, decode(e.getAsString())));
                    }
                String content = s(q, "commintContent");
                if ("0".equals(s(q, "commintType"))) {
                    if (empty(content)) throw new Fail("请输入退款原因");
                    st.applyRefund(x, content.trim(), content.trim(), pics.toString());
                    return o("resultNote", "退款申请已提交");
                }
                if ("1".equals(s(q, "commintType"))) {
                    st.review(u, x, content, pics.toString());
                    return o("resultNote", "评价成功");
                }
                throw new Fail("请求参数不完整（commintType）");
            }
            case "bulletinList": {
                List<Bulletin> all = new ArrayList<>(st.bulletins.values());
                Collections.reverse(all);
                return o("totalPage", totalPage(all.size(), PAGE), "bulletinList", arr(page(all, nowPage(q), PAGE),
                        b -> o("bulletinId", b.id, "bulletinTitle", b.title, "bulletinDetail", b.detail, "bulletinTime", b.createDate,
                                "bulletinUrl", base + "page/bulletin/" + b.id, "bulletinPics", strings(b.pics, base))));
            }
            default:
                throw new Fail("接口不存在：" + cmd);
        }
    }

    private JsonObject summary(Order x, String base) {
        OrderLine l = x.lines.get(0);
        int n = 0;
        for (OrderLine k : x.lines) n += k.count;
        String title = x.lines.size() > 1 ? l.name + " 等" + x.lines.size() + "件商品" : l.name;
        return o("commodityid", l.goodsId, "commodityTitle", title, "commodityPic", abs(base, l.icon), "commodityBuyNum", n,
                "commodityPrice", x.sum);
    }

    private static final java.util.regex.Pattern REGION = java.util.regex.Pattern.compile(
            "^(.+?(?:省|自治区|特别行政区|市))(.+?(?:自治州|地区|盟|市))?(.+?(?:区|县|市|旗))?$");

    /** The city wheel sends province+city+county as one text; split it back where it can be. */
    static String[] splitRegion(String text) {
        java.util.regex.Matcher m = REGION.matcher(text);
        if (!m.matches()) return new String[]{text, "", ""};
        return new String[]{m.group(1), nz(m.group(2)), nz(m.group(3))};
    }

    private double feePrice(String type, double fallback) {
        for (Fee f : st.fees) if (f.type.equals(type)) return parseMoney(f.price, "费用");
        return fallback;
    }

    /** Role order: 普通用户 < 会员 < 奖励管理 < 管理 < 高级管理 < 合作管理. */
    private static int rank(int role) { return role == 3 ? 2 : role == 2 ? 3 : role; }

    private static String levelName(int level) { return level == 1 ? "管理" : level == 2 ? "高级管理" : "合作管理"; }

    private static byte[] decode(String b64) {
        String s = b64.trim();
        int comma = s.indexOf("base64,");
        if (comma >= 0) s = s.substring(comma + 7);
        try { return Base64.getMimeDecoder().decode(s); } catch (Exception e) { throw new Fail("图片格式有误"); }
    }
}
