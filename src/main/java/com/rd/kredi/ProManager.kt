/*
 * Keeps a one-year local pro licence in private SharedPreferences and can restore it from a
 * Firestore "activations" document keyed by device ID. activatePro stores the pro flag with the
 * current time. isProActive, getDaysRemaining and getExpirationDate each work out the expiry as
 * that time plus LICENSE_DAYS. restoreProFromCloud reads the cloud document and calls activatePro
 * and saveRegistration only when the status is "confirmed" and the device is not already pro
 * locally. generateActivationCode is a pure hash function that reads and writes no stored state.
 */
package com.rd.kredi

import android.content.Context
import android.provider.Settings
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

object ProManager {

    private const val PREF_NAME = "kredi_pro"
    
    private const val KEY_IS_PRO = "is_pro"
    private const val KEY_ACTIVATION_DATE = "activation_date"
    private const val KEY_USER_PHONE = "user_phone"
    private const val KEY_DEVICE_ID = "device_id"

    private const val LICENSE_DAYS = 365

    // GÉNÉRATION DU CODE
    fun generateActivationCode(phone: String, deviceId: String): String {
        // The same phone and device ID always give the same code, because the input is just the
        // two values and a fixed suffix, joined by "|".
        val data = "$phone|$deviceId|KREDI2024"
        val bytes = MessageDigest.getInstance("SHA-256").digest(data.toByteArray())
        // SHA-256 gives 32 bytes, which is 64 hex characters; only the first 16 are kept and
        // uppercased, so every code is 16 characters from 0-9A-F.
        return bytes.joinToString("") { "%02x".format(it) }.substring(0, 16).uppercase()
    }

    fun isProActive(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val isPro = prefs.getBoolean(KEY_IS_PRO, false)
        // Without the flag the licence counts as inactive, whatever date is stored.
        if (!isPro) return false
        
        val activationDate = prefs.getLong(KEY_ACTIVATION_DATE, 0)
        // An activation date of 0 is the default for a missing key, so it counts as never
        // activated.
        if (activationDate == 0L) return false
        
        // Vérification de la durée de 365 jours
        val licenseDurationMillis = LICENSE_DAYS.toLong() * 24 * 60 * 60 * 1000
        // This is a strict comparison: 365 days is 31,536,000,000 ms, and at exactly activation
        // plus that value the licence is already inactive.
        return System.currentTimeMillis() < (activationDate + licenseDurationMillis)
    }

    /**
     * Only the stored date is checked, not the pro flag, so the result depends only on when
     * activatePro last ran.
     */
    fun getDaysRemaining(context: Context): Int {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val activationDate = prefs.getLong(KEY_ACTIVATION_DATE, 0)
        if (activationDate == 0L) return 0
        
        val licenseDurationMillis = LICENSE_DAYS.toLong() * 24 * 60 * 60 * 1000
        val expiryDate = activationDate + licenseDurationMillis
        val diff = expiryDate - System.currentTimeMillis()
        
        // Integer division truncates, so 1.9 days left gives 1. A past expiry gives a negative
        // diff, which is clamped to 0.
        return (diff / (1000 * 60 * 60 * 24)).toInt().coerceAtLeast(0)
    }

    /**
     * The stored date is always overwritten with now, so every call starts a new 365-day period.
     * apply() writes to disk asynchronously.
     */
    fun activatePro(context: Context) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        prefs.edit()
            .putBoolean(KEY_IS_PRO, true)
            .putLong(KEY_ACTIVATION_DATE, System.currentTimeMillis())
            .apply()
    }

    fun saveRegistration(context: Context, phone: String, deviceId: String) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_USER_PHONE, phone)
            .putString(KEY_DEVICE_ID, deviceId)
            .apply()
    }

    /**
     * onComplete(true) means the cloud document is confirmed, even when local state was left
     * unchanged because the device was already pro.
     */
    fun restoreProFromCloud(context: Context, onComplete: (Boolean) -> Unit) {
        val deviceId = getDeviceId(context)
        val db = FirebaseFirestore.getInstance()
        
        db.collection("activations").document(deviceId).get()
            .addOnSuccessListener(ResultCallbackDispatcher(1, { doc: DocumentSnapshot ->
                if (doc.exists() && doc.getString("status") == "confirmed") {
                    // Si déjà Pro localement, on ne touche à rien pour garder la date originale
                    val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    if (!prefs.getBoolean(KEY_IS_PRO, false)) {
                        activatePro(context)
                        // A missing or empty phone number skips saveRegistration, so an existing
                        // stored registration is not replaced with blanks.
                        val phone = doc.getString("phoneNumber") ?: ""
                        if (phone.isNotEmpty()) saveRegistration(context, phone, deviceId)
                    }
                    onComplete(true)
                } else {
                    onComplete(false)
                }
            }))
            .addOnFailureListener(ResultCallbackDispatcher(1, onComplete))
    }

    @JvmStatic
    fun onRestoreSuccess(onSuccess: (Any?) -> Unit, doc: Any?) = onSuccess(doc)

    /** A failed read counts as no licence found: the owner is restoreProFromCloud's onComplete. */
    @JvmStatic
    fun onRestoreFailure(onComplete: (Boolean) -> Unit, e: Exception) = onComplete(false)

    fun getUserPhone(context: Context): String =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_USER_PHONE, "") ?: ""

    fun getSavedDeviceId(context: Context): String =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_DEVICE_ID, "") ?: ""

    /**
     * When ANDROID_ID is null, each call returns a new random UUID, so the Firestore document key
     * is then different on every call.
     */
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: UUID.randomUUID().toString()

    fun getExpirationDate(context: Context): String {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val activationDate = prefs.getLong(KEY_ACTIVATION_DATE, 0)
        // With no stored activation, callers get the literal text "N/A" instead of a date.
        if (activationDate == 0L) return "N/A"
        
        val licenseDurationMillis = LICENSE_DAYS.toLong() * 24 * 60 * 60 * 1000
        val expiryDate = Date(activationDate + licenseDurationMillis)
        // The date is formatted as day/month/year, for example 05/03/2026.
        return SimpleDateFormat("dd/MM/yyyy", Locale.FRENCH).format(expiryDate)
    }
}
