package eventlog;

import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.messaging.AutoProtoEncoderDoNotUseEncoder;

/**
 * Stand-in for the proto encoder of firebase-messaging's client events (private there): a
 * ProtobufEncoder configured with firebase-messaging's generated encoders.
 */
public final class EventSerializer {
    private EventSerializer() {
    }

    public static final ProtobufEncoder ENCODER =
            ProtobufEncoder.builder().configureWith(AutoProtoEncoderDoNotUseEncoder.CONFIG).build();
}
