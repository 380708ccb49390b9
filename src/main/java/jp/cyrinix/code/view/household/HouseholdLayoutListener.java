/*
 * Implements HouseholdConstraintLayout.Listener with fling, release and scroll callbacks that do
 * nothing.
 */
package jp.cyrinix.code.view.household;

public final class HouseholdLayoutListener implements HouseholdConstraintLayout.Listener {

    @Override
    public void onFling() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onScrolled(float f) {

    }
}
