/*
 * BreadcrumbHandlerSetter that ignores the logger it is given, null or not, and instead passes a
 * fixed failure message to g.f().b.
 */
package app.log.breadcrumb;

import W3.g;

import androidx.annotation.Nullable;

public class FailingBreadcrumbRegistrar implements BreadcrumbHandlerSetter {

    @Override
    public void setHandler(@Nullable final BreadcrumbLogger breadcrumbLogger) {
        g.f().b("Could not register handler for breadcrumbs events.");
    }
}
