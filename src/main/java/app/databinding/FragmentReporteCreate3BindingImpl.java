/*
 * Binds the third creation step to a ReporteCreate3ViewModel. The model's tipos StateFlow feeds
 * the RecyclerView, and the model's Area chooses the three reference pictures, their titles and
 * content descriptions, and which of two groups is visible. setModel and flow emissions only set
 * dirty bits and schedule a pass. executeBindings takes the bits under the lock, recomputes only
 * what they cover and writes the views. The tipos flow is registered again as local field 0 on
 * every pass with a bit set, so it tracks the current model, and its emissions come back through
 * onFieldChange.
 */
package app.databinding;

import kotlinx.coroutines.flow.StateFlow;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewExtensionsKt;
import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.domain.model.Area;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate3ViewModel;

import java.util.List;
import com.alvavik.municiudadano_cordoba.BR;

/**
 * Dirty bits: 1 is the tipos flow (local field 0), 2 is the model and 4 is invalidate-all. Masks 7
 * (any) and 6 (model or all) decide which parts rebind.
 */
public final class FragmentReporteCreate3BindingImpl extends FragmentReporteCreate3Binding {
	/**
	 * Views without binding expressions are reached by id. Their slots 10–22 follow the tagged
	 * views 0–9 in the 23-slot bindings array.
	 */
	public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
	/**
	 * Apart from the constructor's -1, only bits 1, 2 and 4 are stored here. The higher bits in
	 * executeBindings live only in its local copy.
	 */
	public long mDirtyFlags;

	static {
		VIEW_ID_MAP.put(R.id.toolbar, 10);
		VIEW_ID_MAP.put(R.id.lytReferencias, 11);
		VIEW_ID_MAP.put(R.id.guideline, 12);
		VIEW_ID_MAP.put(R.id.tvTitulo1, 13);
		VIEW_ID_MAP.put(R.id.lytReferenciaBaldioPlaza1, 14);
		VIEW_ID_MAP.put(R.id.lytReferenciaBaldioPlaza2, 15);
		VIEW_ID_MAP.put(R.id.lytReferenciaBaldioPlaza3, 16);
		VIEW_ID_MAP.put(R.id.tvTitle, 17);
		VIEW_ID_MAP.put(R.id.ivReferencia1, 18);
		VIEW_ID_MAP.put(R.id.ivReferencia2, 19);
		VIEW_ID_MAP.put(R.id.tvReferencia1, 20);
		VIEW_ID_MAP.put(R.id.tvReferencia2, 21);
		VIEW_ID_MAP.put(R.id.tvTitulo2, 22);
	}

	/**
	 * Slots 1 to 8 hold the bound pictures, titles and groups. Slot 9 is the RecyclerView handed
	 * to the superclass.
	 */
	public final TextView parqueTitle;
	public final ImageView boulevarImage;
	public final ImageView parqueImage;
	public final ImageView plazaImage;
	public final TextView boulevarTitle;
	public final TextView plazaTitle;
	public final Group plazaGroup;
	public final Group baldioGroup;

	public FragmentReporteCreate3BindingImpl(DataBindingComponent bindingComponent, View root) {
		// The 23 must cover the highest slot used, 22.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, VIEW_ID_MAP));
	}

	private FragmentReporteCreate3BindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Slot 22 is the view with id tvTitulo2, so that view becomes titleView. Slot 10 is the
		// toolbar found by id.
		super(bindingComponent, root, ((RecyclerView)bindings[9]), ((Toolbar)bindings[10]),
				((TextView)bindings[22]));
		// The invalidateAll call at the end replaces this with 4, so the first pass is a full
		// bind.
		this.mDirtyFlags = -1L;
		// The tagged views already sit in their slots, so the layout tags mapBindings used to find
		// them are cleared.
		this.recyclerView.setTag((Object)null);
		((ConstraintLayout)bindings[0]).setTag((Object)null);
		this.plazaImage = ((ImageView)bindings[1]);
		this.plazaImage.setTag((Object)null);
		this.plazaTitle = ((TextView)bindings[2]);
		this.plazaTitle.setTag((Object)null);
		this.parqueImage = ((ImageView)bindings[3]);
		this.parqueImage.setTag((Object)null);
		this.parqueTitle = ((TextView)bindings[4]);
		this.parqueTitle.setTag((Object)null);
		this.boulevarImage = ((ImageView)bindings[5]);
		this.boulevarImage.setTag((Object)null);
		this.boulevarTitle = ((TextView)bindings[6]);
		this.boulevarTitle.setTag((Object)null);
		this.plazaGroup = ((Group)bindings[7]);
		this.plazaGroup.setTag((Object)null);
		this.baldioGroup = ((Group)bindings[8]);
		this.baldioGroup.setTag((Object)null);
		// Lets the library find this binding from its root view.
		root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}

	/**
	 * Marks bit 2, notifies listeners under property id BR.model and schedules a rebind. The view work
	 * happens later, in executeBindings.
	 */
	@Override
	public final void setModel(ReporteCreate3ViewModel Model) {
		this.mModel = Model;
		synchronized(this) {
			this.mDirtyFlags |= 2L;
		}

		this.notifyPropertyChanged(BR.model);
		this.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		// The flags are read and cleared under the lock. A setter that runs during this pass then
		// marks a fresh rebind instead of being lost.
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		// The model is read once, so every value in this pass comes from the same model.
		ReporteCreate3ViewModel Model = this.mModel;
		List emptyList = null;
		boolean isBaldios;
		String parqueDescription;
		String boulevarDescription;
		Area area;
		String plazaDescription;
		Drawable parqueDrawable;
		List tiposList;
		String boulevarText;
		String parqueText;
		Drawable boulevarDrawable;
		Drawable plazaDrawable;
		String plazaText;
		boolean isArbolado;
		// Area-dependent values are computed only when bit 2 or 4 is set. A change to the tipos
		// flow alone (bit 1) only resubmits the list.
		if ((dirtyFlags & 7L) != 0L) {
			// modelFlags is nonzero after setModel or invalidateAll, but zero when only the tipos
			// flow emitted.
			long modelFlags = dirtyFlags & 6L;
			if (modelFlags != 0L) {
				// A null model leaves area null. That selects the non-baldios strings and
				// drawables and hides both groups.
				if (Model != null) {
					area = Model.getArea();
				} else {
					area = null;
				}

				// Both tests compare enum constants by identity. A null area makes both false.
				isArbolado = area == Area.ARBOLADO_VEREDA_TEMP;
				isBaldios = area == Area.BALDIOS;
				if (modelFlags != 0L) {
					long nVal;
					// These bits record which side of each area ternary was taken. Only bit 32,
					// set on the non-baldios side, is read later.
					if (isBaldios) {
						nVal = dirtyFlags | 16L | 64L | 256L | 1024L | 4096L | 16384L | 65536L | 262144L | 1048576L;
						nVal = nVal | 4194304L;
					} else {
						nVal = dirtyFlags | 8L | 32L | 128L | 512L | 2048L | 8192L | 32768L | 131072L | 524288L;
						nVal = nVal | 2097152L;
					}

					dirtyFlags = nVal;
				}

				// Each string and drawable takes its baldios variant when isBaldios is true and
				// the plazas, parques and boulevares set otherwise. Example: area BALDIOS puts
				// motivo_baldios and the baldios title in the plaza slot, img_construcciones in
				// the parque slot and img_edificaciones in the boulevar slot.
				parqueText = this.parqueTitle.getResources()
						.getString(isBaldios ? R.string.construcciones_abandonadas : R.string.parques);
				plazaDescription = this.plazaImage.getResources()
						.getString(isBaldios ? R.string.baldios_imagen : R.string.plazas_imagen);
				boulevarText = this.boulevarTitle.getResources()
						.getString(isBaldios ? R.string.edificaciones_falta_higiene : R.string.boulevares);
				plazaDrawable = isBaldios
						? AppCompatResources.getDrawable(this.plazaImage.getContext(), R.drawable.motivo_baldios)
						: AppCompatResources.getDrawable(this.plazaImage.getContext(), R.drawable.img_plazas);
				boulevarDrawable = AppCompatResources.getDrawable(this.boulevarImage.getContext(),
						isBaldios ? R.drawable.img_edificaciones : R.drawable.img_boulevares);
				boulevarDescription = this.boulevarImage.getResources()
						.getString(isBaldios ? R.string.edificaciones_falta_higiene_imagen : R.string.boulevares_imagen);
				parqueDescription = this.parqueImage.getResources()
						.getString(isBaldios ? R.string.construcciones_abandonadas_imagen : R.string.parques_imagen);
				parqueDrawable = AppCompatResources.getDrawable(this.parqueImage.getContext(),
						isBaldios ? R.drawable.img_construcciones : R.drawable.img_parques);
				if (isBaldios) {
					plazaText = this.plazaTitle.getResources().getString(R.string.baldios);
				} else {
					plazaText = this.plazaTitle.getResources().getString(R.string.plazas);
				}
			} else {
				// These nulls are never written, since the area views below are only touched when
				// bit 2 or 4 is set.
				plazaText = null;
				plazaDrawable = null;
				boulevarDrawable = null;
				parqueText = null;
				plazaDescription = null;
				area = null;
				boulevarDescription = null;
				parqueDescription = null;
				boulevarText = null;
				parqueDrawable = null;
				isArbolado = false;
				isBaldios = false;
			}

			// Re-registering on every pass moves observation of local field 0 to the current
			// model's flow. Emissions then reach x and set bit 1.
			StateFlow tiposState;
			if (Model != null) {
				tiposState = Model.getTiposFlow();
			} else {
				// With no model, null is registered, which drops the observation of slot 0.
				tiposState = null;
			}

			ViewDataBindingKtx.updateStateFlowRegistration(this, 0, tiposState);
			// With no model this is null, since emptyList is never assigned.
			tiposList = tiposState != null ? (List) tiposState.getValue() : emptyList;
		} else {
			// With no bit in the 7 mask, no view is written, so these defaults are never used.
			tiposList = null;
			parqueDrawable = null;
			plazaText = null;
			plazaDrawable = null;
			boulevarDrawable = null;
			plazaDescription = null;
			area = null;
			parqueDescription = null;
			parqueText = null;
			boulevarText = null;
			isBaldios = false;
			boulevarDescription = null;
			isArbolado = false;
		}

		// Bit 32 is set only in a pass that computed area with isBaldios false.
		boolean isPlazas = (dirtyFlags & 32L) != 0L && area == Area.PLAZAS;
		// Example: setModel with area PLAZAS sets bit 2. isBaldios is false, so bit 32 is added,
		// isPlazas is true, and the plaza group shows while baldioGroup hides. With area BALDIOS,
		// isBaldios alone shows it.
		long areaFlags = dirtyFlags & 6L;
		// The plaza group shows for BALDIOS or PLAZAS, and only in passes where the area was
		// recomputed.
		boolean showPlazaGroup = areaFlags != 0L ? isBaldios ? true : isPlazas : false;
		if ((dirtyFlags & 7L) != 0L) {
			// The list goes to the RecyclerView on every pass with bit 1, 2 or 4, and it is null
			// when there is no model.
			ViewExtensionsKt.submitItems(this.recyclerView, tiposList);
		}

		if (areaFlags != 0L) {
			// setContentDescription needs API level 4 or later.
			if (ViewDataBinding.getBuildSdkInt() >= 4) {
				this.plazaImage.setContentDescription(plazaDescription);
				this.parqueImage.setContentDescription(parqueDescription);
				this.boulevarImage.setContentDescription(boulevarDescription);
			}

			// The area views are written together and only when bit 2 or 4 was set, so a tipos
			// emission alone leaves them as they are.
			this.plazaImage.setImageDrawable(plazaDrawable);
			TextViewBindingAdapter.setText(this.plazaTitle, plazaText);
			this.parqueImage.setImageDrawable(parqueDrawable);
			TextViewBindingAdapter.setText(this.parqueTitle, parqueText);
			this.boulevarImage.setImageDrawable(boulevarDrawable);
			TextViewBindingAdapter.setText(this.boulevarTitle, boulevarText);
			ViewExtensionsKt.setVisible(this.plazaGroup, showPlazaGroup);
			// The baldio group follows ARBOLADO_VEREDA_TEMP, not BALDIOS.
			ViewExtensionsKt.setVisible(this.baldioGroup, isArbolado);
		}
	}

	/**
	 * Only local field 0 with field id 0 dirties the binding. Returning true asks the library to
	 * rebind.
	 */
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only slot 0 is registered, in executeBindings, so other local field ids are ignored.
		if (localFieldId != 0) {
			return false;
		}

		// Local field 0 is the model's tipos flow
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 1L;
			}

			// Returning true lets the library schedule a rebind for this emission.
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// Overwrites every pending bit with 4, which the 7 and 6 masks both include.
			this.mDirtyFlags = 4L;
		}

		this.requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			// Any stored bit counts as pending.
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Only BR.model is accepted. Other ids return false, and a value of another type fails at
		// the cast.
		if (BR.model == variableId) {
			setModel((ReporteCreate3ViewModel) variable);
		} else {
			return false;
		}
		return true;
	}
}
