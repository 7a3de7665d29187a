// Stand-in for the billing library's billing flow parameters; Google Play's billing service is not rebuilt here.
package com.android.billingclient.api;

import java.util.List;

public class c_2 {
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        public Builder b(List<b_2> productDetailsParamsList) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }

    public static class b_2 {
        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            public Builder b(f_2 productDetails) {
                return this;
            }

            public b_2 a() {
                return new b_2();
            }
        }
    }
}
