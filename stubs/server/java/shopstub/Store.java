// Stand-in for the shop's server, which can't be had: the one in-memory store both protocols share, seeded from seed.json.
package shopstub;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

/** All state of the stand-in. Callers hold the Store's monitor while they use it (ShopServer does). */
public final class Store {

    /** A refused call: its message is what the app shows. */
    static final class Fail extends RuntimeException {
        Fail(String msg) { super(msg); }
    }

    static class User { String id, phone, password, name, icon, token, inviterId, createDate; int role, isVIP; boolean isNew; double balance; }
    static class Sku { String id, name; double price, price3Sec; boolean ishydl; }
    static class Goods { String id, name, discribe, icon, detail; List<String> pics; List<Integer> lists; int type, sale, stock; double originalPrice; List<Sku> skus; }
    static class CartLine { String id, uid, goodsId, skuId; int count; }
    static class Address { String id, uid, name, phone, province, city, county, detail; int isDefault; }
    static class OrderLine { String goodsId, skuId, name, skuName, icon; double price, price2Sec, price3Sec, field; int count; boolean ishydl; }
    static class Trace { String acceptTime, acceptStation, remark; }
    static class Refund { String reason, content, pic, applyTime, settleTime; int refundStatus, prevStatus; double refundPrice; }
    static class Order {
        String id, orderNum, uid, addressName, addressPhone, addressRegion, addressDetail, remarks, createDate, payTime,
                deliverTime, finishTime, deliverCompany, deliverNum, appraiseId, payMethod, prepayId;
        int status, type, wantGoods, isVIP, isVipPlusAdmin, payType;
        double oldPrice, sum, subtractPrice;
        List<OrderLine> lines = new ArrayList<>();
        List<Trace> traces = new ArrayList<>();
        Refund refund;
        // seed only: the review to write once the seeded order is received
        String reviewContent, reviewPic;
    }
    static class Review { String id, uid, orderId, content, pic, createDate; List<String> goodsIds = new ArrayList<>(); }
    static class Upload { String name, type; byte[] bytes; }
    static class Briefing { String id, title, createDate, content, video; List<String> pics; }
    static class Message { String id, uid, title, content, createDate; int type; Set<String> readBy = new HashSet<>(); }
    static class WalletRecord { String id, uid, describe, createDate, memberId; int accountType; double money, balance; }
    static class Withdrawal { String id, uid, account, realName, openid, createDate; int type, status; double money; }
    static class Feedback { String id, uid, content, createDate; }
    static class Application { String id, uid, name, cardId, phone, inviteNum, needs, createDate, payTime; List<String> pics = new ArrayList<>(); int level; boolean paid; double price; }
    static class Company { String id, corp; }
    static class Fee { String type, price, content; }
    static class ExternalWeb { String title, icon, url; }
    static class Bulletin { String id, title, detail, createDate; List<String> pics; }
    static class Version { int num, isForce; String name, content, file; }
    static class Service { String nationwidePhone, dayServeTime, dayPhone, nightServeTime, nighttimePhone, companyAddress; }
    static class Agreement { String title, detail; }
    static class Sms { String code; long time; boolean used; }

    static class Seed {
        List<User> users; List<Goods> goods; List<Address> addresses; List<CartLine> cart; List<Order> orders;
        List<Briefing> briefings; List<Message> messages; List<WalletRecord> wallet; List<Company> companies;
        List<Fee> fees; List<String> banners; List<ExternalWeb> externalWeb; List<Bulletin> bulletins;
        Version version; Service service; Map<String, Agreement> agreements; Map<String, String> pages;
    }

    static final long SMS_TTL_MS = 5 * 60 * 1000L;
    static final double MIN_WITHDRAW = 10;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Goods> goods = new LinkedHashMap<>();
    final Map<String, CartLine> cart = new LinkedHashMap<>();
    final Map<String, Address> addresses = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Review> reviews = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    final Map<String, Briefing> briefings = new LinkedHashMap<>();
    final Map<String, Message> messages = new LinkedHashMap<>();
    final List<WalletRecord> wallet = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Feedback> feedback = new ArrayList<>();
    final Map<String, Application> applications = new LinkedHashMap<>();
    final Map<String, Company> companies = new LinkedHashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, String> lastCode = new HashMap<>();
    List<Fee> fees; List<String> banners; List<ExternalWeb> externalWeb; Map<String, Bulletin> bulletins = new LinkedHashMap<>();
    Version version; Service service; Map<String, Agreement> agreements; Map<String, String> pages;
    private long seq = 1000;
    private final Random random = new Random();

    Store() {
        Seed s;
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/shopstub/seed.json"), StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(r, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("shopstub/seed.json is missing from the class path or broken", e);
        }
        for (User u : s.users) users.put(u.id, u);
        for (Goods g : s.goods) goods.put(g.id, g);
        for (Address a : s.addresses) addresses.put(a.id, a);
        for (CartLine c : s.cart) cart.put(c.id, c);
        for (Briefing b : s.briefings) briefings.put(b.id, b);
        for (Message m : s.messages) { if (m.readBy == null) m.readBy = new HashSet<>(); messages.put(m.id, m); }
        for (Company c : s.companies) companies.put(c.id, c);
        for (Bulletin b : s.bulletins) bulletins.put(b.id, b);
        wallet.addAll(s.wallet);
        fees = s.fees; banners = s.banners; externalWeb = s.externalWeb; version = s.version; service = s.service;
        agreements = s.agreements; pages = s.pages;
        // Seeded orders go through the same moves the calls make, so their sums, sales and tracking are real.
        for (Order so : s.orders) {
            User u = user(so.uid);
            List<String[]> items = new ArrayList<>();
            for (OrderLine l : so.lines) items.add(new String[]{l.skuId, String.valueOf(l.count)});
            Order o = createOrder(u, so.wantGoods, so.payType, findAddressId(u.id), so.remarks, items, false, so.id);
            if (so.createDate != null) o.createDate = so.createDate;
            if (so.status == 1) cancel(o);
            if (so.status >= 2) pay(o, so.payType == 1 ? "alipay" : "wechat");
            if (so.status >= 3 && o.wantGoods == 1) ship(o, so.deliverCompany, so.deliverNum);
            if (so.status >= 6 && o.status == 3) confirmReceipt(o);
            if (so.reviewContent != null) review(u, o, so.reviewContent, so.reviewPic);
            if (so.status == 4) applyRefund(o, "不喜欢", "", "");
        }
    }

    // ---------- small helpers ----------

    synchronized String newId() { return String.valueOf(++seq); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()); }

    static String money(double d) { return String.format(Locale.US, "%.2f", d); }

    static double round2(double d) { return Math.round(d * 100) / 100.0; }

    static String nz(String s) { return s == null ? "" : s; }

    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    static <T> List<T> page(List<T> all, int nowPage, int pageCount) {
        if (pageCount <= 0) pageCount = 10;
        if (nowPage <= 0) nowPage = 1;
        int from = (nowPage - 1) * pageCount;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageCount)));
    }

    static int totalPage(int count, int pageCount) { return Math.max(1, (count + pageCount - 1) / pageCount); }

    /** Absolute URL of a stored relative path; "{base}" inside texts is replaced the same way. */
    static String abs(String base, String path) {
        if (empty(path)) return "";
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    static String fill(String base, String text) { return text == null ? "" : text.replace("{base}", base); }

    static String joinAbs(String base, List<String> paths) {
        StringBuilder sb = new StringBuilder();
        if (paths != null) for (String p : paths) { if (sb.length() > 0) sb.append('|'); sb.append(abs(base, p)); }
        return sb.toString();
    }

    static double parseMoney(String s, String what) {
        try { return Double.parseDouble(s.trim()); } catch (Exception e) { throw new Fail(what + "格式不正确"); }
    }

    // ---------- users, SMS codes ----------

    User user(String uid) {
        User u = empty(uid) ? null : users.get(uid);
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
    }

    String sendCode(String phone) {
        checkPhone(phone);
        Sms s = new Sms();
        s.code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        s.time = System.currentTimeMillis();
        sms.put(phone, s);
        lastCode.put(phone, s.code);
        System.out.println("[sms] " + phone + " -> " + s.code);
        return s.code;
    }

    /** Checks and spends a code: a wrong one is refused, a used or old one is stale. */
    void useCode(String phone, String code) {
        if (empty(code)) throw new Fail("请输入验证码");
        Sms s = sms.get(phone);
        if (s == null) throw new Fail("请先获取验证码");
        if (!s.code.equals(code.trim())) throw new Fail("验证码错误");
        if (s.used || System.currentTimeMillis() - s.time > SMS_TTL_MS) throw new Fail("验证码已失效，请重新获取");
        s.used = true;
    }

    User register(String phone, String passwordMd5) {
        User u = new User();
        u.id = newId(); u.phone = phone; u.password = passwordMd5.toLowerCase(Locale.ROOT);
        u.name = "用户" + phone.substring(phone.length() - 4); u.icon = "img/avatar-" + u.id + ".png";
        u.isNew = true; u.createDate = now();
        users.put(u.id, u);
        return u;
    }

    void deleteUser(User u) {
        users.remove(u.id);
        cart.values().removeIf(c -> c.uid.equals(u.id));
        addresses.values().removeIf(a -> a.uid.equals(u.id));
    }

    List<User> invitees(String uid) {
        List<User> r = new ArrayList<>();
        for (User u : users.values()) if (uid.equals(u.inviterId)) r.add(u);
        return r;
    }

    List<User> secondLevel(String uid) {
        List<User> r = new ArrayList<>();
        for (User u : invitees(uid)) r.addAll(invitees(u.id));
        return r;
    }

    int downlineCount(String uid) {
        int n = 0;
        for (User u : invitees(uid)) n += 1 + downlineCount(u.id);
        return n;
    }

    List<User> downline(String uid) {
        List<User> r = new ArrayList<>();
        for (User u : invitees(uid)) { r.add(u); r.addAll(downline(u.id)); }
        return r;
    }

    /** What a user has paid for: orders past payment and paid level applications. */
    double spending(String uid) {
        double s = 0;
        for (Order o : orders.values()) if (o.uid.equals(uid) && o.payTime != null && o.status != 5) s += o.sum;
        for (Application a : applications.values()) if (a.uid.equals(uid) && a.paid) s += a.price;
        return round2(s);
    }

    static String roleName(int role) {
        switch (role) {
            case 1: return "会员";
            case 2: return "管理";
            case 3: return "奖励管理";
            case 4: return "高级管理";
            case 5: return "合作管理";
            default: return "普通用户";
        }
    }

    // ---------- wallet ----------

    static boolean isIncome(int accountType) { return accountType == 2 || accountType == 5; }

    WalletRecord addWallet(User u, int accountType, double money, String describe, String memberId) {
        money = round2(money);
        u.balance = round2(u.balance + (isIncome(accountType) ? money : -money));
        WalletRecord w = new WalletRecord();
        w.id = newId(); w.uid = u.id; w.accountType = accountType; w.money = money; w.describe = describe;
        w.createDate = now(); w.balance = u.balance; w.memberId = memberId;
        wallet.add(w);
        return w;
    }

    List<WalletRecord> walletOf(String uid) {
        List<WalletRecord> r = new ArrayList<>();
        for (int i = wallet.size() - 1; i >= 0; i--) if (wallet.get(i).uid.equals(uid)) r.add(wallet.get(i));
        return r;
    }

    static String accountTypeName(int t) {
        switch (t) {
            case 0: return "消费";
            case 1: return "提现";
            case 2: return "下级消费获得";
            case 3: return "提现中";
            case 4: return "提现拒绝";
            case 5: return "退款";
            case 6: return "申请管理";
            default: return "";
        }
    }

    Withdrawal withdraw(User u, String moneyText, int type, String account, String realName, String openid) {
        double m = round2(parseMoney(nz(moneyText), "提现金额"));
        if (m < MIN_WITHDRAW) throw new Fail("提现金额不能小于10元");
        if (m > u.balance) throw new Fail("余额不足");
        if (type == 0 && empty(openid)) throw new Fail("请先获取微信提现账号");
        if (type == 1 && empty(account)) throw new Fail("请输入支付宝账号");
        if (type == 1 && empty(realName)) throw new Fail("请输入真实姓名");
        Withdrawal w = new Withdrawal();
        w.id = newId(); w.uid = u.id; w.type = type; w.money = m; w.account = account; w.realName = realName;
        w.openid = openid; w.createDate = now();
        withdrawals.add(w);
        addWallet(u, 3, m, (type == 0 ? "提现到微信" : "提现到支付宝") + "（审核中）", null);
        return w;
    }

    // ---------- goods, cart ----------

    Goods goods(String id) {
        Goods g = empty(id) ? null : goods.get(id);
        if (g == null) throw new Fail("商品不存在或已下架");
        return g;
    }

    Sku sku(String skuId, Goods[] owner) {
        for (Goods g : goods.values()) for (Sku s : g.skus) if (s.id.equals(skuId)) { if (owner != null) owner[0] = g; return s; }
        throw new Fail("商品规格不存在");
    }

    static double lowPrice(Goods g) {
        double m = Double.MAX_VALUE;
        for (Sku s : g.skus) m = Math.min(m, s.price);
        return g.skus.isEmpty() ? 0 : m;
    }

    /** Specs of typed goods depend on the buyer: a VIP buys the specs without ishydl, anyone else those with it. */
    static boolean skuAllowed(Goods g, Sku s, User u) {
        if (g.type <= 0) return true;
        return u.isVIP == 1 ? !s.ishydl : s.ishydl;
    }

    List<Review> reviewsOf(String goodsId) {
        List<Review> r = new ArrayList<>();
        List<Review> all = new ArrayList<>(reviews.values());
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).goodsIds.contains(goodsId)) r.add(all.get(i));
        return r;
    }

    CartLine addToCart(User u, String goodsId, String skuId, int count) {
        Goods g = goods(goodsId);
        if (g.type > 0) throw new Fail("该商品不能加入购物车");
        Goods[] owner = new Goods[1];
        sku(skuId, owner);
        if (owner[0] != g) throw new Fail("商品规格不存在");
        if (count <= 0) throw new Fail("请选择购买数量");
        for (CartLine c : cart.values())
            if (c.uid.equals(u.id) && c.skuId.equals(skuId)) {
                if (c.count + count > g.stock) throw new Fail("库存不足");
                c.count += count;
                return c;
            }
        if (count > g.stock) throw new Fail("库存不足");
        CartLine c = new CartLine();
        c.id = newId(); c.uid = u.id; c.goodsId = goodsId; c.skuId = skuId; c.count = count;
        cart.put(c.id, c);
        return c;
    }

    // ---------- addresses ----------

    List<Address> addressesOf(String uid) {
        List<Address> r = new ArrayList<>();
        for (Address a : addresses.values()) if (a.uid.equals(uid)) r.add(a);
        return r;
    }

    String findAddressId(String uid) {
        Address def = null;
        for (Address a : addressesOf(uid)) if (def == null || a.isDefault == 1 && def.isDefault != 1) def = a;
        return def == null ? null : def.id;
    }

    Address address(String id) {
        Address a = empty(id) ? null : addresses.get(id);
        if (a == null) throw new Fail("收货地址不存在");
        return a;
    }

    Address saveAddress(User u, String id, String name, String phone, String province, String city, String county, String detail, boolean makeDefault) {
        if (empty(name)) throw new Fail("请输入收货人姓名");
        if (empty(phone)) throw new Fail("请输入联系电话");
        if (empty(province)) throw new Fail("请选择所在地区");
        if (empty(detail)) throw new Fail("请输入详细地址");
        Address a;
        if (empty(id)) {
            a = new Address(); a.id = newId(); a.uid = u.id; addresses.put(a.id, a);
        } else {
            a = address(id);
            if (!a.uid.equals(u.id)) throw new Fail("收货地址不存在");
        }
        a.name = name.trim(); a.phone = phone.trim(); a.province = province; a.city = nz(city); a.county = nz(county); a.detail = detail.trim();
        if (makeDefault || addressesOf(u.id).size() == 1) setDefault(u, a);
        else a.isDefault = 0;
        return a;
    }

    void setDefault(User u, Address a) {
        if (!a.uid.equals(u.id)) throw new Fail("收货地址不存在");
        for (Address x : addressesOf(u.id)) x.isDefault = 0;
        a.isDefault = 1;
    }

    void deleteAddress(Address a) {
        addresses.remove(a.id);
        if (a.isDefault == 1) {
            List<Address> rest = addressesOf(a.uid);
            if (!rest.isEmpty()) rest.get(0).isDefault = 1;
        }
    }

    static String region(Address a) { return nz(a.province) + nz(a.city) + nz(a.county); }

    // ---------- orders ----------

    Order order(String id) {
        Order o = empty(id) ? null : orders.get(id);
        if (o == null) throw new Fail("订单不存在");
        return o;
    }

    Order orderByNum(String num) {
        if (!empty(num)) for (Order o : orders.values()) if (o.orderNum.equals(num.trim())) return o;
        throw new Fail("订单不存在");
    }

    List<Order> ordersOf(String uid) {
        List<Order> r = new ArrayList<>();
        List<Order> all = new ArrayList<>(orders.values());
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).uid.equals(uid)) r.add(all.get(i));
        return r;
    }

    /**
     * Creates an unpaid order (status 0). items: {skuId, count}. The sum comes from the specs' prices:
     * price3Sec for goods of type 3 taken without the goods (wantGoods 0), price otherwise; the specs a
     * buyer may take follow his VIP state. Settled cart lines leave the cart.
     */
    Order createOrder(User u, int wantGoods, int payType, String addressId, String remarks, List<String[]> items, boolean settleCart, String fixedId) {
        if (items == null || items.isEmpty()) throw new Fail("请选择商品");
        if (wantGoods != 0 && wantGoods != 1) throw new Fail("请选择是否要货");
        Order o = new Order();
        o.id = fixedId != null ? fixedId : newId();
        o.orderNum = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + o.id;
        o.uid = u.id; o.wantGoods = wantGoods; o.payType = payType; o.isVIP = u.isVIP;
        o.remarks = empty(remarks) ? "" : remarks.trim(); o.createDate = now(); o.status = 0;
        double old = 0, sum = 0;
        for (String[] it : items) {
            Goods[] owner = new Goods[1];
            Sku s = sku(it[0], owner);
            Goods g = owner[0];
            int count;
            try { count = Integer.parseInt(it[1].trim()); } catch (Exception e) { throw new Fail("购买数量不正确"); }
            if (count <= 0) throw new Fail("请选择购买数量");
            if (g.type > 0 && count != 1) throw new Fail("该商品每次限购1件");
            if (!skuAllowed(g, s, u)) throw new Fail(u.isVIP == 1 ? "会员不能购买该规格" : "该规格仅限会员购买");
            if (count > g.stock) throw new Fail("库存不足");
            if (g.type != 3 && wantGoods == 0) throw new Fail("该商品需要收货地址");
            OrderLine l = new OrderLine();
            l.goodsId = g.id; l.skuId = s.id; l.name = g.name; l.skuName = s.name; l.icon = g.icon; l.count = count;
            l.price2Sec = s.price; l.price3Sec = s.price3Sec; l.field = g.originalPrice; l.ishydl = s.ishydl;
            l.price = wantGoods == 0 ? s.price3Sec : s.price;
            if (l.ishydl) o.isVipPlusAdmin = 1;
            o.lines.add(l);
            old += g.originalPrice * count;
            sum += l.price * count;
        }
        o.type = goods.get(o.lines.get(0).goodsId).type;
        o.oldPrice = round2(old); o.sum = round2(sum); o.subtractPrice = round2(old - sum);
        if (wantGoods == 1) {
            if (empty(addressId)) throw new Fail("请选择收货地址");
            Address a = address(addressId);
            if (!a.uid.equals(u.id)) throw new Fail("收货地址不存在");
            o.addressName = a.name; o.addressPhone = a.phone; o.addressRegion = region(a); o.addressDetail = a.detail;
        }
        orders.put(o.id, o);
        if (settleCart) {
            for (OrderLine l : o.lines) {
                int left = l.count;
                Iterator<CartLine> it = cart.values().iterator();
                while (it.hasNext() && left > 0) {
                    CartLine c = it.next();
                    if (!c.uid.equals(u.id) || !c.skuId.equals(l.skuId)) continue;
                    int take = Math.min(left, c.count);
                    c.count -= take; left -= take;
                    if (c.count <= 0) it.remove();
                }
            }
        }
        return o;
    }

    /** The payment is done (provider notice or balance): to ship, or done for an order without goods. */
    void pay(Order o, String method) {
        if (o.status != 0) throw new Fail(o.status == 1 ? "订单已取消" : "订单已支付");
        o.status = o.wantGoods == 1 ? 2 : 7;
        o.payTime = now(); o.payMethod = method;
        if (o.status == 7) o.finishTime = o.payTime;
        for (OrderLine l : o.lines) {
            Goods g = goods.get(l.goodsId);
            if (g != null) { g.sale += l.count; g.stock = Math.max(0, g.stock - l.count); }
        }
        User u = users.get(o.uid);
        if (u != null && o.isVipPlusAdmin == 1 && u.isVIP == 0) { u.isVIP = 1; if (u.role == 0) u.role = 1; }
    }

    void cancel(Order o) {
        if (o.status != 0) throw new Fail("只有待付款的订单可以取消");
        o.status = 1; o.finishTime = now();
    }

    void ship(Order o, String company, String number) {
        if (o.status != 2) throw new Fail(o.status == 0 ? "订单未支付" : "订单不是待发货状态");
        if (empty(company) || empty(number)) throw new Fail("请填写物流公司和运单号");
        Company c = companies.get(company.trim());
        if (c == null) for (Company x : companies.values()) if (x.corp.equals(company.trim())) c = x;
        if (c == null) { c = new Company(); c.id = company.trim(); c.corp = company.trim(); companies.put(c.id, c); }
        o.status = 3; o.deliverTime = now(); o.deliverCompany = c.id; o.deliverNum = number.trim();
        o.traces.add(trace(o.deliverTime, "【" + c.corp + "】已揽收，运单号 " + o.deliverNum, "商家已发货"));
        o.traces.add(trace(o.deliverTime, "【" + c.corp + "】快件已发往 " + nz(o.addressRegion), "运输中"));
        Message m = new Message();
        m.id = newId(); m.uid = o.uid; m.type = 1; m.createDate = now(); m.title = "您的订单已发货";
        m.content = "订单 " + o.orderNum + " 已由" + c.corp + "发出，运单号 " + o.deliverNum + "。";
        messages.put(m.id, m);
    }

    static Trace trace(String time, String station, String remark) {
        Trace t = new Trace(); t.acceptTime = time; t.acceptStation = station; t.remark = remark; return t;
    }

    void confirmReceipt(Order o) {
        if (o.status != 3) throw new Fail("订单不是待收货状态");
        o.status = 6; o.finishTime = now();
        o.traces.add(trace(o.finishTime, "已签收，签收人：" + nz(o.addressName), "已签收"));
    }

    void applyRefund(Order o, String reason, String content, String pic) {
        if (o.status == 0) throw new Fail("订单未支付");
        if (o.status == 1) throw new Fail("订单已取消");
        if (o.status == 4) throw new Fail("退款申请审核中");
        if (o.status == 5) throw new Fail("订单已退款");
        if (empty(reason)) throw new Fail("请选择退款原因");
        Refund r = new Refund();
        r.reason = reason; r.content = nz(content); r.pic = nz(pic); r.applyTime = now(); r.refundStatus = 0;
        r.prevStatus = o.status; r.refundPrice = o.sum;
        o.refund = r; o.status = 4;
    }

    void cancelRefund(Order o) {
        if (o.status != 4 || o.refund == null || o.refund.refundStatus != 0) throw new Fail("没有可取消的退款申请");
        o.status = o.refund.prevStatus; o.refund.refundStatus = 3; o.refund.settleTime = now();
        // The app warns "取消退款后订单将会确认收货": a shipped order counts as received.
        if (o.status == 3) confirmReceipt(o);
    }

    /** Back office: approve (money goes back; to the balance when it was paid from it) or refuse a refund. */
    void settleRefund(Order o, boolean approve) {
        if (o.status != 4 || o.refund == null || o.refund.refundStatus != 0) throw new Fail("没有待审核的退款申请");
        o.refund.settleTime = now();
        if (approve) {
            o.status = 5; o.refund.refundStatus = 1;
            User u = users.get(o.uid);
            if (u != null && "balance".equals(o.payMethod)) addWallet(u, 5, o.refund.refundPrice, "订单退款 " + o.orderNum, null);
        } else {
            o.status = o.refund.prevStatus; o.refund.refundStatus = 2;
        }
    }

    Review review(User u, Order o, String content, String pic) {
        if (!o.uid.equals(u.id)) throw new Fail("订单不存在");
        if (!empty(o.appraiseId)) throw new Fail("该订单已评价");
        if (o.status != 6 && o.status != 7) throw new Fail("订单完成后才能评价");
        if (empty(content)) throw new Fail("请输入评价内容");
        Review r = new Review();
        r.id = newId(); r.uid = u.id; r.orderId = o.id; r.content = content.trim(); r.pic = nz(pic); r.createDate = now();
        for (OrderLine l : o.lines) if (!r.goodsIds.contains(l.goodsId)) r.goodsIds.add(l.goodsId);
        reviews.put(r.id, r);
        o.appraiseId = r.id; o.status = 7;
        return r;
    }

    static String statusSr(int s) {
        switch (s) {
            case 0: return "待付款";
            case 1: return "已取消";
            case 2: return "待发货";
            case 3: return "待收货";
            case 4: return "退款中";
            case 5: return "已退款";
            case 6: return "待评价";
            case 7: return "已完成";
            default: return "";
        }
    }

    static String refundStatusSr(int s) {
        switch (s) {
            case 0: return "退款审核中";
            case 1: return "退款成功";
            case 2: return "退款失败";
            case 3: return "已取消退款";
            default: return "";
        }
    }

    /** The main app's list types: 9 all, 0/2/3 that status, 6 to review, 7 done, 8 reviewed, 4 refunds. */
    static boolean inMainList(Order o, int type) {
        switch (type) {
            case 9: return true;
            case 4: return o.refund != null && o.refund.refundStatus != 3;
            case 6: return o.status == 6;
            case 7: return o.status == 6 || o.status == 7;
            case 8: return !empty(o.appraiseId);
            default: return o.status == type;
        }
    }

    /** The other app's orderState: 0 unpaid, 1 to ship, 2 to receive, 3 to review, 4 refund pending, 5 refunded, 6 refund refused, 9 reviewed/done; null = not shown. */
    static String otherState(Order o) {
        switch (o.status) {
            case 0: return "0";
            case 2: return o.refund != null && o.refund.refundStatus == 2 ? "6" : "1";
            case 3: return o.refund != null && o.refund.refundStatus == 2 ? "6" : "2";
            case 4: return "4";
            case 5: return "5";
            case 6: return o.refund != null && o.refund.refundStatus == 2 ? "6" : "3";
            case 7: return "9";
            default: return null;
        }
    }

    // ---------- messages ----------

    List<Message> messagesFor(String uid) {
        List<Message> r = new ArrayList<>();
        List<Message> all = new ArrayList<>(messages.values());
        for (int i = all.size() - 1; i >= 0; i--) { Message m = all.get(i); if (m.uid == null || m.uid.equals(uid)) r.add(m); }
        return r;
    }

    static String messageTypeName(int t) {
        switch (t) {
            case 1: return "订单消息";
            case 2: return "活动通知";
            default: return "系统通知";
        }
    }

    // ---------- uploads ----------

    String saveUpload(String originalName, String contentType, byte[] bytes) {
        String ext = ".jpg";
        if (originalName != null && originalName.lastIndexOf('.') > 0) {
            String e = originalName.substring(originalName.lastIndexOf('.')).toLowerCase(Locale.ROOT);
            if (e.matches("\\.[a-z0-9]{1,5}")) ext = e;
        } else if (bytes.length > 4 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P') ext = ".png";
        Upload u = new Upload();
        u.name = "up" + newId() + ext;
        u.type = !empty(contentType) && !contentType.endsWith("*") ? contentType : guessType(u.name);
        u.bytes = bytes;
        uploads.put(u.name, u);
        return "files/" + u.name;
    }

    static String guessType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }
}
