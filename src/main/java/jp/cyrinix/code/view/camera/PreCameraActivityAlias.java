/*
 * Member-less abstract class that its private constructor keeps from being instantiated or
 * subclassed.
 */
package jp.cyrinix.code.view.camera;

public abstract class PreCameraActivityAlias {
    private PreCameraActivityAlias() {
    }
}
