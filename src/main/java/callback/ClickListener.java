/*
 * Turns a view click into a call carrying a fixed integer id. The same handler can then serve many
 * views and tell them apart by that id.
 */
package callback;

import android.view.View;

/**
 * The click listener the data-binding compiler writes for android:onClick expressions: it hands
 * the id of the expression (sourceId) back to the binding that set it on the view.
 */
public final class ClickListener implements View.OnClickListener {
    final ClickHandler mListener;
    final int mSourceId;

    public ClickListener(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // The view itself is not passed on; only the id given at construction reaches the handler.
        mListener.onClick(mSourceId);
    }

    public interface ClickHandler {
        void onClick(int sourceId);
    }
}
