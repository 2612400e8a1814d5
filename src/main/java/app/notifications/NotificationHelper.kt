/*
 * Wraps a Context to register the app's single high-importance notification channel once per
 * construction and to post notifications on it. The init block must run before showNotification,
 * because from Android O onward a notification posted to a channel that does not exist is not
 * shown.
 */
package app.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.alvavik.municiudadano_cordoba.R
import java.util.Random

class NotificationHelper(base: Context) : ContextWrapper(base) {

    val notificationManager: NotificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val channelId = "com.alvavik.municiudadano_cba"

    init {
        // Notification channels exist only from API 26; on older versions the builder's priority
        // setting takes their place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "Novedades",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.enableLights(true)
            channel.lightColor = Color.GREEN
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            // Runs on every construction; the platform treats a create with an existing id as an
            // update, so repeated helpers do not duplicate the channel.
            notificationManager.createNotificationChannel(channel)
        }
    }


    /**
     * A null title leaves the header empty, and a null pendingIntent means tapping does nothing
     * beyond dismissing the notification.
     */
    fun showNotification(title: String?, message: String, pendingIntent: PendingIntent?) {
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, channelId)
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(R.drawable.ic_notif)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setStyle(NotificationCompat.BigTextStyle()
                .setBigContentTitle(title)
                .bigText(message))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        val notification = builder.build()

        val notificationId = Random().nextInt() // Random id per notification.
        // Because the id differs each time, every call adds a separate notification instead of
        // replacing an earlier one.
        notificationManager.notify(notificationId, notification)
    }
}
