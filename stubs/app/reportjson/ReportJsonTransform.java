package reportjson;

import android.util.JsonReader;
import android.util.JsonToken;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import report.BuildIdInfo;
import report.CrashReport;
import report.ReportFile;

/**
 * Stand-in for Crashlytics' CrashlyticsReportJsonTransform (firebase-crashlytics, not in the build):
 * reports, report files and build ids to JSON with firebase-encoders-json, and reports back from JSON.
 */
public final class ReportJsonTransform {
    private ReportJsonTransform() {
    }

    /** Reads one value of a report from JSON. */
    public interface ObjectReader {
        Object parseJson(JsonReader reader) throws IOException;
    }

    /**
     * Unlike Crashlytics' encoder, which is built with ignoreNullValues(true), this one keeps the
     * builder's default, so a null property is written as a JSON null rather than left out.
     */
    public static final DataEncoder ENCODER = new JsonDataEncoderBuilder()
            .registerEncoder(CrashReport.class, (ObjectEncoder<CrashReport>) (report, out) -> {
                for (Map.Entry<String, Object> property : report.properties.entrySet()) {
                    out.add(property.getKey(), property.getValue());
                }
            })
            .registerEncoder(ReportFile.class, (ObjectEncoder<ReportFile>) (file, out) -> out.add("filename", file.filename).add("contents", file.contents))
            .registerEncoder(BuildIdInfo.class, (ObjectEncoder<BuildIdInfo>) (info, out) ->
                    out.add("arch", info.arch).add("libraryName", info.libraryName).add("buildId", info.buildId))
            .build();

    /** Reads a report object. */
    public static CrashReport parseReport(JsonReader reader) throws IOException {
        // Each name is kept with its raw value, where Crashlytics reads known fields into typed
        // objects and skips unknown names.
        return new CrashReport(readObject(reader));
    }

    private static Map<String, Object> readObject(JsonReader reader) throws IOException {
        Map<String, Object> properties = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            properties.put(reader.nextName(), readValue(reader));
        }
        reader.endObject();
        return properties;
    }

    private static Object readValue(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case BEGIN_OBJECT:
                return readObject(reader);
            case BEGIN_ARRAY:
                List<Object> values = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    values.add(readValue(reader));
                }
                reader.endArray();
                return values;
            case BOOLEAN:
                return reader.nextBoolean();
            case NUMBER:
                String number = reader.nextString();
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException notWhole) {
                    return Double.parseDouble(number);
                }
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }
}
