/*
 * Declares a single no-argument release() operation that returns nothing.
 */
package app.reporte.nav;

public interface Releasable {
    void release();
}
