// Stand-in for the ads SDK's conversion of a request for its ad service.
package advertising;

import android.content.Context;

import ub.f_2;

public class AdRequestFactory {
    public static f_2 create(Context context, f_2 request) {
        return request;
    }
}
