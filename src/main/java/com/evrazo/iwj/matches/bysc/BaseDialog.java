/*
 * Subclasses SdkDialog but adds and overrides nothing, so it inherits everything unchanged.
 */
package com.evrazo.iwj.matches.bysc;

import com.iu.sdk.SdkDialog;

public class BaseDialog extends SdkDialog{
}
