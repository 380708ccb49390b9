/*
 * Holds one way to get a serializer from the serializers of a type's arguments: either a fixed
 * serializer that ignores them, or a factory function called with them on each request.
 */
package serialization.module

import kotlinx.serialization.KSerializer

internal sealed class PolymorphicProvider {

    class ConstantProvider(val serializer: KSerializer<*>) : PolymorphicProvider() {

        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> = serializer

        /**
         * Two constant providers are equal when their serializers are equal; factory providers do
         * not override equals, so they compare by identity.
         */
        override fun equals(other: Any?): Boolean = other is ConstantProvider && other.serializer == serializer

        override fun hashCode(): Int = serializer.hashCode()
    }

    class FactoryProvider(val factory: (List<KSerializer<*>>) -> KSerializer<*>) : PolymorphicProvider() {

        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> =
            factory(typeArgumentsSerializers)
    }

    abstract fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>
}
