/*
 * Abstract binding that exposes two Material buttons from the fragment_reporte_cumplido layout.
 * bind asks the data-binding library for that layout's binding of a given view and casts it to
 * this type; the base class reserves no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingUtil;
import com.alvavik.municiudadano_cordoba.R;

public abstract class AbstractTwoButtonBinding extends ViewDataBinding {
    public static final int INCLUDED = 0;
    @NonNull
    public final MaterialButton btnCalificar;
    @NonNull
    public final MaterialButton btnPortal;
    public AbstractTwoButtonBinding(Object pBindingComponent, View pRoot, MaterialButton pBtnCalificar, MaterialButton pBtnPortal) {
        super(pBindingComponent, pRoot, INCLUDED);
        this.btnCalificar = pBtnCalificar;
        this.btnPortal = pBtnPortal;
    }

    public static AbstractTwoButtonBinding bind(View view) {
        // A view from another layout may produce a different binding class, which makes the cast
        // throw ClassCastException.
        return (AbstractTwoButtonBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_reporte_cumplido);
    }
}
