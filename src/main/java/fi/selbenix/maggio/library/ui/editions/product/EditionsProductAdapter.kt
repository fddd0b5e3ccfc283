/*
 * Turns an EditionsProductModel into one flat list of rows for a RecyclerView: the latest edition,
 * then for each section its label string followed by its editions. The view type of a row comes
 * from its position and runtime type. One Holder class carries whichever view binding was
 * inflated, and binding dispatches on that binding's type. The downloads map, set from outside,
 * decides which edition rows show progress. Both show and setting downloads redraw the whole list,
 * and taps on any edition row go to onTap.
 */
package fi.selbenix.maggio.library.ui.editions.product

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fi.selbenix.editions.Edition
import fi.selbenix.maggio.library.editions.EditionDownloadInformation
import fi.selbenix.maggio.library.editions.EditionDownloadState
import fi.selbenix.maggio.library.standalone.databinding.EditionsLatestEditionViewBinding
import fi.selbenix.maggio.library.standalone.databinding.MEditionsSectionHeaderBinding
import fi.selbenix.maggio.library.standalone.databinding.MIssueViewBinding
import java.text.DateFormat
import java.util.Locale
import java.util.UUID

/**
 * A product's latest edition, then a header and the issue cells of each section. An edition that
 * is downloading shows its progress; a tap goes to [onTap].
 */
class EditionsProductAdapter(
    private val locale: Locale,
    private val onTap: (Edition) -> Unit,
) : RecyclerView.Adapter<EditionsProductAdapter.Holder>() {
    /**
     * The binding is typed Any, and onBindViewHolder tells the three layouts apart with is-checks
     * on it, so a new row kind needs a branch in both onCreateViewHolder and onBindViewHolder.
     */
    class Holder(val binding: Any, root: View) : RecyclerView.ViewHolder(root)

    /**
     * The latest edition first, then each section's label followed by its editions.
     */
    private var rows: List<Any> = emptyList()

    /**
     * Keyed by edition id. Only entries whose state is DOWNLOADING or PREPARING_FOR_PRESENTATION
     * make a row show progress.
     */
    var downloads: Map<UUID, EditionDownloadInformation> = emptyMap()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    @SuppressLint("NotifyDataSetChanged")
    fun show(model: EditionsProductModel?) {
        // Example: latest edition L with sections ("May", [A, B]) and ("April", [C]) gives rows
        // [L, "May", A, B, "April", C]. A null model gives no rows at all.
        rows = model?.let { listOf(it.latestEdition) + it.editionSections.flatMap { section -> listOf(section.label) + section.items } }
            .orEmpty()
        notifyDataSetChanged()
    }

    /**
     * The row of the edition with [id], or -1.
     */
    fun positionOf(id: UUID): Int = rows.indexOfFirst { (it as? Edition)?.id == id }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = when {
        // Row 0 is the latest edition whenever there are rows. Section labels are the only String
        // rows, and every other row is an edition.
        position == 0 -> LATEST
        rows[position] is String -> HEADER
        else -> ISSUE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            LATEST -> EditionsLatestEditionViewBinding.inflate(inflater, parent, false).let { Holder(it, it.root) }
            HEADER -> MEditionsSectionHeaderBinding.inflate(inflater, parent, false).let { Holder(it, it.root) }
            else -> MIssueViewBinding.inflate(inflater, parent, false).let { Holder(it, it.root) }
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = rows[position]
        // Null for header rows and for editions with no download in progress, which hides the
        // progress views. Otherwise it is the download's reported progress.
        val progress = (row as? Edition)?.let { downloads[it.id] }
            ?.takeIf { it.state == EditionDownloadState.DOWNLOADING || it.state == EditionDownloadState.PREPARING_FOR_PRESENTATION }
            ?.progress
        when (val binding = holder.binding) {
            is EditionsLatestEditionViewBinding -> {
                val edition = row as Edition
                binding.latestEditionTitle.text = edition.title
                binding.latestEditionDescription.text = DateFormat.getDateInstance(DateFormat.LONG, locale).format(edition.date)
                binding.issueLoadingProgress.visibility = if (progress != null) View.VISIBLE else View.GONE
                // The card and its download/read button both pass the same edition to onTap.
                binding.root.setOnClickListener { onTap(edition) }
                binding.latestEditionDownloadReadButton.setOnClickListener { onTap(edition) }
            }
            is MEditionsSectionHeaderBinding -> binding.mSectionTitle.text = row as String
            is MIssueViewBinding -> {
                val edition = row as Edition
                binding.mName.text = edition.title
                binding.mIssueLoadingProgress.visibility = if (progress != null) View.VISIBLE else View.GONE
                // Before the first progress report the download's progress is -1.
                binding.mProgress.isIndeterminate = progress != null && progress < 0
                // A fraction scaled to percent: 0.42 shows 42. A null progress shows 0.
                binding.mProgress.progress = ((progress ?: 0f) * 100).toInt()
                binding.root.setOnClickListener { onTap(edition) }
            }
        }
    }

    private companion object {
        /**
         * View type ids returned by getItemViewType and matched in onCreateViewHolder.
         */
        const val LATEST = 0
        const val HEADER = 1
        const val ISSUE = 2
    }
}
