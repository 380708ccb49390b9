/*
 * Empty abstract class; its private constructor blocks instantiation and outside subclassing.
 */
package jp.cyrinix.code.view.applicationsettings;

public abstract class ApplicationSettingsActivityAlias {
    private ApplicationSettingsActivityAlias() {
    }
}
