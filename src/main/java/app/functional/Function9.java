/*
 * Generic interface over nine argument types and R, declaring no methods.
 */
package app.functional;

public interface Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> {}
