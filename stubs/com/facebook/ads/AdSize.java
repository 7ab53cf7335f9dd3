// Stand-in for the ad SDK's banner sizes: there is no ad network here.
package com.facebook.ads;

/**
 * Only BANNER_HEIGHT_50 here; the SDK has more sizes.
 */
public enum AdSize {
	BANNER_HEIGHT_50
}
