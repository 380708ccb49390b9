/*
 * Groups a KClass, a Java reflection Type and a KType, where the KType may be null.
 */
package typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

data class TypeInfo(
        val type: KClass<*>,
        val reifiedType: Type,
        val kotlinType: KType?
)
