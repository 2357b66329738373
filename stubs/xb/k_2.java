// Stand-in for the ads SDK's native ad.
package xb;

import ub.s_2;

/** A native ad's assets; a text or rating is null when the ad has none. */
public abstract class k_2 {
    public abstract String a(); // advertiser

    public abstract String b(); // body

    public abstract String c(); // call to action

    public abstract String d(); // headline

    public abstract String e(); // price

    public abstract Double f(); // star rating

    public abstract String g(); // store

    public abstract s_2 h(); // video controller

    /** Hears of a loaded native ad. */
    public interface a_2 {
        void a(k_2 nativeAd);
    }
}
