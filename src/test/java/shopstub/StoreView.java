package shopstub;

import java.util.ArrayList;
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

    /** The user's addresses as "name phone region detail" with " *" after the default one. */
    public static List<String> addresses(ShopServer s, String uid) {
        List<String> r = new ArrayList<>();
        synchronized (s.store) {
            for (Store.Address a : s.store.addressesOf(uid))
                r.add(a.name + " " + a.phone + " " + Store.region(a) + " " + a.detail + (a.isDefault == 1 ? " *" : ""));
        }
        return r;
    }

    /** The store's status of an order (the main generation's codes). */
    public static int status(ShopServer s, String orderId) {
        synchronized (s.store) { return s.store.order(orderId).status; }
    }

    /** Adds wallet records to a user, as the back office would. */
    public static void addWallet(ShopServer s, String uid, int count) {
        synchronized (s.store) {
            for (int i = 0; i < count; i++) s.store.addWallet(user(s, uid), 2, 1, "下级消费获得", null);
        }
    }

    /** The ID photos the user's last level application carries. */
    public static int applicationPictures(ShopServer s, String uid) {
        int n = -1;
        synchronized (s.store) {
            for (Store.Application a : s.store.applications.values()) if (a.uid.equals(uid)) n = a.pics.size();
        }
        return n;
    }
}
