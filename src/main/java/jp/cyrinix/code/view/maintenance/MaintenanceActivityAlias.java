/*
 * Empty abstract class; the private constructor prevents creating or extending it.
 */
package jp.cyrinix.code.view.maintenance;

public abstract class MaintenanceActivityAlias {
    private MaintenanceActivityAlias(){}
}
