/*
 * Holds typed references to the sign-in form: its buttons, the CUIL and password inputs and their
 * layouts, the progress bar and the link text, plus the SigninViewModel variable. The constructor
 * stores the views that SigninBindingImpl passes in and looks up btnHelp by id itself.
 * setViewModel is left to the subclass, which observes the model's loading flow.
 * inflate(LayoutInflater) builds fragment_signin through the default binding component with no
 * parent, so the caller must add the returned root to a view hierarchy.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alvavik.municiudadano_cordoba.presentation.signin.SigninViewModel;
import com.vicmikhailau.maskededittext.MaskedEditText;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.alvavik.municiudadano_cordoba.R;

public abstract class SigninBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final MaterialButton btnCidiLogin;

    public final MaterialButton btnRecoverPassword;

    public final MaterialButton btnRegister;

    public final MaterialButton btnSignIn;

    public final MaskedEditText etCuil;

    public final TextInputEditText etPassword;

    public final ProgressBar progressBar;

    /**
     * Null until setViewModel() stores a model; getViewModel() returns it unchanged.
     */
    public SigninViewModel mViewModel;

    public SigninViewModel getViewModel() {
        return mViewModel;
    }

    public final TextInputLayout tilCuil;

    public final TextInputLayout tilPassword;

    public final TextView tvCidiLink;

    /** The help link of the header; no expression binds it, so it is found by its id. */
    public final MaterialButton btnHelp;

    static {
        DEFAULT_VALUE = 0;
    }

    public SigninBinding(Object _bindingComponent, View _root,
        MaterialButton btnCidiLogin, MaterialButton btnRecoverPassword,
        MaterialButton btnRegister, MaterialButton btnSignIn,
        MaskedEditText etCuil, TextInputEditText etPassword,
        ProgressBar progressBar, TextInputLayout tilCuil,
        TextInputLayout tilPassword, TextView tvCidiLink) {
        // The 1 matches the single observed field, id 0, that SigninBindingImpl.onFieldChange()
        // handles. Bindings that observe nothing pass 0.
        super(_bindingComponent, _root, 1);
        this.btnCidiLogin = btnCidiLogin;
        this.btnRecoverPassword = btnRecoverPassword;
        this.btnRegister = btnRegister;
        this.btnSignIn = btnSignIn;
        this.etCuil = etCuil;
        this.etPassword = etPassword;
        this.progressBar = progressBar;
        this.tilCuil = tilCuil;
        this.tilPassword = tilPassword;
        this.tvCidiLink = tvCidiLink;
        // findViewById searches the whole tree under the root and returns null if no view has the
        // id btnHelp.
        this.btnHelp = _root.findViewById(R.id.btnHelp);
    }

    public abstract void setViewModel(SigninViewModel viewModel);

    public static SigninBinding inflate(LayoutInflater inflater) {
        // The parent is null and attachToParent is false, so the root comes back detached and
        // without layout params from a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_signin, null, false, DataBindingUtil.getDefaultComponent());
    }
}
