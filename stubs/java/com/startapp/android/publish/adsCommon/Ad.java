/*
 * Stand-in for the StartApp SDK (ad services are not rebuilt here): what a listener is told about.
 */
package com.startapp.android.publish.adsCommon;

public class Ad {
}
