// Stand-in for the billing library's connection listener; Google Play's billing service is not rebuilt here.
package b1;

import com.android.billingclient.api.d_2;

public interface c_2 {
    void a(d_2 result);

    void b();
}
