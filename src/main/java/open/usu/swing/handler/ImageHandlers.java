/*
 * Holds icon images as static constants, loaded from the classpath through ImageIcon when the
 * class is first initialized. There are two sets with the same eight field names: the outer one
 * reads from /resource/image and the nested IronTheme one from /resource/image/iron, so a caller
 * switches sets by naming the other class. Neither class can be instantiated, so the constants are
 * read only through the class names.
 */
package open.usu.swing.handler;

import java.awt.Image;

import javax.swing.ImageIcon;

public final class ImageHandlers {
    /**
     * The leading slash makes getResource resolve the path from the classpath root rather than
     * from this class's package.
     */
    public static final Image ImageFolder = new ImageIcon(ImageHandlers.class.getResource("/resource/image/FOLDER.png")).getImage();
    public static final Image ImageArchive = new ImageIcon(ImageHandlers.class.getResource("/resource/image/ARCHIVE.png")).getImage();
    public static final Image ImageDocument = new ImageIcon(ImageHandlers.class.getResource("/resource/image/DOCUMENT.png")).getImage();
    public static final Image ImageWeb = new ImageIcon(ImageHandlers.class.getResource("/resource/image/WEB.png")).getImage();
    public static final Image ImageBlank = new ImageIcon(ImageHandlers.class.getResource("/resource/image/BLANK.png")).getImage();
    public static final Image ImageApplication = new ImageIcon(ImageHandlers.class.getResource("/resource/image/APP.png")).getImage();
    public static final Image ImageMusic = new ImageIcon(ImageHandlers.class.getResource("/resource/image/MUSIC.png")).getImage();
    public static final Image ImageMovie = new ImageIcon(ImageHandlers.class.getResource("/resource/image/MOVIE.png")).getImage();

    /**
     * As a nested class it is initialized on its own, so its eight images load only when one of
     * its fields is first read, not when the outer set loads.
     */
    public static final class IronTheme {
        public static final Image ImageFolder = new ImageIcon(ImageHandlers.class.getResource("/resource/image/iron/FOLDER.png")).getImage();
        public static final Image ImageArchive = new ImageIcon(ImageHandlers.class.getResource("/resource/image/iron/ARCHIVE.png")).getImage();
        public static final Image ImageDocument = new ImageIcon(ImageHandlers.class.getResource("/resource/image/iron/DOCUMENT.png")).getImage();
        public static final Image ImageWeb = new ImageIcon(ImageHandlers.class.getResource("/resource/image/iron/WEB.png")).getImage();
        public static final Image ImageBlank = new ImageIcon(ImageHandlers.class.getResource("/resource/image/iron/BLANK.png")).getImage();
        public static final Image ImageApplication = new ImageIcon(ImageHandlers.class.getResource("/resource/image/iron/APP.png")).getImage();
        public static final Image ImageMusic = new ImageIcon(ImageHandlers.class.getResource("/resource/image/iron/MUSIC.png")).getImage();
        public static final Image ImageMovie = new ImageIcon(ImageHandlers.class.getResource("/resource/image/iron/MOVIE.png")).getImage();

        /**
         * Private so the class serves only as a holder of its constants.
         */
        private IronTheme() {
        }
    }

    /**
     * Private so the image sets are reached through static fields alone.
     */
    private ImageHandlers() {
    }
}
