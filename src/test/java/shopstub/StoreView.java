package shopstub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test access to the stand-in's store: what it now holds, and the back office's few moves. */
public final class StoreView {
    private StoreView() {
    }

    static Store.User user(ShopServer s, String uid) {
        return s.store.users.get(uid);
    }

    public static double balance(ShopServer s, String uid) {
        synchronized (s.store) { return user(s, uid).balance; }
    }

    public static void setBalance(ShopServer s, String uid, double balance) {
        synchronized (s.store) { user(s, uid).balance = balance; }
    }

    public static int role(ShopServer s, String uid) {
        synchronized (s.store) { return user(s, uid).role; }
    }

    /** More addresses of the user, after those it has. */
    public static void addAddresses(ShopServer s, String uid, int count) {
        synchronized (s.store) {
            for (int i = 0; i < count; i++)
                s.store.saveAddress(user(s, uid), null, "收货人" + i, "1390000000" + i, "浙江省", "杭州市", "西湖区", "文一路" + i + "号", false);
        }
    }

    /** Managers (role 4) whom the user invited. */
    public static void addAgents(ShopServer s, String uid, int count) {
        synchronized (s.store) {
            for (int i = 0; i < count; i++) {
                Store.User u = new Store.User();
                u.id = s.store.newId(); u.phone = "1370000000" + i; u.name = "管理" + i; u.icon = "img/avatar-" + u.id + ".png";
                u.role = 4; u.inviterId = uid; u.createDate = Store.now();
                s.store.users.put(u.id, u);
            }
        }
    }

    /** "name phone region detail", " *" after the default. */
    public static List<String> addresses(ShopServer s, String uid) {
        List<String> r = new ArrayList<>();
        synchronized (s.store) {
            for (Store.Address a : s.store.addressesOf(uid))
                r.add(a.name + " " + a.phone + " " + Store.region(a) + " " + a.detail + (a.isDefault == 1 ? " *" : ""));
        }
        return r;
    }

    public static int status(ShopServer s, String orderId) {
        synchronized (s.store) { return s.store.order(orderId).status; }
    }

    public static void addWallet(ShopServer s, String uid, int count) {
        synchronized (s.store) {
            for (int i = 0; i < count; i++) s.store.addWallet(user(s, uid), 2, 1, "下级消费获得", null);
        }
    }

    /** Photos of the user's last level application. */
    public static int applicationPictures(ShopServer s, String uid) {
        int n = -1;
        synchronized (s.store) {
            for (Store.Application a : s.store.applications.values()) if (a.uid.equals(uid)) n = a.pics.size();
        }
        return n;
    }

    /** Pictures of the order's refund request, or else of its review. */
    public static int pictures(ShopServer s, String orderId) {
        synchronized (s.store) {
            Store.Order o = s.store.order(orderId);
            String pics = o.refund != null ? o.refund.pic : s.store.reviews.get(o.appraiseId).pic;
            return pics.isEmpty() ? 0 : pics.split("\\|").length;
        }
    }

    /** Bulletins from the back office, reviews of a goods from another buyer. */
    public static void addBulletinsAndReviews(ShopServer s, String goodsId, int count) {
        synchronized (s.store) {
            for (int i = 0; i < count; i++) {
                Store.Bulletin b = new Store.Bulletin();
                b.id = s.store.newId(); b.title = "公告" + i; b.detail = "内容" + i; b.createDate = Store.now();
                b.pics = new ArrayList<>(Arrays.asList("img/b" + i + ".png"));
                s.store.bulletins.put(b.id, b);
                Store.Review r = new Store.Review();
                r.id = s.store.newId(); r.uid = "3"; r.content = "评价" + i; r.pic = ""; r.createDate = Store.now();
                r.goodsIds.add(goodsId);
                s.store.reviews.put(r.id, r);
            }
        }
    }

    /** A bulletin from the back office with no pictures. */
    public static void addBulletin(ShopServer s, String title, String detail) {
        synchronized (s.store) {
            Store.Bulletin b = new Store.Bulletin();
            b.id = s.store.newId(); b.title = title; b.detail = detail; b.createDate = Store.now(); b.pics = new ArrayList<>();
            s.store.bulletins.put(b.id, b);
        }
    }

    /** The back office takes every bulletin down. */
    public static void clearBulletins(ShopServer s) {
        synchronized (s.store) { s.store.bulletins.clear(); }
    }

    /** Members 成员1 to 成员count who registered with the inviter's code; the last one has no icon. */
    public static void addInvitees(ShopServer s, String inviterId, int count) {
        synchronized (s.store) {
            for (int i = 1; i <= count; i++) {
                Store.User u = s.store.register("1390000" + (1000 + i), "e10adc3949ba59abbe56e057f20f883e");
                u.name = "成员" + i; u.inviterId = inviterId; u.icon = i < count ? "img/avatar-2.png" : "";
            }
        }
    }
}
