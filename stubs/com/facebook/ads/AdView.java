// Stand-in for the ad SDK's banner: an empty view, as there is no ad network here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

	public AdView(Context context, String placementId, AdSize size) {
		super(context);
	}

	/**
	 * Does nothing here, unlike the SDK, which requests a banner.
	 */
	public void loadAd() {
	}

	/** Nothing is held to release, as no ad is loaded here. */
	public void destroy() {
	}
}
