package br.com.draroren.wfapp;

import android.graphics.Point;

/**
 * Converts sizes into pixels using the screen scale.
 */
public class ScaleUtil {
    public static Point screenSize;
    public static float scale;

    static {
        ScaleUtil.screenSize = new Point();
        ScaleUtil.scale = 1.0f;
    }

    /**
     * Rounds up, so at scale 1.5 a size of 10 becomes 15 and 0.2 becomes 1.
     */
    public static int toPixels(final float actualSize) {
        return (int)Math.ceil(actualSize * ScaleUtil.scale);
    }


}
