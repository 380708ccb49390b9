/*
 * Action carrying one immutable int, set by the constructor and readable through the public field
 * or getValue; equality is not overridden.
 */
package app.action2;

import app.action.Action;

public final class CameraValueAction extends Action {
    public final int value;

    public CameraValueAction(int value) {
        super();
        this.value = value;
    }

    /** <code>value</code>を返す (パブリックgetter)。 */
    public final int getValue() {
        return value;
    }
}
