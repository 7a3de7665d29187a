// Stand-in for the billing library's purchase; Google Play's billing service is not rebuilt here.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    final String productId;
    final String token;
    final int state;
    boolean acknowledged;

    /** state: 1 purchased, 2 pending. */
    public Purchase(String productId, String token, int state) {
        this.productId = productId;
        this.token = token;
        this.state = state;
    }

    public List<String> b() {
        return List.of(productId);
    }

    public int c() {
        return state;
    }

    public String d() {
        return token;
    }

    public boolean f() {
        return acknowledged;
    }
}
