// Stand-in for the billing library's acknowledge parameters; Google Play's billing service is not rebuilt here.
package b1;

public class a_2 {
    public final String token;

    a_2(String token) {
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

        public a_2 a() {
            return new a_2(token);
        }
    }
}
