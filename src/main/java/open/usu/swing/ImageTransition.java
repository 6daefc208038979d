/*
 * Declares twenty transition names as plain constants, with no behaviour attached here.
 */
package open.usu.swing;

import java.io.Serializable;

public enum ImageTransition implements Serializable{

    BLINDS_HORIZONTAL, BLINDS_VERTICAL, BOX_IN, BOX_OUT, COVER_DOWN, COVER_LEFT, COVER_RIGHT, COVER_UP, FADE, FADE_AND_ROTATE, MINIMIZE_HORIZONTAL, MINIMIZE_VERTICAL, SPLIT_HORIZONTAL_IN, SPLIT_HORIZONTAL_OUT, SPLIT_VERTICAL_IN, SPLIT_VERTICAL_OUT, WIPE_DOWN, WIPE_LEFT, WIPE_RIGHT, WIPE_UP
}
