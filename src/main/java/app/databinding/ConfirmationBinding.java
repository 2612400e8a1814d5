/*
 * Base binding for a dialog layout with a title, a message and four buttons. The same views are
 * also exposed under menu names, so the layout can serve as a user menu. Subclasses receive the
 * title and message through setTitle and setMessage.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ConfirmationBinding extends ViewDataBinding {
    public String titleText;
    public String messageText;

    public final TextView titleView;
    public final MaterialButton acceptButton;
    public final MaterialButton cancelButton;
    public final TextView messageView;
    public final MaterialButton secondaryButton;
    public final MaterialButton tertiaryButton;

    /**
     * The names home gives the user menu (info_window_usuario): the menu itself (header) and its
     * items top to bottom, app information, questions, news and sign-out.
     */
    public final View header;
    public final MaterialButton firstMenuItem;
    public final MaterialButton secondMenuItem;
    public final MaterialButton thirdMenuItem;
    public final MaterialButton fourthMenuItem;

    public ConfirmationBinding(Object bindingComponent, View root, TextView titleView, MaterialButton acceptButton, MaterialButton cancelButton, TextView messageView, MaterialButton secondaryButton, MaterialButton tertiaryButton) {
        // The trailing 0 tells ViewDataBinding that this layout has no observable fields to watch.
        super(bindingComponent, root, 0);

        this.titleView = titleView;
        this.acceptButton = acceptButton;
        this.cancelButton = cancelButton;
        this.messageView = messageView;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.header = root;
        // Each menu field refers to the same button object as a dialog field, so a click listener
        // set through firstMenuItem replaces one set through acceptButton.
        this.firstMenuItem = acceptButton;
        this.secondMenuItem = tertiaryButton;
        this.thirdMenuItem = secondaryButton;
        this.fourthMenuItem = cancelButton;
    }

    public abstract void setTitle(String title);

    public abstract void setMessage(String message);
}
