package z5;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzaa;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for play-services-location's package-private settings callback: completes the task with
 * the location settings response, or with the API exception of a failed status.
 */
public final class l_2 extends zzaa {
    private final TaskCompletionSource<LocationSettingsResponse> taskSource;

    public l_2(TaskCompletionSource<LocationSettingsResponse> taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public void zzb(LocationSettingsResult result) {
        TaskUtil.setResultOrApiException(result.getStatus(), new LocationSettingsResponse(result), taskSource);
    }
}
