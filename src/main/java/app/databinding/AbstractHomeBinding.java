/*
 * Holds typed references to the views of the fragment_home layout so callers reach them without
 * looking them up by id. A concrete binding passes every view into the constructor, and the
 * constructor also stores several of them under second names. The view model is kept in a public
 * field and read back by getViewModel, while storing it through setViewModel is left to the
 * concrete subclass. The static bind method turns an already inflated view into this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.alvavik.municiudadano_cordoba.presentation.home.HomeViewModel;
import androidx.databinding.DataBindingUtil;
import com.alvavik.municiudadano_cordoba.R;

public abstract class AbstractHomeBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final MaterialButton btnAction;

  public final TextView tvHeader;

  public final MaterialCardView cvCard;

  public final ExtendedFloatingActionButton fabAction;

  /**
   * A binding object for a nested layout, handed in by the constructor in the same way as the
   * views.
   */
  public final ConfirmationBinding includedHeader;

  public final ImageView ivFirst;

  public final ImageView ivSecond;

  public final ImageView ivThird;

  public final ImageView ivFourth;

  public final ImageView ivFifth;

  public final ImageView ivSixth;

  public final ImageView ivSeventh;

  public final ConstraintLayout container;

  public final TextView tvName;

  public final TextView tvEmail;

  public final TextView tvDate;

  public final TextView tvStatus;

  public final TextView tvCount;

  public final TextView tvInitials;

  public final TextView tvFullName;

  public final MaterialButton btnSecondary;

  /**
   * The names HomeFragment and the home listeners give these views: the report card
   * (btnShortcut, highlightedCard), its new-messages icon (btnSecondaryShortcut), the backdrop
   * shown under the open user menu (overlay, highlightOverlay), the prompt above the new-report
   * button (loadingPlaceholder), the screen's layout (contentLayout, homeLayout) and that button
   * (homeFab).
   */
  public final View btnShortcut;

  public final View btnSecondaryShortcut;

  public final View overlay;

  public final View highlightOverlay;

  public final View loadingPlaceholder;

  public final MaterialCardView highlightedCard;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout homeLayout;

  public final ExtendedFloatingActionButton homeFab;

  /**
   * This field is public and mutable, so code outside the binding can replace it without going
   * through setViewModel.
   */
  public HomeViewModel mViewModel;

  static {
    // The value is fixed at zero when the class is first initialised.
    DEFAULT_VALUE = 0;
  }

  public AbstractHomeBinding(final Object _bindingComponent, final View _root,
      final MaterialButton btnAction, final TextView tvHeader,
      final MaterialCardView cvCard, final ExtendedFloatingActionButton fabAction,
      final ConfirmationBinding includedHeader, final ImageView ivFirst,
      final ImageView ivSecond, final ImageView ivThird, final ImageView ivFourth,
      final ImageView ivFifth, final ImageView ivSixth, final ImageView ivSeventh,
      final ConstraintLayout container, final TextView tvName, final TextView tvEmail,
      final TextView tvDate, final TextView tvStatus, final TextView tvCount,
      final TextView tvInitials, final TextView tvFullName,
      final MaterialButton btnSecondary) {
    // The third argument gives ViewDataBinding the number of observable local fields the concrete
    // binding tracks, which here is six.
    super(_bindingComponent, _root, 6);
    this.btnAction = btnAction;
    this.tvHeader = tvHeader;
    this.cvCard = cvCard;
    this.fabAction = fabAction;
    this.includedHeader = includedHeader;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.ivFourth = ivFourth;
    this.ivFifth = ivFifth;
    this.ivSixth = ivSixth;
    this.ivSeventh = ivSeventh;
    this.container = container;
    this.tvName = tvName;
    this.tvEmail = tvEmail;
    this.tvDate = tvDate;
    this.tvStatus = tvStatus;
    this.tvCount = tvCount;
    this.tvInitials = tvInitials;
    this.tvFullName = tvFullName;
    this.btnSecondary = btnSecondary;
    // The alias fields hold no views of their own; each reuses a reference already passed in. For
    // example, btnShortcut and highlightedCard are the same card, so a click listener set through
    // one replaces any set through the other.
    this.btnShortcut = cvCard;
    this.btnSecondaryShortcut = ivFirst;
    this.overlay = ivSecond;
    // overlay and highlightOverlay both point to ivSecond, so hiding one also hides the other.
    this.highlightOverlay = ivSecond;
    this.loadingPlaceholder = ivFifth;
    this.highlightedCard = cvCard;
    this.contentLayout = container;
    this.homeLayout = container;
    this.homeFab = fabAction;
  }

  /**
   * This returns null until mViewModel is assigned, because the field has no initializer.
   */
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(final HomeViewModel viewModel);

  public static AbstractHomeBinding bind(View view) {
    // This passes the default binding component and the fragment_home layout id so that the
    // library builds the matching concrete binding. The cast throws ClassCastException if the
    // returned binding is not this type.
    return (AbstractHomeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home);
  }
}
