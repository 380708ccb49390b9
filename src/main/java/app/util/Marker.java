package app.util;

/** Generic type without members; only its type parameter is carried. */
public class Marker<T> {
}
