// Stand-in for the billing library's consume parameters; Google Play's billing service is not rebuilt here.
package b1;

public class d_2 {
    public final String token;

    d_2(String token) {
        this.token = token;
    }

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        String token;

        public Builder b(String purchaseToken) {
            token = purchaseToken;
            return this;
        }

        public d_2 a() {
            return new d_2(token);
        }
    }
}
