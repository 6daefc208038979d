/*
 * Tests EDragAndDrop's preview: which image a drag produces for images, picture files, other
 * files, folders and non-file data under each theme, and how that preview is painted and cleared.
 * Drags are fed through hand-built Transferables, and the chosen image is read from the private
 * field currentImage by reflection, so the test depends on that field's name.
 */
package open.usu.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import open.usu.swing.handler.ImageHandlers;
import open.usu.swing.handler.ImageHandlers.IronTheme;

public class EDragAndDropTest {

    /**
     * JUnit makes a fresh temporary folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Offers one flavour with its data, as a drag source would. */
    private static Transferable offer(DataFlavor flavor, Object data) {
        // Advertises a single flavour, but getTransferData returns the data whatever flavour is
        // asked for.
        return new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] { flavor };
            }

            public boolean isDataFlavorSupported(DataFlavor f) {
                return flavor.equals(f);
            }

            public Object getTransferData(DataFlavor f) {
                return data;
            }
        };
    }

    private static Transferable files(File... files) {
        return offer(DataFlavor.javaFileListFlavor, Arrays.asList(files));
    }

    /**
     * drag must run first; the field is then read as the image it chose.
     */
    private static Image preview(EDragAndDrop dragAndDrop, Transferable transferable) throws Exception {
        dragAndDrop.drag(transferable);
        Field field = EDragAndDrop.class.getDeclaredField("currentImage");
        field.setAccessible(true);
        return (Image) field.get(dragAndDrop);
    }

    /**
     * 32 by 16 solid colour, so scaling can be checked by size and the colour by any pixel.
     */
    private static BufferedImage picture(Color color) {
        BufferedImage image = new BufferedImage(32, 16, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 32, 16);
        g.dispose();
        return image;
    }

    @Test
    public void imagesAndPictureFilesAreScaledTo128Wide() throws Exception {
        EDragAndDrop dragAndDrop = new EDragAndDrop();
        ImageIcon scaled = new ImageIcon(preview(dragAndDrop, offer(DataFlavor.imageFlavor, picture(Color.RED))));
        assertEquals(128, scaled.getIconWidth());
        // Width 32 scaled to 128 is a factor of 4, so height 16 becomes 64 and the aspect ratio is
        // kept.
        assertEquals(64, scaled.getIconHeight());

        File png = folder.newFile("photo.png");
        ImageIO.write(picture(Color.GREEN), "png", png);
        scaled = new ImageIcon(preview(dragAndDrop, files(png)));
        assertEquals(128, scaled.getIconWidth());
        // A PNG file dropped as a file list is loaded and scaled too; pixel 5, 5 must keep the
        // file's green.
        assertEquals(Color.GREEN.getRGB(), toBuffered(scaled).getRGB(5, 5));
    }

    private static BufferedImage toBuffered(ImageIcon icon) {
        BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        icon.paintIcon(null, g, 0, 0);
        g.dispose();
        return image;
    }

    @Test
    public void aFileGetsTheIconOfItsTypeFromTheCurrentTheme() throws Exception {
        // Each row is a file name, the image expected under the default theme and the image
        // expected under IRON; "b.Doc" checks that the extension matches regardless of case.
        Object[][] cases = { { "a.zip", ImageHandlers.ImageArchive, IronTheme.ImageArchive }, { "b.Doc", ImageHandlers.ImageDocument, IronTheme.ImageDocument },
                { "c.html", ImageHandlers.ImageWeb, IronTheme.ImageWeb }, { "d.exe", ImageHandlers.ImageApplication, IronTheme.ImageApplication },
                { "e.mp3", ImageHandlers.ImageMusic, IronTheme.ImageMusic }, { "f.mpeg", ImageHandlers.ImageMovie, IronTheme.ImageMovie },
                { "g.txt", ImageHandlers.ImageBlank, IronTheme.ImageBlank } };
        for (Theme theme : Theme.values()) {
            EDragAndDrop dragAndDrop = new EDragAndDrop();
            dragAndDrop.setTheme(theme);
            // Picks column 2 for IRON and column 1 for every other theme.
            int set = theme == Theme.IRON ? 2 : 1;
            for (Object[] c : cases)
                assertSame(c[0] + " in " + theme, c[set], preview(dragAndDrop, files(new File(folder.getRoot(), (String) c[0]))));
            assertSame(theme == Theme.IRON ? IronTheme.ImageFolder : ImageHandlers.ImageFolder, preview(dragAndDrop, files(folder.getRoot())));
            // Two files at once fall back to the theme's blank image rather than the icon of
            // either file.
            assertSame(theme == Theme.IRON ? IronTheme.ImageBlank : ImageHandlers.ImageBlank,
                    preview(dragAndDrop, files(new File("x.zip"), new File("y.mp3"))));
            // Plain text and HTML get the default blank image even under IRON.
            assertSame(ImageHandlers.ImageBlank, preview(dragAndDrop, new StringSelection("text")));
            assertSame(ImageHandlers.ImageBlank, preview(dragAndDrop, offer(DataFlavor.allHtmlFlavor, "<p>")));
        }
    }

    @Test
    public void theNameOfThePreviousFileIsNotKept() throws Exception {
        EDragAndDrop dragAndDrop = new EDragAndDrop();
        // Both names lack a usable extension, and both drags run on the same instance, so anything
        // left over from the first would show in the second.
        assertSame(ImageHandlers.ImageBlank, preview(dragAndDrop, files(new File("notes."))));
        assertSame(ImageHandlers.ImageBlank, preview(dragAndDrop, files(new File("7z"))));
    }

    @Test
    public void thePreviewIsPaintedAtThePointUntilTheDrop() throws Exception {
        EDragAndDrop dragAndDrop = new EDragAndDrop();
        dragAndDrop.setSize(200, 200);
        dragAndDrop.setAlpha(60);
        dragAndDrop.drag(offer(DataFlavor.imageFlavor, picture(Color.RED)));
        dragAndDrop.startDrag(new Point(50, 40));
        // With alpha 60 the red preview blends to (255, 102, 102) over white; its top left sits at
        // the point 50, 40, so 60, 50 is inside and 40, 50 to its left stays white.
        assertEquals(new Color(255, 102, 102), EContainerTest.paintedAt(dragAndDrop, 60, 50));
        assertEquals(Color.WHITE, EContainerTest.paintedAt(dragAndDrop, 40, 50));

        // Dropping removes the preview, so the same pixel is white again.
        dragAndDrop.drop();
        assertEquals(Color.WHITE, EContainerTest.paintedAt(dragAndDrop, 60, 50));

        dragAndDrop.setAlpha(150);
        // Alpha is clamped to the 0 to 100 range, unlike EContainer's fallback to 50.
        assertEquals(100, dragAndDrop.getAlpha());
        dragAndDrop.setAlpha(-5);
        assertEquals(0, dragAndDrop.getAlpha());
    }
}
