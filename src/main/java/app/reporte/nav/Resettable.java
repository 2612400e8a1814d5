/*
 * Declares a single no-argument reset() operation that returns nothing.
 */
package app.reporte.nav;

public interface Resettable {
    void reset();
}
