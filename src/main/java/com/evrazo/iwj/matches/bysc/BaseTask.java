/*
 * Subclasses SdkTask but adds and overrides nothing, so it inherits everything unchanged.
 */
package com.evrazo.iwj.matches.bysc;

import com.iu.sdk.SdkTask;

public class BaseTask extends SdkTask{
}
