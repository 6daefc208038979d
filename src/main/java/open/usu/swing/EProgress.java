/*
 * Shows a progress overlay: showProgress puts an inner panel holding a progress bar and a label in
 * the center, registers one shared block listener for mouse, motion, wheel and key events, and
 * lets paintComponent tint the whole area with a translucent paint, while hideProgress removes the
 * listener and every child. The progress setters write through to the inner bar or label. Each
 * fires a property change under the matching public name when the value read beforehand differs.
 * Layout stays BorderLayout and the component stays non-opaque whatever callers request.
 */
package open.usu.swing;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Paint;
import java.util.Objects;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class EProgress extends JComponent {

    private static final long serialVersionUID = -6466582191090203801L;
    /**
     * Names for the property change events fired by the setters below; a listener can watch one of
     * them through addPropertyChangeListener(name, listener).
     */
    public static final String PROPERTY_PROGRESS_BACKGROUND_ALPHA = "PROPERTY_PROGRESS_BACKGROUND_ALPHA";
    public static final String PROPERTY_PROGRESS_BACKGROUND = "PROPERTY_PROGRESS_BACKGROUND";
    public static final String PROPERTY_PROGRESS_VALUE = "PROPERTY_PROGRESS_VALUE";
    public static final String PROPERTY_PROGRESS_TEXT_FONT = "PROPERTY_PROGRESS_TEXT_FONT";
    public static final String PROPERTY_PROGRESS_TEXT = "PROPERTY_PROGRESS_TEXT";
    public static final String PROPERTY_PROGRESS_PERCENT_PAINTED = "PROPERTY_PROGRESS_PERCENT_PAINTED";
    public static final String PROPERTY_PROGRESS_MINIMUM = "PROPERTY_PROGRESS_MINIMUM";
    public static final String PROPERTY_PROGRESS_MAXIMUM = "PROPERTY_PROGRESS_MAXIMUM";
    public static final String PROPERTY_PROGRESS_INDETERMINATE = "PROPERTY_PROGRESS_INDETERMINATE";
    /**
     * True between showProgress and hideProgress; it gates the tint in paintComponent and keeps
     * showProgress from registering the block listener again.
     */
    private boolean isShow;
    /**
     * Holds the real bar and label, and every progress getter and setter reads or writes through
     * it, so it is the only store of those values.
     */
    PanelLoading panelLoading;
    private Paint progressBackground;
    /**
     * Tint opacity as a percent from 0 to 100, turned into an AlphaComposite factor when painting.
     */
    private int progressBackgroundAlpha;
    /**
     * One instance serves all four registrations, so hideProgress can remove the same object
     * again.
     */
    private EContainer.BlockListener listenerBlock = new EContainer.BlockListener();

    public EProgress() {
        panelLoading = new PanelLoading();
        // Starts the tint with the component's own background; the old value is null here, so a
        // change event fires whenever that background is non-null.
        setProgressBackground(getBackground());
        // Half-transparent tint: 50 percent becomes an alpha of 0.5 in paintBackground.
        setProgressBackgroundAlpha(50);
        // Goes to super because this class's own setLayout and setOpaque ignore their argument.
        super.setLayout(new BorderLayout());
        super.setOpaque(false);
    }

    public void showProgress() {
        // A second show registers nothing more: the block listener is already registered.
        if (!isShow) {
            addMouseListener(listenerBlock);
            addMouseMotionListener(listenerBlock);
            addMouseWheelListener(listenerBlock);
            addKeyListener(listenerBlock);
        }
        isShow = true;
        // Runs on every call; AWT takes a component out of its current parent before adding it, so
        // repeated shows still leave one panel.
        add(panelLoading, BorderLayout.CENTER);
        repaint();
        // revalidate lays out the newly added panel and repaint draws the tint.
        revalidate();
    }

    public void hideProgress() {
        // Clearing the flag first makes the repaint below skip the tint.
        isShow = false;
        // Removing a listener that was never added has no effect, so hiding before any show does
        // nothing harmful.
        removeMouseListener(listenerBlock);
        removeMouseMotionListener(listenerBlock);
        removeMouseWheelListener(listenerBlock);
        removeKeyListener(listenerBlock);
        // Takes out every child, not only the loading panel, so anything else added to this
        // component goes too.
        removeAll();
        repaint();
        revalidate();
    }

    /**
     * @return the progressBackgroundAlpha
     */
    public int getProgressBackgroundAlpha() {
        return progressBackgroundAlpha;
    }

    /**
     * @param progressBackgroundAlpha the progressBackgroundAlpha to set
     */
    public void setProgressBackgroundAlpha(int progressBackgroundAlpha) {
        // Accepts 0 through 100 inclusive; a value such as 101 or -1 throws and leaves the current
        // alpha unchanged.
        if (progressBackgroundAlpha >= 0 && progressBackgroundAlpha <= 100) {
            int oldvalue = getProgressBackgroundAlpha();
            this.progressBackgroundAlpha = progressBackgroundAlpha;
            if (oldvalue != progressBackgroundAlpha) {
                firePropertyChange(PROPERTY_PROGRESS_BACKGROUND_ALPHA, oldvalue, progressBackgroundAlpha);
            }
        } else {
            throw new IllegalArgumentException("Alpha Harus Antara 0-100");
        }
    }

    /**
     * @return the progressBackground
     */
    public Paint getProgressBackground() {
        return progressBackground;
    }

    /**
     * @param progressBackground the progressBackground to set
     */
    public void setProgressBackground(Paint progressBackground) {
        Paint oldvalue = getProgressBackground();
        this.progressBackground = progressBackground;
        // Compares references, so a distinct but equal Paint passes this check; firePropertyChange
        // itself then drops events whose old and new values are equal and non-null.
        if (oldvalue != progressBackground) {
            firePropertyChange(PROPERTY_PROGRESS_BACKGROUND, oldvalue, progressBackground);
        }
    }

    public void setProgressValue(int n) {
        // The old value must be read before the bar changes, since the bar is the only place the
        // value lives.
        int oldvalue = getProgressValue();
        // The bar's model keeps its value between minimum and maximum, so getProgressValue can
        // afterwards differ from n.
        panelLoading.setProgressValue(n);
        if (oldvalue != n) {
            firePropertyChange(PROPERTY_PROGRESS_VALUE, oldvalue, n);
        }
    }

    public void setProgressTextFont(Font font) {
        Font oldvalue = getProgressTextFont();
        panelLoading.setProgressTextFont(font);
        // Reference comparison: an equal but separate Font instance still reaches
        // firePropertyChange.
        if (oldvalue != font) {
            firePropertyChange(PROPERTY_PROGRESS_TEXT_FONT, oldvalue, font);
        }
    }

    public void setProgressText(String text) {
        String oldvalue = getProgressText();
        panelLoading.setProgressText(text);
        // Objects.equals treats two nulls or two equal strings as unchanged, so setting the same
        // text again fires nothing.
        if (!Objects.equals(oldvalue, text)) {
            firePropertyChange(PROPERTY_PROGRESS_TEXT, oldvalue, text);
        }
    }

    public void setProgressPercentPainted(boolean b) {
        boolean oldvalue = isProgressPercentPainted();
        // Switches the bar's own percentage string; the label below the bar is unaffected.
        panelLoading.setProgressStringPainted(b);
        if (oldvalue != b) {
            firePropertyChange(PROPERTY_PROGRESS_PERCENT_PAINTED, oldvalue, b);
        }
    }

    public void setProgressMinimum(int n) {
        int oldvalue = getProgressMinimum();
        // The bar raises maximum and value as needed to keep minimum <= value <= maximum, and
        // those side changes fire no event here.
        panelLoading.setProgressMinimum(n);
        if (oldvalue != n) {
            firePropertyChange(PROPERTY_PROGRESS_MINIMUM, oldvalue, n);
        }
    }

    public void setProgressMaximum(int n) {
        int oldvalue = getProgressMaximum();
        // Lowering the maximum likewise pulls minimum and value down: with value 50, a maximum of
        // 10 leaves value 10.
        panelLoading.setProgressMaximum(n);
        if (oldvalue != n) {
            firePropertyChange(PROPERTY_PROGRESS_MAXIMUM, oldvalue, n);
        }
    }

    public void setProgressIndeterminate(boolean newValue) {
        boolean oldvalue = isProgressIndeterminate();
        // An indeterminate bar animates without showing progress; its stored value stays for when
        // it turns determinate again.
        panelLoading.setProgressIndeterminate(newValue);
        if (oldvalue != newValue) {
            firePropertyChange(PROPERTY_PROGRESS_INDETERMINATE, oldvalue, newValue);
        }
    }

    public boolean isProgressPercentPainted() {
        return panelLoading.isProgressStringPainted();
    }

    public boolean isProgressIndeterminate() {
        return panelLoading.isProgressIndeterminate();
    }

    public int getProgressValue() {
        return panelLoading.getProgressValue();
    }

    public Font getProgressTextFont() {
        return panelLoading.getProgressTextFont();
    }

    public String getProgressText() {
        return panelLoading.getProgressText();
    }

    public int getProgressMinimum() {
        return panelLoading.getProgressMinimum();
    }

    public int getProgressMaximum() {
        return panelLoading.getProgressMaximum();
    }

    @Deprecated
    public void setLayout(LayoutManager mgr) {
        super.setLayout(new BorderLayout());
    }

    @Deprecated
    public void setOpaque(boolean isOpaque) {
        // Always non-opaque, so what lies behind shows through and the translucent fill blends
        // over it.
        super.setOpaque(false);
    }

    @Override
    protected void paintComponent(Graphics g) {
        // The tint is drawn after super's painting and only while shown with a non-null paint;
        // children, including the loading panel, are painted afterwards on top of it.
        super.paintComponent(g);
        if (isShow && getProgressBackground() != null) {
            paintBackground(g);
        }
    }

    private void paintBackground(Graphics g) {
        // Works on a copy so the paint and composite set here do not carry over to the border and
        // children painted later with g.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setPaint(getProgressBackground());
        // Float division maps the percent to an alpha factor, e.g. 50 gives 0.5f; integer division
        // would give 0 for every value below 100.
        g2.setComposite(AlphaComposite.SrcOver.derive(getProgressBackgroundAlpha() / 100.0f));
        // Covers the full bounds, not only the loading panel's area.
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.dispose();
    }

    /**
     * Inner non-opaque panel that stacks the bar above its label and centers them; the outer
     * accessors call its methods one for one.
     */
    class PanelLoading extends JPanel {

        private static final long serialVersionUID = 1L;
        private JLabel labelProgress;
        private JProgressBar progressBar;

        public PanelLoading() {
            initComponents();
            // Non-opaque so the outer tint behind it stays visible.
            setOpaque(false);
        }

        public String getProgressText() {
            return labelProgress.getText();
        }

        public void setProgressText(String text) {
            labelProgress.setText(text);
        }

        public void setProgressTextFont(Font font) {
            labelProgress.setFont(font);
        }

        public Font getProgressTextFont() {
            return labelProgress.getFont();
        }

        public void setProgressValue(int n) {
            progressBar.setValue(n);
        }

        public void setProgressStringPainted(boolean b) {
            progressBar.setStringPainted(b);
        }

        public void setProgressMinimum(int n) {
            progressBar.setMinimum(n);
        }

        public void setProgressMaximum(int n) {
            progressBar.setMaximum(n);
        }

        public void setProgressIndeterminate(boolean newValue) {
            progressBar.setIndeterminate(newValue);
        }

        public boolean isProgressStringPainted() {
            return progressBar.isStringPainted();
        }

        public boolean isProgressIndeterminate() {
            return progressBar.isIndeterminate();
        }

        public int getProgressValue() {
            return progressBar.getValue();
        }

        public int getProgressMinimum() {
            return progressBar.getMinimum();
        }

        public int getProgressMaximum() {
            return progressBar.getMaximum();
        }

        private void initComponents() {

            progressBar = new JProgressBar();
            labelProgress = new JLabel();

            // With no weights or fill, GridBagLayout keeps bar and label at their preferred sizes
            // and centers the pair in the panel.
            setLayout(new GridBagLayout());

            // Preferred size of 250 by 14 pixels; the label row is as wide as its text.
            progressBar.setPreferredSize(new Dimension(250, 14));
            // Default constraints place the bar in the first cell, above the label.
            add(progressBar, new GridBagConstraints());

            labelProgress.setText("Loading...");
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            // Leaves 5 pixels between the bar and the label beneath it.
            gridBagConstraints.insets = new Insets(5, 0, 0, 0);
            add(labelProgress, gridBagConstraints);
        }
    }
}
