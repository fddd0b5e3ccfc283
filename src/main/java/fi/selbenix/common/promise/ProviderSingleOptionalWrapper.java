package fi.selbenix.common.promise;

import fi.selbenix.common.Optional;
import fi.selbenix.common.rx.CurrentValueObservable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/**
 * Holds a service that may be absent. The value is always an Optional, so a service stated to be
 * missing is told apart from one that has not been set yet, which gives no value at all.
 */
public final class ProviderSingleOptionalWrapper<T> implements CurrentValueWrapper<Optional<T>> {

    private final BehaviorSubject<Optional<T>> subject = BehaviorSubject.create();

    public ProviderSingleOptionalWrapper() {
        super();
    }

    /**
     * A null value states that the service is absent.
     */
    public final void set(@Nullable T value) {
        this.subject.onNext(new Optional<>(value));
    }

    @Override
    public CurrentValueObservable<Optional<T>> getObservable() {
        BehaviorSubject<Optional<T>> behaviorSubject = this.subject;
        Intrinsics.checkNotNullExpressionValue(behaviorSubject, "this.subject");
        return new CurrentValueObservable<>(behaviorSubject);
    }

    @Override
    public Single<Optional<T>> getSingle() {
        return CurrentValueWrapper.DefaultImpls.getSingle(this);
    }

    @Override
    public Optional<T> getValue() {
        return CurrentValueWrapper.DefaultImpls.getValue(this);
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
