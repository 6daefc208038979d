/*
 * Event for child container changes whose source is read back as an EContainer.
 */
package open.usu.swing.event;

import java.util.EventObject;

import open.usu.swing.EContainer;

public class ChildContainerEvent extends EventObject {
    private static final long serialVersionUID = 5438568645362149210L;
    
    public ChildContainerEvent(Object source) {
        super(source);
    }
    
    /**
     * Casts the source, so an event built with a non-EContainer source throws ClassCastException
     * here.
     */
    public EContainer getEContainer(){
        return (EContainer)getSource();
    }
}
