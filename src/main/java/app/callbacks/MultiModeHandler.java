/*
 * Combines many callback interfaces in one class, and the int mode given to the constructor picks
 * what each multi-case method does. The mode-driven tasks are turning WorkManager records into
 * WorkInfo, reading event-store query results, encoding crash reports and messaging events to
 * bytes, parsing report JSON, supplying an executor, and parsing Tink AES-EAX or ChaCha20-Poly1305
 * key serializations. Each interface method switches on mode on its own, so one mode number can
 * mean different things in different methods. A mode a switch does not list goes to that switch's
 * default branch. constructPrimitive, f and extract ignore mode, and mode is the only field.
 */
package app.callbacks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import androidx.work.Data;
import androidx.work.WorkInfo;

import com.google.android.datatransport.Transformer;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.util.SecretBytes;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;

import androidx.work.impl.model.WorkSpec;

import com.google.crypto.tink.aead.AesEaxKey;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import kotlin.collections.CollectionsKt;
import eventlog.EventSerializer;
import persistence.EventStore;
import primitives.KeyPrimitive;
import report.BuildIdInfo;
import report.CrashReport;
import report.ReportFile;
import reporting.ReportTransform;
import reportjson.ReportJsonTransform;
import support.ExecutorsRegistrar;

public final class MultiModeHandler implements androidx.arch.core.util.Function, androidx.camera.core.impl.x_2.a_2, EventStore.Function, PrimitiveConstructor.PrimitiveConstructionFunction, KeyParser.KeyParsingFunction, LibraryVersionComponent.VersionExtractor<Context>, ReportJsonTransform.ObjectReader, Transformer, ComponentFactory {
    // Selects which of the merged callbacks this instance performs.
    public final int mode;

    /**
     * The mode is fixed for the instance's lifetime; callers must pass a value that matches the
     * interface they will invoke, because the switches do not reject unknown modes.
     */
    public MultiModeHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        // The key argument is ignored: every call returns a fresh KeyPrimitive whatever the mode.
        return new KeyPrimitive();
    }

    @Override
    public Object apply(Object obj) {
        // Modes 0, 5, 6, 7, 8, 9 and 25 have their own branches; any other value is treated as a
        // messaging event to protobuf-encode, and a wrong input type fails with a
        // ClassCastException.
        switch (this.mode) {
            case 0:
                return Boolean.TRUE;
            case 5:
                List<WorkSpec.WorkInfoPojo> list = (List) obj;
                // getClass() on the static field throws NullPointerException if it is null;
                // otherwise it has no effect on the result.
                WorkSpec.WORK_INFO_MAPPER.getClass();
                // A null list maps to null rather than to an empty list.
                if (list == null) {
                    return null;
                }
                // For a List, collectionSizeOrDefault returns its size, so the result list is
                // presized to exactly one slot per record.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (WorkSpec.WorkInfoPojo record : list) {
                    List<Data> progressList = record.getProgress();
                    // Only the first progress entry is used; a record with no progress gets
                    // Data.EMPTY. For example, progress [p1, p2] yields p1.
                    Data progress = !progressList.isEmpty() ? progressList.get(0) : Data.EMPTY;
                    // The id string must be a valid UUID, or UUID.fromString throws. Tags are
                    // copied into a new HashSet, so duplicate tags collapse to one.
                    arrayList.add(new WorkInfo(UUID.fromString(record.getId()), record.getState(), new HashSet<>(record.getTags()), record.getOutput(), progress, record.getRunAttemptCount(), record.getGeneration()));
                }
                return arrayList;
            case 6:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                EventStore.ENCODING.getClass();
                // The join keeps only transport contexts referenced by at least one event, and
                // DISTINCT stops a context with many events from appearing once per event. The
                // cursor and a CursorMapper in mode 4 go to EventStore.withCursor, whose result is
                // returned as a List.
                return (List) EventStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new CursorMapper(4));
            case 7:
                Cursor cursor = (Cursor) obj;
                EventStore.ENCODING.getClass();
                // Reads column 0 of the first row as a long. An empty cursor gives 0L, so callers
                // cannot tell "no row" from a stored zero.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            case 8:
                // Returns a Boolean that is true when the cursor has at least one row; the cursor
                // is left positioned on that row.
                return ((Cursor) obj).moveToNext();
            case 9:
                Cursor rowCursor = (Cursor) obj;
                EventStore.ENCODING.getClass();
                // Unlike mode 7, an empty cursor gives null here, so callers can tell a missing
                // row from a stored value.
                if (!rowCursor.moveToNext()) {
                    return null;
                }
                return Long.valueOf(rowCursor.getLong(0));
            case 25:
                CrashReport crashReport = (CrashReport) obj;
                ReportTransform.INSTANCE.getClass();
                DataEncoder jsonEncoder = ReportJsonTransform.ENCODER;
                jsonEncoder.getClass();
                // The report is written as JSON text into a StringWriter and then turned into
                // bytes.
                StringWriter stringWriter = new StringWriter();
                try {
                    // An IOException from the encoder is caught, so the bytes below hold whatever
                    // text was written before the failure.
                    jsonEncoder.encode(crashReport, stringWriter);
                } catch (IOException unused) {
                }
                // The JSON text is encoded as UTF-8, so non-ASCII characters take more than one
                // byte each.
                return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
            default:
                MessagingClientEventExtension logEvent = (MessagingClientEventExtension) obj;
                // Throws NullPointerException for a null event before any encoding starts.
                logEvent.getClass();
                ProtobufEncoder protoEncoder = EventSerializer.ENCODER;
                protoEncoder.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    // As in mode 25, an IOException is caught and the partially filled stream is
                    // still returned.
                    protoEncoder.encode(logEvent, byteArrayOutputStream);
                } catch (IOException ignoredError) {
                }
                return byteArrayOutputStream.toByteArray();
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        // Mode 0 returns the scheduler held lazily in the registrar; every other mode returns the
        // shared UiExecutor instance. The container argument is not consulted in either branch.
        switch (this.mode) {
            case 0:
                Lazy<ScheduledExecutorService> scheduler = ExecutorsRegistrar.a;
                // Calling get() on the Lazy resolves its value on first use, so creating this
                // component is what triggers that resolution.
                return (ScheduledExecutorService) scheduler.get();
            default:
                Lazy<ScheduledExecutorService> unusedScheduler = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
        }
    }

    @Override
    public Object parseJson(JsonReader jsonReader) throws IOException {
        // Modes 22 and 23 parse flat JSON objects into ReportFile and BuildIdInfo; any other mode
        // hands the reader to ReportJsonTransform.parseReport.
        switch (this.mode) {
            case 22:
                jsonReader.beginObject();
                byte[] reportFileBytes = null;
                String str = null;
                // Keys may come in any order. Unknown keys are skipped, and a repeated key
                // overwrites the earlier value.
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    nextName.getClass();
                    if (nextName.equals("filename")) {
                        str = jsonReader.nextString();
                        if (str == null) {
                            throw new NullPointerException("Null filename");
                        }
                    } else if (nextName.equals("contents")) {
                        // The contents value is Base64 without line wrapping. Android's
                        // Base64.decode throws IllegalArgumentException on malformed input.
                        reportFileBytes = Base64.decode(jsonReader.nextString(), Base64.NO_WRAP);
                        if (reportFileBytes == null) {
                            throw new NullPointerException("Null contents");
                        }
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                // Each missing field adds a space and its name. For example, if neither key was
                // seen the message becomes "Missing required properties: filename contents".
                String str2 = str == null ? " filename" : "";
                if (reportFileBytes == null) {
                    str2 = str2.concat(" contents");
                }
                // Both fields are present only when the suffix is still empty; otherwise no
                // ReportFile is built.
                if (str2.isEmpty()) {
                    return new ReportFile(str, reportFileBytes);
                }
                throw new IllegalStateException("Missing required properties:".concat(str2));
            case 23:
                jsonReader.beginObject();
                String arch = null;
                String libraryName = null;
                String buildId = null;
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    name.getClass();
                    // The same key handling applies as in mode 22: any order, unknown keys
                    // skipped, and the last duplicate wins.
                    switch (name) {
                        case "libraryName":
                            libraryName = jsonReader.nextString();
                            if (libraryName == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            break;
                        case "arch":
                            arch = jsonReader.nextString();
                            if (arch == null) {
                                throw new NullPointerException("Null arch");
                            }
                            break;
                        case "buildId":
                            buildId = jsonReader.nextString();
                            if (buildId == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Missing names build up in the order arch, libraryName, buildId. If only arch was
                // present, the suffix is " libraryName buildId".
                String missing = arch == null ? " arch" : "";
                if (libraryName == null) {
                    missing = missing.concat(" libraryName");
                }
                if (buildId == null) {
                    missing = missing.concat(" buildId");
                }
                if (missing.isEmpty()) {
                    // The constructor receives arch first, then libraryName, then buildId, which
                    // differs from the order the JSON keys are matched.
                    return new BuildIdInfo(arch, libraryName, buildId);
                }
                throw new IllegalStateException("Missing required properties:".concat(missing));
            default:
                // Both mode 22 and mode 23 consume exactly one JSON object, from beginObject to
                // endObject. This branch leaves all reading to parseReport.
                return ReportJsonTransform.parseReport(jsonReader);
        }
    }

    @Override
    public boolean f(androidx.camera.core.impl.x_2.b_2 b_2) {
        return b_2.c;
    }

    @Override
    public String extract(Context context) {
        // The version-extractor method ignores mode and reports the app's minimum SDK level as a
        // string.
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int i = Build.VERSION.SDK_INT;
        // ApplicationInfo.minSdkVersion exists only from API level N. On older devices, or when
        // there is no ApplicationInfo, an empty string is returned instead of failing.
        if (applicationInfo == null || i < Build.VERSION_CODES.N) {
            return "";
        }
        // For example, an app declaring minSdkVersion 21 on an API 30 device yields "21".
        return String.valueOf(applicationInfo.minSdkVersion);
    }

    @Override
    public Key parseKey(Serialization serialization, SecretKeyAccess access) throws GeneralSecurityException {
        // Mode 12 parses AES-EAX keys, and every other mode parses ChaCha20-Poly1305 keys. Both
        // paths expect a ProtoKeySerialization whose type URL matches exactly.
        switch (this.mode) {
            case 12:
                ProtoKeySerialization keySerialization = (ProtoKeySerialization) serialization;
                // A serialization of a different key type is rejected before any protobuf parsing,
                // with IllegalArgumentException rather than GeneralSecurityException.
                if (!keySerialization.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
                }
                try {
                    com.google.crypto.tink.proto.AesEaxKey keyProto = com.google.crypto.tink.proto.AesEaxKey.parseFrom(keySerialization.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    // Only version 0 key protos are accepted. Any other version fails, even if the
                    // rest of the proto is well formed.
                    if (keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    int keySize = keyProto.getKeyValue().size();
                    // Only AES-128, AES-192 and AES-256 key lengths are accepted. For example, a
                    // 20-byte key fails with the size in the message.
                    if (keySize != 16 && keySize != 24 && keySize != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(keySize)));
                    }
                    Integer keySizeBytes = keySize;
                    int ivSize = keyProto.getParams().getIvSize();
                    // The IV size from the proto params must be 12 or 16 bytes.
                    if (ivSize != 12 && ivSize != 16) {
                        throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", Integer.valueOf(ivSize)));
                    }
                    Integer ivSizeBytes = ivSize;
                    // The tag size is not read from the proto; every parsed AES-EAX key gets a
                    // 16-byte tag.
                    Integer tagSizeBytes = 16;
                    OutputPrefixType outputPrefixType = keySerialization.getOutputPrefixType();
                    AesEaxParameters.Variant variant;
                    // Output prefix ordinals 1 to 4 map to a variant, with both 2 and 4 becoming
                    // CRUNCHY. Any other ordinal throws and names the enum's wire number.
                    switch (outputPrefixType.ordinal()) {
                        case 1:
                            variant = AesEaxParameters.Variant.TINK;
                            break;
                        case 2:
                            variant = AesEaxParameters.Variant.CRUNCHY;
                            break;
                        case 3:
                            variant = AesEaxParameters.Variant.NO_PREFIX;
                            break;
                        case 4:
                            variant = AesEaxParameters.Variant.CRUNCHY;
                            break;
                        default:
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
                    }
                    if (keySizeBytes == null) {
                        throw new GeneralSecurityException("Key size is not set");
                    }
                    if (ivSizeBytes == null) {
                        throw new GeneralSecurityException("IV size is not set");
                    }
                    if (tagSizeBytes == null) {
                        throw new GeneralSecurityException("Tag size is not set");
                    }
                    // For example, a 32-byte key with a 16-byte IV yields parameters of 32/16/16
                    // bytes with the variant chosen above.
                    AesEaxParameters parameters = AesEaxParameters.builder().setKeySizeBytes(keySizeBytes).setIvSizeBytes(ivSizeBytes).setTagSizeBytes(tagSizeBytes).setVariant(variant).build();
                    AesEaxKey.Builder builder = AesEaxKey.builder();
                    builder.setParameters(parameters);
                    byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                    // SecretBytes.copyFrom needs the caller's SecretKeyAccess, so without that
                    // token the raw key material cannot be wrapped.
                    builder.setKeyBytes(SecretBytes.copyFrom(keyBytes, access));
                    // Passes on the serialization's ID requirement, which may be null; the builder
                    // matches it against the variant when build() runs.
                    builder.setIdRequirement(keySerialization.getIdRequirementOrNull());
                    return builder.build();
                } catch (InvalidProtocolBufferException e) {
                    // Malformed protobuf bytes come out as GeneralSecurityException, so callers
                    // deal with a single exception type.
                    throw new GeneralSecurityException("Parsing AesEaxcKey failed");
                }
            default:
                ProtoKeySerialization keySerialization2 = (ProtoKeySerialization) serialization;
                if (!keySerialization2.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
                }
                try {
                    com.google.crypto.tink.proto.ChaCha20Poly1305Key keyProto2 = com.google.crypto.tink.proto.ChaCha20Poly1305Key.parseFrom(keySerialization2.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    // The same version-0-only rule applies as for AES-EAX; no key or nonce sizes
                    // are checked in this branch.
                    if (keyProto2.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    OutputPrefixType outputPrefixType2 = keySerialization2.getOutputPrefixType();
                    ChaCha20Poly1305Parameters.Variant variant2;
                    // The prefix mapping matches the AES-EAX branch: ordinals 2 and 4 both give
                    // CRUNCHY, and unknown ordinals throw.
                    switch (outputPrefixType2.ordinal()) {
                        case 1:
                            variant2 = ChaCha20Poly1305Parameters.Variant.TINK;
                            break;
                        case 2:
                            variant2 = ChaCha20Poly1305Parameters.Variant.CRUNCHY;
                            break;
                        case 3:
                            variant2 = ChaCha20Poly1305Parameters.Variant.NO_PREFIX;
                            break;
                        case 4:
                            variant2 = ChaCha20Poly1305Parameters.Variant.CRUNCHY;
                            break;
                        default:
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType2.getNumber());
                    }
                    byte[] keyBytes2 = keyProto2.getKeyValue().toByteArray();
                    // The key bytes are copied under the same access token, and the variant and ID
                    // requirement are passed to ChaCha20Poly1305Key.create in one call instead of
                    // through a builder.
                    return ChaCha20Poly1305Key.create(variant2, SecretBytes.copyFrom(keyBytes2, access), keySerialization2.getIdRequirementOrNull());
                } catch (InvalidProtocolBufferException e2) {
                    throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
                }
        }
    }
}
