/*
 * Member-less abstract class that its private constructor keeps from being instantiated or
 * subclassed.
 */
package jp.cyrinix.code.view.drarolin;

public abstract class ExternalServicesV2ActivityAlias {
    private ExternalServicesV2ActivityAlias() {
    }
}
