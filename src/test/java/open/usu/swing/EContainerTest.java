/*
 * Tests EContainer: showing a child over a translucent block, hiding it again, the block
 * properties and their change events, and the child listeners. Painting is checked by rendering
 * the container into an image over white and reading one pixel, a helper the other Swing tests
 * reuse.
 */
package open.usu.swing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventListener;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Test;

import open.usu.swing.event.ChildContainerEvent;
import open.usu.swing.event.ChildContainerListener;

public class EContainerTest {

    /** Paints the component over white and returns the colour at x, y. */
    static Color paintedAt(Component component, int x, int y) {
        // TYPE_INT_RGB keeps no alpha, so a translucent paint ends up as its blend with the white
        // fill below.
        BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        component.paint(g);
        g.dispose();
        return new Color(image.getRGB(x, y));
    }

    /**
     * Collects the mouse, motion, wheel and key listener arrays, which the test expects to hold
     * the block listener while a child is shown and nothing after hiding.
     */
    private static EventListener[][] blockListeners(EContainer container) {
        return new EventListener[][] { container.getMouseListeners(), container.getMouseMotionListeners(), container.getMouseWheelListeners(),
                container.getKeyListeners() };
    }

    @Test
    public void showsOneCentredChildOverTheTranslucentBlock() {
        EContainer container = new EContainer();
        container.setSize(200, 100);
        container.setColorBlock(Color.RED);
        container.setAlphaBlock(60);
        JLabel first = new JLabel("first"), second = new JLabel("second");
        container.showComponent(first);
        // Showing a second child replaces the first rather than adding to it, and the block
        // listener must still be registered only once.
        container.showComponent(second);
        container.doLayout();

        assertArrayEquals(new Component[] { second }, container.getComponents());
        // The child's centre must be within one pixel of x = 100, the middle of the 200 wide
        // container.
        assertEquals(100, second.getX() + second.getWidth() / 2, 1);
        // Red at alpha 60 over white gives 0.6 * 0 + 0.4 * 255 = 102 for green and blue, so alpha
        // is read as a percentage of opacity.
        assertEquals(new Color(255, 102, 102), paintedAt(container, 2, 2));
        EventListener[] once = { container.getBlockListener() };
        for (EventListener[] listeners : blockListeners(container))
            assertArrayEquals(once, listeners);

        container.hideComponent();
        assertEquals(0, container.getComponentCount());
        for (EventListener[] listeners : blockListeners(container))
            assertEquals(0, listeners.length);
        // After hiding, no block is painted and the white fill shows through.
        assertEquals(Color.WHITE, paintedAt(container, 2, 2));
    }

    @Test
    public void blockPropertiesFireAndAlphaOutsideRangeGivesFifty() {
        EContainer container = new EContainer();
        List<String> fired = new ArrayList<String>();
        container.addPropertyChangeListener(e -> fired.add(e.getPropertyName() + "=" + e.getNewValue()));
        container.setAlphaBlock(80);
        // 101 and -1 both become 50; only the step from 80 to 50 fires, because the second 50 is
        // no change, so two alpha events are expected.
        container.setAlphaBlock(101);
        container.setAlphaBlock(-1);
        container.setColorBlock(Color.BLUE);
        assertEquals(50, container.getAlphaBlock());
        assertEquals(
                Arrays.asList("PROPERTY_ALPHA_BLOCK=80", "PROPERTY_ALPHA_BLOCK=50", "PROPERTY_COLOR_BLOCK=" + Color.BLUE), fired);
    }

    @Test
    public void childContainerListenersAreToldOfShowAndHide() {
        EContainer container = new EContainer();
        List<String> told = new ArrayList<String>();
        ChildContainerListener listener = new ChildContainerListener() {
            public void onChildShow(ChildContainerEvent e) {
                assertSame(container, e.getEContainer());
                // The count is 1 on hide as well as on show, so the hide event is expected before
                // the child is removed.
                told.add("show " + e.getEContainer().getComponentCount());
            }

            public void onChildHide(ChildContainerEvent e) {
                assertSame(container, e.getEContainer());
                told.add("hide " + e.getEContainer().getComponentCount());
            }
        };
        container.addChildContainerListener(listener);
        container.showComponent(new JLabel());
        container.hideComponent();
        // After removal the second show and hide must not reach the listener.
        container.removeChildContainerListener(listener);
        container.showComponent(new JLabel());
        container.hideComponent();
        assertEquals(Arrays.asList("show 1", "hide 1"), told);
    }
}
