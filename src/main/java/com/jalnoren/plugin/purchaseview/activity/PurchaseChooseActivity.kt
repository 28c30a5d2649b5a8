/*
 * Shows a purchase offer that can be unlocked by watching a rewarded video or dismissed toward
 * payment. start stores the pay method and result observer in PurchaseSession, passes the SKU
 * detail as JSON in the intent, and launches from the current activity. initData parses the detail
 * back, and initView binds it and the click handlers. The video path listens on RxBus for a
 * RewardRxBean result and ends the session as successful. onDestroy calls finishPurchase(false,
 * "") on every exit, including after a successful unlock.
 */
package com.jalnoren.plugin.purchaseview.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.jalnoren.app.App
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.bean.RewardRxBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.paymethod.PayMethod
import com.jalnoren.plugin.purchaseview.R
import com.jalnoren.plugin.purchaseview.common.PurchaseAnalytics
import com.jalnoren.plugin.purchaseview.common.PurchaseSession
import com.jalnoren.plugin.purchaseview.databinding.PluginPurchaseViewMainActivityBinding
import com.jalnoren.plugins.ad.RewardAd
import com.sinyee.jalnoren.base.proxy.JsonUtil
import com.sinyee.jalnoren.utils.ClickUtils
import com.jalnoren.utils.NetUtil
import com.sinyee.jalnoren.utils.RxBus
import com.jalnoren.utils.ToastUtil
import com.superdo.magina.autolayout.util.AutoLayoutUtil
import rx.Observer
import rx.Subscription

/**
 * 带视频解锁的解锁界面
 */
class PurchaseChooseActivity : BaseAppActivity() {
    /**
     * Assigned in initContentView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: PluginPurchaseViewMainActivityBinding

    /**
     * Live RxBus subscription for reward results; null whenever nothing is listening.
     */
    private var subscription: Subscription? = null

    /**
     * Stays null when initData finished early, in which case initView leaves the offer unbound.
     */
    private var skuDetail: SkuDetailBean? = null

    /**
     * 解锁成功
     */
    private fun onUnlockSucceeded(purchaseType: String) {
        // purchaseType is "1" from a rewarded video and "5" from a time-limited offer.
        PurchaseSession.finishPurchase(true, purchaseType)
        ToastUtil.showToastShort(R.string.plugin_purchase_view_unlock_success)
        finish()
    }

    /*
     * 取消广告订阅rxbus
     */
    private fun unsubscribeReward() {
        // A subscription that is already unsubscribed is only dropped, so subscribeReward can
        // create a new one.
        if (subscription == null || subscription!!.isUnsubscribed) {
            subscription = null
            return
        }
        subscription!!.unsubscribe()
        subscription = null
    }

    /**
     * 订阅广告rxbus
     */
    private fun subscribeReward() {
        // Repeated video taps reuse the live subscription, so one reward result is never delivered
        // twice.
        if (subscription != null && !subscription!!.isUnsubscribed) {
            return
        }
        subscription = RxBus.get().autoUnRegister(
            RewardRxBean.TAG,
            RewardRxBean::class.java
        ).subscribe(object : Observer<RewardRxBean> {
            override fun onCompleted() {}
            override fun onError(throwable: Throwable?) {
                throwable?.printStackTrace()
            }

            override fun onNext(rewardRxBean: RewardRxBean?) {
                if (rewardRxBean != null) {
                    // A reward closes the screen; a failed reward only shows a toast and keeps the
                    // screen open. Null events are ignored.
                    if (rewardRxBean.isReward) {
                        onUnlockSucceeded("1")
                    } else {
                        ToastUtil.showToastShort(R.string.plugin_purchase_view_unlock_fail)
                    }
                }
            }
        })
    }

    /**
     * 视频广告解锁类型
     */
    private fun updateUnlockType(purchaseType: String) {
        // Any type not listed, including null, falls back to the one-day text; for example, "once"
        // selects the one-time string.
        mBinding.freeTimeText.text = when (purchaseType) {
            "forever" -> resources.getString(R.string.plugin_purchase_view_unlock_forever)
            "timeLimit" -> resources.getString(R.string.plugin_purchase_view_unlock_time_limit)
            "once" -> resources.getString(R.string.plugin_purchase_view_unlock_one_time)
            else -> resources.getString(R.string.plugin_purchase_view_unlock_one_day)
        }
        // Only "timeLimit" gets its own colors and icons; every other type shares the default set.
        if (purchaseType == "timeLimit") {
            mBinding.rewardLayout.setBackgroundColor(Color.parseColor("#FF36D6BA"))
            mBinding.rewardBgLayout.setBackgroundColor(Color.parseColor("#FF2AC5AA"))
            mBinding.videoIcon.setImageResource(R.drawable.plugin_purchase_view_video_time_limit)
            mBinding.keyVideoIcon.setImageResource(R.drawable.plugin_purchase_view_key_time_limit)
        } else {
            mBinding.rewardLayout.setBackgroundColor(Color.parseColor("#6DD4AC"))
            mBinding.rewardBgLayout.setBackgroundColor(Color.parseColor("#3FC792"))
            mBinding.videoIcon.setImageResource(R.drawable.plugin_purchase_view_video)
            mBinding.keyVideoIcon.setImageResource(R.drawable.plugin_purchase_view_key_video)
        }
    }

    override fun initContentView(): View {
        mBinding = PluginPurchaseViewMainActivityBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initData() {
        super.initData()
        //如果为空打开activity错误
        if (intent == null) {
            // Each invalid-input path finishes and returns, leaving skuDetail null.
            finish()
            return
        }
        val data = intent.getStringExtra(SKU_DETAIL_EXTRA)
        if (TextUtils.isEmpty(data)) {
            finish()
            return
        }
        skuDetail = JsonUtil.fromJson(data, SkuDetailBean::class.java)
        if (skuDetail == null) {
            finish()
            return
        }
        // Reports the sku through reportPayError as soon as the screen opens.
        PurchaseAnalytics.reportPayError(skuDetail!!.sku)
    }

    override fun initView() {
        super.initView()
        val detail = skuDetail
        mBinding.contentLayout.setOnClickListener { onCloseClick(detail!!) }
        mBinding.frameLayout.setOnClickListener { onNoOpClick() }

        // With no detail, the title, price and action buttons stay unbound.
        if (detail == null) {
            return
        }

        mBinding.titleText.text = detail.name

        // lineCount is known only after layout, so the height is chosen in a posted runnable: 132
        // for a multi-line title, otherwise 112.
        mBinding.titleText.post {
            if (mBinding.titleText.lineCount > 1) { //超过1行，增大title高度
                AutoLayoutUtil.height(mBinding.titleText, 0f, 132f)
            } else {
                AutoLayoutUtil.height(mBinding.titleText, 0f, 112f)
            }
        }
        // 更新解锁类型
        updateUnlockType(detail.purchaseType)

        //当前sku的价格
        mBinding.priceText.setText(detail.price)
        mBinding.rewardLayout.setOnClickListener { onVideoUnlockClick(detail) }
        mBinding.purchaseLayout.setOnClickListener { onPayClick(detail) }
        mBinding.closeButton.setOnClickListener { onNotNowClick(detail) }
    }

    override fun initListener() {}

    private fun onVideoUnlockClick(detail: SkuDetailBean) {
        if (ClickUtils.isFastDoubleClick(mBinding.rewardLayout)) {
            return
        }
        // A time-limited offer unlocks at once with type "5", skipping the network check and the
        // ad.
        if (TextUtils.equals(detail.purchaseType, "timeLimit")) {
            onUnlockSucceeded("5")
            return
        }

        if (!NetUtil.isNetActive()) {
            //无网络
            ToastUtil.showToastShort(R.string.setting_net)
            return
        }

        // If the ad is loaded, this reports the sku's purchase type, shows the ad and subscribes
        // for its result. Otherwise it reports "none" and shows a load-failure toast.
        if (RewardAd.isLoaded) {
            PurchaseAnalytics.reportPayEventWithType(skuDetail!!.sku, skuDetail!!.purchaseType)
            //弹出广告
            RewardAd.show()
            subscribeReward()
        } else {
            PurchaseAnalytics.reportPayEventWithType(skuDetail!!.sku, "none")
            ToastUtil.showToastShort(R.string.bb_common_ad_load_fail)
        }
    }

    private fun onPayClick(detail: SkuDetailBean?) {
        if (ClickUtils.isFastDoubleClick(mBinding.purchaseLayout)) {
            return
        }
        if (!NetUtil.isNetActive()) {
            //无网络
            ToastUtil.showToastShort(R.string.setting_net)
            return
        }
        PurchaseAnalytics.reportPayEvent(detail!!.sku)
        // Clears the session's pay method and closes the screen; no payment call is made in this
        // class.
        PurchaseSession.releasePayMethod()
        finish()
    }

    private fun onNotNowClick(detail: SkuDetailBean?) {
        // Closing through the button and through the content area behave the same: both report via
        // reportPayResult and finish.
        PurchaseAnalytics.reportPayResult(detail!!.sku)
        finish()
    }

    private fun onCloseClick(detail: SkuDetailBean?) {
        PurchaseAnalytics.reportPayResult(detail!!.sku)
        finish()
    }

    private fun onNoOpClick() {}

    override fun onDestroy() {
        // finishPurchase runs before unsubscribing, and the unsubscribe keeps reward events from
        // reaching a destroyed activity.
        PurchaseSession.finishPurchase(false, "")
        unsubscribeReward()
        super.onDestroy()
    }

    companion object {
        private const val SKU_DETAIL_EXTRA = "SkuDetailBean"

        /**
         * 启动此activity
         */
        fun start(payMethod: PayMethod?, skuDetail: SkuDetailBean?, observer: Observer<String>?) {
            // Session state is set before the current-activity check, so it is kept even when
            // nothing gets launched.
            PurchaseSession.payMethod = payMethod
            PurchaseSession.observer = observer

            // With no current activity, no screen opens.
            val runningActivity = App.get().currentActivity ?: return
            val intent = Intent(runningActivity, PurchaseChooseActivity::class.java)
            // The detail crosses the intent as a JSON string and is parsed back in initData.
            intent.putExtra(SKU_DETAIL_EXTRA, JsonUtil.toJson(skuDetail))
            runningActivity.startActivity(intent)
        }
    }
}
