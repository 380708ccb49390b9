/*
 * Declares an interface whose members take a SerialDescriptor, most of them with an element index,
 * and return a primitive, a String, a nested Decoder or a value built by a supplied
 * DeserializationStrategy. Only u and j have default bodies, so implementers may leave those two
 * alone.
 */
package Xh

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

interface c_2 {
    fun a(): kotlinx.serialization.modules.SerializersModule

    fun t(descriptor: SerialDescriptor): Int

    /**
     * Returns -1 for every descriptor unless an implementer overrides it.
     */
    fun u(descriptor: SerialDescriptor): Int = -1

    fun j(): Boolean = false

    fun C(descriptor: SerialDescriptor, index: Int): Boolean

    fun B(descriptor: SerialDescriptor, index: Int): Byte

    fun F(descriptor: SerialDescriptor, index: Int): Short

    fun f(descriptor: SerialDescriptor, index: Int): Int

    fun e(descriptor: SerialDescriptor, index: Int): Long

    fun x(descriptor: SerialDescriptor, index: Int): Float

    fun G(descriptor: SerialDescriptor, index: Int): Double

    fun p(descriptor: SerialDescriptor, index: Int): Char

    fun i(descriptor: SerialDescriptor, index: Int): String

    fun k(descriptor: SerialDescriptor, index: Int): Decoder

    /**
     * previousValue may be omitted, in which case it defaults to null.
     */
    fun <T> A(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: kotlinx.serialization.DeserializationStrategy<T>,
        previousValue: T? = null,
    ): T

    /**
     * Unlike A, previousValue has no default here, and the result may be null because the
     * deserializer itself yields T?.
     */
    fun <T : Any> D(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: kotlinx.serialization.DeserializationStrategy<T?>,
        previousValue: T?,
    ): T?

    fun c(descriptor: SerialDescriptor)
}
