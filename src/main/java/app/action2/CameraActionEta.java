/*
 * Action subtype with no members; it carries meaning only through its class, with no INSTANCE
 * constant.
 */
package app.action2;

import app.action.Action;

public final class CameraActionEta extends Action {
}
