package i6;

import com.google.android.gms.internal.measurement.zzs;

/** Stand-in for the compiler-made switch map over the measurement SDK's log levels. */
public final class s4_2 {
    private s4_2() {
    }

    /** Case numbers by level: 1 debug, 2 error, 3 warning, 4 verbose; 0 (the default case) info. */
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzs = new int[zzs.values().length];

    static {
        $SwitchMap$com$google$android$gms$internal$measurement$zzs[zzs.DEBUG.ordinal()] = 1;
        $SwitchMap$com$google$android$gms$internal$measurement$zzs[zzs.ERROR.ordinal()] = 2;
        $SwitchMap$com$google$android$gms$internal$measurement$zzs[zzs.WARN.ordinal()] = 3;
        $SwitchMap$com$google$android$gms$internal$measurement$zzs[zzs.VERBOSE.ordinal()] = 4;
    }
}
