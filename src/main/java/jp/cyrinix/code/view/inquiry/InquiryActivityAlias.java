/*
 * Empty abstract class; the private constructor prevents instances and outside subclasses.
 */
package jp.cyrinix.code.view.inquiry;

public abstract class InquiryActivityAlias {
    private InquiryActivityAlias() {
    }
}
