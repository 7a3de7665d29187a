// Stand-in for the billing library's product query; Google Play's billing service is not rebuilt here.
package com.android.billingclient.api;

import java.util.List;

public class g_2 {
    final List<b_2> products;

    g_2(List<b_2> products) {
        this.products = products;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        List<b_2> products;

        public Builder b(List<b_2> productList) {
            products = productList;
            return this;
        }

        public g_2 a() {
            return new g_2(products);
        }
    }

    public static class b_2 {
        final String productId;

        b_2(String productId) {
            this.productId = productId;
        }

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            String productId;

            public Builder b(String id) {
                productId = id;
                return this;
            }

            /**
             * This stub ignores the product type, unlike the billing library, where a product
             * cannot be built without it.
             */
            public Builder c(String productType) {
                return this;
            }

            public b_2 a() {
                return new b_2(productId);
            }
        }
    }
}
