/*
 * Concrete binding for one message row: it maps the inflated view tree into slots, fills the date
 * and body text views from the Mensaje variable, and tracks pending work in a dirty-flag word.
 * setMessage, or setVariable with BR.message, stores the message, sets bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings later takes and clears the flags under
 * the lock and rewrites both texts when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.binding.adapters.ViewExtensionsKt;

import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.domain.model.Mensaje;

import java.util.Date;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.alvavik.municiudadano_cordoba.BR;

@SuppressWarnings("unchecked")
public final class MensajeItemBinding extends BaseMensajeBinding  {

    /**
     * Maps view ids that have no binding expressions to slots 3 and 4, so mapBindings places them
     * after the tagged slots 0 to 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvAvatar, 3);
        sViewsWithIds.put(R.id.ivAvatar, 4);
    }

    public MensajeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private MensajeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // views without a field here are still checked for their type
        CardView avatarCard = (CardView) bindings[3];
        ImageView avatarImage = (ImageView) bindings[4];
        ((RelativeLayout) bindings[0]).setTag(null);
        this.dateText.setTag(null);
        this.bodyText.setTag(null);
        // Registers this instance on the root so a later lookup of the view's binding returns it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: after construction the all-ones field
                // initializer is overwritten here, leaving only bit 0x2, so the first pass binds
                // everything.
                mDirtyFlags = 0x2L;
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
    public final void setMessage(Mensaje Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setMessage during binding sets fresh bits that
            // trigger another pass.
            mDirtyFlags = 0;
        }
        Mensaje message = mMessage;
        // Example: after setMessage alone the flags are 0x1 and bindFlags is 0x1; with a null
        // message both texts receive null.
        long bindFlags = dirtyFlags & 0x3L;
        Date messageFecha;
        String messageTexto;
        if (bindFlags != 0 && message != null) {
            messageFecha = message.getFecha();
            messageTexto = message.getTexto();
        } else {
            messageFecha = null;
            messageTexto = null;
        }
        if (bindFlags != 0) {
            ViewExtensionsKt.setFormattedDate(this.dateText, messageFecha, "dd/MM/yy HH:mm");
            TextViewBindingAdapter.setText(this.bodyText, messageTexto);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.message == variableId) {
            setMessage((Mensaje) variable);
        } else {
            return false;
        }
        return true;
    }
}
