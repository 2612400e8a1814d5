/*
 * Routes clicks from many screens through one listener class: actionId chooses a branch, and owner
 * is the screen or helper that branch acts on, cast to the type it expects. Most branches navigate
 * with navigateSafely, some building arguments from view model state. Others open the camera, a
 * dialer, an image picker, a URL or the app's system settings. Whoever creates the listener must
 * keep actionId and owner type paired, because a mismatched owner fails the cast with
 * ClassCastException.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.model.LatLng;
import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.domain.model.Area;
import com.alvavik.municiudadano_cordoba.domain.model.Barrio;
import com.alvavik.municiudadano_cordoba.domain.model.Estado;
import com.alvavik.municiudadano_cordoba.domain.model.Parcela;
import com.alvavik.municiudadano_cordoba.domain.model.Point;
import com.alvavik.municiudadano_cordoba.domain.model.Reporte;
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo;
import com.alvavik.municiudadano_cordoba.presentation.PhotoSelectorDialog;
import com.alvavik.municiudadano_cordoba.presentation.calificacion.fragments.CalificacionStep1Fragment;
import com.alvavik.municiudadano_cordoba.presentation.calificacion.fragments.CalificacionStep2Fragment;
import com.alvavik.municiudadano_cordoba.presentation.calificacion.fragments.CalificacionStep3Fragment;
import com.alvavik.municiudadano_cordoba.presentation.calificacion.viewmodels.CalificationViewModel;
import com.alvavik.municiudadano_cordoba.presentation.image.ImageFragment;
import com.alvavik.municiudadano_cordoba.presentation.onboarding.OnboardingFragment3;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.dialogs.InfoMotivoDialog;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ArboladoFragment;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.RecoleccionResiduosFragment2;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate5Fragment;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate7Fragment;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate8Fragment;
import com.alvavik.municiudadano_cordoba.presentation.reporte_cumplido.ReporteCumplidoFragment;
import com.alvavik.municiudadano_cordoba.presentation.reporte_historial.fragments.ReporteHistorialFragment;
import com.alvavik.municiudadano_cordoba.presentation.reporte_historial.viewmodels.ReporteHistorialViewModel;
import com.alvavik.municiudadano_cordoba.presentation.signin.SigninFragment;
import com.alvavik.municiudadano_cordoba.utils.navigation.NavigationUtilsKt;
import com.alvavik.municiudadano_cordoba.utils.permission.LocationPermissionHelper;

import app.databinding.ReporteCreateBinding;

import historial.ActionReporteHistorialToDetail;

import java.util.ArrayList;
import java.util.List;

import app.di.CreateReporteAction;

import app.reporte.nav.ActionArboladoToReporteCreate4;
import app.reporte.nav.ActionReporteCreate8ToReporteCreate3;

public final class ViewClickListener implements android.view.View.OnClickListener {
  /**
   * Branch selector: 0 to 14 map to the cases below, and any other value, negative ones included,
   * reaches the default app settings branch.
   */
  public final int actionId;

  /**
   * Its type depends on actionId; it is cast inside the chosen branch, not here.
   */
  public final Object owner;

  public ViewClickListener(int actionId, Object owner) {
    this.actionId = actionId;
    this.owner = owner;
  }

  @Override
  public final void onClick(android.view.View view) {
    int actionId = this.actionId;
    Object owner = this.owner;

    switch (actionId) {
        case 0:
            {
                {
                    PhotoSelectorDialog dialog = (PhotoSelectorDialog) owner;
                    dialog.openCamera();
                    return;
                }
            }

        case 1:
            {
                {
                    CalificacionStep1Fragment fragment = (CalificacionStep1Fragment) owner;
                    // Copies the rating view model's current selection into the calification view
                    // model before the step 2 transition, so the stored value matches the user's
                    // pick when navigation happens.
                    fragment.getCalificationViewModel().setCalificacionValue(
                            fragment.getRatingViewModel().getSelected().getValue());
                    NavigationUtilsKt.navigateSafely(fragment,
                            new ActionOnlyNavDirections(R.id.action_calificacionStep1Fragment_to_calificacionStep2Fragment));
                    return;
                }
            }

        case 2:
            {
                {
                    CalificacionStep2Fragment fragment = (CalificacionStep2Fragment) owner;
                    // Step 2 opens the global photo selector destination with no arguments.
                    NavigationUtilsKt.navigateSafely(fragment, new ActionOnlyNavDirections(R.id.action_global_photo_selector));
                    return;
                }
            }

        case 3:
            {
                {
                    CalificacionStep3Fragment fragment = (CalificacionStep3Fragment) owner;
                    // When the view model holds no report yet, nothing is built and the branch
                    // just returns.
                    Reporte reporte = (Reporte) fragment.getViewModel().getReporte().getValue();
                    if (reporte != null) {
                        Point point;
                        // A Point is built only when the report carries an identifier id;
                        // otherwise the action gets a null point.
                        if (reporte.getIdentificadorId() != null) {
                            Long identificadorId = reporte.getIdentificadorId();
                            Intrinsics.checkNotNull(identificadorId);
                            long identificador = identificadorId;
                            // Kotlin default-arguments constructor: only the id is given.
                            point = new Point(identificador, null, null, 0.0, 0.0, null);
                        } else {
                            point = null;
                        }
                        Parcela[] parcelas = null;
                        List<Long> parcelasId = reporte.getParcelasId();
                        // Each parcel id becomes one Parcela sharing the report's
                        // nomenclaturaCatastral, so ids [5, 7] give two parcels with the same
                        // nomenclatura. A null id list leaves parcelas null rather than an empty
                        // array.
                        if (parcelasId != null) {
                            Iterable<Long> ids = parcelasId;
                            // For a list, collectionSizeOrDefault returns its size, so the
                            // ArrayList starts at exactly the number of ids.
                            ArrayList<Parcela> list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(ids, 10));
                            for (Number number : ids) {
                                long parcelaId = number.longValue();
                                String nomenclaturaCatastral = reporte.getNomenclaturaCatastral();
                                // This is checked inside the loop, so a missing nomenclatura
                                // throws NullPointerException only when at least one parcel id
                                // exists.
                                Intrinsics.checkNotNull(nomenclaturaCatastral);
                                list.add(new Parcela(parcelaId, " ", nomenclaturaCatastral));
                            }
                            parcelas = list.toArray(new Parcela[0]);
                        }
                        Area area = reporte.getArea();
                        TipoReclamo tipoReclamo = reporte.getTipoReclamo();
                        // Latitude and longitude are combined into one Maps LatLng for the action.
                        LatLng latLng = new LatLng(reporte.getLatitud(), reporte.getLongitud());
                        String direccion = reporte.getDireccion();
                        Barrio barrio = reporte.getBarrio();
                        // The rating's photo (commentExtra) is taken from the view model, not from the report.
                        String imagen = fragment.getViewModel().getCommentExtra();
                        Long incidenteId = reporte.getIncidenteId();
                        // The incidente id is required: a report without it throws
                        // NullPointerException before any navigation.
                        Intrinsics.checkNotNull(incidenteId);
                        long incidente = incidenteId;
                        // Builds a new-report action from the rated report's area, claim type,
                        // location, parcels, point, address and barrio, plus the image read from
                        // the view model.
                        NavigationUtilsKt.navigateSafely(fragment,
                                new CreateReporteAction(area, tipoReclamo, latLng, parcelas, point, direccion,
                                        barrio, incidente, imagen));
                    }
                    return;
                }
            }

        case 4:
            {
                {
                    ImageFragment fragment = (ImageFragment) owner;
                    // Closes the image screen by popping the current destination off the back
                    // stack.
                    NavHostFragment.findNavController(fragment).popBackStack();
                    return;
                }
            }

        case 5:
            {
                {
                    OnboardingFragment3 fragment = (OnboardingFragment3) owner;
                    NavigationUtilsKt.navigateSafely(fragment,
                            new ActionOnlyNavDirections(R.id.action_to_onboarding4));
                    return;
                }
            }

        case 6:
            {
                {
                    DialogFragment dialog = (InfoMotivoDialog) owner;
                    dialog.dismiss();
                    return;
                }
            }

        case 7:
            {
                {
                    ArboladoFragment fragment = (ArboladoFragment) owner;
                    // Area and tipoReclamo are read from the wizard's shared view model; the action
                    // needs both.
                    Area area = fragment.getShareViewModel().getArea();
                    // These checks throw NullPointerException when the shared view model has no
                    // area or claim type stored yet, instead of navigating with nulls.
                    Intrinsics.checkNotNull(area);
                    TipoReclamo tipoReclamo = fragment.getShareViewModel().getTipoReclamo();
                    Intrinsics.checkNotNull(tipoReclamo);
                    NavigationUtilsKt.navigateSafely(fragment, new ActionArboladoToReporteCreate4(area, tipoReclamo));
                    return;
                }
            }

        case 8:
            {
                {
                    RecoleccionResiduosFragment2 fragment = (RecoleccionResiduosFragment2) owner;
                    // If binding was never set, Kotlin's helper throws
                    // UninitializedPropertyAccessException.
                    ReporteCreateBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The typed phone number is appended to a tel: URI, so the text 123 gives
                    // tel:123. ACTION_DIAL opens the dialer with it filled in and does not place
                    // the call.
                    Uri uri = Uri.parse("tel:" + binding.phoneNumber.getText());
                    fragment.startActivity(new Intent(Intent.ACTION_DIAL, uri));
                    return;
                }
            }

        case 9:
            {
                {
                    ReporteCreate5Fragment fragment = (ReporteCreate5Fragment) owner;
                    // Submission is left entirely to the fragment.
                    fragment.submit();
                    return;
                }
            }

        case 10:
            {
                {
                    ReporteCreate7Fragment fragment = (ReporteCreate7Fragment) owner;
                    fragment.imagePickerLauncher.launch("image/*");
                    return;
                }
            }

        case 11:
            {
                {
                    ReporteCreate8Fragment fragment = (ReporteCreate8Fragment) owner;
                    // The area is set to BALDIOS first and then read back, so the action carries
                    // the value just stored. checkNotNull guards the nullable getter.
                    fragment.getReporteCreateViewModel().updateArea(Area.BALDIOS);
                    Area area = fragment.getReporteCreateViewModel().getArea();
                    Intrinsics.checkNotNull(area);
                    NavigationUtilsKt.navigateSafely(fragment, new ActionReporteCreate8ToReporteCreate3(area));
                    return;
                }
            }

        case 12:
            {
                {
                    Fragment fragment = (ReporteCumplidoFragment) owner;
                    // Acts like the system back button by forwarding to the host activity's back
                    // dispatcher, so enabled back callbacks run before the default behaviour.
                    fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
            }

        case 13:
            {
                {
                    ReporteHistorialFragment fragment = (ReporteHistorialFragment) owner;
                    // The detail screen gets the id of the estado currently chosen in the
                    // historial filter, not an id taken from the clicked view.
                    int id = fragment.getHistorialViewModel().getEstadoFilter().getValue().getId();
                    NavigationUtilsKt.navigateSafely(fragment, new ActionReporteHistorialToDetail(id));
                    return;
                }
            }

        case 14:
            {
                {
                    SigninFragment fragment = (SigninFragment) owner;
                    // The sign-in URL comes from string resources and is opened through the
                    // fragment's own openUrl.
                    String url = fragment.getString(R.string.url_cidi_signin);
                    fragment.openUrl(url);
                    return;
                }
            }

        default:
            {
                {
                    LocationPermissionHelper helper = (LocationPermissionHelper) owner;
                    // Opens this app's page in system settings. fromParts builds the data URI
                    // package:<package name> with no fragment, and the helper's activity both
                    // supplies the package name and starts the intent.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Activity activity = helper.activity;
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                    return;
                }
            }
    }
  }
}
