// Stand-in for the billing library's product details; Google Play's billing service is not rebuilt here.
package com.android.billingclient.api;

public class f_2 {
    final String productId;
    final Offer offer;

    f_2(String productId, String formattedPrice) {
        this.productId = productId;
        offer = new Offer(formattedPrice);
    }

    public String b() {
        return productId;
    }

    public Offer a() {
        return offer;
    }

    public static class Offer {
        final String formattedPrice;

        Offer(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String a() {
            return formattedPrice;
        }
    }
}
