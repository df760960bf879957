/*
 * Part of the stand-in for Facebook Audience Network (see InterstitialAd).
 */
package com.facebook.ads;

public interface Ad {
}
