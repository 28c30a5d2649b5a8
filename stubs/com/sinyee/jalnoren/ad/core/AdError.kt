// Stand-in for the ad-strategy SDK's error.
package com.sinyee.jalnoren.ad.core

class AdError(message: String, cause: Throwable? = null) : Exception(message, cause)
