/*
 * Bridges a lifecycle Observer to an ObservableValue.Sink, handing each changed value to the
 * sink's deliver method.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

public final class ObserverAdapter implements Observer
{
    public final ObservableValue.Sink delegate;

    public ObserverAdapter(ObservableValue.Sink sink) {
        this.delegate = sink;
    }

    @Override
    public final void onChanged(Object obj) {
        this.delegate.deliver(obj);
    }
}
