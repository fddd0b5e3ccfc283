package fi.selbenix.common.playservices

import android.content.Context
import com.google.android.gms.appset.AppSet
import com.google.android.gms.tasks.TaskExecutors
import fi.selbenix.common.rx.UiScheduler
import io.reactivex.Single

object AppSetIdProvider {
    /**
     * Requests app set identifier.
     *
     * If the app set identifier cannot be retrieved for any reason, an error is not thrown but rather an empty id is
     * returned.
     */
    fun appSetIdentifier(context: Context): Single<AppSetInfo> {
        // Exceptions thrown while building the request also reach onErrorReturn below, so
        // subscribers only ever receive a value.
        return Single.create<AppSetInfo> { emitter ->
            val api = AppSet.getClient(context)
            val result = api.appSetIdInfo
            result.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { info ->
                emitter.onSuccess(AppSetInfo(info.id, info.scope))
            }
            // A failed task still completes with success, carrying an empty id instead of an
            // error.
            result.addOnFailureListener(TaskExecutors.MAIN_THREAD) {
                emitter.onSuccess(AppSetInfo.empty())
            }
        }.onErrorReturn {
            // Never emit an error; fall back to an empty id
            AppSetInfo.empty()
        }.observeOn(UiScheduler.scheduler)
    }
}
