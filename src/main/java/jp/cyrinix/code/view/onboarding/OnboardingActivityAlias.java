/*
 * Empty abstract class; the private constructor prevents creating or extending it.
 */
package jp.cyrinix.code.view.onboarding;

public abstract class OnboardingActivityAlias {
    private OnboardingActivityAlias(){}
}
