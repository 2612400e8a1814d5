/*
 * Declares the no-argument inject() that ReporteCreate9FragmentBase calls once on attach.
 */
package app.reporte.nav;

public interface ReporteCreate9EntryPoint {
    void inject();
}
