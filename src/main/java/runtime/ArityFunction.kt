/*
 * A Function type that also exposes an integer arity.
 */
package runtime

interface ArityFunction<out R> : Function<R> {
    val arity: Int
}
