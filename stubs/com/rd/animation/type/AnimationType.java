/*
 * A plain stand-in for PageIndicatorView's AnimationType (outside code that can't be had here),
 * written from the app's calls.
 */
package com.rd.animation.type;

public enum AnimationType {
    NONE, WORM
}
