/*
 * Draws a translucent preview image at a point over whatever lies beneath this see-through
 * component, as feedback while something is dragged. drag inspects a Transferable and records a
 * type code and a preview: the dragged image scaled to 128 pixels wide, a picture file read from
 * disk, or an icon from ImageHandlers picked by file extension and theme. drag does not repaint,
 * so startDrag, which stores the location and repaints, is what brings the preview on screen. drop
 * resets the type so painting stops. alpha sets the preview's opacity through alphaComposite.
 */
package open.usu.swing;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

import open.usu.swing.handler.ImageHandlers;

public class EDragAndDrop extends JComponent {

    private static final long serialVersionUID = -8694033259196806542L;

    /**
     * Only TYPE_NONE is tested, when painting. The other codes just mark that a drag is under way.
     */
    private static final int TYPE_NONE = 0x0;

    private static final int TYPE_STRING = 0x1;

    private static final int TYPE_IMAGE = 0x2;

    private static final int TYPE_FILES = 0x3;

    private static final int TYPE_UNKNOWN = 0x4;

    public static final String PROPERTY_THEME = "PROPERTY_THEME";

    public static final String PROPERTY_ALPHA = "PROPERTY_ALPHA";

    private int type = TYPE_NONE;

    private Image currentImage;

    /**
     * Top-left corner of the preview in this component's coordinates; null keeps it hidden.
     */
    private Point currentLocation;

    private List<File> tempFiles;

    private StringBuilder tempString = new StringBuilder();

    /**
     * setAlpha rederives this, so after construction it is SrcOver at 0.5.
     */
    private AlphaComposite alphaComposite = AlphaComposite.SrcOver;

    private File tempFile;

    private Theme theme;

    private int alpha;

    public EDragAndDrop() {
        super.setOpaque(false);
        setTheme(Theme.DEFAULT);
        setAlpha(50);
    }

    public int getAlpha() {
        return alpha;
    }

    /**
     * Values are clamped, so 150 becomes 100 and -5 becomes 0. Alpha 50 becomes 0.5f in the
     * composite. The int form of firePropertyChange sends nothing when the value is unchanged.
     */
    public void setAlpha(int alpha) {
        if (alpha > 100)
            alpha = 100;
        else if (alpha < 0)
            alpha = 0;
        int oldValue = getAlpha();
        this.alpha = alpha;
        firePropertyChange(PROPERTY_ALPHA, oldValue, alpha);
        alphaComposite = alphaComposite.derive(getAlpha() / 100.0f);
        repaint();
    }

    public Theme getTheme() {
        return theme;
    }

    /**
     * Only drag reads the theme, so a new theme changes the next preview, not the current one, and
     * no repaint is needed. Any value other than IRON, null included, picks the default icons.
     */
    public void setTheme(Theme theme) {
        Theme oldValue = getTheme();
        this.theme = theme;
        firePropertyChange(PROPERTY_THEME, oldValue, theme);
    }

    /**
     * Flavors are checked image first, then file list, then string, so a Transferable offering
     * several is handled by the first match. Exceptions from getTransferData or ImageIO.read
     * propagate after the type code has already been set.
     */
    public void drag(Transferable transferable) throws UnsupportedFlavorException, IOException {
        if (transferable.isDataFlavorSupported(DataFlavor.imageFlavor)) {
            setType(TYPE_IMAGE);
            currentImage = (Image) transferable.getTransferData(DataFlavor.imageFlavor);
            // A height of -1 keeps the aspect ratio: a 512x256 image becomes 128x64.
            setCurrentImage(currentImage.getScaledInstance(128, -1, Image.SCALE_FAST));
        } else if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            setType(TYPE_FILES);
            tempFiles = (List<File>) transferable.getTransferData(DataFlavor.javaFileListFlavor);
            // Several files get the blank icon; a single file gets an icon for what it is.
            if (tempFiles.size() > 1) {
                if (getTheme() == Theme.IRON)
                    setCurrentImage(ImageHandlers.IronTheme.ImageBlank);
                else
                    setCurrentImage(ImageHandlers.ImageBlank);
            } else {
                tempFile = tempFiles.get(0);
                if (tempFile.isDirectory()) {
                    if (getTheme() == Theme.IRON)
                        setCurrentImage(ImageHandlers.IronTheme.ImageFolder);
                    else
                        setCurrentImage(ImageHandlers.ImageFolder);
                } else {
                    // The builder is emptied first so the previous file's name does not prefix
                    // this one.
                    if (tempString.length() > 0)
                        tempString.delete(0, tempString.length());
                    // Upper-casing makes the extension tests ignore case: photo.Png becomes
                    // PHOTO.PNG and matches .PNG.
                    tempString.append(tempFile.getName().toUpperCase());
                    // Extension groups are tried in order and the first match decides. Only these
                    // picture extensions cause the file itself to be read.
                    if (tempString.toString().endsWith(".BMP") || tempString.toString().endsWith(".JPG") || tempString.toString().endsWith(".PNG")
                            || tempString.toString().endsWith(".GIF")) {
                        currentImage = ImageIO.read(tempFile);
                        // ImageIO.read gives null for a picture it cannot decode; that file gets the
                        // blank icon.
                        if (currentImage == null)
                            setCurrentImage(getTheme() == Theme.IRON ? ImageHandlers.IronTheme.ImageBlank : ImageHandlers.ImageBlank);
                        else
                            setCurrentImage(currentImage.getScaledInstance(128, -1, Image.SCALE_FAST));
                    } else if (tempString.toString().endsWith(".ZIP") || tempString.toString().endsWith(".RAR") || tempString.toString().endsWith(".BIN")
                            || tempString.toString().endsWith(".7Z") || tempString.toString().endsWith(".JAR") || tempString.toString().endsWith(".WAR")
                            || tempString.toString().endsWith(".EAR")) {
                        if (getTheme() == Theme.IRON)
                            setCurrentImage(ImageHandlers.IronTheme.ImageArchive);
                        else
                            setCurrentImage(ImageHandlers.ImageArchive);
                    } else if (tempString.toString().endsWith(".DOC") || tempString.toString().endsWith(".RTF") || tempString.toString().endsWith(".PPT")
                            || tempString.toString().endsWith(".XLS")) {
                        if (getTheme() == Theme.IRON)
                            setCurrentImage(ImageHandlers.IronTheme.ImageDocument);
                        else
                            setCurrentImage(ImageHandlers.ImageDocument);
                    } else if (tempString.toString().endsWith(".HTM") || tempString.toString().endsWith(".HTML") || tempString.toString().endsWith(".JS")
                            || tempString.toString().endsWith(".CSS") || tempString.toString().endsWith(".PHP") || tempString.toString().endsWith(".ASP")
                            || tempString.toString().endsWith(".JSP") || tempString.toString().endsWith(".XML")) {
                        if (getTheme() == Theme.IRON)
                            setCurrentImage(ImageHandlers.IronTheme.ImageWeb);
                        else
                            setCurrentImage(ImageHandlers.ImageWeb);
                    } else if (tempString.toString().endsWith(".EXE") || tempString.toString().endsWith(".BAT") || tempString.toString().endsWith(".COM")) {
                        if (getTheme() == Theme.IRON)
                            setCurrentImage(ImageHandlers.IronTheme.ImageApplication);
                        else
                            setCurrentImage(ImageHandlers.ImageApplication);
                    } else if (tempString.toString().endsWith(".MP3") || tempString.toString().endsWith(".WAV") || tempString.toString().endsWith(".AAC")
                            || tempString.toString().endsWith(".WMA") || tempString.toString().endsWith(".M4A") || tempString.toString().endsWith(".AMR")) {
                        if (getTheme() == Theme.IRON)
                            setCurrentImage(ImageHandlers.IronTheme.ImageMusic);
                        else
                            setCurrentImage(ImageHandlers.ImageMusic);
                    } else if (tempString.toString().endsWith(".MP4") || tempString.toString().endsWith(".MPG") || tempString.toString().endsWith(".AVI")
                            || tempString.toString().endsWith(".WMV") || tempString.toString().endsWith(".3GP") || tempString.toString().endsWith(".MOV")
                            || tempString.toString().endsWith(".RM") || tempString.toString().endsWith(".FLV") || tempString.toString().endsWith(".ASF")
                            || tempString.toString().endsWith(".MPEG")) {
                        if (getTheme() == Theme.IRON)
                            setCurrentImage(ImageHandlers.IronTheme.ImageMovie);
                        else
                            setCurrentImage(ImageHandlers.ImageMovie);
                    } else {
                        if (getTheme() == Theme.IRON)
                            setCurrentImage(ImageHandlers.IronTheme.ImageBlank);
                        else
                            setCurrentImage(ImageHandlers.ImageBlank);
                    }
                }
            }
        } else if (transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            // Strings and unrecognised flavors always get the default blank icon, whatever the
            // theme.
            setType(TYPE_STRING);
            setCurrentImage(ImageHandlers.ImageBlank);
        } else {
            setType(TYPE_UNKNOWN);
            setCurrentImage(ImageHandlers.ImageBlank);
        }
    }

    /**
     * The point is stored as given and repaint follows; null hides the preview.
     */
    public void startDrag(Point location) {
        setCurrentLocation(location);
    }

    /**
     * getMousePosition gives null when the pointer is not over this component, which leaves the
     * preview hidden.
     */
    public void startDrag() {
        startDrag(getMousePosition());
    }

    /**
     * Only the type is reset. Image and location are kept, but painting stays off until the next
     * drag sets a type again.
     */
    public void drop() {
        setType(TYPE_NONE);
        repaint();
    }

    private void setCurrentLocation(Point currentLocation) {
        this.currentLocation = currentLocation;
        repaint();
    }

    private void setType(int type) {
        this.type = type;
    }

    private void setCurrentImage(Image currentImage) {
        this.currentImage = currentImage;
    }

    @Deprecated
    @Override
    public void setOpaque(boolean isOpaque) {
        super.setOpaque(false);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (currentImage != null && currentLocation != null && type != TYPE_NONE)
            paintDrag(g);
    }

    /**
     * The image is drawn at its own size with its top-left at currentLocation, on a copy of the
     * Graphics so the composite does not leak. Passing this as observer lets Swing repaint when a
     * scaled image finishes loading.
     */
    protected void paintDrag(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setComposite(alphaComposite);
        g2.drawImage(currentImage, currentLocation.x, currentLocation.y, this);
        g2.dispose();
    }

}
