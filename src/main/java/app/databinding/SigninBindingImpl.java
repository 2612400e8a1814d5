/*
 * Keeps the sign-in form in step with the model's loading state. setViewModel() and each change of
 * the loading StateFlow set a dirty bit and request a rebind. executeBindings() then reads the
 * current loading value. While it is true, the pass shows the progress bar and disables the
 * sign-in, register and CIDI login buttons and both input layouts; when it is false, it reverses
 * that. Every pass registers the model's flow as observed field 0, so replacing the model moves
 * the observation to the new flow. Dirty bits are kept in mDirtyFlags, guarded by synchronizing on
 * the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import kotlinx.coroutines.flow.StateFlow;

import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.presentation.signin.SigninViewModel;
import com.alvavik.municiudadano_cordoba.BR;

public final class SigninBindingImpl extends SigninBinding  {

    /**
     * Maps layout ids to slots in the bindings array for views that executeBindings() never writes.
     * Slot 0 is the root, and slots 1 to 6 hold the views executeBindings() updates.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 7);
        sViewsWithIds.put(R.id.guideline2, 8);
        sViewsWithIds.put(R.id.guideline3, 9);
        sViewsWithIds.put(R.id.guideline4, 10);
        sViewsWithIds.put(R.id.guideline5, 11);
        sViewsWithIds.put(R.id.guideline6, 12);
        sViewsWithIds.put(R.id.guideline7, 13);
        sViewsWithIds.put(R.id.ivCurved, 14);
        sViewsWithIds.put(R.id.ivEscudo, 15);
        sViewsWithIds.put(R.id.tvMunicipalidad, 16);
        sViewsWithIds.put(R.id.tv1, 17);
        sViewsWithIds.put(R.id.ivCidi, 18);
        sViewsWithIds.put(R.id.etCuil, 19);
        sViewsWithIds.put(R.id.etPassword, 20);
        sViewsWithIds.put(R.id.btnRecoverPasswordLink, 21);
        sViewsWithIds.put(R.id.tv2, 22);
        sViewsWithIds.put(R.id.tvCidiLink, 23);
    }
    /**
     * -1 marks everything dirty until the constructor's invalidateAll() sets 0x4.
     */
    public long mDirtyFlags = -1L;
    /**
     * Creates a new SigninBindingImpl with the given parameters
     *
     * @param bindingComponent The bindingComponent with which this binding was created
     * @param root The root view of the layout
     */
    public SigninBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 24 slots are: 0 for the root, 1 to 6 for the tagged views that executeBindings()
        // writes, and 7 to 23 for the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private SigninBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnRecoverPassword receives slot 21, the view with the id btnRecoverPasswordLink.
        // etCuil, etPassword and tvCidiLink are also taken by id, not by tag.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.vicmikhailau.maskededittext.MaskedEditText) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[20]
            , (android.widget.ProgressBar) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[23]
            );
        // Tags are cleared on exactly the views that executeBindings() writes.
        this.btnCidiLogin.setTag(null);
        this.btnRegister.setTag(null);
        this.btnSignIn.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.tilCuil.setTag(null);
        this.tilPassword.setTag(null);
        // Records this instance on the root, so later lookups of the binding for this view return
        // it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 forces a full pass. executeBindings() tests the mask 0x7, so 0x1 (isLoading
                // changed), 0x2 (model replaced) or 0x4 each trigger the same complete update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the loading StateFlow that executeBindings() registers. No
                // other local id is observed, so any other id returns false.
                return onChangeViewModelIsLoading((StateFlow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(StateFlow ViewModelIsLoading, int fieldId) {
        // Returning true makes the base class request a rebind. The 0x1 bit alone passes the 0x7
        // test in executeBindings().
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(SigninViewModel ViewModel) {
        // The model is stored before 0x2 is set, so the next pass reads it. A null model drops the
        // flow registration and leaves the form in the not-loading state.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsLoadingViewVISIBLEViewINVISIBLE = 0;
        boolean ViewModelIsLoadingGetValue = false;
        StateFlow viewModelIsLoading = null;
        // The model is read once into a local, so the whole pass works on one model.
        com.alvavik.municiudadano_cordoba.presentation.signin.SigninViewModel viewModel = mViewModel;
        boolean ViewModelIsLoadingGetValueFalseTrue = false;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.getLoading();
                }
                // Passing null when there is no model removes any earlier registration in slot 0.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelIsLoading);


                // read viewModel.isLoading.getValue()
                ViewModelIsLoadingGetValue = safeUnbox(viewModelIsLoading != null ? (Boolean) viewModelIsLoading.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(ViewModelIsLoadingGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.isLoading.getValue() ? View.VISIBLE : View.INVISIBLE
                viewModelIsLoadingViewVISIBLEViewINVISIBLE = ((ViewModelIsLoadingGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
                // read !viewModel.isLoading.getValue()
                ViewModelIsLoadingGetValueFalseTrue = safeUnbox(!ViewModelIsLoadingGetValue);
        }
        // With isLoading true, the progress bar becomes VISIBLE and all five setEnabled calls get
        // false. With false, the bar becomes INVISIBLE, which still takes layout space, and the
        // calls get true.
        if ((dirtyFlags & 0x7L) != 0) {
            this.btnCidiLogin.setEnabled(ViewModelIsLoadingGetValueFalseTrue);
            this.btnRegister.setEnabled(ViewModelIsLoadingGetValueFalseTrue);
            this.btnSignIn.setEnabled(ViewModelIsLoadingGetValueFalseTrue);
            this.progressBar.setVisibility(viewModelIsLoadingViewVISIBLEViewINVISIBLE);
            this.tilCuil.setEnabled(ViewModelIsLoadingGetValueFalseTrue);
            this.tilPassword.setEnabled(ViewModelIsLoadingGetValueFalseTrue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is handled; any other id returns false. A value of the wrong type
        // fails the cast with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((SigninViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
