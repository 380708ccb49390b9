/*
 * Empty abstract class; the private constructor prevents instances and outside subclasses.
 */
package jp.cyrinix.code.view.home;

public abstract class NewCampaignDetailActivityAlias {
    private NewCampaignDetailActivityAlias() {
    }
}
