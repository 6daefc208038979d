/*
 * Builds a Paint that runs a color gradient across a rectangle of a given size, in one of four
 * directions picked by an int code. The two-color method returns a GradientPaint and the array
 * method a LinearGradientPaint with evenly spaced stops. Both choose start and end points the same
 * way, with the origin at 0,0, and both store the result in a shared static field before returning
 * it.
 */
package open.usu.awt.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.LinearGradientPaint;
import java.awt.Paint;

public class GradientUtilities {

    /**
     * Direction codes are matched with ==. Any value that is not VERTICAL, DIAGONAL_DOWN or
     * DIAGONAL_UP, HORIZONTAL included, takes the horizontal branch.
     */
    public static int DIAGONAL_DOWN = 0x8235;

    public static int DIAGONAL_UP = 0xAD9C;

    public static int HORIZONTAL = 0x2B67;

    public static int VERTICAL = 0x56CE;

    private static Paint paint;

    /**
     * c1 sits at the start point and c2 at the end: for a 200x100 size, DIAGONAL_UP runs from
     * (0,100) to (200,0).
     */
    public static Paint getLinearGradient(Color c1, Color c2, Dimension dimension, int type) {
        paint = null;
        if (type == VERTICAL)
            paint = new GradientPaint(0, 0, c1, 0, dimension.height, c2);
        else if (type == DIAGONAL_DOWN)
            paint = new GradientPaint(0, 0, c1, dimension.width, dimension.height, c2);
        else if (type == DIAGONAL_UP)
            paint = new GradientPaint(0, dimension.height, c1, dimension.width, 0, c2);
        else
            paint = new GradientPaint(0, 0, c1, dimension.width, 0, c2);
        return paint;
    }

    public static Paint getLinearGradient(Color[] colors, Dimension dimension, int type) {
        paint = null;
        // Colors are spread evenly from 0 to 1: three colors give a step of 0.5 and fractions 0,
        // 0.5, 1.0. Each fraction is taken from its index, so no rounding drift carries the last one
        // past 1. LinearGradientPaint rejects fewer than two colors.
        float step = 1.0f / (colors.length - 1);
        float[] fractions = new float[colors.length];
        for (int i = 0; i < colors.length; i++) {
            fractions[i] = i * step;
        }
        if (type == VERTICAL)
            paint = new LinearGradientPaint(0, 0, 0, dimension.height, fractions, colors);
        else if (type == DIAGONAL_DOWN)
            paint = new LinearGradientPaint(0, 0, dimension.width, dimension.height, fractions, colors);
        else if (type == DIAGONAL_UP)
            paint = new LinearGradientPaint(0, dimension.height, dimension.width, 0, fractions, colors);
        else
            paint = new LinearGradientPaint(0, 0, dimension.width, 0, fractions, colors);
        return paint;
    }

    private GradientUtilities() {
        super();
    }

}
