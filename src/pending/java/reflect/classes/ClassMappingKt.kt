/*
 * Provides Kotlin–Java class conversions as extension properties. java unwraps the Class held by a
 * ClassReference, and javaObjectType does the same but swaps primitive classes for their boxed
 * wrappers. kotlin wraps a Class via Reflection.getOrCreateKotlinClass. The casts to
 * ClassReference throw ClassCastException for any other KClass implementation.
 */
package reflect.classes

import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

public val <T : Any> KClass<T>.java: Class<T> @JvmName("getJavaClass") get() = (this as ClassReference).jClass as Class<T>

public val <T : Any> KClass<T>.javaObjectType: Class<T> @JvmName("getJavaObjectType") get() =
    (this as ClassReference).jClass.let { jClass ->
        @Suppress("UNCHECKED_CAST")
        if (jClass.isPrimitive) {
            // Matches on the primitive's Java name, e.g. Int::class yields jClass "int", which
            // maps to java.lang.Integer.
            when (jClass.name) {
                "double" -> java.lang.Double::class.java
                "int" -> java.lang.Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "long" -> java.lang.Long::class.java
                "void" -> java.lang.Void::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "short" -> java.lang.Short::class.java
                else -> jClass
            }
        } else {
            jClass
        }
    } as Class<T>

public val <T : Any> Class<T>.kotlin: KClass<T>
        @Suppress("UNCHECKED_CAST") get() = Reflection.getOrCreateKotlinClass(this) as KClass<T>
