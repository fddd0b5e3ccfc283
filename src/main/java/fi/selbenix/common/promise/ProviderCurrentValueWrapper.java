/*
 * Holds an optional current value in a BehaviorSubject that starts empty, so there is no value
 * until the first update. getObservable wraps the subject, and the other accessors use the
 * interface's default implementations.
 */
package fi.selbenix.common.promise;

import fi.selbenix.common.rx.CurrentValueObservable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ProviderCurrentValueWrapper<T> implements CurrentValueWrapper<T> {

    private final BehaviorSubject<T> subject = BehaviorSubject.create();

    public ProviderCurrentValueWrapper() {
        super();
    }

    public final void update(T value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Each value replaces the previous one; null is rejected, so the subject holds either
        // nothing or a non-null value.
        this.subject.onNext(value);
    }

    @Override
    public CurrentValueObservable<T> getObservable() {
        BehaviorSubject<T> behaviorSubject = this.subject;
        Intrinsics.checkNotNullExpressionValue(behaviorSubject, "this.subject");
        return new CurrentValueObservable<T>(behaviorSubject);
    }

    @Override
    public Single<T> getSingle() {
        return CurrentValueWrapper.DefaultImpls.getSingle(this);
    }

    @Override
    public T getValue() {
        return CurrentValueWrapper.DefaultImpls.getValue(this);
    }

    @Override
    public void last(Function1<? super T, kotlin.Unit> function) {
        CurrentValueWrapper.DefaultImpls.last(this, function);
    }

    @Override
    public Object value(Continuation continuation) {
        return CurrentValueWrapper.DefaultImpls.value(this, continuation);
    }
}
