/*
 * Runs a demo window that brings all the components together: a content pane painted with a
 * vertical gradient and two buttons, and a glass pane that stacks an EDragAndDrop, an EProgress
 * and an EContainer. One button shows a panel over the container's translucent gradient block and
 * its Close button hides it again, with the frame title following the show and hide events. The
 * other starts a timer that drives the progress to 100 and then hides it. A DropTarget on the
 * frame feeds drag events to the drag preview.
 */
package open.usu.swing.example;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import open.usu.awt.util.GradientUtilities;
import open.usu.swing.EContainer;
import open.usu.swing.EDragAndDrop;
import open.usu.swing.EProgress;
import open.usu.swing.event.ChildContainerEvent;
import open.usu.swing.event.ChildContainerListener;

/**
 * One window that joins every component: a gradient content pane with two buttons, and over it an
 * EContainer, an EProgress and an EDragAndDrop stacked in the glass pane.
 */
public class Example {

    public static void main(String[] args) {
        // Builds the window on the event dispatch thread, as Swing requires.
        SwingUtilities.invokeLater(Example::show);
    }

    private static void show() {
        JFrame frame = new JFrame("open.usu example");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(640, 480);

        JPanel content = new JPanel() {
            private static final long serialVersionUID = 1L;

            @Override
            protected void paintComponent(Graphics g) {
                ((Graphics2D) g).setPaint(GradientUtilities.getLinearGradient(Color.WHITE, new Color(90, 140, 210), getSize(), GradientUtilities.VERTICAL));
                g.fillRect(0, 0, getWidth(), getHeight());
            }
        };
        JButton showPanel = new JButton("Show panel"), runTask = new JButton("Run task");
        content.add(showPanel);
        content.add(runTask);
        frame.setContentPane(content);

        EContainer container = new EContainer();
        container.setColorBlock(GradientUtilities.getLinearGradient(new Color[] { Color.BLACK, new Color(40, 60, 120), Color.DARK_GRAY },
                new Dimension(640, 480), GradientUtilities.DIAGONAL_DOWN));
        container.setAlphaBlock(60);
        JPanel panel = new JPanel();
        JButton close = new JButton("Close");
        panel.add(new JLabel("A panel shown over a translucent block"));
        panel.add(close);
        // Showing again replaces the panel rather than stacking a copy.
        showPanel.addActionListener(e -> container.showComponent(panel));
        close.addActionListener(e -> container.hideComponent());
        container.addChildContainerListener(new ChildContainerListener() {
            public void onChildShow(ChildContainerEvent e) {
                frame.setTitle("panel shown");
            }

            public void onChildHide(ChildContainerEvent e) {
                frame.setTitle("panel hidden");
            }
        });

        EProgress progress = new EProgress();
        progress.setProgressBackground(Color.BLACK);
        progress.setProgressBackgroundAlpha(40);
        progress.setProgressPercentPainted(true);
        // The timer is created before its listener so that the lambda can refer to it to stop
        // itself; at 40 ms a step, 100 steps take about 4 seconds.
        Timer timer = new Timer(40, null);
        timer.addActionListener(e -> {
            int step = progress.getProgressValue() + 1;
            progress.setProgressValue(step);
            progress.setProgressText("Step " + step + " of 100");
            if (step == 100) {
                timer.stop();
                progress.hideProgress();
            }
        });
        runTask.addActionListener(e -> {
            // Resets the value so a second run starts from 0 again.
            progress.setProgressValue(0);
            progress.showProgress();
            timer.start();
        });

        EDragAndDrop dragAndDrop = new EDragAndDrop();
        JPanel glass = new JPanel();
        // OverlayLayout stacks all three over the whole glass pane; lower indexes are painted on
        // top, so the drag preview covers the progress, which covers the container.
        glass.setLayout(new OverlayLayout(glass));
        // Not opaque, so the content pane shows through wherever no overlay paints.
        glass.setOpaque(false);
        glass.add(dragAndDrop);
        glass.add(progress);
        glass.add(container);
        frame.setGlassPane(glass);
        // A glass pane starts hidden and must be made visible for its children to paint.
        glass.setVisible(true);

        new DropTarget(frame, new DropTargetAdapter() {
            @Override
            public void dragEnter(DropTargetDragEvent e) {
                try {
                    // drag declares checked exceptions; one is printed and the preview is still
                    // positioned.
                    dragAndDrop.drag(e.getTransferable());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                dragOver(e);
            }

            @Override
            public void dragOver(DropTargetDragEvent e) {
                // Event points are in frame coordinates and must be converted into the preview
                // component's own.
                dragAndDrop.startDrag(SwingUtilities.convertPoint(frame, e.getLocation(), dragAndDrop));
            }

            @Override
            public void dragExit(DropTargetEvent e) {
                dragAndDrop.drop();
            }

            public void drop(DropTargetDropEvent e) {
                // The preview is cleared first; file lists are then accepted as a copy and
                // completed, and anything else is rejected.
                dragAndDrop.drop();
                if (e.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                    e.acceptDrop(DnDConstants.ACTION_COPY);
                    e.dropComplete(true);
                } else {
                    e.rejectDrop();
                }
            }
        });

        // Passing null centres the window on the screen.
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
}
