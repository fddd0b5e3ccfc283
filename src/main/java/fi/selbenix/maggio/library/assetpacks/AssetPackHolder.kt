package fi.selbenix.maggio.library.assetpacks

import android.graphics.Typeface

@JvmOverloads
fun typeface(fontName: String, default: Typeface = Typeface.DEFAULT): Typeface {
    // "default" and "system" skip the pack. Missing fonts fall back to default.
    return if ((fontName == "default") || (fontName == "system")) Typeface.DEFAULT else
        AssetPackHolder.assetPack?.fontFile(fontName)?.let {
            Typeface.createFromFile(it)
        } ?: default
}

/**
 * Holds the downloaded asset pack, or null while there is none.
 */
object AssetPackHolder {
    var assetPack: AssetPack? = null
}
