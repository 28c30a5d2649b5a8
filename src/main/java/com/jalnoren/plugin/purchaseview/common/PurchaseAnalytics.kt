/*
 * Records purchase analytics through AnalysisManager.recordEvent, each method under its own fixed
 * event ID. Every method returns early, recording nothing, when its label is null or empty.
 */
package com.jalnoren.plugin.purchaseview.common

import android.text.TextUtils
import com.jalnoren.managers.PayManager
import com.sinyee.jalnoren.base.proxy.AnalysisManager

/**
 * 付费事件上报封装
 */
object PurchaseAnalytics {

    fun reportPayEvent(label: String?) {
        if (TextUtils.isEmpty(label)) {
            return
        }
        AnalysisManager.recordEvent("TB1AA88ED_BFD6_DED5_8B0C_969A0A30BDF5", label)
    }

    fun reportPayResult(label: String?) {
        if (TextUtils.isEmpty(label)) {
            return
        }
        AnalysisManager.recordEvent("D545951A1_866E_EFF8_CFC4_C07F7428F005", label)
    }

    fun reportPayEventWithType(label: String?, type: String) {
        if (TextUtils.isEmpty(label)) {
            return
        }
        // Only this method sends a third value: the type after PayManager.payTypeOf maps it.
        AnalysisManager.recordEvent("UF2467081_9BAE_451B_6048_4E363D2237AB", label, PayManager.payTypeOf(type))
    }

    fun reportPayError(label: String?) {
        if (TextUtils.isEmpty(label)) {
            return
        }
        AnalysisManager.recordEvent("O92509661_B5B2_7D61_4657_EF3138606547", label)
    }
}
