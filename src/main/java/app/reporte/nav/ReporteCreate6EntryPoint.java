/*
 * No-argument injection hook; the component receives no fragment instance.
 */
package app.reporte.nav;

/**
 * ReporteCreate6FragmentBase casts its component to this type and calls inject() at most once per
 * fragment.
 */
public interface ReporteCreate6EntryPoint {
    void inject();
}
