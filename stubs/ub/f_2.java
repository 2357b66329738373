// Stand-in for the ads SDK's ad request.
package ub;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public final List<String> testDevices;

    public f_2(a_2 builder) {
        testDevices = builder.testDevices;
    }

    /** Builds a request. */
    public static class a_2 {
        final List<String> testDevices = new ArrayList<>();

        public a_2 addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }
    }
}
