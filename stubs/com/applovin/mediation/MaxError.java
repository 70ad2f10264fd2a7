package com.applovin.mediation;

/**
 * Stand-in for an AppLovin ad error.
 */
public class MaxError {
}
