package z;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in, under the name TaskRunnable uses, for camera-core's TakePictureManagerImpl: the picture
 * requests not completed yet ({@link #e}).
 */
public final class i0_2 {
    public final List<y_2> e = new ArrayList<>();
}
