/*
 * Declares thirteen transition names, each also found in ImageTransition, though the two enums are
 * separate types.
 */
package open.usu.swing;

import java.io.Serializable;

public enum Transition implements Serializable{
    BLINDS_HORIZONTAL, BLINDS_VERTICAL, BOX_IN, BOX_OUT, FADE, SPLIT_HORIZONTAL_IN, SPLIT_HORIZONTAL_OUT, SPLIT_VERTICAL_IN, SPLIT_VERTICAL_OUT, WIPE_DOWN, WIPE_LEFT, WIPE_RIGHT, WIPE_UP
}
