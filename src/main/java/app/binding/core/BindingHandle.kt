package app.binding.core

/**
 * A view binding that a BindingSource hands out.
 */
interface BindingHandle<T>
