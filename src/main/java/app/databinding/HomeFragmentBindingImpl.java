/*
 * Binds the home screen to a HomeViewModel: user data and the first entry of a report list drive
 * the card, empty-state, title and header views, and an included header binding receives the
 * user's full name and dni. Five StateFlows from the view model are each watched in their own
 * slot; a change calls onFieldChange, which sets that slot's dirty bit so a rebind follows.
 * executeBindings takes and clears the bits under the lock and recomputes only the groups whose
 * bits, or the view-model or everything bits, are set. It adds derived bits for choices such as
 * where the report number comes from, writes the views, and finally runs the header's pending
 * bindings.
 */
package app.databinding;

import kotlinx.coroutines.flow.StateFlow;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBindingKtx;

import app.binding.adapters.ViewExtensionsKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.domain.model.Area;
import com.alvavik.municiudadano_cordoba.domain.model.Estado;
import com.alvavik.municiudadano_cordoba.domain.model.Reporte;
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo;
import com.alvavik.municiudadano_cordoba.domain.model.Usuario;
import com.alvavik.municiudadano_cordoba.presentation.home.HomeViewModel;

import java.util.List;
import com.alvavik.municiudadano_cordoba.BR;

public final class HomeFragmentBindingImpl extends AbstractHomeBinding {

    /**
     * Twenty-five binding slots: slot 0, the root FrameLayout, includes layout
     * info_window_usuario, whose binding lands in slot 17 and is handed to the superclass as a
     * ConfirmationBinding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, new String[]{"info_window_usuario"}, new int[]{17}, new int[]{R.layout.info_window_usuario});

        // Views with an id but no expression of their own get fixed slots 18 to 24, so mapBindings
        // can still find them and pass them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lytHome, 18);
        sViewsWithIds.put(R.id.guideline1, 19);
        sViewsWithIds.put(R.id.ivCurved, 20);
        sViewsWithIds.put(R.id.container, 21);
        sViewsWithIds.put(R.id.ivPrompt, 22);
        sViewsWithIds.put(R.id.fabStartReporte, 23);
        sViewsWithIds.put(R.id.ivBlur, 24);
    }

    // Dirty flags: 0x1 usuario, 0x2 nombre, 0x4 reportes, 0x8 included header,
    // 0x10 initials, 0x20 fullName, 0x40 viewModel, 0x80 everything.
    public long mDirtyFlags;
    /**
     * These thirteen fields are second names for views the superclass already holds, assigned in
     * the constructor, so each pair of names refers to one view and writing through either changes
     * the same widget.
     */
    public final ImageView lytMensajes;
    public final ImageView lytReporte;
    public final ImageView lytEmpty;
    public final ImageView ivCard;
    public final ImageView ivMapa;
    public final TextView tvEstado;
    public final TextView tvNroReporte;
    public final TextView tvEmptyTitle;
    public final TextView tvEmptySubtitle;
    public final TextView tvDireccion;
    public final TextView tvDescripcion;
    public final TextView tvTitulo;
    public final MaterialButton lytIncidente;

    public HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree once and returns all 25 slot objects, which the
        // private constructor casts and passes on.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the static tables and the layout's binding tags; a wrong index
        // hands the superclass the wrong view or fails with a ClassCastException.
        super(bindingComponent, root, (MaterialButton) bindings[12],
                (TextView) bindings[16], (MaterialCardView) bindings[3], (ExtendedFloatingActionButton) bindings[23],
                (ConfirmationBinding) bindings[17], (ImageView) bindings[6], (ImageView) bindings[24],
                (ImageView) bindings[5], (ImageView) bindings[13], (ImageView) bindings[22], (ImageView) bindings[9],
                (ImageView) bindings[4], (ConstraintLayout) bindings[18], (TextView) bindings[10], (TextView) bindings[8],
                (TextView) bindings[15], (TextView) bindings[14], (TextView) bindings[2], (TextView) bindings[7],
                (TextView) bindings[1], (MaterialButton) bindings[11]);
        // All bits stay set only until invalidateAll() below replaces them with the everything
        // flag.
        this.mDirtyFlags = -1L;
        this.lytMensajes = this.ivFirst;
        this.lytReporte = this.ivThird;
        this.lytEmpty = this.ivFourth;
        this.ivCard = this.ivSixth;
        this.ivMapa = this.ivSeventh;
        this.tvEstado = this.tvName;
        this.tvNroReporte = this.tvEmail;
        this.tvEmptyTitle = this.tvDate;
        this.tvEmptySubtitle = this.tvStatus;
        this.tvDireccion = this.tvCount;
        this.tvDescripcion = this.tvInitials;
        this.tvTitulo = this.tvFullName;
        this.lytIncidente = this.btnSecondary;
        // Each bound view's layout tag, which mapBindings used to find its slot, is cleared once
        // the slot is assigned.
        this.btnAction.setTag(null);
        this.tvHeader.setTag(null);
        this.cvCard.setTag(null);
        ViewDataBinding binding = this.includedHeader;
        // setContainedBinding links the header to this binding so that its rebind requests go
        // through this one.
        if (binding != null) {
            setContainedBinding(binding);
        }
        this.lytMensajes.setTag(null);
        this.lytReporte.setTag(null);
        this.lytEmpty.setTag(null);
        this.ivCard.setTag(null);
        this.ivMapa.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.tvEstado.setTag(null);
        this.tvNroReporte.setTag(null);
        this.tvEmptyTitle.setTag(null);
        this.tvEmptySubtitle.setTag(null);
        this.tvDireccion.setTag(null);
        this.tvDescripcion.setTag(null);
        this.tvTitulo.setTag(null);
        this.lytIncidente.setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets data binding look it up
        // again from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The header gets the same lifecycle owner, so its observed values follow the same
        // lifecycle as this binding's flows.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(@Nullable HomeViewModel viewModel) {
        // Bit 0x40 makes the next pass recompute every value read from the view model, because
        // every mask in executeBindings() includes it.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The header's pending work counts as pending here because this binding only runs it at
        // the end of executeBindings().
        return this.includedHeader.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: 0x80 alone selects every branch in
            // executeBindings() because each mask there contains it.
            this.mDirtyFlags = 128L;
        }
        // The header is invalidated too, so a full rebind also redraws its title and message.
        this.includedHeader.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to ViewDataBindingKtx.updateStateFlowRegistration in
        // executeBindings(): 0 usuario, 1 nombre, 2 reportes, 4 initials, 5 fullName. Slot 3 is the
        // included header. Renumbering one side without the other marks the wrong bit.
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelUsuario(fieldId);
            }
            case 1: {
                return this.onChangeViewModelNombre(fieldId);
            }
            case 2: {
                return this.onChangeViewModelReportes(fieldId);
            }
            case 3: {
                return this.onChangeIncludedHeader(fieldId);
            }
            case 4: {
                return this.onChangeViewModelInitials(fieldId);
            }
            case 5: {
                return this.onChangeViewModelFullName(fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelUsuario(int fieldId) {
        // Only fieldId 0 is treated as a change; any other id returns false and sets no bit. Each
        // handler below keeps the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelNombre(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelReportes(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIncludedHeader(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelInitials(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelFullName(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step; a change arriving during the
            // pass sets a fresh bit and requests another rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HomeViewModel viewModel = this.mViewModel;
        String dni;
        String nombre;
        boolean hasNombre;
        StateFlow reportesFlow;
        List reportes;
        Reporte reporte;
        boolean hasSeveralReportes;
        Long incidenteId;
        boolean hasIncidente;
        String imagen;
        int estadoDescripcion;
        String initials;
        String fullName;
        boolean reportesEmpty;
        boolean hasReportes;
        int reporteVisibility;
        int mensajesVisibility;
        int incidenteVisibility;
        Area area;
        TipoReclamo tipoReclamo;
        // 0xf7 is every bit except 0x8. A change only in the included header skips all
        // recomputation here and goes straight to includedHeader.executePendingBindings() at the
        // end.
        if ((dirtyFlags & 0xf7L) != 0L) {
            // 0xc1 is usuario, view model or everything. The flow is registered in slot 0 again on
            // each pass, so a new view model's flow takes over the slot; a null flow leaves it
            // with nothing to watch.
            if ((dirtyFlags & 0xc1L) != 0L) {
                StateFlow usuarioFlow = viewModel != null ? viewModel.getUserFlow() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, usuarioFlow);
                Usuario usuario = usuarioFlow != null ? (Usuario) usuarioFlow.getValue() : null;
                // dni is null when there is no view model, no flow, or no usuario in it.
                dni = usuario != null ? usuario.getDni() : null;
            } else {
                dni = null;
            }
            long nombreFlags = dirtyFlags & 0xc2L;
            if (nombreFlags != 0L) {
                StateFlow nombreFlow = viewModel != null ? viewModel.getFirstNameFlow() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, nombreFlow);
                nombre = nombreFlow != null ? (String) nombreFlow.getValue() : null;
                hasNombre = nombre != null;
                if (nombreFlags != 0L) {
                    // 0x80000 asks for the formatted title further down; without a nombre the
                    // title becomes an empty string instead.
                    if (hasNombre) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                nombre = null;
                hasNombre = false;
            }
            long reportesFlags = dirtyFlags & 0xc4L;
            if (reportesFlags != 0L) {
                reportesFlow = viewModel != null ? viewModel.getReportes() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, reportesFlow);
                reportes = reportesFlow != null ? (List) reportesFlow.getValue() : null;
                int size;
                // A null list counts as not empty: hasReportes stays true and the empty-state
                // views stay hidden. An empty list shows them and hides the card.
                if (reportes != null) {
                    reportesEmpty = reportes.isEmpty();
                    size = reportes.size();
                    // getFromList returns null for an index outside the list, so an empty list
                    // gives no reporte and every field below falls back to null or 0.
                    reporte = (Reporte) ViewDataBinding.getFromList(reportes, 0);
                } else {
                    reporte = null;
                    size = 0;
                    reportesEmpty = false;
                }
                hasReportes = !reportesEmpty;
                // Example: three reports give size 3, so btnAction shows and the card describes
                // only the first; a single report hides btnAction.
                hasSeveralReportes = size > 1;
                boolean hasReporte = reporte != null;
                if (reportesFlags != 0L) {
                    dirtyFlags |= hasReporte ? 0x200L : 0x100L;
                }
                int mensajesNuevos;
                Estado estado;
                List<String> imagenes;
                if (reporte != null) {
                    incidenteId = reporte.getIncidenteId();
                    imagenes = reporte.getImagenes();
                    area = reporte.getArea();
                    mensajesNuevos = reporte.getMensajesNuevos();
                    estado = reporte.getEstado();
                    tipoReclamo = reporte.getTipoReclamo();
                } else {
                    imagenes = null;
                    incidenteId = null;
                    area = null;
                    estado = null;
                    tipoReclamo = null;
                    mensajesNuevos = 0;
                }
                // Without a reporte, lytReporte turns INVISIBLE and keeps its space, while the
                // message icon below uses GONE and frees its space.
                reporteVisibility = hasReporte ? View.VISIBLE : View.INVISIBLE;
                hasIncidente = incidenteId != null;
                boolean hasMensajes = mensajesNuevos != 0;
                if ((dirtyFlags & 0xc4L) != 0L) {
                    // An incidente id sets 0x8000, which enables the report-number lookup after
                    // this block; without one that lookup is skipped and the number falls back to
                    // "# -----".
                    if (hasIncidente) {
                        dirtyFlags = dirtyFlags | 0x800L | 0x8000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x400L | 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xc4L) != 0L) {
                    dirtyFlags |= hasMensajes ? 0x2000L : 0x1000L;
                }
                // Only the first image of the reporte is shown; no images or no reporte passes
                // null to loadCardImage.
                imagen = imagenes != null ? (String) ViewDataBinding.getFromList(imagenes, 0) : null;
                // estadoDescripcion stays 0 when the reporte has no estado.
                estadoDescripcion = estado != null ? estado.getDescripcionShort() : 0;
                incidenteVisibility = hasIncidente ? View.VISIBLE : View.INVISIBLE;
                mensajesVisibility = hasMensajes ? View.VISIBLE : View.GONE;
            } else {
                imagen = null;
                reportesFlow = null;
                reportes = null;
                incidenteId = null;
                reporte = null;
                area = null;
                tipoReclamo = null;
                hasSeveralReportes = false;
                reportesEmpty = false;
                hasReportes = false;
                // These zero placeholders are never applied, because the view updates below are
                // guarded by the same 0xc4 mask that selected this branch.
                reporteVisibility = 0;
                mensajesVisibility = 0;
                estadoDescripcion = 0;
                hasIncidente = false;
                incidenteVisibility = 0;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                StateFlow initialsFlow = viewModel != null ? viewModel.getInitialsFlow() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, initialsFlow);
                initials = initialsFlow != null ? (String) initialsFlow.getValue() : null;
            } else {
                initials = null;
            }
            if ((dirtyFlags & 0xe0L) != 0L) {
                StateFlow fullNameFlow = viewModel != null ? viewModel.getFullNameFlow() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, fullNameFlow);
                fullName = fullNameFlow != null ? (String) fullNameFlow.getValue() : null;
            } else {
                fullName = null;
            }
        } else {
            // None of these values are applied either: each update below sits under a mask inside
            // 0xf7 or under a bit that is only set inside that branch.
            dni = null;
            initials = null;
            imagen = null;
            fullName = null;
            reportesFlow = null;
            reportes = null;
            nombre = null;
            incidenteId = null;
            reporte = null;
            area = null;
            tipoReclamo = null;
            hasNombre = false;
            hasSeveralReportes = false;
            reportesEmpty = false;
            estadoDescripcion = 0;
            hasIncidente = false;
            hasReportes = false;
            reporteVisibility = 0;
            mensajesVisibility = 0;
            incidenteVisibility = 0;
        }

        // The report number shows the denuncia id, or the incidente id when there is no denuncia.
        long nroReporteFlags = dirtyFlags & 0x8000L;
        Long denunciaId;
        boolean sinDenuncia;
        if (nroReporteFlags != 0L) {
            if (viewModel != null) {
                // The reports flow is read again and registered in slot 2 again; reporte is then
                // the list's first element, as in the reportes branch.
                reportesFlow = viewModel.getReportes();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, reportesFlow);
            if (reportesFlow != null) {
                reportes = (List) reportesFlow.getValue();
            }
            if (reportes != null) {
                reporte = (Reporte) ViewDataBinding.getFromList(reportes, 0);
            }
            denunciaId = reporte != null ? reporte.getDenunciaId() : null;
            sinDenuncia = denunciaId == null;
            if (nroReporteFlags != 0L) {
                // 0x20000 means there is no denuncia id, so the incidente id is used; 0x10000
                // means the denuncia id is used.
                if (sinDenuncia) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            denunciaId = null;
            sinDenuncia = false;
        }

        String titulo = (dirtyFlags & 0x80000L) != 0L
                ? this.tvTitulo.getResources().getString(R.string.home_titulo, nombre) : null;
        // Example: nombre "Ana" gives home_titulo formatted with "Ana"; a null nombre gives an
        // empty title and hides tvHeader and tvDireccion.
        long tituloFlags = dirtyFlags & 0xc2L;
        if (tituloFlags != 0L) {
            if (!hasNombre) {
                titulo = "";
            }
        } else {
            // No title is written when the 0xc2 bits are clear.
            titulo = null;
        }
        if ((dirtyFlags & 0x20000L) != 0L && reporte != null) {
            incidenteId = reporte.getIncidenteId();
        }
        String nroReporte;
        if ((dirtyFlags & 0x8000L) != 0L) {
            // Example: denunciaId 42 gives nro_reporte with 42; no denuncia and incidenteId 7
            // gives it with 7.
            Long numero = sinDenuncia ? incidenteId : denunciaId;
            nroReporte = this.tvNroReporte.getResources().getString(R.string.nro_reporte, numero);
        } else {
            nroReporte = null;
        }
        long reportesBindFlags = dirtyFlags & 0xc4L;
        if (reportesBindFlags != 0L) {
            // The placeholder depends only on the incidente id: a reporte with a denuncia id but
            // no incidente id still shows "# -----", because 0x8000 was never set for it.
            if (!hasIncidente) {
                nroReporte = "# -----";
            }
        } else {
            nroReporte = null;
        }

        // All card and empty-state views are written together whenever the reportes group was
        // recomputed.
        if (reportesBindFlags != 0L) {
            ViewExtensionsKt.setVisible(this.btnAction, hasSeveralReportes);
            ViewExtensionsKt.setVisible(this.cvCard, hasReportes);
            this.lytMensajes.setVisibility(mensajesVisibility);
            this.lytReporte.setVisibility(reporteVisibility);
            ViewExtensionsKt.setVisible(this.lytEmpty, reportesEmpty);
            ViewExtensionsKt.loadCardImage(this.ivCard, imagen);
            // The map marker and the description both use the area and tipoReclamo of the first
            // reporte; both are null when there is no reporte.
            ViewExtensionsKt.setMapMarker(this.ivMapa, area, tipoReclamo, false);
            ViewExtensionsKt.setTextOrHide(this.tvEstado, estadoDescripcion);
            TextViewBindingAdapter.setText(this.tvNroReporte, nroReporte);
            ViewExtensionsKt.setVisible(this.tvEmptyTitle, reportesEmpty);
            ViewExtensionsKt.setVisible(this.tvEmptySubtitle, reportesEmpty);
            ViewExtensionsKt.setDescription(this.tvDescripcion, area, tipoReclamo, false);
            this.lytIncidente.setVisibility(incidenteVisibility);
        }
        // tvHeader's text follows the initials bits (0xd0), while its visibility follows the
        // nombre bits below.
        if ((dirtyFlags & 0xd0L) != 0L) {
            TextViewBindingAdapter.setText(this.tvHeader, initials);
        }
        if (tituloFlags != 0L) {
            ViewExtensionsKt.setVisible(this.tvHeader, hasNombre);
            ViewExtensionsKt.setVisible(this.tvDireccion, hasNombre);
            TextViewBindingAdapter.setText(this.tvTitulo, titulo);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            // The full name goes to the header's message and the dni to its title, each only when
            // its own group was recomputed.
            this.includedHeader.setMessage(fullName);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            this.includedHeader.setTitle(dni);
        }
        // The header's pending bindings run last, so the values set just above appear in this same
        // pass.
        executeBindingsOn(this.includedHeader);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; a value of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
