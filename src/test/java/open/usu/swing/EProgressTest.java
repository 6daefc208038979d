/*
 * Tests EProgress: showing and hiding the loading panel over a translucent background, range
 * checks on the background alpha, and that each progress setter reaches the inner bar or caption
 * and fires its property event. The tests read the package-visible panelLoading field directly, so
 * they must stay in this package.
 */
package open.usu.swing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.junit.Test;

public class EProgressTest {

    @Test
    public void showsTheLoadingPanelOverTheTranslucentBackground() {
        EProgress progress = new EProgress();
        progress.setSize(300, 200);
        progress.setProgressBackground(Color.BLUE);
        progress.setProgressBackgroundAlpha(40);
        progress.showProgress();
        // A second show must not add the panel twice.
        progress.showProgress();
        progress.doLayout();

        assertArrayEquals(new Component[] { progress.panelLoading }, progress.getComponents());
        assertSame(progress.panelLoading, ((BorderLayout) progress.getLayout()).getLayoutComponent(BorderLayout.CENTER));
        // Blue at alpha 40 over white gives 0.4 * 0 + 0.6 * 255 = 153 for red and green.
        assertEquals(new Color(153, 153, 255), EContainerTest.paintedAt(progress, 2, 2));

        progress.hideProgress();
        assertEquals(0, progress.getComponentCount());
        // Hiding also removes the mouse listener that blocked clicks while the panel was up.
        assertEquals(0, progress.getMouseListeners().length);
        assertEquals(Color.WHITE, EContainerTest.paintedAt(progress, 2, 2));
    }

    @Test
    public void backgroundAlphaOutsideRangeThrowsAndKeepsTheOldValue() {
        EProgress progress = new EProgress();
        progress.setProgressBackgroundAlpha(70);
        for (int alpha : new int[] { -1, 101 }) {
            try {
                progress.setProgressBackgroundAlpha(alpha);
                // fail throws an AssertionError, which the catch below does not catch, so a
                // missing exception fails the test.
                fail("no exception for " + alpha);
            } catch (IllegalArgumentException expected) {
                // A rejected value must leave the earlier 70 in place.
                assertEquals(70, progress.getProgressBackgroundAlpha());
            }
        }
    }

    @Test
    public void progressPropertiesReachTheBarAndCaptionAndFire() {
        EProgress progress = new EProgress();
        // The bar is expected as the panel's first child and the caption as its second.
        JProgressBar bar = (JProgressBar) progress.panelLoading.getComponent(0);
        JLabel caption = (JLabel) progress.panelLoading.getComponent(1);
        List<String> fired = new ArrayList<String>();
        progress.addPropertyChangeListener(e -> fired.add(e.getPropertyName()));
        Font font = new Font(Font.SERIF, Font.BOLD, 20);

        progress.setProgressMinimum(10);
        progress.setProgressMaximum(50);
        progress.setProgressValue(30);
        progress.setProgressText("Copying");
        progress.setProgressTextFont(font);
        progress.setProgressPercentPainted(true);
        progress.setProgressIndeterminate(true);
        // Setting the same value again fires nothing, so only seven events are expected, in the
        // order of the setters.
        progress.setProgressValue(30);

        assertEquals(10, bar.getMinimum());
        assertEquals(50, bar.getMaximum());
        assertEquals(30, bar.getValue());
        assertEquals("Copying", caption.getText());
        assertSame(font, caption.getFont());
        assertTrue(bar.isStringPainted());
        assertTrue(bar.isIndeterminate());
        assertEquals(Arrays.asList(EProgress.PROPERTY_PROGRESS_MINIMUM, EProgress.PROPERTY_PROGRESS_MAXIMUM, EProgress.PROPERTY_PROGRESS_VALUE,
                EProgress.PROPERTY_PROGRESS_TEXT, EProgress.PROPERTY_PROGRESS_TEXT_FONT, EProgress.PROPERTY_PROGRESS_PERCENT_PAINTED,
                EProgress.PROPERTY_PROGRESS_INDETERMINATE), fired);
    }
}
