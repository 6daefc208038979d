/*
 * Event with nothing beyond its source; EventObject rejects a null source with
 * IllegalArgumentException.
 */
package open.usu.swing.event;

import java.util.EventObject;

public class TransitionEvent extends EventObject {
    private static final long serialVersionUID = -984825158231751602L;

    public TransitionEvent(Object source) {
        super(source);
    }
}
