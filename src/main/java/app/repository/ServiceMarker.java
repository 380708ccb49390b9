/*
 * An interface with no members, usable only as a type tag.
 */
package app.repository;

public interface ServiceMarker {
}
