/*
 * Single callback that takes no arguments and returns nothing.
 */
package app.domain;

public interface Completable {
	void onComplete();
}
