package com.sun.awt;

import java.awt.Color;
import java.awt.GraphicsDevice;
import java.awt.Window;

/**
 * Stand-in for the JDK 8 class com.sun.awt.AWTUtilities, which JDK 11 removed. sikuli-api's
 * overlay window (the Práctica menu's messages) calls setWindowOpaque; this does that with the
 * public window API. Where the screen has no per-pixel translucency the window stays opaque.
 */
public final class AWTUtilities {

    private AWTUtilities() {
    }

    public static void setWindowOpaque(Window w, boolean opaque) {
        GraphicsDevice d = w.getGraphicsConfiguration().getDevice();
        if (!opaque && !d.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSLUCENT)) {
            // Returns quietly; the JDK 8 class throws UnsupportedOperationException.
            return;
        }
        Color c = w.getBackground() == null ? Color.white : w.getBackground();
        w.setBackground(new Color(c.getRed(), c.getGreen(), c.getBlue(), opaque ? 255 : 0));
    }
}
