/*
 * Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt here): what a
 * listener is told about.
 */
package com.facebook.ads;

public interface Ad {
}
