/*
 * Stand-in for the AdsMogo ad service's custom platforms; this app supplies none.
 */
package com.adsmogo.adapters;

public enum AdsMogoCustomEventPlatformEnum {
}
