/*
 * Checks the colours that GradientUtilities' linear gradients give by filling a 101 by 101 image
 * with each gradient and reading pixels at the points where the gradient should start, pass its
 * middle and end. Each test walks the TYPES table, so one row gives both the gradient type and the
 * points to probe. The unknown type 0 is expected to run left to right like HORIZONTAL.
 */
package open.usu.awt.util;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class GradientUtilitiesTest {

    private static final Dimension SIZE = new Dimension(101, 101);

    /** Each type with its start and end point: x1, y1, x2, y2. Type 0 is none of the constants. */
    private static final int[][] TYPES = { { GradientUtilities.VERTICAL, 50, 0, 50, 100 }, { GradientUtilities.DIAGONAL_DOWN, 0, 0, 100, 100 },
            { GradientUtilities.DIAGONAL_UP, 0, 100, 100, 0 }, { GradientUtilities.HORIZONTAL, 0, 50, 100, 50 }, { 0, 0, 50, 100, 50 } };

    /**
     * Fills every pixel, so any pixel in the 0 to 100 range can be probed afterwards.
     */
    private static BufferedImage fill(Paint paint) {
        BufferedImage image = new BufferedImage(SIZE.width, SIZE.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(paint);
        g.fillRect(0, 0, SIZE.width, SIZE.height);
        g.dispose();
        return image;
    }

    /**
     * Each channel may differ by up to 7, which leaves room for interpolation at pixel centres;
     * the message names the point and both colours.
     */
    private static void assertColor(Color expected, BufferedImage image, int x, int y) {
        Color actual = new Color(image.getRGB(x, y));
        String message = expected + " at " + x + "," + y + " but " + actual;
        assertTrue(message, Math.abs(expected.getRed() - actual.getRed()) < 8);
        assertTrue(message, Math.abs(expected.getGreen() - actual.getGreen()) < 8);
        assertTrue(message, Math.abs(expected.getBlue() - actual.getBlue()) < 8);
    }

    @Test
    public void twoColorsRunFromStartToEndOfEachType() {
        for (int[] t : TYPES) {
            BufferedImage image = fill(GradientUtilities.getLinearGradient(Color.RED, Color.BLUE, SIZE, t[0]));
            assertColor(Color.RED, image, t[1], t[2]);
            assertColor(Color.BLUE, image, t[3], t[4]);
        }
    }

    @Test
    public void threeColorsFillStartMiddleAndEnd() {
        for (int[] t : TYPES) {
            BufferedImage image = fill(GradientUtilities.getLinearGradient(new Color[] { Color.RED, Color.GREEN, Color.BLUE }, SIZE, t[0]));
            assertColor(Color.RED, image, t[1], t[2]);
            // The midpoint is the integer average of the two ends, for example (0 + 100) / 2, (100
            // + 0) / 2 = 50, 50 for DIAGONAL_UP.
            assertColor(Color.GREEN, image, (t[1] + t[3]) / 2, (t[2] + t[4]) / 2);
            assertColor(Color.BLUE, image, t[3], t[4]);
        }
    }

    @Test
    public void anyCountOfColorsEndsExactlyAtTheLastColor() {
        for (int n = 2; n <= 40; n++) {
            Color[] colors = new Color[n];
            for (int i = 0; i < n; i++)
                colors[i] = new Color(255 - 255 * i / (n - 1), 0, 255 * i / (n - 1));
            BufferedImage image = fill(GradientUtilities.getLinearGradient(colors, SIZE, GradientUtilities.HORIZONTAL));
            assertColor(Color.RED, image, 0, 0);
            assertColor(Color.BLUE, image, 100, 0);
        }
    }
}
