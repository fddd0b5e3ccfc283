/*
 * Inflates every generated view binding of the standalone library under the app theme and checks
 * that each non-static field not marked androidx @Nullable holds a view. Fields are read by
 * reflection from each binding instance. The set of nullable fields comes from nullableFields,
 * which parses the binding's class file with ASM because the annotation is not visible at run
 * time. A view missing from a layout shows up as a null field, and a layout that cannot inflate
 * under AppTheme fails the test too.
 */
package fi.selbenix.maggio.library.standalone.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import fi.selbenix.maggio.library.standalone.R
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.objectweb.asm.AnnotationVisitor
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassVisitor
import org.objectweb.asm.FieldVisitor
import org.objectweb.asm.Opcodes
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    @Test
    fun everyBindingFindsItsViewsInTheAppTheme() {
        // Wrapping the application in AppTheme lets theme attributes used by the layouts resolve
        // as they do in the app.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // Each entry takes the inflater and returns the binding; all but the last use the
        // one-argument inflate.
        val inflates = listOf<(LayoutInflater) -> Any>(
            BookmarkCellBinding::inflate,
            EditionsLatestEditionViewBinding::inflate,
            FragmentDownloadedEditionsBinding::inflate,
            FragmentEditionBookmarksBinding::inflate,
            FragmentEditionsSpringboardBinding::inflate,
            FragmentLatestEditionsBinding::inflate,
            MActivityLaunchBinding::inflate,
            MActivityLegalInformationBinding::inflate,
            MActivityLibraryBinding::inflate,
            MActivityLoginBinding::inflate,
            MActivityWebLoginBinding::inflate,
            MArticlesTopBarContentBinding::inflate,
            MButtonsTabbarContentBinding::inflate,
            MCloseableWebviewWithToolbarBinding::inflate,
            MCustomActivityLaunchBinding::inflate,
            MDeleteItemsToolbarBinding::inflate,
            MEditionsSectionHeaderBinding::inflate,
            MEditorialPickBinding::inflate,
            MEditorialPicksGroupBinding::inflate,
            MFragmentBookmarksBinding::inflate,
            MFragmentDownloadedIssuesBinding::inflate,
            MFragmentEditionsProductBinding::inflate,
            MFragmentIssuesRecyclerGridBinding::inflate,
            MFragmentLatestIssuesBinding::inflate,
            MFragmentN3kListBinding::inflate,
            MFragmentPushNotificationSettingsUiBinding::inflate,
            MFragmentSearchNewsBinding::inflate,
            MFragmentSettingsPageBinding::inflate,
            MFragmentSpringboardTabsBinding::inflate,
            MIssueViewBinding::inflate,
            MLibrarySwiperBinding::inflate,
            MLibrarySwiperButtonsBinding::inflate,
            MLibrarySwiperCompactBinding::inflate,
            MLocalN3kContainerBinding::inflate,
            MLocalNewsToolbarBinding::inflate,
            MNewsArticleReaderBinding::inflate,
            MNewsSectionFragmentBinding::inflate,
            MNewsSwiperBinding::inflate,
            MPaywallMeterStripBinding::inflate,
            MPhotoGalleryBinding::inflate,
            MPhotoGalleryItemBinding::inflate,
            MPushNotificationTopicSettingBinding::inflate,
            MRecyclerGridGroupSeparatorBinding::inflate,
            MRecyclerGridItemIssueBinding::inflate,
            MRecyclerGridSpringboardItemIssueBinding::inflate,
            MScrollIndicatorViewBinding::inflate,
            MSpringboardGroupSeparatorBinding::inflate,
            MTabEntryBinding::inflate,
            MTocEntryBinding::inflate,
            MViewExtraSettingsCardBinding::inflate,
            NewsListProgressbarAndErrorBinding::inflate,
            SettingsItemToggleBinding::inflate,
            SpringboardEditorialProductsHeaderBinding::inflate,
            // A <merge> layout: it inflates only into a parent.
            { MActivityDetailsBinding.inflate(it, FrameLayout(context)) },
        )
        // Pins the list's length, so an entry dropped from or added to the list must be matched by
        // a change to this number.
        assertEquals(54, inflates.size)

        for (inflate in inflates) {
            val binding = inflate(inflater)
            val nullable = nullableFields(binding.javaClass)
            for (field in binding.javaClass.declaredFields) {
                // Static fields are skipped, as are fields marked nullable, which view binding
                // emits for views that a layout does not have in every configuration.
                if (Modifier.isStatic(field.modifiers) || field.name in nullable) continue
                // Allows reading fields that are not public.
                field.isAccessible = true
                // The message names the binding class and the field, so a failure points at the
                // layout and view.
                assertNotNull("${binding.javaClass.simpleName}.${field.name}", field.get(binding))
            }
        }
    }

    /** The fields marked androidx @Nullable, read from the class file: that annotation is not kept at run time. */
    private fun nullableFields(type: Class<*>): Set<String> {
        val names = mutableSetOf<String>()
        // Loads the compiled class bytes through the class's own loader; the !! fails the test if
        // there is no loader or no class resource.
        val bytes = type.classLoader!!.getResourceAsStream(type.name.replace('.', '/') + ".class")!!.use { it.readBytes() }
        // SKIP_CODE skips method bodies, since only field annotations are read.
        ClassReader(bytes).accept(object : ClassVisitor(Opcodes.ASM9) {
            override fun visitField(access: Int, name: String, descriptor: String, signature: String?, value: Any?) =
                object : FieldVisitor(Opcodes.ASM9) {
                    override fun visitAnnotation(descriptor: String, visible: Boolean): AnnotationVisitor? {
                        // The name is the field's, captured from visitField; returning null skips
                        // the annotation's values.
                        if (descriptor == "Landroidx/annotation/Nullable;") names += name
                        return null
                    }
                }
        }, ClassReader.SKIP_CODE)
        return names
    }
}
