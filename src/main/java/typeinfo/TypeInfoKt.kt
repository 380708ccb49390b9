/*
 * Tests instances through the Java class of a KClass, and builds TypeInfo, reordering its
 * arguments so that kClass comes first as the constructor expects.
 */
package typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

fun Any.isInstance2(type: KClass<*>): Boolean = type.java.isInstance(this)

fun createTypeInfo(reifiedType: Type, kClass: KClass<*>, type: KType?): TypeInfo = TypeInfo(kClass, reifiedType, type)
