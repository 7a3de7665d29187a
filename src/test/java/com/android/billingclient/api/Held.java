package com.android.billingclient.api;

import java.util.List;

/** The billing stand-in's purchases, which test code alone adds to. */
public class Held {
    public static List<Purchase> purchases(a_2 client) {
        return client.purchases;
    }
}
