/*
 * Turns the root view of an inflated layout into its data-binding object. The object is chosen by
 * the layout resource id and checked against the root view's tag. A static SparseIntArray gives
 * each known layout a case index from 1 to 42. getDataBinder switches on that index, compares the
 * view's tag with the one expected string for that layout, and either constructs the matching
 * binding class or throws. getLayoutId and convertBrIdToString answer reverse lookups from two
 * nested holder classes whose tables fill on first use. collectDependencies returns the base
 * adapters mapper as this mapper's single dependency.
 */
package com.alvavik.municiudadano_cordoba;

import text.TextUtil;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AreaItemBindingImpl;
import app.databinding.CalificationBindingImpl;
import app.databinding.CalificationStep3BindingImpl;
import app.databinding.CalificationFormBindingImpl;
import app.databinding.CameraBindingImpl;
import app.databinding.ChooseOptionBinding;
import app.databinding.DialogAceptarBindingImpl;
import app.databinding.DialogTitleBindingImpl;
import app.databinding.FilterDialogBindingImpl;
import app.databinding.FragmentArboladoBinding;
import app.databinding.FragmentRecoleccionResiduos2Binding;
import app.databinding.HomeFragmentBindingImpl;
import app.databinding.ImageUrlBindingImpl;
import app.databinding.MapTypeSelectorBindingImpl;
import app.databinding.MensajeItemBinding;
import app.databinding.MensajesBinding;
import app.databinding.OnboardingBinding;
import app.databinding.BaseFabBindingImpl;
import app.databinding.OnboardingFabBinding;
import app.databinding.ReportCreateBindingImpl;
import app.databinding.ReporteCreate1BindingImpl;
import app.databinding.ReporteCreate2BindingImpl;
import app.databinding.FragmentReporteCreate3BindingImpl;
import app.databinding.ReporteCreate3BindingImpl;
import app.databinding.ReporteCreate4BindingImpl;
import app.databinding.ReporteCreate7Binding;
import app.databinding.ReporteCreate8Binding;
import app.databinding.ReporteCreate9BindingImpl;
import app.databinding.ReporteCreateFragmentBindingImpl;
import app.databinding.ReporteDetailBindingImpl;
import app.databinding.InfoWindowEspacioVerdeBindingImpl;
import app.databinding.ListItemHistoricoBindingImpl;
import app.databinding.ReporteHistorialBindingImpl;
import app.databinding.ReporteSummaryBinding;
import app.databinding.ReportTypeItemBinding;
import app.databinding.SettingsMenuBinding;
import app.databinding.SigninBindingImpl;
import app.databinding.SplashBindingImpl;
import app.databinding.SplashFabBinding;
import app.databinding.TitleBarBinding;
import app.databinding.ToolbarNextBindingImpl;
import app.databinding.WelcomeRateBinding;

/**
 * Every layout known here appears in three places that must agree: an index in layoutIdToIndex, a
 * case with that index in the single-view getDataBinder, and a tag-to-id entry in
 * InnerLayoutIdLookup. If a layout is added to only some of them, getDataBinder returns null for
 * it, getLayoutId returns 0 for its tag, or its tag check fails.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the index of their binding class.
    public static final SparseIntArray layoutIdToIndex;

    /**
     * Builds a fresh list on each call, so a caller that changes the returned ArrayList does not
     * affect later calls.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added below.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        // The fully qualified name is needed because this class has the same simple name, so the
        // library mapper cannot be imported.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    static {
        // Capacity 42 equals the number of entries put below.
        SparseIntArray sparseIntArray = new SparseIntArray(42);
        // The field is assigned before the puts, so they fill the same array that both
        // getDataBinder methods later read. JVM class initialisation finishes this block before
        // other code can use the class.
        layoutIdToIndex = sparseIntArray;
        // Indices start at 1 because SparseIntArray.get returns 0 for an absent key, and
        // getDataBinder treats 0 as "layout not handled". An index of 0 here would make this
        // layout look like an unknown one. Indices follow the alphabetical order of the layout
        // names.
        sparseIntArray.put(R.layout.activity_camera, 1);
        sparseIntArray.put(R.layout.bottomsheet_photo_selector, 2);
        sparseIntArray.put(R.layout.dialog_internet, 3);
        sparseIntArray.put(R.layout.dialog_motivo_info, 4);
        sparseIntArray.put(R.layout.fragment_arbolado, 5);
        sparseIntArray.put(R.layout.fragment_calificacion_step1, 6);
        sparseIntArray.put(R.layout.fragment_calificacion_step2, 7);
        sparseIntArray.put(R.layout.fragment_calificacion_step3, 8);
        sparseIntArray.put(R.layout.fragment_dialog_filters, 9);
        sparseIntArray.put(R.layout.fragment_home, 10);
        sparseIntArray.put(R.layout.fragment_image, 11);
        sparseIntArray.put(R.layout.fragment_mensajes, 12);
        sparseIntArray.put(R.layout.fragment_onboarding1, 13);
        sparseIntArray.put(R.layout.fragment_onboarding2, 14);
        sparseIntArray.put(R.layout.fragment_onboarding3, 15);
        sparseIntArray.put(R.layout.fragment_onboarding4, 16);
        sparseIntArray.put(R.layout.fragment_recoleccion_residuos1, 17);
        sparseIntArray.put(R.layout.fragment_recoleccion_residuos2, 18);
        sparseIntArray.put(R.layout.fragment_reporte_create1, 19);
        sparseIntArray.put(R.layout.fragment_reporte_create2, 20);
        sparseIntArray.put(R.layout.fragment_reporte_create3, 21);
        sparseIntArray.put(R.layout.fragment_reporte_create4, 22);
        sparseIntArray.put(R.layout.fragment_reporte_create5, 23);
        sparseIntArray.put(R.layout.fragment_reporte_create6, 24);
        sparseIntArray.put(R.layout.fragment_reporte_create7, 25);
        sparseIntArray.put(R.layout.fragment_reporte_create8, 26);
        sparseIntArray.put(R.layout.fragment_reporte_create9, 27);
        sparseIntArray.put(R.layout.fragment_reporte_cumplido, 28);
        sparseIntArray.put(R.layout.fragment_reporte_detail, 29);
        sparseIntArray.put(R.layout.fragment_reporte_historial, 30);
        sparseIntArray.put(R.layout.fragment_signin, 31);
        sparseIntArray.put(R.layout.fragment_splash, 32);
        sparseIntArray.put(R.layout.info_window_espacio_verde, 33);
        sparseIntArray.put(R.layout.info_window_usuario, 34);
        sparseIntArray.put(R.layout.list_item_area, 35);
        sparseIntArray.put(R.layout.list_item_historico, 36);
        sparseIntArray.put(R.layout.list_item_imagen, 37);
        sparseIntArray.put(R.layout.list_item_mensaje, 38);
        sparseIntArray.put(R.layout.list_item_reporte, 39);
        sparseIntArray.put(R.layout.list_item_tipo_reclamo_1, 40);
        sparseIntArray.put(R.layout.list_item_tipo_reclamo_2, 41);
        // Each index must be unique. If two layouts shared one, the case for that index would
        // check only one layout's tag and throw for views of the other.
        sparseIntArray.put(R.layout.selector_map_type, 42);
    }

    /**
     * Resolves a single-root layout in three steps: look up the index, require a tag, then let the
     * case for that index check the exact tag and construct the binding. For example,
     * R.layout.fragment_home yields index 10. A root tagged "layout/fragment_home_0" then yields a
     * new HomeFragmentBindingImpl. The same layout id with a root tagged "layout/fragment_home_1"
     * throws IllegalArgumentException.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id absent from the table gets 0 here and skips straight to the null return.
        int index = layoutIdToIndex.get(layoutId);
        // Only positive indices are handled. The tag is read only after this check, so an untagged
        // view of an unknown layout returns null rather than throwing.
        if (index > 0) {
            // view must be non-null; a null view throws NullPointerException here.
            Object tag = view.getTag();
            // A missing tag is caught once for every known layout before the switch, so each case
            // only deals with a tag that is present but may not equal its expected string.
            if (tag == null) {
                // This is a plain RuntimeException, not an IllegalArgumentException, so a caller
                // catching only the latter does not catch a missing tag.
                throw new RuntimeException("view must have a tag");
            }
            // Tags are compared with String.equals against the expected literal. A tag that is not
            // a String, or a String with another suffix, never matches and reaches the throw in
            // its case. A positive index with no case here leaves the switch and returns null.
            switch (index) {
                // Case labels must match the values put in the static block; index 1 is
                // activity_camera there and here.
                case 1:
                    // The same shape repeats in every case. The literal is "layout/" plus the
                    // layout name plus "_0", and the exception text names the same layout, so a
                    // mismatch can be traced back to the layout id passed in.
                    if ("layout/activity_camera_0".equals(tag)) {
                        return new CameraBindingImpl(component, view);
                    }
                    // The message is built by TextUtil.concat from a fixed prefix and the received
                    // tag object.
                    throw new IllegalArgumentException(TextUtil.concat("The tag for activity_camera is invalid. Received: ", tag));
                case 2:
                    if ("layout/bottomsheet_photo_selector_0".equals(tag)) {
                        return new ChooseOptionBinding(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for bottomsheet_photo_selector is invalid. Received: ", tag));
                case 3:
                    if ("layout/dialog_internet_0".equals(tag)) {
                        return new DialogAceptarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for dialog_internet is invalid. Received: ", tag));
                case 4:
                    if ("layout/dialog_motivo_info_0".equals(tag)) {
                        return new DialogTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for dialog_motivo_info is invalid. Received: ", tag));
                case 5:
                    if ("layout/fragment_arbolado_0".equals(tag)) {
                        return new FragmentArboladoBinding(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_arbolado is invalid. Received: ", tag));
                case 6:
                    if ("layout/fragment_calificacion_step1_0".equals(tag)) {
                        return new CalificationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_calificacion_step1 is invalid. Received: ", tag));
                case 7:
                    if ("layout/fragment_calificacion_step2_0".equals(tag)) {
                        return new CalificationFormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_calificacion_step2 is invalid. Received: ", tag));
                case 8:
                    if ("layout/fragment_calificacion_step3_0".equals(tag)) {
                        return new CalificationStep3BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_calificacion_step3 is invalid. Received: ", tag));
                case 9:
                    if ("layout/fragment_dialog_filters_0".equals(tag)) {
                        return new FilterDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_dialog_filters is invalid. Received: ", tag));
                case 10:
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new HomeFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_home is invalid. Received: ", tag));
                // The binding class is picked by the case index, not matched by name to the
                // layout: index 11, fragment_image, constructs TitleBarBinding.
                case 11:
                    if ("layout/fragment_image_0".equals(tag)) {
                        return new TitleBarBinding(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_image is invalid. Received: ", tag));
                case 12:
                    if ("layout/fragment_mensajes_0".equals(tag)) {
                        return new MensajesBinding(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_mensajes is invalid. Received: ", tag));
                case 13:
                    if ("layout/fragment_onboarding1_0".equals(tag)) {
                        return new BaseFabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_onboarding1 is invalid. Received: ", tag));
                case 14:
                    if ("layout/fragment_onboarding2_0".equals(tag)) {
                        return new OnboardingBinding(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_onboarding2 is invalid. Received: ", tag));
                case 15:
                    if ("layout/fragment_onboarding3_0".equals(tag)) {
                        return new OnboardingFabBinding(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_onboarding3 is invalid. Received: ", tag));
                case 16:
                    if ("layout/fragment_onboarding4_0".equals(tag)) {
                        return new SplashFabBinding(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_onboarding4 is invalid. Received: ", tag));
                case 17:
                    if ("layout/fragment_recoleccion_residuos1_0".equals(tag)) {
                        return new ToolbarNextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_recoleccion_residuos1 is invalid. Received: ", tag));
                case 18:
                    if ("layout/fragment_recoleccion_residuos2_0".equals(tag)) {
                        return new FragmentRecoleccionResiduos2Binding(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_recoleccion_residuos2 is invalid. Received: ", tag));
                case 19:
                    if ("layout/fragment_reporte_create1_0".equals(tag)) {
                        return new ReporteCreate1BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_reporte_create1 is invalid. Received: ", tag));
                case 20:
                    if ("layout/fragment_reporte_create2_0".equals(tag)) {
                        return new ReporteCreate2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_reporte_create2 is invalid. Received: ", tag));
                // Index 21 constructs FragmentReporteCreate3BindingImpl. The similarly named
                // ReporteCreate3BindingImpl belongs to index 40, list_item_tipo_reclamo_1.
                case 21:
                    if ("layout/fragment_reporte_create3_0".equals(tag)) {
                        return new FragmentReporteCreate3BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_reporte_create3 is invalid. Received: ", tag));
                case 22:
                    if ("layout/fragment_reporte_create4_0".equals(tag)) {
                        return new ReporteCreate4BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_reporte_create4 is invalid. Received: ", tag));
                case 23:
                    if ("layout/fragment_reporte_create5_0".equals(tag)) {
                        return new ReporteCreateFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_reporte_create5 is invalid. Received: ", tag));
                case 24:
                    if ("layout/fragment_reporte_create6_0".equals(tag)) {
                        return new ReportCreateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_reporte_create6 is invalid. Received: ", tag));
                case 25:
                    if ("layout/fragment_reporte_create7_0".equals(tag)) {
                        return new ReporteCreate7Binding(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_reporte_create7 is invalid. Received: ", tag));
                case 26:
                    if ("layout/fragment_reporte_create8_0".equals(tag)) {
                        return new ReporteCreate8Binding(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_reporte_create8 is invalid. Received: ", tag));
                case 27:
                    if ("layout/fragment_reporte_create9_0".equals(tag)) {
                        return new ReporteCreate9BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_reporte_create9 is invalid. Received: ", tag));
                case 28:
                    if ("layout/fragment_reporte_cumplido_0".equals(tag)) {
                        return new WelcomeRateBinding(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_reporte_cumplido is invalid. Received: ", tag));
                case 29:
                    if ("layout/fragment_reporte_detail_0".equals(tag)) {
                        return new ReporteDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_reporte_detail is invalid. Received: ", tag));
                case 30:
                    if ("layout/fragment_reporte_historial_0".equals(tag)) {
                        return new ReporteHistorialBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_reporte_historial is invalid. Received: ", tag));
                case 31:
                    if ("layout/fragment_signin_0".equals(tag)) {
                        return new SigninBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_signin is invalid. Received: ", tag));
                case 32:
                    if ("layout/fragment_splash_0".equals(tag)) {
                        return new SplashBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for fragment_splash is invalid. Received: ", tag));
                case 33:
                    if ("layout/info_window_espacio_verde_0".equals(tag)) {
                        return new InfoWindowEspacioVerdeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for info_window_espacio_verde is invalid. Received: ", tag));
                case 34:
                    if ("layout/info_window_usuario_0".equals(tag)) {
                        return new SettingsMenuBinding(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for info_window_usuario is invalid. Received: ", tag));
                case 35:
                    if ("layout/list_item_area_0".equals(tag)) {
                        return new AreaItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for list_item_area is invalid. Received: ", tag));
                case 36:
                    if ("layout/list_item_historico_0".equals(tag)) {
                        return new ListItemHistoricoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for list_item_historico is invalid. Received: ", tag));
                case 37:
                    if ("layout/list_item_imagen_0".equals(tag)) {
                        return new ImageUrlBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for list_item_imagen is invalid. Received: ", tag));
                case 38:
                    if ("layout/list_item_mensaje_0".equals(tag)) {
                        return new MensajeItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for list_item_mensaje is invalid. Received: ", tag));
                case 39:
                    if ("layout/list_item_reporte_0".equals(tag)) {
                        return new ReporteSummaryBinding(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for list_item_reporte is invalid. Received: ", tag));
                // Indices 40 and 41 differ only in the "_1" or "_2" that ends the layout name. The
                // "_0" after it is the root suffix, so "layout/list_item_tipo_reclamo_1_0" is the
                // tag of list_item_tipo_reclamo_1.
                case 40:
                    if ("layout/list_item_tipo_reclamo_1_0".equals(tag)) {
                        return new ReporteCreate3BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for list_item_tipo_reclamo_1 is invalid. Received: ", tag));
                case 41:
                    if ("layout/list_item_tipo_reclamo_2_0".equals(tag)) {
                        return new ReportTypeItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(TextUtil.concat("The tag for list_item_tipo_reclamo_2 is invalid. Received: ", tag));
                // Index 42 is the last entry. A new layout would take 43 here, in the static block
                // and in InnerLayoutIdLookup.
                case 42:
                    if ("layout/selector_map_type_0".equals(tag)) {
                        return new MapTypeSelectorBindingImpl(component, view);
                    }
                    // A mismatch is thrown rather than returned as null. A view inflated from a
                    // layout other than the one layoutId names therefore fails at once, instead of
                    // leaving the caller with no binding.
                    throw new IllegalArgumentException(TextUtil.concat("The tag for selector_map_type is invalid. Received: ", tag));
            }
        }
        // Reached for unknown layout ids and for any positive index without a case. Callers get
        // null rather than an exception.
        return null;
    }

    /**
     * Multi-root layouts are never bound by this mapper: it returns null or throws, and never
     * constructs a binding.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for an empty array, for a layout not in the table, or for a tagged first
        // root; only the first root's tag is checked. For example, a known layout id with an
        // untagged views[0] fails all three tests and throws. A null array throws
        // NullPointerException at views.length, and a null views[0] throws it at getTag.
        if (views.length == 0 || layoutIdToIndex.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Same message as the single-view path, so an untagged root is reported the same way by
        // both methods.
        throw new RuntimeException("view must have a tag");
    }

    /** The layout id of a root tag "layout/<name>_0"; 0 for a tag of no layout this mapper knows. */
    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, like any tag that is not a key.
        if (tag == null) {
            return 0;
        }
        // The first call here loads InnerLayoutIdLookup, whose static block then builds its 42
        // entries. For example, "layout/list_item_area_0" gives R.layout.list_item_area, and
        // "layout/list_item_area_1" gives null.
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        // Null is turned into 0, the same value layoutIdToIndex uses for "not handled", before it
        // could be unboxed and throw.
        return layoutId == null ? 0 : layoutId;
    }

    /** The name of a BR variable id, or null. */
    @Override
    public String convertBrIdToString(int localId) {
        // For example, BR.title returns "title", and an id outside the 16 keys returns null. The
        // first call loads InnerBrLookup, which fills its table.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Holder class whose table is built once, on first use of sKeys, by JVM class initialisation.
     * That initialisation also makes the filled array visible to other threads.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 16 equals the number of puts below. Keys are BR ids; values are the variable
         * names, spelled the same as the constants.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(16);

        static {
            // If two BR constants had the same int value, the later put would replace the earlier
            // name. The table relies on the ids being distinct.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.areaRecoleccion, "areaRecoleccion");
            sKeys.put(BR.title, "title");
            sKeys.put(BR.message, "message");
            sKeys.put(BR.imageUrl, "imageUrl");
            sKeys.put(BR.item, "item");
            sKeys.put(BR.selected, "selected");
            sKeys.put(BR.area, "area");
            sKeys.put(BR.viewState, "viewState");
            sKeys.put(BR.reporte, "reporte");
            sKeys.put(BR.model, "model");
            sKeys.put(BR.historico, "historico");
            sKeys.put(BR.clickHandler, "clickHandler");
            sKeys.put(BR.viewModel, "viewModel");
            sKeys.put(BR.tipoReclamo, "tipoReclamo");
            sKeys.put(BR.viewModel5, "viewModel5");
        }
    }

    /**
     * Holder class for the tag-to-layout-id table, built on the first getLayoutId call with a
     * non-null tag.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys are the same tag strings the single-view getDataBinder compares against. Any tag
         * accepted there resolves here to the layout id that selects its case.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(42);

        static {
            // Each key ends in "_0", so a tag with any other suffix is not a key and resolves to
            // 0.
            sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
            sKeys.put("layout/bottomsheet_photo_selector_0", R.layout.bottomsheet_photo_selector);
            sKeys.put("layout/dialog_internet_0", R.layout.dialog_internet);
            sKeys.put("layout/dialog_motivo_info_0", R.layout.dialog_motivo_info);
            sKeys.put("layout/fragment_arbolado_0", R.layout.fragment_arbolado);
            sKeys.put("layout/fragment_calificacion_step1_0", R.layout.fragment_calificacion_step1);
            sKeys.put("layout/fragment_calificacion_step2_0", R.layout.fragment_calificacion_step2);
            sKeys.put("layout/fragment_calificacion_step3_0", R.layout.fragment_calificacion_step3);
            sKeys.put("layout/fragment_dialog_filters_0", R.layout.fragment_dialog_filters);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_image_0", R.layout.fragment_image);
            sKeys.put("layout/fragment_mensajes_0", R.layout.fragment_mensajes);
            sKeys.put("layout/fragment_onboarding1_0", R.layout.fragment_onboarding1);
            sKeys.put("layout/fragment_onboarding2_0", R.layout.fragment_onboarding2);
            sKeys.put("layout/fragment_onboarding3_0", R.layout.fragment_onboarding3);
            sKeys.put("layout/fragment_onboarding4_0", R.layout.fragment_onboarding4);
            sKeys.put("layout/fragment_recoleccion_residuos1_0", R.layout.fragment_recoleccion_residuos1);
            sKeys.put("layout/fragment_recoleccion_residuos2_0", R.layout.fragment_recoleccion_residuos2);
            sKeys.put("layout/fragment_reporte_create1_0", R.layout.fragment_reporte_create1);
            sKeys.put("layout/fragment_reporte_create2_0", R.layout.fragment_reporte_create2);
            sKeys.put("layout/fragment_reporte_create3_0", R.layout.fragment_reporte_create3);
            sKeys.put("layout/fragment_reporte_create4_0", R.layout.fragment_reporte_create4);
            sKeys.put("layout/fragment_reporte_create5_0", R.layout.fragment_reporte_create5);
            sKeys.put("layout/fragment_reporte_create6_0", R.layout.fragment_reporte_create6);
            sKeys.put("layout/fragment_reporte_create7_0", R.layout.fragment_reporte_create7);
            sKeys.put("layout/fragment_reporte_create8_0", R.layout.fragment_reporte_create8);
            sKeys.put("layout/fragment_reporte_create9_0", R.layout.fragment_reporte_create9);
            sKeys.put("layout/fragment_reporte_cumplido_0", R.layout.fragment_reporte_cumplido);
            sKeys.put("layout/fragment_reporte_detail_0", R.layout.fragment_reporte_detail);
            sKeys.put("layout/fragment_reporte_historial_0", R.layout.fragment_reporte_historial);
            sKeys.put("layout/fragment_signin_0", R.layout.fragment_signin);
            sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
            sKeys.put("layout/info_window_espacio_verde_0", R.layout.info_window_espacio_verde);
            sKeys.put("layout/info_window_usuario_0", R.layout.info_window_usuario);
            sKeys.put("layout/list_item_area_0", R.layout.list_item_area);
            sKeys.put("layout/list_item_historico_0", R.layout.list_item_historico);
            sKeys.put("layout/list_item_imagen_0", R.layout.list_item_imagen);
            sKeys.put("layout/list_item_mensaje_0", R.layout.list_item_mensaje);
            sKeys.put("layout/list_item_reporte_0", R.layout.list_item_reporte);
            sKeys.put("layout/list_item_tipo_reclamo_1_0", R.layout.list_item_tipo_reclamo_1);
            sKeys.put("layout/list_item_tipo_reclamo_2_0", R.layout.list_item_tipo_reclamo_2);
            // Must stay in step with the static layoutIdToIndex block: 42 tags here, 42 layout ids
            // there, one per layout.
            sKeys.put("layout/selector_map_type_0", R.layout.selector_map_type);
        }
    }
}
