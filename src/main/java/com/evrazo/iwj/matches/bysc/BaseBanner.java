/*
 * Subclasses SdkBanner but adds and overrides nothing, so it behaves exactly as its parent.
 */
package com.evrazo.iwj.matches.bysc;

import com.iu.sdk.SdkBanner;

public class BaseBanner extends SdkBanner{
}
