package com.ixnovex.display;

/** Shows a loaded picture cut to a circle (avatars). */
public class CircleBitmapDisplayer extends com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer {
}
