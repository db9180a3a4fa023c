/*
 * Gson type token carrying the generic type List<ScanResult> for deserialising.
 */
package com.rd.kredi

import com.google.gson.reflect.TypeToken

class MainActivityLoadScanHistoryType : TypeToken<List<ScanResult>>()
