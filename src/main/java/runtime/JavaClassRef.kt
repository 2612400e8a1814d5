package runtime

/**
 * Equality and hash depend only on the wrapped Java class.
 */
class JavaClassRef(override val jClass: Class<*>) : ClassHolder {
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
