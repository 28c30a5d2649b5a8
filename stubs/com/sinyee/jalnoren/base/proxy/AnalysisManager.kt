// Stand-in for the maker's analytics proxy: no analytics service here, so each event is logged
// and kept in memory, in order, as [eventId, label, extra].
package com.sinyee.jalnoren.base.proxy

import android.util.Log

object AnalysisManager {
    val events = mutableListOf<List<String?>>()

    fun recordEvent(eventId: String, label: String?, extra: String? = null) {
        events.add(listOf(eventId, label, extra))
        Log.i("AnalysisManager", "$eventId $label ${extra ?: ""}")
    }
}
