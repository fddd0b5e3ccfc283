package fi.selbenix.common.promise;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/**
 * Holds a service that is set once it exists. Readers either take the value as it is now, or
 * hand in a block that runs with the value once there is one.
 */
public final class ProviderSingleWrapper<T> {

    private final BehaviorSubject<T> subject = BehaviorSubject.create();

    public ProviderSingleWrapper() {
        super();
    }

    /**
     * Null is rejected. Blocks waiting in get run with this value.
     */
    public final void set(T value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.subject.onNext(value);
    }

    /**
     * Returns the value, or null while none has been set.
     */
    public final @Nullable T get() {
        return this.subject.getValue();
    }

    /**
     * Runs the block at once if a value is set, otherwise once, when the first value is set.
     */
    public final void get(Function1<? super T, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        T value = this.subject.getValue();
        if (value != null) {
            block.invoke(value);
        } else {
            this.subject.take(1).subscribe(block::invoke);
        }
    }
}
