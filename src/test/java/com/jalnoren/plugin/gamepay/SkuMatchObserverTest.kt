/*
 * Checks that SkuMatchObserver takes the entry whose sku matches its PayMethod from the list it
 * receives and opens PurchaseChooseActivity for it through the PurchaseView module. A list without
 * a match, or an upstream error, reaches the wrapped observer as an error instead. The recorder
 * collects every outcome as a string in results.
 */
package com.jalnoren.plugin.gamepay

import com.jalnoren.TestSupport
import com.jalnoren.TestSupport.idle
import com.jalnoren.base.AppModule
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.paymethod.PayMethod
import com.jalnoren.plugin.gamepay.manager.SkuMatchObserver
import com.jalnoren.plugin.purchaseview.R
import com.jalnoren.plugin.purchaseview.activity.PurchaseChooseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SkuMatchObserverTest {
    private val results = mutableListOf<String>()
    private val observer = TestSupport.recorder(results)

    /**
     * Names each entry "Pack" plus its id, so the screen title shows which entry was picked.
     */
    private fun sku(id: String) = SkuDetailBean().apply {
        sku = id
        name = "Pack $id"
    }

    @Test
    fun matchingSkuOpensPurchaseScreenElseToastsAndErrors() {
        val caller = TestSupport.resumedActivity()
        val match = SkuMatchObserver(observer, PayMethod("b"), "timeLimit", AppModule.find<Any>("PurchaseView"))
        // Of a and b, only b matches PayMethod b.
        match.onNext(listOf(sku("a"), sku("b")))
        val intent = shadowOf(caller).nextStartedActivity
        val screen = Robolectric.buildActivity(PurchaseChooseActivity::class.java, intent).setup().get()
        assertEquals("Pack b", screen.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString())
        // With the timeLimit type, a tap on the reward layout unlocks at once and delivers 5.
        screen.findViewById<android.view.View>(R.id.layoutReward).performClick()
        assertEquals(listOf("5"), results)

        // Without b, nothing is started, a toast is shown and No product is passed on as an error.
        match.onNext(listOf(sku("a")))
        idle()
        assertNull(shadowOf(caller).nextStartedActivity)
        assertEquals("支付商品不存在", ShadowToast.getTextOfLatestToast())
        // An upstream error passes its message on unchanged.
        match.onError(IllegalStateException("billing down"))
        assertEquals(listOf("5", "error:No product", "error:billing down"), results)
    }
}
