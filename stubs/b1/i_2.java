// Stand-in for the billing library's purchases query; Google Play's billing service is not rebuilt here.
package b1;

public class i_2 {
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        public Builder b(String productType) {
            return this;
        }

        public i_2 a() {
            return new i_2();
        }
    }
}
