package fi.selbenix.editions.internal.model

import android.content.SharedPreferences

/**
 * Keeps the hashes of the issues that were loaded.
 */
internal class IssuesHashStore(preferences: SharedPreferences)
