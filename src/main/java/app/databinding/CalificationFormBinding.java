/*
 * The abstract base for the second rating step's layout. It holds the eight views found in the
 * layout and the two variables, and passes 3 to ViewDataBinding as the number of observed local
 * fields. A subclass implements setModel, setViewModel and the binding logic. The static bind
 * method finds that subclass for a view that was already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alvavik.municiudadano_cordoba.presentation.calificacion.viewmodels.CalificationViewModel;
import androidx.databinding.DataBindingUtil;
import com.alvavik.municiudadano_cordoba.R;

/**
 * Base for the rating comment form. It has three observed slots: the report, the photo flow and
 * the comment text, as local field ids 0, 1 and 2.
 */
public abstract class CalificationFormBinding extends ViewDataBinding {

    public final MaterialButton confirmButton;
    public final EditText commentEditText;
    public final FloatingActionButton addPhotoButton;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final Toolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Supplies the report and is set through setModel.
     */
    protected CalificationViewModel model;
    /**
     * Holds the photo and comment and is set through setViewModel. It is a separate object of a
     * different type from model.
     */
    protected viewmodels.CommentState viewModel;

    public static final int viewIndex = 0;

    /**
     * The views arrive already mapped from the layout. The constructor only stores them.
     */
    public CalificationFormBinding(Object bindingComponent, View root, MaterialButton confirmButton, EditText commentEditText, FloatingActionButton addPhotoButton, ImageView firstImage, ImageView secondImage, Toolbar toolbar, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, 3);

        this.confirmButton = confirmButton;
        this.commentEditText = commentEditText;
        this.addPhotoButton = addPhotoButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setModel(CalificationViewModel model);

    public abstract void setViewModel(viewmodels.CommentState viewModel);

    /**
     * Returns null until the subclass's setModel has run, because nothing in this class assigns
     * the field.
     */
    public CalificationViewModel getModel() {
        return model;
    }

    /**
     * Like getModel, this is null until setViewModel has been called.
     */
    public viewmodels.CommentState getViewModel() {
        return viewModel;
    }

    public static CalificationFormBinding bind(View view) {
        // Binds a view inflated from fragment_calificacion_step2 using the default component. The
        // mapper chooses the concrete class, and the result is cast to this base type.
        return (CalificationFormBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_calificacion_step2);
    }
}
