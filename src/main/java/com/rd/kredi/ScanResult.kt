/*
 * Holds one scanned code, its operator and creation time, with Gson field names and display
 * helpers derived from those values.
 */
package com.rd.kredi

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class ScanResult(
    @SerializedName("code") val code: String,
    @SerializedName("operatorName") val operatorName: String = "Inconnu",
    @SerializedName("timestamp") val timestamp: Long = System.currentTimeMillis()
) {
    val formattedDate: String
        get() {
            // Uses the device's default time zone.
            val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRENCH)
            return sdf.format(Date(timestamp))
        }
    
    /**
     * Groups the code in fours, for example "123456789" becomes "1234 5678 9".
     */
    val formattedCode: String
        get() = code.chunked(4).joinToString(" ")
}
