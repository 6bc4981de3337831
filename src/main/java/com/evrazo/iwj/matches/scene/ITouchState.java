/*
 * Declares one no-argument touch callback that returns a boolean result.
 */
package com.evrazo.iwj.matches.scene;

public interface ITouchState {
    boolean onTouch();
}
