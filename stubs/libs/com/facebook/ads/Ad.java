// Stand-in for Facebook Audience Network's Ad: the common type of its ads, handed back in listener calls.
package com.facebook.ads;

public interface Ad {
}
