/*
 * Shows one child component at a time on a see-through panel and, while it is shown, paints a
 * translucent block of colorBlock at alphaBlock percent. showComponent clears the panel, adds the
 * child, notifies ChildContainerListeners and registers a do-nothing BlockListener for mouse,
 * wheel and key events, so those events stop at this panel instead of passing to components under
 * it. hideComponent notifies, clears and unregisters. The componentShown flag ties painting and
 * listener registration together, and overrides pin layout, opacity and adding.
 */
package open.usu.swing;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Paint;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import open.usu.swing.event.ChildContainerEvent;
import open.usu.swing.event.ChildContainerListener;

public class EContainer extends JPanel {

    private static final long serialVersionUID = 730339334905769036L;

    public static final String PROPERTY_COLOR_BLOCK = "PROPERTY_COLOR_BLOCK";

    public static final String PROPERTY_ALPHA_BLOCK = "PROPERTY_ALPHA_BLOCK";

    private BlockListener blockListener;

    private boolean componentShown;

    /**
     * Percent opacity of the block, 0 to 100. The constructor never sets it, so it starts at 0 and
     * the block is fully transparent until setAlphaBlock is called.
     */
    private int alphaBlock;

    private Paint colorBlock;

    private AlphaComposite alphaComposite;

    private ChildContainerEvent eventChildContainer;

    public EContainer() {
        super.setOpaque(false);
        super.setLayout(new FlowLayout(FlowLayout.CENTER));
        super.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setColorBlock(super.getBackground());
        addComponentListener(new RevalidateListener(this));
    }

    private boolean isComponentShown() {
        return componentShown;
    }

    private void setComponentShown(boolean componentShown) {
        this.componentShown = componentShown;
        super.repaint();
    }

    public int getAlphaBlock() {
        return alphaBlock;
    }

    /**
     * Out-of-range values are replaced by 50 rather than clamped: 150 and -1 both become 50, while
     * 0 and 100 are kept. The property event fires only on a change, but repaint always runs.
     */
    public void setAlphaBlock(int alphaBlock) {
        if (alphaBlock < 0 || alphaBlock > 100)
            alphaBlock = 50;
        int oldValue = getAlphaBlock();
        this.alphaBlock = alphaBlock;
        if (oldValue != alphaBlock)
            firePropertyChange(PROPERTY_ALPHA_BLOCK, oldValue, alphaBlock);
        super.repaint();
    }

    public Paint getColorBlock() {
        return colorBlock;
    }

    public void setColorBlock(Paint colorBlock) {
        Paint oldValue = getColorBlock();
        this.colorBlock = colorBlock;
        // Paints are compared by reference, so an equal but distinct Paint still fires the event.
        // Null is accepted and turns block painting off.
        if (oldValue != colorBlock)
            firePropertyChange(PROPERTY_COLOR_BLOCK, oldValue, colorBlock);
        super.repaint();
    }

    public void showComponent(Component comp) {
        super.removeAll();
        // A second show only replaces the child: the block listener is already registered.
        boolean blocking = isComponentShown();
        setComponentShown(true);
        // The child goes in through super.addImpl because this class's addImpl is empty. Inserting
        // at index 0 after removeAll leaves it the only child.
        super.addImpl(comp, null, 0);
        comp.requestFocusInWindow();
        fireChildContainerListenerOnChildShow(getEventChildContainer());
        if (!blocking) {
            addMouseListener(getBlockListener());
            addMouseMotionListener(getBlockListener());
            addMouseWheelListener(getBlockListener());
            addKeyListener(getBlockListener());
        }
        // doLayout positions the child at once with the centered FlowLayout, and revalidate asks
        // the ancestors to lay out again.
        super.doLayout();
        super.revalidate();
    }

    public void hideComponent() {
        // Listeners are told before the child is removed, so they can still reach it. The event
        // fires even when nothing is shown.
        fireChildContainerListenerOnChildHide(getEventChildContainer());
        super.removeAll();
        setComponentShown(false);
        removeMouseListener(getBlockListener());
        removeMouseMotionListener(getBlockListener());
        removeMouseWheelListener(getBlockListener());
        removeKeyListener(getBlockListener());
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Children paint after paintComponent, so the block lies over the background and under the
        // shown child.
        if (isComponentShown() && getColorBlock() != null) {
            paintBlock(g);
        }
    }

    protected void paintBlock(Graphics g) {
        // A copy of the Graphics keeps the composite and paint from leaking into later painting.
        // It is disposed in finally even if filling fails.
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            // derive keeps the current rule and swaps in the alpha: alphaBlock 40 gives 0.4f.
            // Storing it back means getAlphaComposite returns the rederived composite.
            alphaComposite = getAlphaComposite().derive(getAlphaBlock() / 100.0f);
            g2.setComposite(getAlphaComposite());
            g2.setPaint(getColorBlock());
            g2.fillRect(0, 0, getWidth(), getHeight());
        } finally {
            g2.dispose();
        }
    }

    protected AlphaComposite getAlphaComposite() {
        if (alphaComposite == null)
            alphaComposite = AlphaComposite.SrcOver;
        return alphaComposite;
    }

    /**
     * The same lazily made instance must be handed to every add and remove call, or removal would
     * leave listeners registered.
     */
    public BlockListener getBlockListener() {
        if (blockListener == null)
            blockListener = new BlockListener();
        return blockListener;
    }

    /**
     * Whatever manager is passed, the layout is reset to a centered FlowLayout.
     */
    @Deprecated
    @Override
    public void setLayout(LayoutManager mgr) {
        super.setLayout(new FlowLayout(FlowLayout.CENTER));
    }

    /**
     * Empty, so add calls on this panel insert nothing; only showComponent puts a child in.
     */
    @Deprecated
    @Override
    protected void addImpl(Component comp, Object constraints, int index) {
    }

    @Deprecated
    @Override
    public void setOpaque(boolean isOpaque) {
        super.setOpaque(false);
    }

    private ChildContainerEvent getEventChildContainer() {
        if (eventChildContainer == null)
            eventChildContainer = new ChildContainerEvent(this);
        return eventChildContainer;
    }

    public void addChildContainerListener(ChildContainerListener listener) {
        listenerList.add(ChildContainerListener.class, listener);
    }

    public void removeChildContainerListener(ChildContainerListener listener) {
        listenerList.remove(ChildContainerListener.class, listener);
    }

    protected void fireChildContainerListenerOnChildShow(ChildContainerEvent event) {
        for (ChildContainerListener listener : listenerList.getListeners(ChildContainerListener.class))
            listener.onChildShow(event);
    }

    protected void fireChildContainerListenerOnChildHide(ChildContainerEvent event) {
        for (ChildContainerListener listener : listenerList.getListeners(ChildContainerListener.class))
            listener.onChildHide(event);
    }

    /**
     * Every component event on the container, whether resize, move, show or hide, ends in doLayout
     * and revalidate.
     */
    public static class RevalidateListener implements ComponentListener {
        private EContainer container;

        public RevalidateListener(EContainer container) {
            this.container = container;
        }

        public void componentResized(ComponentEvent e) {
            container.doLayout();
            container.revalidate();
        }

        public void componentMoved(ComponentEvent e) {
            componentResized(e);
        }

        public void componentShown(ComponentEvent e) {
            componentResized(e);
        }

        public void componentHidden(ComponentEvent e) {
            componentResized(e);
        }
    }

    /**
     * Every handler is empty; what matters is that the listener is registered while a child is
     * shown.
     */
    public static class BlockListener implements MouseListener, MouseMotionListener, MouseWheelListener, KeyListener {
        public void mouseClicked(MouseEvent e) {
        }

        public void mousePressed(MouseEvent e) {
        }

        public void mouseReleased(MouseEvent e) {
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

        public void mouseDragged(MouseEvent e) {
        }

        public void mouseMoved(MouseEvent e) {
        }

        public void mouseWheelMoved(MouseWheelEvent e) {
        }

        public void keyTyped(KeyEvent e) {
        }

        public void keyPressed(KeyEvent e) {
        }

        public void keyReleased(KeyEvent e) {
        }
    }

}
