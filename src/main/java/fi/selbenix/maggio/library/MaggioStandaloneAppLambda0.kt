package fi.selbenix.maggio.library

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable

import androidx.appcompat.app.AppLocalesStorageHelper.SerialExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.recyclerview.widget.RecyclerView

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

import fi.selbenix.ads.AdManager
import fi.selbenix.ads.interfaces.IAppdataNetworking
import fi.selbenix.common.urldownload.URLDownload
import fi.selbenix.common.urldownload.URLDownloadQueue
import fi.selbenix.editions.Edition
import fi.selbenix.editions.internal.EditionsCoverCache
import fi.selbenix.editions.internal.EditionsDiskUsageProviderImpl
import fi.selbenix.editions.internal.entitlements.DistAuthorizationResponse
import fi.selbenix.editions.internal.entitlements.DistEntitlementsProvider
import fi.selbenix.editions.internal.io.OnDiskEditionsProvider
import fi.selbenix.editions.internal.service.IssueDownloader
import fi.selbenix.maggio.library.assetpacks.AssetPack
import fi.selbenix.maggio.library.assetpacks.AssetPackRequest
import fi.selbenix.maggio.library.billing.operations.ProductDetailsUpdate
import fi.selbenix.maggio.library.bookmarks.Bookmark
import fi.selbenix.maggio.library.bookshelflist.ListAPICache
import fi.selbenix.maggio.library.localnews.LocalNews3000Fragment
import fi.selbenix.maggio.library.localnews.LocalNewsEditorJavascriptInterface
import fi.selbenix.maggio.library.news.NewsArticle
import fi.selbenix.maggio.library.news.NewsFeed
import fi.selbenix.maggio.library.news.analytics.PageViewAnalyticsEventWriter
import fi.selbenix.maggio.library.paywall.PaywallJavascriptInterface
import fi.selbenix.maggio.library.service.LibrarySync
import fi.selbenix.maggio.library.ui.editions.bookmarks.EditionBookmarksAdapter
import fi.selbenix.maggio.library.ui.editions.product.EditionsProductController
import fi.selbenix.maggio.library.ui.editions.product.`EditionsProductController$setupRecyclerView$2`
import fi.selbenix.maggio.library.ui.editions.product.LatestEditionAdapter
import fi.selbenix.maggio.reader.crosswords.PuzzleStore
import fi.selbenix.maggio.reader.crosswords.PuzzleViewModel
import fi.selbenix.richiefetch.download.ManifestDownload
import fi.selbenix.richiefetch.manifest.Manifest
import io.reactivex.SingleEmitter

import java.io.File

/**
 * Runs one of several lambda bodies, chosen by [id], with [receiver] and [argument].
 */
class `MaggioStandaloneApp$$ExternalSyntheticLambda0`(
        @JvmField val receiver: Any?,
        @JvmField val id: Int,
        @JvmField val argument: Any?
) : Runnable {
    /**
     * The cast for each id must match what the creator passed in; a mismatched receiver or
     * argument throws ClassCastException only when run() is called, not when the object is built.
     */
    public override fun run() {
        // Ids 0 to 28 pick a specific body. Every other id, including negative ones, falls through
        // to the Manifest download body.
        when (id) {
            0 -> MaggioStandaloneApp.`$r8$lambda$1M3UHa2rWFNkF5e67vSRBnZX754`(receiver as MaggioStandaloneApp, argument as SingleEmitter<*>)
            1 -> {
                val executor = receiver as SerialExecutor
                val runnable = argument as Runnable
                // The finally calls scheduleNext whether or not the task throws, so the next
                // queued task is still scheduled. An exception from the task still propagates
                // after that.
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            2 -> (receiver as TaskExecutor).onFontRetrieved(argument as Typeface)
            3 -> {
                val service: JobService = receiver as JobInfoSchedulerService
                val parameters = argument as JobParameters
                // Passing false to jobFinished tells the job scheduler not to reschedule this job.
                service.jobFinished(parameters, false)
            }
            4 -> URLDownloadQueue.`$r8$lambda$qqoifVamZZ64Na7163AWQezUJE0`(receiver as URLDownloadQueue, argument as Context)
            // The order of receiver and argument follows the target's parameters, not the owning
            // class. Here the File is the receiver and the cache is the argument, and ids 8, 10,
            // 12, 23 and 27 work the same way.
            5 -> EditionsCoverCache.`$r8$lambda$xu79GoU60ZLQgn2S17W_asP3gh4`(receiver as File, argument as EditionsCoverCache)
            6 -> EditionsDiskUsageProviderImpl.`$r8$lambda$_Zith7NMTdav9xs9_fyGJ93jhRM`(receiver as EditionsDiskUsageProviderImpl, argument as Function1<*, *>)
            7 -> DistEntitlementsProvider.`$r8$lambda$3rAYBOuseJctb6DxqXTYg8I0UFE`(receiver as DistEntitlementsProvider, argument as String)
            8 -> DistEntitlementsProvider.`$r8$lambda$fVCDO5erYtfe8lB6BDjTBs1Gy24`(receiver as DistAuthorizationResponse, argument as DistEntitlementsProvider)
            9 -> OnDiskEditionsProvider.`$r8$lambda$IzcFPqVrvXshEETHtPw4ee3hZb4`(receiver as OnDiskEditionsProvider, argument as Function0<*>)
            10 -> IssueDownloader.`$r8$lambda$LmLDzyv3Oay0YK_tF2qAOtfLq_E`(receiver as AdManager, argument as File)
            11 -> MaggioStandaloneApp.`$r8$lambda$9QckNI96i1QcNCQ9kNqm45lK6vc`(receiver as MaggioStandaloneApp, argument as IAppdataNetworking)
            12 -> AssetPack.`$r8$lambda$UABDKzjmgDT7HWTYZm9U3beO3h4`(receiver as Function1<*, *>, argument as Drawable)
            13 -> AssetPackRequest.`$r8$lambda$YiE0YvQLMvR8d5A88PGl5j0Egpk`(receiver as AssetPackRequest, argument as AssetPack)
            14 -> ProductDetailsUpdate.`$r8$lambda$OUy53570PIQdYg7YZ46rL0Qp6IM`(receiver as ProductDetailsUpdate.UpdateProductsResult, argument as List<*>)
            15 -> ListAPICache.`$r8$lambda$rtm9Bd75JUJFp_6mMZMbgS8S4zY`(receiver as ListAPICache, argument as SingleEmitter<*>)
            16 -> ListAPICache.`$r8$lambda$2klWo5yH0rJIxPqBzmtd31oO_sM`(receiver as ListAPICache, argument as String)
            17 -> LocalNews3000Fragment.`$r8$lambda$_Db6u9N7XyonuvwxoE5ibhwy7ME`(receiver as LocalNews3000Fragment, argument as NewsFeed)
            18 -> LocalNewsEditorJavascriptInterface.`$r8$lambda$HqBGq3YGkVDPAYG82IoH76JJV_U`(receiver as LocalNewsEditorJavascriptInterface, argument as Array<String>)
            19 -> PageViewAnalyticsEventWriter.`$r8$lambda$WCZU1wCUDACMcoRfglkyMLpBHUg`(receiver as PageViewAnalyticsEventWriter, argument as NewsArticle)
            20 -> PaywallJavascriptInterface.`$r8$lambda$91j9422XNNGpS5NYc30cckkAob0`(receiver as PaywallJavascriptInterface, argument as String)
            21 -> LibrarySync.`$r8$lambda$FCO2r3Jgc9vctNu3QgjvRxqWLNw`(receiver as LibrarySync, argument as URLDownload)
            22 -> EditionBookmarksAdapter.BookmarkViewHolder.`$r8$lambda$X745eJdOT5KyOYQnLayWV_D0B4Y`(receiver as EditionBookmarksAdapter.BookmarkViewHolder, argument as Bookmark)
            23 -> `EditionsProductController$setupRecyclerView$2`.`$r8$lambda$Z30rXXrfIdmsDZzo8BFgH7S9BX4`(receiver as RecyclerView, argument as EditionsProductController)
            24 -> LatestEditionAdapter.LatestEditionViewHolder.`$r8$lambda$eZoaEV_Eu9FkO8v9Dk9Msf5wqeo`(receiver as LatestEditionAdapter.LatestEditionViewHolder, argument as Edition)
            25 -> PuzzleStore.`$r8$lambda$73LcupSFTrZJ5bQ4qrCu4g_VYCM`(receiver as PuzzleStore, argument as Function1<*, *>)
            26 -> PuzzleStore.`$r8$lambda$eYsD96XcWDmmvp_uo1_rEBZqo_U`(receiver as PuzzleStore, argument as Map<*, *>)
            27 -> PuzzleStore.`$r8$lambda$ORnfvuktcL7140bpYOznUJj5_IE`(receiver as Function1<*, *>, argument as PuzzleViewModel)
            28 -> ManifestDownload.`$r8$lambda$Ut24grwCjMMGczBGXXL_1bi2mXE`(receiver as ManifestDownload, argument as String)
            else -> ManifestDownload.`$r8$lambda$oIvm7EUPvPTd1WL1N0DvXv7WpaI`(receiver as ManifestDownload, argument as Manifest)
        }
    }
}
