/*
 * Abstract binding with a previous and a next image button and one nullable Boolean variable;
 * there is no getter for that variable and no bind helper, so the only read access is the public
 * mSelected field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractToggleBinding extends ViewDataBinding {
    @Nullable
    public Boolean mSelected;
    @NonNull
    public final ImageButton btnPrev;
    @NonNull
    public final ImageButton btnNext;
    public AbstractToggleBinding(Object pBindingComponent, View pRoot, ImageButton pBtnPrev, ImageButton pBtnNext) {
        super(pBindingComponent, pRoot, 0);
        this.btnPrev = pBtnPrev;
        this.btnNext = pBtnNext;
    }
    public abstract void setSelected(@Nullable Boolean Selected);
}
