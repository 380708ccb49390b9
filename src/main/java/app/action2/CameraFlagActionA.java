/*
 * Action carrying one immutable boolean, readable through the field or getFlag; equals and
 * hashCode are not overridden here.
 */
package app.action2;

import app.action.Action;

public final class CameraFlagActionA extends Action {
    public final boolean flag;

    public CameraFlagActionA(boolean flag) {
        super();
        this.flag = flag;
    }

    /** <code>flag</code>を返す (パブリックgetter)。 */
    public final boolean getFlag() {
        return flag;
    }
}
