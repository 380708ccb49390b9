/*
 * Declares what a built module must answer: a contextual serializer for a class and its
 * type-argument serializers, a polymorphic decoder chosen by base class and serialized class name,
 * a polymorphic encoder chosen by base class and runtime value, and a replay of its registrations
 * into a collector.
 */
package serialization.module

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlin.reflect.KClass

internal sealed class SerializersModuleBuilder {

    abstract fun <T : Any> getContextual(
        kClass: KClass<T>,
        typeArgumentsSerializers: List<KSerializer<*>> = emptyList(),
    ): KSerializer<T>?

    abstract fun <T : Any> findPolymorphicDecoder(baseClass: KClass<in T>, serializedClassName: String?): DeserializationStrategy<out T>?

    abstract fun <T : Any> findPolymorphicEncoder(baseClass: KClass<in T>, value: T): SerializationStrategy<T>?

    abstract fun registerIn(collector: SerializersModuleCollector)
}
