/*
 * Koin qualifier keyed by a raw string, where two instances match whenever their text matches.
 */
package app.identifier

import org.koin.core.qualifier.Qualifier

class StringIdentifier(
  override val value: String
) : Qualifier {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StringIdentifier) return false

    if (value != other.value) return false

    return true
  }

  /**
   * Hashes only the value, so it stays consistent with equals.
   */
  override fun hashCode(): Int = value.hashCode()

  override fun toString() = value
}
