/*
 * Holds typed references to the rating screen's buttons, images, rating bar, toolbar and two text
 * views, plus two bindable variables, a CalificationViewModel and a viewmodels.RatingState. The
 * constructor only stores the views it is given and tells ViewDataBinding how many observable
 * fields to track. Both setters are abstract, so a subclass must store the values and push them
 * into the views. The getters return whatever those setters last stored. bind(View) wraps a view
 * already inflated from fragment_calificacion_step1 and casts the result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.alvavik.municiudadano_cordoba.presentation.calificacion.viewmodels.CalificationViewModel;
import com.willy.ratingbar.ScaleRatingBar;
import androidx.databinding.DataBindingUtil;
import com.alvavik.municiudadano_cordoba.R;

public abstract class CalificationBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final MaterialButton btnCancel;

    public final MaterialButton btnSubmit;

    public final ImageView ivAuditoria;

    public final ImageView ivMarker;

    /**
     * Null until a subclass's setItem() stores a value; getItem() returns this field as it is.
     */
    public viewmodels.RatingState mItem;

    /**
     * Null until setViewModel() stores a model; getViewModel() reads this field directly.
     */
    public CalificationViewModel mViewModel;

    public final ScaleRatingBar ratingBar;

    public final Toolbar toolbar;

    public final TextView descriptionText;

    public final TextView tvAddress;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * tvAddress comes before descriptionText here, unlike the field order. Positional callers must follow
     * the parameters.
     */
    public CalificationBinding(Object _bindingComponent, View _root,
        MaterialButton btnCancel, MaterialButton btnSubmit,
        ImageView ivAuditoria, ImageView ivMarker, ScaleRatingBar ratingBar,
        Toolbar toolbar, TextView tvAddress, TextView descriptionText) {
        // The third argument is how many observable fields the base class keeps listener slots
        // for, here 2.
        super(_bindingComponent, _root, 2);
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.ivAuditoria = ivAuditoria;
        this.ivMarker = ivMarker;
        this.ratingBar = ratingBar;
        this.toolbar = toolbar;
        this.tvAddress = tvAddress;
        this.descriptionText = descriptionText;
    }

    public abstract void setViewModel(CalificationViewModel viewModel);

    public abstract void setItem(viewmodels.RatingState item);

    public CalificationViewModel getViewModel() {
        return mViewModel;
    }

    public viewmodels.RatingState getItem() {
        return mItem;
    }

    public static CalificationBinding bind(View view) {
        // The cast assumes that the binding data binding creates for fragment_calificacion_step1
        // is a CalificationBinding.
        return (CalificationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_calificacion_step1);
    }
}
