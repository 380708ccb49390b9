/*
 * Single-method callback that receives one boolean value and returns nothing.
 */
package app.domain;

public interface FlagSetter {
	void setFlag(boolean value);
}
