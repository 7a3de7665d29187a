// Stand-in for the billing library's client; Google Play's billing service is not rebuilt here.
// It answers at once, on the caller's thread, and unpaid: it holds no purchase unless a test adds one.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class a_2 {
    /** The store's list: each coin pack's id and formatted price. */
    static final Map<String, String> STORE = Map.of(
            "carrom_disc_board_game_500", "$0.99",
            "carrom_disc_board_game_1200", "$1.99",
            "carrom_disc_board_game_3000", "$4.99",
            "carrom_disc_board_game_5000", "$7.99");

    final List<Purchase> purchases = new CopyOnWriteArrayList<>();
    PurchasesUpdatedListener purchasesUpdatedListener;

    public static Builder d(Context context) {
        return new Builder();
    }

    public static class Builder {
        final a_2 client = new a_2();

        public Builder b() {
            return this;
        }

        public Builder d(PurchasesUpdatedListener listener) {
            client.purchasesUpdatedListener = listener;
            return this;
        }

        public a_2 a() {
            return client;
        }
    }

    /** Connects. */
    public void g(b1.c_2 listener) {
        listener.a(new d_2(0));
    }

    /** The details of the asked-for products that the store lists, in the order asked. */
    public void e(g_2 params, ProductDetailsResponseListener listener) {
        List<f_2> details = new ArrayList<>();
        for (g_2.b_2 product : params.products) {
            if (STORE.containsKey(product.productId)) {
                details.add(new f_2(product.productId, STORE.get(product.productId)));
            }
        }
        listener.a(new d_2(0), details);
    }

    /** Launches the billing flow, which the user leaves unpaid. */
    public d_2 c(Activity activity, c_2 params) {
        d_2 canceled = new d_2(1);
        purchasesUpdatedListener.a(canceled, null);
        return canceled;
    }

    public void f(b1.i_2 params, PurchasesResponseListener listener) {
        listener.a(new d_2(0), purchases);
    }

    /** Consumes. */
    public void b(b1.d_2 params, ConsumeResponseListener listener) {
        boolean owned = purchases.removeIf(purchase -> purchase.token.equals(params.token));
        listener.a(new d_2(owned ? 0 : 8), params.token);
    }

    /** Acknowledges. */
    public void a(b1.a_2 params, AcknowledgeResponseListener listener) {
        for (Purchase purchase : purchases) {
            if (purchase.token.equals(params.token)) {
                purchase.acknowledged = true;
            }
        }
        listener.a(new d_2(0));
    }

    public interface PurchasesUpdatedListener {
        void a(d_2 result, List<Purchase> purchases);
    }

    public interface PurchasesResponseListener {
        void a(d_2 result, List<Purchase> purchases);
    }

    public interface ProductDetailsResponseListener {
        void a(d_2 result, List<f_2> productDetails);
    }

    public interface ConsumeResponseListener {
        void a(d_2 result, String token);
    }

    public interface AcknowledgeResponseListener {
        void a(d_2 result);
    }
}
