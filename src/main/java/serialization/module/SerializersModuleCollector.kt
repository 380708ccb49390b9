/*
 * Receives registrations keyed by class: contextual serializers, subclass serializers under a
 * polymorphic base, and fallback providers for that base; a module builder's registerIn passes its
 * entries into one.
 */
package serialization.module

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlin.reflect.KClass

interface SerializersModuleCollector {

    // Registers a provider that ignores type arguments and always yields the given serializer.
    fun <T : Any> contextual(kClass: KClass<T>, serializer: KSerializer<T>) =
        contextualFactory(kClass) { serializer }

    /**
     * The provider receives the serializers for the requested type's arguments and returns the
     * serializer to use.
     */
    fun <T : Any> contextualFactory(kClass: KClass<T>, provider: (List<KSerializer<*>>) -> KSerializer<*>)

    fun <Base : Any, Sub : Base> polymorphic(baseClass: KClass<Base>, actualClass: KClass<Sub>, actualSerializer: KSerializer<Sub>)

    /**
     * The fallback provider receives the value being encoded and may return null.
     */
    fun <Base : Any> polymorphicDefaultSerializer(baseClass: KClass<Base>, defaultSerializerProvider: (Base) -> SerializationStrategy<Base>?)

    /**
     * The fallback provider receives the serialized class name, which may itself be null, and may
     * return null.
     */
    fun <Base : Any> polymorphicDefaultDeserializer(baseClass: KClass<Base>, defaultDeserializerProvider: (String?) -> DeserializationStrategy<Base>?)
}
