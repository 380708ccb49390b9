/*
 * Generic interface over five argument types and R, declaring no methods.
 */
package app.functional;

public interface Function5<T1, T2, T3, T4, T5, R> {}
