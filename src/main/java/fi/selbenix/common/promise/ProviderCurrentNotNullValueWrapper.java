/*
 * Keeps a non-null current value in a BehaviorSubject that the constructor seeds, so a value
 * exists from the start and each update replaces it and notifies observers.
 */
package fi.selbenix.common.promise;

import fi.selbenix.common.rx.CurrentValueObservable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ProviderCurrentNotNullValueWrapper<T> implements CurrentValueWrapper<T> {

    private final BehaviorSubject<T> subject = BehaviorSubject.create();

    public ProviderCurrentNotNullValueWrapper(T value) {
        super();
        Intrinsics.checkNotNullParameter(value, "value");
        update(value);
    }

    public final void update(T value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Subscribers receive each new value, and new subscribers get the latest one first, as
        // BehaviorSubject does.
        this.subject.onNext(value);
    }

    @Override
    public CurrentValueObservable<T> getObservable() {
        BehaviorSubject<T> behaviorSubject = this.subject;
        Intrinsics.checkNotNullExpressionValue(behaviorSubject, "this.subject");
        return new CurrentValueObservable<>(behaviorSubject);
    }

    @Override
    public Single<T> getSingle() {
        return CurrentValueWrapper.DefaultImpls.getSingle(this);
    }

    @Override
    public T getValue() {
        // Read straight from the subject; the subject is seeded at construction, only non-null
        // values are pushed and it is never completed, so this is never null.
        T value = this.subject.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "this.subject.value");
        return value;
    }

    @Override
    public void last(Function1 function) {
        CurrentValueWrapper.DefaultImpls.last(this, function);
    }

    @Override
    public Object value(Continuation continuation) {
        return CurrentValueWrapper.DefaultImpls.value(this, continuation);
    }
}
