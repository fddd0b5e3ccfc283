package fi.selbenix.common.rx

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject

/**
 * An Observable view of [subject]: subscribers get the current value, if any, and the later ones.
 * [value] reads the current value synchronously.
 */
class CurrentValueObservable<T>(private val subject: BehaviorSubject<T>) : Observable<T>() {

    val value: T?
        get() = subject.value

    override fun subscribeActual(observer: Observer<in T>) {
        subject.subscribe(observer)
    }
}
