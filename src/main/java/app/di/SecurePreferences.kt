package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

public class SecurePreferences(
    context: Context,
) {

    /**
     * Keys are encrypted with AES-SIV and values with AES-GCM, under a master key held in the
     * Android Keystore.
     */
    val encryptedPrefs: EncryptedSharedPreferences = run {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        EncryptedSharedPreferences.create(
            context,
            PREFS_FILE_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        ) as EncryptedSharedPreferences
    }

    /** The encrypted store (session tokens) under the names its readers use. */
    val sharedPreferences: SharedPreferences get() = encryptedPrefs
    val authPreferences: SharedPreferences get() = encryptedPrefs

    val prefs: SharedPreferences =
        context.getSharedPreferences(SECURE_PREFS, Context.MODE_PRIVATE)

    /**
     * The plain store (fcm_token, first_launch, the sign-in time home reads) under the name
     * FirebaseMessagingService uses. Sign-out clears only the encrypted store, so these stay.
     */
    val appPreferences: SharedPreferences get() = prefs

    /**
     * apply() writes asynchronously: later reads see the token at once, but the disk write may
     * still be pending.
     */
    fun saveRefreshToken(token: String?) {
        encryptedPrefs.edit()
            .putString(REFRESH_TOKEN, token)
            .apply()
    }

    /**
     * Called when onboarding ends: first_launch becomes the value given (false for null), so the
     * splash and the login screen no longer send the user to onboarding, also after a sign-out.
     */
    fun setFirstLaunch(value: Boolean?) {
        prefs.edit()
            .putBoolean(FIRST_LAUNCH, value ?: false)
            .apply()
    }

    companion object {
        const val FIRST_LAUNCH = "first_launch"
        private const val REFRESH_TOKEN = "REFRESH_TOKEN"
        private const val PREFS_FILE_NAME = "api_prefs"
        private const val SECURE_PREFS = "com.munigital.municiudadanocba.prefs"
    }
}
