/*
 * Declares objects that expose a BindingHandle of any type parameter through getBinding, which is
 * marked not null.
 */
package app.binding.api;

import app.binding.core.BindingHandle;

import org.jetbrains.annotations.NotNull;

public interface BindingSource {

  @NotNull BindingHandle<?> getBinding();
}
