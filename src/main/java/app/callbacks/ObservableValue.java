/*
 * A callback contract with no methods of its own, so values reach an observer only through the
 * nested Sink.
 */
package app.callbacks;

/** A value that can be observed; {@link Sink} receives each new value. */
public interface ObservableValue {
    /** Receives the values of an observed source. */
    interface Sink {
        void deliver(Object value);
    }
}
