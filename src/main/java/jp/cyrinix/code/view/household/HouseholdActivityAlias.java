/*
 * Empty abstract class; its private constructor blocks instantiation and outside subclassing.
 */
package jp.cyrinix.code.view.household;

public abstract class HouseholdActivityAlias {
    private HouseholdActivityAlias() {
    }
}
