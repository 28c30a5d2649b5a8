// Stand-in for the maker's event bus, over RxJava 1: events are posted under a tag and reach
// the subscribers of that tag whose type matches.
package com.sinyee.jalnoren.utils

import rx.Observable
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject

class RxBus private constructor() {
    private val bus = SerializedSubject(PublishSubject.create<Pair<String, Any>>())

    fun post(tag: String, event: Any) {
        bus.onNext(tag to event)
    }

    /** The events posted under [tag] that are of [type]; unsubscribing ends the registration. */
    fun <T> autoUnRegister(tag: String, type: Class<T>): Observable<T> =
        bus.filter { it.first == tag && type.isInstance(it.second) }.map { type.cast(it.second) }

    companion object {
        private val instance = RxBus()

        fun get() = instance
    }
}
