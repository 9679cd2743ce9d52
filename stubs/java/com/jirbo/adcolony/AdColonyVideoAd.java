/*
 * Stand-in for the AdColony SDK (ad services are not rebuilt here): ready once AdColony was
 * configured with a non-empty app id and zone.
 */
package com.jirbo.adcolony;

public class AdColonyVideoAd {

	public boolean isReady() {
		return AdColony.appId != null && !AdColony.appId.equals("")
				&& AdColony.zoneIds != null && AdColony.zoneIds.length > 0
				&& AdColony.zoneIds[0] != null && !AdColony.zoneIds[0].equals("");
	}
}
