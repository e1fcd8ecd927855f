/*
 * Stand-in for the AdMob ad service's request: one ad asked for, with no targeting.
 */
package com.google.ads;

public class AdRequest {
}
