/*
 * Callback pair taking a TransitionEvent at a transition's start and at its finish.
 */
package open.usu.swing.event;

import java.util.EventListener;

public interface TransitionListener extends EventListener {
    public void onStart(TransitionEvent e);
    public void onFinish(TransitionEvent e);
}
