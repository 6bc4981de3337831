package com.iu.sdk;

/**
 * Stand-in for the ad SDK's SdkTask, which no registry serves: ads are not rebuilt, and the game
 * calls nothing of it, so it is empty.
 */
public class SdkTask {
}
