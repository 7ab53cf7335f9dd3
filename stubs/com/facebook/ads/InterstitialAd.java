// Stand-in for the ad SDK's interstitial: there is no ad network here, so every load fails.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Always reports onError at once, unlike the SDK, which loads from the network asynchronously.
	 */
	public void loadAd() {
		listener.onError(this, new AdError("No ad network here"));
	}

	public void show() {
	}

	/** Nothing is held to release, as no ad is loaded here. */
	public void destroy() {
	}
}
