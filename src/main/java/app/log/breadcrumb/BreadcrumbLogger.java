/*
 * Single-method contract that takes one non-null string per log call.
 */
package app.log.breadcrumb;

import androidx.annotation.NonNull;

public interface BreadcrumbLogger {
    void log(@NonNull String s);
}
