/*
 * Holds the latest value provided by an Activity in a BehaviorSubject and forgets it when that
 * Activity is destroyed. Each update publishes the value and moves a lifecycle callback onto the
 * given Activity, so only the most recent Activity is tracked. When that Activity is destroyed,
 * the callback unregisters itself and reset completes the subject and swaps in an empty one.
 * getObservable wraps whichever subject is current at call time, while getSingle, getValue, last
 * and value use the interface's default implementations.
 */
package fi.selbenix.common.promise;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import fi.selbenix.common.rx.CurrentValueObservable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ProviderActivityLifecycleCurrentValueWrapper<T> implements CurrentValueWrapper<T> {

    /**
     * Replaced on each reset, so it is not final; an observable obtained earlier keeps the
     * completed old subject and sees no later values.
     */
    private BehaviorSubject<T> subject;
    /**
     * This wrapper keeps at most one callback registered at a time: update unregisters the
     * previous one before registering a new one.
     */
    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;

    public ProviderActivityLifecycleCurrentValueWrapper() {
        this.subject = BehaviorSubject.create();
    }

    final void reset() {
        // Completing first ends the old subject's subscribers before the reference to it is
        // dropped.
        this.subject.onComplete();
        this.subject = BehaviorSubject.create();
    }

    public final void update(Activity activity, T value) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(value, "value");
        this.subject.onNext(value);

        // Unregistering the previous callback means that destroying an earlier Activity no longer
        // clears the value; only the Activity passed last is tracked.
        Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = this.activityLifecycleCallbacks;
        if (activityLifecycleCallbacks != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }

        this.activityLifecycleCallbacks = activityLifecycleCallbacks(activity);
        activity.getApplication().registerActivityLifecycleCallbacks(this.activityLifecycleCallbacks);
    }

    // Resets the subject once the tracked activity is destroyed.
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks(final Activity activityToTrack) {
        return new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
            }

            @Override public void onActivityCreated(Activity activity, Bundle bundle) {
                Intrinsics.checkNotNullParameter(activity, "activity");
            }

            @Override public void onActivityDestroyed(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");

                // Events from other activities are ignored; only the Activity given to the
                // matching update triggers the reset.
                if (Intrinsics.areEqual(activity, activityToTrack)) {
                    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = ProviderActivityLifecycleCurrentValueWrapper.this.activityLifecycleCallbacks;
                    if (activityLifecycleCallbacks != null) {
                        activity.getApplication().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
                    }
                    ProviderActivityLifecycleCurrentValueWrapper.this.reset();
                }
            }

            @Override public void onActivityPaused(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
            }

            @Override public void onActivityStopped(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
            }

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(bundle, "outState");
            }

            @Override public void onActivityStarted(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
            }
        };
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
