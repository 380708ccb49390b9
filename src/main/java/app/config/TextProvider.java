/*
 * Single-method source of a non-null text string that implementations supply.
 */
package app.config;

import org.jetbrains.annotations.NotNull;

public interface TextProvider {
    @NotNull
    String getText();
}
