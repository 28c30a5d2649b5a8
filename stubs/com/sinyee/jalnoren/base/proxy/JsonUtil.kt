// Stand-in for the maker's JSON proxy, over Gson.
package com.sinyee.jalnoren.base.proxy

import com.google.gson.Gson

object JsonUtil {
    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    fun <T> fromJson(json: String?, type: Class<T>): T? = gson.fromJson(json, type)
}
