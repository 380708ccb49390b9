/*
 * Koin qualifier derived from a Kotlin class and identified by the class's full name.
 */
package app.identifier

import org.koin.core.qualifier.Qualifier

import org.koin.ext.getFullName
import kotlin.reflect.KClass

class TypeIdentifier(
  val type: KClass<*>
) : Qualifier {

  /**
   * Computed once at construction, and both equality and hashing compare this name rather than the
   * KClass.
   */
  override val value: String = type.getFullName()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires exactly this class, so a subclass never compares equal even with the same name.
    if (other == null || TypeIdentifier::class.java != other.javaClass) return false

    if (value != (other as TypeIdentifier).value) return false

    return true
  }

  override fun hashCode(): Int = value.hashCode()

  override fun toString(): String = "q:'$value'"
}
