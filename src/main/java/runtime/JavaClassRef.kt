/*
 * Class reference that wraps a Java Class for use when Kotlin reflection is unavailable: members
 * throws, while equality, hash code and the string form all come from the wrapped class.
 */
package runtime

import kotlin.jvm.internal.ClassBasedDeclarationContainer as ClassHolder
import kotlin.reflect.KCallable

class JavaClassRef(override val jClass: Class<*>) : ClassHolder {
    override val members: Collection<KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    override fun equals(other: Any?): Boolean {
        return other is JavaClassRef && jClass == other.jClass
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String {
        return jClass.toString() + " (Kotlin reflection is not available)"
    }
}
