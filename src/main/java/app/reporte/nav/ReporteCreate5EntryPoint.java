/*
 * No-argument injection hook; the component receives no fragment instance.
 */
package app.reporte.nav;

/**
 * ReporteCreate5FragmentBase casts its component to this type and calls inject() at most once per
 * fragment.
 */
public interface ReporteCreate5EntryPoint {
    void inject();
}
