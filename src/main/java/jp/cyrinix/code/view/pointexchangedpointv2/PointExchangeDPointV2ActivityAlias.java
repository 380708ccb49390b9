/*
 * Empty abstract class; the private constructor prevents creating or extending it.
 */
package jp.cyrinix.code.view.pointexchangedpointv2;

public abstract class PointExchangeDPointV2ActivityAlias {
    private PointExchangeDPointV2ActivityAlias(){}
}
