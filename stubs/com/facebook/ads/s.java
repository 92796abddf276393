// Stand-in for the Facebook Audience Network SDK (an ad service that is not here): the listener of
// a native ad.
package com.facebook.ads;

public interface s {

    /** The ad loaded. */
    void a(a_2 ad);

    /** The ad failed to load. */
    void a(a_2 ad, c error);

    /** The ad was clicked. */
    void b(a_2 ad);

    /** The ad was shown. */
    void c(a_2 ad);

    /** The ad's media were downloaded. */
    void d(a_2 ad);
}
