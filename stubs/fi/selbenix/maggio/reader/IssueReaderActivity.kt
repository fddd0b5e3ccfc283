// Stand-in for the e-paper reader's page renderer (the reader SDK's own screens), which cannot be
// had here: a plain screen that shows the issue Maggio opened last, with its title and, for each
// page, a line and the page's image.
package fi.selbenix.maggio.reader

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import java.io.File

class IssueReaderActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val maggio = Maggio.getInstance()
        val issue = maggio.openIssue ?: return finish()
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        content.addView(TextView(this).apply { text = issue.title })
        val pageViews = issue.pages.mapIndexed { index, page ->
            val line = TextView(this).apply { text = "Page ${index + 1}" }
            content.addView(line)
            val filePath = (page.portraitPageOrientation ?: page.landscapePageOrientation)?.pageFileReference?.filePath
            filePath?.let { BitmapFactory.decodeFile(File(maggio.openIssueDir, it).path) }?.let { bitmap ->
                content.addView(ImageView(this).apply { setImageBitmap(bitmap) })
            }
            line
        }
        val scrollView = ScrollView(this).apply { addView(content) }
        setContentView(scrollView)
        pageViews.getOrNull(intent.getIntExtra(EXTRA_PAGE_NUMBER, 1) - 1)?.let { line ->
            scrollView.post { scrollView.scrollTo(0, line.top) }
        }
    }

    companion object {
        const val EXTRA_PAGE_NUMBER = "pageNumber"
    }
}
