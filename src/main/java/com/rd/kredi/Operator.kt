/*
 * Defines three fixed operators. Both USSD template properties are mutable, and since enum
 * constants are single instances, changes are seen process-wide.
 */
package com.rd.kredi

enum class Operator(
    val id: String,
    val label: String,
    val code: String,
    val mcc: Int,
    val mnc: Int,
    var defaultUssd: String,
    var purchaseUssd: String
) {
    YAS("yas", "YAS", "321", 646, 4, "#321*%s#", "#111*1*1*1*1#"),
    ORANGE("orange", "Orange", "202", 646, 2, "202%s", ""),
    AIRTEL("airtel", "Airtel", "230", 646, 1, "*888*%s#", "#436*1*1#")
}
