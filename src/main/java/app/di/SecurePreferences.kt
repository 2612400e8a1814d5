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
    private val encryptedPrefs: EncryptedSharedPreferences = run {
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

    private val prefs: SharedPreferences =
        context.getSharedPreferences(SECURE_PREFS, Context.MODE_PRIVATE)

    /**
     * apply() writes asynchronously: later reads see the token at once, but the disk write may
     * still be pending.
     */
    fun saveRefreshToken(token: String) {
        encryptedPrefs.edit()
            .putString(REFRESH_TOKEN, token)
            .apply()
    }

    companion object {
        private const val REFRESH_TOKEN = "REFRESH_TOKEN"
        private const val PREFS_FILE_NAME = "api_prefs"
        private const val SECURE_PREFS = "com.munigital.municiudadanocba.prefs"
    }
}
