/*
 * Checks MultiModeHandler's modes across unrelated libraries. WorkManager records become WorkInfo
 * values, and crash report pieces are parsed from JSON and encoded back. Messaging events turn
 * into protobuf bytes. The factory, predicate, extractor and primitive entry points each return
 * the expected kind of object.
 */
package app.callbacks

import android.app.Application
import android.util.JsonReader
import androidx.camera.core.impl.x_2
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.messaging.reporting.MessagingClientEvent
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import primitives.KeyPrimitive
import report.BuildIdInfo
import report.CrashReport
import report.ReportFile
import java.io.StringReader
import java.util.UUID
import java.util.concurrent.ScheduledExecutorService

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiModeHandlerTest {
    /**
     * Wraps text in an Android JsonReader for the parseJson modes.
     */
    private fun json(text: String) = JsonReader(StringReader(text))

    @Test
    fun workInfoRecordsBecomeWorkInfos() {
        val id = UUID.randomUUID()
        val done = Data.Builder().putInt("n", 3).build()
        val record = WorkSpec.WorkInfoPojo(id.toString(), WorkInfo.State.SUCCEEDED, done, 0, 0, 0, Constraints.NONE, 2,
            BackoffPolicy.LINEAR, 0, 0, 0, 1, Long.MAX_VALUE, 0, listOf("sync"), emptyList())

        // Mode 5 turns each record into a WorkInfo, parsing its id from the string and carrying
        // over the state, tags and output data.
        val infos = MultiModeHandler(5).apply(listOf(record)) as List<*>

        assertEquals(listOf(WorkInfo(id, WorkInfo.State.SUCCEEDED, setOf("sync"), done, Data.EMPTY, 2, 1)), infos)
        // A null list gives null, and mode 0 answers true for any input.
        assertNull(MultiModeHandler(5).apply(null))
        assertEquals(true, MultiModeHandler(0).apply("anything"))
    }

    @Test
    fun crashReportPiecesGoToAndFromJson() {
        val report = MultiModeHandler(1).parseJson(json("""{"sdkVersion":"18.6.0","platform":4,"session":{"crashed":true}}"""))
        // Parsing with mode 1 and encoding with mode 25 gives back the same text, key order
        // included.
        assertEquals("""{"sdkVersion":"18.6.0","platform":4,"session":{"crashed":true}}""",
            String(MultiModeHandler(25).apply(report as CrashReport) as ByteArray, Charsets.UTF_8))

        // contents arrives Base64-encoded and comes back decoded, and the unknown extra field is
        // skipped.
        val file = MultiModeHandler(22).parseJson(json("""{"filename":"logs","contents":"aGk=","extra":1}""")) as ReportFile
        assertEquals("logs", file.filename)
        assertArrayEquals("hi".toByteArray(), file.contents)
        val build = MultiModeHandler(23).parseJson(json("""{"buildId":"b1","arch":"arm64","libraryName":"libx.so"}""")) as BuildIdInfo
        assertEquals(listOf("arm64", "libx.so", "b1"), listOf(build.arch, build.libraryName, build.buildId))
        // All missing required fields are named in one IllegalStateException, in the order the
        // message shows.
        val missing = assertThrows(IllegalStateException::class.java) {
            MultiModeHandler(23).parseJson(json("""{"libraryName":"libx.so"}"""))
        }
        assertEquals("Missing required properties: arch buildId", missing.message)
    }

    @Test
    fun theOtherModesAreReached() {
        val event = MessagingClientEventExtension.newBuilder().setMessagingClientEvent(
            MessagingClientEvent.newBuilder().setProjectNumber(12L).setMessageId("m1").setInstanceId("i1")
                .setMessageType(MessagingClientEvent.MessageType.DATA_MESSAGE)
                .setSdkPlatform(MessagingClientEvent.SDKPlatform.ANDROID).setPackageName("p").build()).build()
        // Mode 3 yields the same bytes as the extension's own toByteArray.
        assertArrayEquals(event.toByteArray(), MultiModeHandler(3).apply(event) as ByteArray)

        // create picks by mode: 0 gives a scheduled executor and 1 the shared UiExecutor.
        assertTrue(MultiModeHandler(0).create(null) is ScheduledExecutorService)
        assertSame(UiExecutor.INSTANCE, MultiModeHandler(1).create(null))

        val info = x_2.b_2().apply { c = true }
        // With c set, f answers true.
        assertTrue(MultiModeHandler(0).f(info))
        val context = RuntimeEnvironment.getApplication()
        // extract in mode 0 returns the app's minSdkVersion as a string.
        assertEquals(context.applicationInfo.minSdkVersion.toString(), MultiModeHandler(0).extract(context))
        assertTrue(MultiModeHandler(0).constructPrimitive(null) is KeyPrimitive)
    }
}
