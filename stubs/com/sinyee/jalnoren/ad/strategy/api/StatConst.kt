// Stand-in for the ad-strategy SDK's stat constants.
package com.sinyee.jalnoren.ad.strategy.api

object StatConst {
    object ShowFailReason {
        const val NOT_FILLED = "not_filled"
        const val LIMITED = "limited"
        const val IS_VIP = "is_vip"
        const val NO_NET = "no_net"
    }
}
