/*
 * Drives the app's FCM service with data messages shaped as FCM delivers them, then checks what
 * follows: the report or message stored in the database, a notification posted to the
 * NotificationManager, and the screen that tapping it opens. Each test creates a report on the
 * rule's servers with rule.enviado, brings the app up with start(), and calls deliver() with the
 * data pairs of one message kind. The results come from background work, so the tests either poll
 * until an effect shows or run the looper for a fixed time before asserting. open() replays a
 * notification's saved intent into a new MainActivity and reads where navigation lands.
 */
package com.alvavik.municiudadano_cordoba.utils.firebase

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.databinding.BaseReporteItemBinding
import app.databinding.ReporteHistorialBinding
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.data.workmanagers.RememberCalificacionWorker
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.Estado
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.presentation.MainActivity
import com.alvavik.municiudadano_cordoba.presentation.ReportScreensTest
import com.alvavik.municiudadano_cordoba.presentation.home.HomeFragment
import com.alvavik.municiudadano_cordoba.presentation.splash.SplashFragment
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Push messages as FCM hands them to the app: the service declared in the manifest gets each kind,
 * the stored data changes, a notification is posted and tapping it opens the screen of the report.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationsTest : ReportScreensTest() {
    /**
     * A getter, so each read returns the shadow's current list of every notification posted so
     * far, and polling it sees new ones as they arrive.
     */
    private val notifications get() = shadowOf(rule.app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Runs before each test so that WorkManager has the app's worker factory and runs work
     * synchronously; this lets the solved-report test find its rating reminder by tag.
     */
    @Before
    fun workManager() {
        rule.testWorkManager()
    }

    /**
     * Builds a RemoteMessage that carries only the given data pairs and hands it to the service
     * the manifest declares, as FCM would; mapOf keeps the last value of a repeated key.
     */
    private fun deliver(vararg data: Pair<String, String>) =
        rule.messagingService().onMessageReceived(RemoteMessage.Builder("municiudadano@fcm.googleapis.com").setData(mapOf(*data)).build())

    /**
     * Looks the report up by the server's incidenteId on the IO dispatcher; it returns null while
     * the app has not stored it, which the web-incident test depends on.
     */
    private fun entity(incidenteId: Long) =
        runBlocking(Dispatchers.IO) { rule.component.reporteRepository.get().getReporteEntity(incidenteId) }

    /** Taps the notification: MainActivity started with its intent; the destination and its reporteId. */
    private fun open(notification: Notification): Pair<Int, Long> {
        // The PendingIntent's saved Intent is the one Android would start on a tap.
        val intent = shadowOf(notification.contentIntent).savedIntent
        // A fresh activity is built from that intent, so where it lands depends only on what the
        // intent carries.
        val nav = rule.nav(Robolectric.buildActivity(MainActivity::class.java, intent).setup().get())
        // Gives the new activity 2000 ms of looper time to navigate before the destination is
        // read.
        rule.idle(2000)
        // Throws if there is no back stack entry or no arguments; a missing reporteId reads as 0,
        // since getLong defaults to 0.
        return nav.currentDestination!!.id to nav.currentBackStackEntry!!.arguments!!.getLong("reporteId")
    }

    /**
     * The body text the notification was built with, or null if it has none.
     */
    private fun Notification.text() = extras.getString(NotificationCompat.EXTRA_TEXT)

    @Test
    fun aSolvedReportIsStoredWithItsAuditPhotoRemindedAndOpensTheSolvedScreen() {
        // The report is created before start(), unlike in the web-incident test, so the app
        // already holds it when the message arrives.
        val id = rule.enviado(Area.CALLES, TipoReclamo.BACHEO, "Av. Colón 1200", -31.412)
        start()
        // The audit photo's URL in the form the servers serve attachments; the state change
        // carries it so the app can store it as imagenAuditoria.
        val foto = "${rule.servers.hostUrl}/core/adjuntos/$id/0"
        rule.servers.core.cambiarEstado(id, Estado.AUDITADO.id, "Trabajo auditado", listOf(foto))

        // cambio_estado with AUDITADO is the solved case, which stores the state and photo,
        // enqueues a reminder and posts the "solucionado" text.
        deliver("tipo_notificacion" to "cambio_estado", "estado_id" to "${Estado.AUDITADO.id}", "incidente_id" to "$id")
        // Only the notification is waited for; the stored state and the reminder must already be
        // in place by the time it is posted.
        waitFor("the notification") { notifications.size == 1 }

        assertEquals(Estado.AUDITADO.id, entity(id)!!.estado)
        assertEquals(foto, entity(id)!!.imagenAuditoria)
        // single() fails if the reminder was enqueued zero times or more than once.
        val reminder = WorkManager.getInstance(rule.app).getWorkInfosByTag(RememberCalificacionWorker::class.java.name).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, reminder.state)
        val notification = notifications.single()
        assertEquals("Novedades de App Ciudadana", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Tu requerimiento #$id fue solucionado", notification.text())
        assertEquals("com.alvavik.municiudadano_cba", notification.channelId)
        // A solved report opens reporteCumplidoFragment, with the local id rather than the
        // server's incidenteId.
        assertEquals(R.id.reporteCumplidoFragment to rule.localId(id), open(notification))
    }

    @Test
    fun otherStatesOpenTheDetailAndExcludedStatesAreNotNotified() {
        val id = rule.enviado(Area.CALLES, TipoReclamo.BACHEO, "Av. Colón 1200", -31.412)
        start()

        // Two updates in a row: NO_REPARADO must post nothing and DESESTIMADO_1 must post one, so
        // exactly one notification is expected.
        deliver("tipo_notificacion" to "actualizacion_estado", "estado_id" to "${Estado.NO_REPARADO.id}", "incidente_id" to "$id")
        deliver("tipo_notificacion" to "actualizacion_estado", "estado_id" to "${Estado.DESESTIMADO_1.id}", "incidente_id" to "$id")
        waitFor("the notification") { notifications.isNotEmpty() }
        // After the first notification appears, 300 ms more gives a stray second one time to show
        // up, and the list equality below would catch it.
        rule.idle(300)

        // The stored state is the state of the last message delivered.
        assertEquals(Estado.DESESTIMADO_1.id, entity(id)!!.estado)
        assertEquals(listOf("Tu requerimiento #$id fue desestimado"), notifications.map { it.text() })
        // States other than the solved one open reporteDetail.
        assertEquals(R.id.reporteDetail to rule.localId(id), open(notifications.single()))
    }

    @Test
    fun aNewMessageIsStoredWithItsReportAndOpensTheMessages() {
        val id = rule.enviado(Area.PLAZAS, TipoReclamo.PLAZA_LIMPIEZA, "Plaza España", -31.412)
        start()
        val mensaje = rule.servers.core.enviarMensaje(id, "Mañana pasa la cuadrilla")

        // A MEN message carries only the message id, so the app has to get the text and its report
        // from the server.
        deliver("tipo_notificacion" to "MEN", "id_mensaje" to "$mensaje")
        waitFor("the notification") { notifications.size == 1 }

        // first() takes the Flow's current list of stored messages for the report's local id.
        val guardados = runBlocking { rule.component.database.get().mensajeDao().observeByReporteId(rule.localId(id)).first() }
        assertEquals(listOf("Mañana pasa la cuadrilla"), guardados.map { it.texto })
        assertEquals("Tienes un nuevo mensaje", notifications.single().text())
        assertEquals(R.id.mensajesFragment to rule.localId(id), open(notifications.single()))
    }

    @Test
    fun aNewMessageIsMarkedOnHomeAndInTheHistoryUntilItIsRead() {
        val id = rule.enviado(Area.PLAZAS, TipoReclamo.PLAZA_LIMPIEZA, "Plaza España", -31.412)
        // The notification permission is granted and the splash time is skipped so that home is
        // reached and can show the mark.
        shadowOf(rule.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        start()
        // Moves the looper clock on by the splash's duration so the splash finishes without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashFragment.DURATION_MILLIS))
        waitFor("home") { shown<Fragment>() is HomeFragment }
        // Looks home up again on each call; the shortcut button's visibility is the unread mark.
        val marca = { rule.shown<HomeFragment>().binding.btnSecondaryShortcut.visibility }
        assertEquals(View.GONE, marca())

        deliver("tipo_notificacion" to "MEN", "id_mensaje" to "${rule.servers.core.enviarMensaje(id, "Mañana pasa la cuadrilla")}")
        waitFor("the mark on home") { marca() == View.VISIBLE }
        historial()
        // The first row of the history list, reached through the data binding of the top screen
        // and then of its first child; it is null while either is missing, so waitFor can keep
        // polling it.
        val fila = { (rule.screens().last().view?.let { DataBindingUtil.getBinding<ViewDataBinding>(it) } as? ReporteHistorialBinding)
            ?.recyclerView?.getChildAt(0)?.let { DataBindingUtil.getBinding<BaseReporteItemBinding>(it) } }
        waitFor("the mark in the history") { fila()?.iconOne?.visibility == View.VISIBLE }

        // iconTwo opens the report's messages, and reading them there is what should clear both
        // marks.
        fila()!!.iconTwo.performClick()
        rule.idle()
        assertEquals(R.id.mensajesFragment, nav.currentDestination!!.id)
        // Back to the history first and then to home, checking that each mark clears on the way.
        rule.back()
        waitFor("the history's mark gone") { fila()?.iconOne?.visibility == View.GONE }
        rule.back()
        waitFor("home's mark gone") { marca() == View.GONE }
    }

    @Test
    fun anIncidentCreatedOnTheWebIsFetchedAndStored() {
        // start() runs before the report exists on the server, so the app cannot have stored it
        // yet.
        start()
        val id = rule.enviado(Area.CALLES, TipoReclamo.BACHEO, "Av. Colón 1200", -31.412)
        assertNull(entity(id))

        // SINCRONIZAR_INCIDENTE carries only the incident id, so the app must fetch the report and
        // store it.
        deliver("tipo_notificacion" to "SINCRONIZAR_INCIDENTE", "incidente_id" to "$id")
        waitFor("the report stored") { entity(id) != null }

        assertEquals("Av. Colón 1200", entity(id)!!.direccion)
        assertEquals(Estado.ENVIADO_1.id, entity(id)!!.estado)
    }

    @Test
    fun unknownKindsAndMessagesWhileSignedOutAreIgnored() {
        val id = rule.enviado(Area.CALLES, TipoReclamo.BACHEO, "Av. Colón 1200", -31.412)
        start()
        val mensaje = rule.servers.core.enviarMensaje(id, "Hola")

        // An unknown kind is ignored even though it carries a state and an incident id.
        deliver("tipo_notificacion" to "encuesta", "estado_id" to "${Estado.DESESTIMADO_1.id}", "incidente_id" to "$id")
        // Removing ACCESS_TOKEN signs the app out for the MEN message that follows.
        rule.component.securePreferences.get().encryptedPrefs.edit().remove("ACCESS_TOKEN").commit()
        deliver("tipo_notificacion" to "MEN", "id_mensaje" to "$mensaje")
        // There is nothing to wait for, so 500 ms of looper time is allowed before checking that
        // nothing happened.
        rule.idle(500)

        assertEquals(emptyList<Notification>(), notifications)
        assertEquals(Estado.ENVIADO_1.id, entity(id)!!.estado)
        assertTrue(runBlocking { rule.component.database.get().mensajeDao().observeByReporteId(rule.localId(id)).first() }.isEmpty())
    }

    @Test
    fun aNewTokenReachesTheServerAndIsKeptWhileSignedOut() {
        start()
        // The token before() gave the app is on the server for the default account once start()
        // has run.
        assertEquals(rule.fcmToken, rule.servers.core.fcmToken("20123456789"))

        rule.messagingService().onNewToken("fcm-ana-2")
        waitFor("the new token on the server") { rule.servers.core.fcmToken("20123456789") == "fcm-ana-2" }

        // Once signed out, a new token is only kept in the prefs under fcm_token, and the server
        // keeps the previous one.
        rule.component.securePreferences.get().encryptedPrefs.edit().remove("ACCESS_TOKEN").commit()
        rule.messagingService().onNewToken("fcm-ana-3")
        rule.idle(300)
        assertEquals("fcm-ana-3", rule.component.securePreferences.get().prefs.getString("fcm_token", null))
        assertEquals("fcm-ana-2", rule.servers.core.fcmToken("20123456789"))
    }
}
