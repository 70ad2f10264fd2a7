package com.applovin.mediation;

/**
 * Stand-in for an AppLovin ad: the stand-in SDK hands out blank ones.
 */
public class MaxAd {
}
