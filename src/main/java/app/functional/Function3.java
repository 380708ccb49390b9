/*
 * Generic interface over three argument types and R, declaring no methods.
 */
package app.functional;

public interface Function3<T1, T2, T3, R> {}
