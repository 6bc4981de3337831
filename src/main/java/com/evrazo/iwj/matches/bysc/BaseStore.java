/*
 * Subclasses SdkStore but adds and overrides nothing, so it inherits everything unchanged.
 */
package com.evrazo.iwj.matches.bysc;

import com.iu.sdk.SdkStore;

public class BaseStore extends SdkStore{
}
