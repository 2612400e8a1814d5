package r8;

import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.Set;

/**
 * Stand-in, under the name TaskRunnable uses, for firebase-components' package-private LazySet: the
 * providers ({@link #a}) until the set is first read, then the set of their values ({@link #b}); readers
 * get an unmodifiable view.
 */
public final class o_2<T> implements Provider<Set<T>> {
    public volatile Set<Provider<T>> a;
    public volatile Set<T> b;

    public o_2(Set<Provider<T>> providers) {
        this.a = Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<>());
        this.a.addAll(providers);
    }

    @Override
    public Set<T> get() {
        if (b == null) {
            synchronized (this) {
                if (b == null) {
                    Set<T> values = Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<>());
                    for (Provider<T> provider : a) {
                        values.add(provider.get());
                    }
                    a = null;
                    b = values;
                }
            }
        }
        return Collections.unmodifiableSet(b);
    }
}
