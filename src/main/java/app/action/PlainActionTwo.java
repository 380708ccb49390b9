/*
 * An Action subclass with no members of its own, and unlike its siblings it has no shared
 * INSTANCE.
 */
package app.action;

public final class PlainActionTwo extends Action {}
