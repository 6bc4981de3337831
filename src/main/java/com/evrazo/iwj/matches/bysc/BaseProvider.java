/*
 * Subclasses SdkProvider but adds and overrides nothing, so it inherits everything unchanged.
 */
package com.evrazo.iwj.matches.bysc;

import com.iu.sdk.SdkProvider;

public class BaseProvider extends SdkProvider{
}
