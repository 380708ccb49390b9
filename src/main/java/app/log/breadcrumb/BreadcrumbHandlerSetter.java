/*
 * Single-method contract for installing a BreadcrumbLogger, or null, as the handler.
 */
package app.log.breadcrumb;

import androidx.annotation.Nullable;

public interface BreadcrumbHandlerSetter {
    void setHandler(@Nullable BreadcrumbLogger breadcrumbLogger);
}
