// Stand-in for the billing library's result; Google Play's billing service is not rebuilt here.
package com.android.billingclient.api;

public class d_2 {
    final int responseCode;

    d_2(int responseCode) {
        this.responseCode = responseCode;
    }

    /** 0 OK, 1 USER_CANCELED, 8 ITEM_NOT_OWNED. */
    public int b() {
        return responseCode;
    }
}
