/*
 * Integer ids for the variables the layouts bind. Each binding class uses them to match a changed
 * or assigned variable, so each value must stay unique.
 */
package com.alvavik.municiudadano_cordoba;

/**
 * Ids of the variables the layouts bind, as the data-binding compiler writes them for the app. The
 * binding classes pass them to notifyPropertyChanged and take them in setVariable.
 */
public class BR {
    /**
     * Id 0 is the data-binding library's id for "every property", used when a whole object
     * changes.
     */
    public static final int _all = 0;
    public static final int areaRecoleccion = 1;
    public static final int title = 2;
    public static final int message = 3;
    public static final int imageUrl = 4;
    public static final int item = 5;
    public static final int selected = 6;
    public static final int area = 7;
    public static final int viewState = 8;
    public static final int reporte = 9;
    public static final int model = 10;
    public static final int historico = 11;
    public static final int clickHandler = 12;
    public static final int viewModel = 13;
    public static final int tipoReclamo = 14;
    public static final int viewModel5 = 15;
}
