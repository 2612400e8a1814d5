package collections;

import java.util.Collection;

/** Stand-in for Kotlin's collectionSizeOrDefault (internal in kotlin-stdlib): the size, or 10 when unknown. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int sizeOrDefault(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
