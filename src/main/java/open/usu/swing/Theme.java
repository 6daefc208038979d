/*
 * Names two themes, IRON and DEFAULT, as plain constants.
 */
package open.usu.swing;

import java.io.Serializable;

public enum Theme implements Serializable{
    IRON,DEFAULT
}
