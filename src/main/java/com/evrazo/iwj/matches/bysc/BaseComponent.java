/*
 * Subclasses SdkComponent but adds and overrides nothing, so it inherits everything unchanged.
 */
package com.evrazo.iwj.matches.bysc;

import com.iu.sdk.SdkComponent;

public class BaseComponent extends SdkComponent{
}
