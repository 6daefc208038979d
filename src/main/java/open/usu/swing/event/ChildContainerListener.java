/*
 * Callback pair taking a ChildContainerEvent for a child being shown and for one being hidden.
 */
package open.usu.swing.event;

import java.util.EventListener;

public interface ChildContainerListener extends EventListener {
    public void onChildShow(ChildContainerEvent e);
    public void onChildHide(ChildContainerEvent e);
}
