/*
 * Builds and holds the list of color choices for a picker: fixed preset palettes, per-package
 * launcher presets, and schemes derived from the home and lock wallpaper colors.
 * loadDefaultColorOptions or loadLauncherColorOptions replace colorOptions with a preset list, and
 * populateColorOptions then merges wallpaper-derived options into it, so a load call has to come
 * first. The wallpaper path in addWallpaperOptions ranks wallpaper colors by how common nearby
 * hues are plus a chroma term and keeps up to four seeds with distinct hues. addSchemeOptions then
 * turns each seed into one option per entry of styles, with light and dark schemes. The two
 * palette builders expand base colors and an accent pool into combinations and nest every
 * resulting option under the first one.
 */
package com.android.customization.model.color

import android.app.WallpaperManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import collections.CollectionUtils
import colorscheme.ColorSchemeSpec
import colorscheme.ColorStyle
import colorutil.ColorMath
import colorutil.HctColor
import com.android.wallpaper.util.WallpaperColorWrap
import com.welrovan.plauncher.R
import app.hotword.HotWordStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import preview.PreviewInfo
import stubapk.StubApkProvider
import util.ResultUtils
import wallpaperstate.WallpaperStateManager
import kotlin.math.abs

/**
 * Extends StubApkProvider, which supplies the stubApkResources and stubPackageName used by
 * getStringByName; the color-building methods work from context, its resources and the color
 * libraries.
 */
class ColorOptionProvider(context: Context, stubPackageName: String) :
    StubApkProvider(context, stubPackageName) {
    /**
     * Current option list, null until a load method or populateColorOptions assigns it. Each load
     * method replaces it wholesale, and populateColorOptions rebuilds it around the wallpaper
     * options, reading it with !! in the load_custom_color case.
     */
    var colorOptions: ArrayList<ColorOption>? = null
    /**
     * Inside populateColorOptions the parameters with these same names shadow both fields, so that
     * method neither reads nor updates them.
     */
    var homeWallpaperColors: WallpaperColorWrap? = null
    var lockWallpaperColors: WallpaperColorWrap? = null
    /**
     * The order matters: addSchemeOptions emits one option per entry, in this order, for each
     * seed, and populateColorOptions divides an option count by styles.size to count the seeds
     * already used. Adding or removing a style therefore changes both the per-seed block size and
     * that arithmetic.
     */
    val styles = arrayOf(
        ColorStyle.TONAL_SPOT,
        ColorStyle.SPRITZ,
        ColorStyle.VIBRANT,
        ColorStyle.EXPRESSIVE
    )
    /**
     * Inside a lifecycle owner this is lifecycleScope, whose coroutines are cancelled when the
     * owner is destroyed; otherwise it is a standalone scope on Dispatchers.Default with a
     * SupervisorJob, so one failing child coroutine does not cancel its siblings.
     */
    val scope: CoroutineScope = if (context is LifecycleOwner) {
        context.lifecycleScope
    } else {
        CoroutineScope(Dispatchers.Default + SupervisorJob())
    }

    /**
     * Concatenates prefix and name into a resource name and resolves it as a string resource in
     * the stub package; for example prefix "x_" and name "y" look up the string x_y. getIdentifier
     * returns 0 when no such resource exists, and getString(0) then throws
     * Resources.NotFoundException instead of returning a default.
     */
    fun getStringByName(prefix: String, name: String): String {
        val resName = prefix + name
        return stubApkResources.getString(
            stubApkResources.getIdentifier(
                resName, "string", stubPackageName
            )
        )
    }

    /**
     * Builds the fixed preset list locally and assigns it to colorOptions only at the end. Each
     * entry is the parent option returned by a palette builder, carrying the builder's other
     * options as children. tag groups the entries (eight Color1, one Color2, three Color3, one
     * Color4), and where iconpack_name is set it is copied onto every child as well so parent and
     * children agree.
     */
    fun loadDefaultColorOptions() {
        val colorOptions = ArrayList<ColorOption>()

        // colors are the palette bases and accents1 is the accent pool. With first=false each base
        // keeps only the accents whose contrast ratio against it exceeds 1.2, and that filtered
        // pool is what collectCombinations draws from.
        var colors = arrayListOf(-1, -16494764, -7478035, -10452348, -14928840, -6247730)
        var accents1 = arrayListOf(-10111035, -7478035, -13286062, -6247730, -6753542, -6378546, -1938023)
        var colorOption = buildCustomPaletteOption(
            colors,
            accents1,
            false
        )
        // Tags are group labels, not keys: this and the next seven entries all carry Color1.
        colorOption.tag = "Color1"
        colorOptions.add(colorOption)

        // Unlike the Color1 entries after it, the first two set no iconpack_name, so they keep
        // whatever value ColorCustomOption starts with.
        colors = arrayListOf(-329228, -14454021, -14876569)
        accents1 = arrayListOf(-14454021, -828330, -137371, -14876569, -26162, -343651)
        colorOption = buildCustomPaletteOption(
            colors,
            accents1,
            false
        )
        colorOption.tag = "Color1"
        colorOptions.add(colorOption)

        // buildPaletteOption skips contrast filtering and appends Color.BLACK to each combination.
        // With a single base value every option here shares one base entry, and 4 is passed
        // through as collectCombinations' second argument.
        colorOption = buildPaletteOption(
            arrayListOf(16777215),
            arrayListOf(-5840748, -104596, -7755276, -1067142, -26162, -343651),
            4
        )
        colorOption.tag = "Color1"
        colorOption.iconpack_name = "interval_icon_pack_1"
        // The cast holds because the builders add only ColorCustomOption instances to
        // colorOptionsChilds; when just one option was built, the parent is its own child and is
        // renamed by this loop too.
        colorOption.colorOptionsChilds.forEach {
            (it as ColorCustomOption).iconpack_name = "interval_icon_pack_1"
        }
        colorOptions.add(colorOption)

        // Same bases and accents as the Color2 entry further down, so both yield the same
        // combinations; the tag and the icon pack tell them apart.
        colorOption = buildCustomPaletteOption(
            arrayListOf(-1, -1530234, -2694183),
            arrayListOf(-3735294, -11750247, -13683118, -2694183, -13617325, -1530234),
            false
        )
        colorOption.tag = "Color1"
        colorOption.iconpack_name = "interval_icon_pack_2"
        colorOption.colorOptionsChilds.forEach {
            (it as ColorCustomOption).iconpack_name = "interval_icon_pack_2"
        }
        colorOptions.add(colorOption)

        // Shares its bases with the previous entry; only the accent pool, and so the combinations,
        // differ.
        colorOption = buildCustomPaletteOption(
            arrayListOf(-1, -1530234, -2694183),
            arrayListOf(-9528175, -6127979, -2052192, -535177, -2838388, -8745819),
            false
        )
        colorOption.tag = "Color1"
        colorOption.iconpack_name = "interval_icon_pack_3"
        colorOption.colorOptionsChilds.forEach {
            (it as ColorCustomOption).iconpack_name = "interval_icon_pack_3"
        }
        colorOptions.add(colorOption)

        // Same accent pool as the interval_icon_pack_2 entry, but built by buildPaletteOption with
        // 3 as collectCombinations' second argument, so no contrast filtering applies and each
        // combination ends in Color.BLACK.
        colorOption = buildPaletteOption(
            arrayListOf(16777215),
            arrayListOf(-3735294, -11750247, -13683118, -2694183, -13617325, -1530234),
            3
        )
        colorOption.tag = "Color1"
        colorOption.iconpack_name = "interval_icon_pack_4"
        colorOption.colorOptionsChilds.forEach {
            (it as ColorCustomOption).iconpack_name = "interval_icon_pack_4"
        }
        colorOptions.add(colorOption)

        // A single base with a seven-color pool: every option shares that base, and the contrast
        // filter decides which of the seven accents may be combined.
        colorOption = buildCustomPaletteOption(
            arrayListOf(-14737633),
            arrayListOf(-542465, -73052, -264890, -16004601, -39299, -8716311, -8061316),
            false
        )
        colorOption.tag = "Color1"
        colorOption.iconpack_name = "interval_icon_pack_5"
        // The bare cast statement smart-casts it to ColorCustomOption for the rest of the lambda
        // and throws ClassCastException if a child is anything else.
        colorOption.colorOptionsChilds.forEach {
            it as ColorCustomOption
            // Besides the icon pack, each child's first backgroundColors entry has its colors
            // array replaced by two values and given stop positions 0 and 1; the first of the two
            // equals the base passed to the builder above.
            it.iconpack_name = "interval_icon_pack_5"
            (it.backgroundColors[0] as ColorCustomOption.ColorCustomInfo).colors =
                intArrayOf(-14737633, -12763843)
            (it.backgroundColors[0] as ColorCustomOption.ColorCustomInfo).positions =
                floatArrayOf(0f, 1f)
        }
        colorOptions.add(colorOption)

        // Nine accents with fix 4 through buildPaletteOption; every combination gets Color.BLACK
        // appended before the size check, so shorter combinations can still qualify.
        colorOption = buildPaletteOption(
            arrayListOf(16777215),
            arrayListOf(
                -1960940, -12338940, -15612001, -14457109,
                -9301040, -18131, -12428033, -715350,
                -171979
            ),
            4
        )
        colorOption.tag = "Color1"
        colorOption.iconpack_name = "interval_icon_pack_6"
        colorOption.colorOptionsChilds.forEach {
            (it as ColorCustomOption).iconpack_name = "interval_icon_pack_6"
        }
        colorOptions.add(colorOption)

        // Identical inputs to the interval_icon_pack_2 entry; only the Color2 tag and the missing
        // iconpack_name distinguish the result.
        colors = arrayListOf(-1, -1530234, -2694183)
        accents1 = arrayListOf(-3735294, -11750247, -13683118, -2694183, -13617325, -1530234)
        colorOption = buildCustomPaletteOption(
            colors,
            accents1,
            false
        )
        colorOption.tag = "Color2"
        colorOptions.add(colorOption)

        // With first=true each base drops the pool's first value and itself: here every base
        // yields the pool (-12428033, -171979), since no base is in accents1, and -18131 is put
        // back at the front of every combination.
        colors = arrayListOf(-3628, -2695938, -205870)
        accents1 = arrayListOf(-18131, -12428033, -171979)
        colorOption = buildCustomPaletteOption(
            colors,
            accents1,
            true
        )
        colorOption.tag = "Color3"
        colorOptions.add(colorOption)

        // accents1 is assigned before colors here. Trace for base -18131: the pool drops -1 (its
        // first value) and -18131 (the base), leaving (-12428033, -171979); -1 is then prepended
        // to each combination.
        accents1 = arrayListOf(-1, -18131, -12428033, -171979)
        colors = arrayListOf(-18131, -12428033, -171979)
        colorOption = buildCustomPaletteOption(
            colors,
            accents1,
            true
        )
        colorOption.tag = "Color3"
        colorOptions.add(colorOption)

        // The pool is -1 followed by all nine bases, so with first=true each base removes -1 and
        // itself, combines the remaining eight, and then gets -1 back at the front of every
        // combination.
        accents1 = arrayListOf(
            -1, -1960940, -12338940, -15612001, -14457109,
            -9301040, -18131, -12428033, -715350, -171979
        )
        colors = arrayListOf(
            -1960940, -12338940, -15612001, -14457109, -9301040,
            -18131, -12428033, -715350, -171979
        )
        colorOption = buildCustomPaletteOption(
            colors,
            accents1,
            true
        )
        colorOption.tag = "Color3"
        colorOptions.add(colorOption)

        // Color4 is the last entry built; two bases against a five-value pool filtered by
        // contrast.
        colors = arrayListOf(-1, -15131136)
        accents1 = arrayListOf(-1125120, -8300, -3692716, -8300, -2680287)
        colorOption = buildCustomPaletteOption(
            colors,
            accents1,
            false
        )
        colorOption.tag = "Color4"
        colorOptions.add(colorOption)

        // Assigned once, at the end. Any wallpaper options added by an earlier
        // populateColorOptions call are dropped here, so populateColorOptions has to run again
        // afterwards to add them back.
        this.colorOptions = colorOptions
    }

    /**
     * For every base in colorsP, collects accent combinations from a copy of colorsA through
     * CollectionUtils.collectCombinations(3, fix, …) and appends Color.BLACK to each. Every
     * combination that then has three or more entries becomes a ColorCustomOption holding the
     * accent infos and a one-entry base info list. Options come out base by base in colorsP order,
     * and the first is returned with all others attached as its children. At least one combination
     * has to reach three entries, since colorsA2[0] is read without a check.
     */
    fun buildPaletteOption(
        colorsP: ArrayList<Int>,
        colorsA: ArrayList<Int>,
        fix: Int
    ): ColorCustomOption {
        colorsP.toString()

        val colorGroups =
            colorsP.map { color ->
                val colorsAccents = ArrayList(colorsA)
                val platteList = ArrayList<MutableList<Int>>()
                CollectionUtils.collectCombinations(3, fix, platteList, colorsAccents, 0, ArrayList())

                platteList.forEach {
                    // Appending happens before the size check in the second pass, so a two-entry
                    // combination [a, b] becomes [a, b, BLACK] and still produces an option.
                    it.add(Color.BLACK)
                    Integer.toHexString(color)
                    it.map { Integer.toHexString(it) }.toString()
                }
                // Pairs the base with its combinations so the second pass knows which base each
                // option belongs to.
                Pair(color, platteList)
            }

        ArrayList<ColorCustomOption.ColorCustomInfo>()
        ArrayList<ColorCustomOption.ColorCustomInfo>()
        val colorsA2 = ArrayList<ColorCustomOption>()
        // Second pass: bases in colorsP order, then combinations in the order collectCombinations
        // produced them; this order decides which option becomes the parent and the order of the
        // children.
        colorGroups.forEach { group ->
            group.second.forEach { list ->
                if (list.size >= 3) {
                    // These locals shadow the parameters: colorsA here is the per-option list of
                    // accent infos and colorsP the one-entry base list.
                    val colorsA = ArrayList<ColorCustomOption.ColorCustomInfo>()
                    val colorsP =
                        ArrayList<ColorCustomOption.ColorCustomInfo>()
                    // The base list always has exactly one color_normal info holding the base
                    // color.
                    colorsP.add(
                        ColorCustomOption.ColorCustomInfo(
                            "color_normal",
                            intArrayOf(group.first)
                        )
                    )
                    // One color_normal info per combination entry in combination order, ending
                    // with the appended Color.BLACK.
                    list.forEach {
                        colorsA.add(
                            ColorCustomOption.ColorCustomInfo(
                                "color_normal",
                                intArrayOf(it)
                            )
                        )

                    }
                    // Every generated option is named Sunshine; the constructor receives the
                    // accent infos first and the base info second.
                    colorsA2.add(
                        ColorCustomOption(
                            colorsA,
                            colorsP,
                            "Sunshine"
                        )
                    )
                }
            }
        }

        // The first option holds the rest as its children
        val parentItem = colorsA2[0]
        // subList is a view of colorsA2 from index 1; addAll copies those references into the
        // parent's child list, so the parent is not among them. With five options built, the
        // parent gets the other four as children.
        val newList = colorsA2.subList(1, colorsA2.size)
        parentItem.colorOptionsChilds.addAll(newList)
        // If the child list is still empty after the copy, which happens when only one option was
        // built, the parent is added as its own sole child so loops over colorOptionsChilds, such
        // as the icon pack loops in loadDefaultColorOptions, still reach it.
        if (colorsA2[0].colorOptionsChilds.isEmpty()) {
            colorsA2[0].colorOptionsChilds.add(colorsA2[0])
        }

        // The returned object is parentItem itself.
        return colorsA2[0]
    }

    /**
     * Works like buildPaletteOption, except that the accent pool per base depends on first,
     * collectCombinations receives 1 and then 2 or 3, and nothing is appended. With first=true the
     * pool loses its first value and the base, and that first value is prepended to every
     * combination; with first=false the pool keeps only accents whose contrast ratio with the base
     * exceeds 1.2. Grouping into one parent with children is the same as in buildPaletteOption.
     */
    fun buildCustomPaletteOption(
        colorsP: ArrayList<Int>,
        colorsA: ArrayList<Int>,
        first: Boolean
    ): ColorCustomOption {
        colorsP.toString()
        val colorGroups =
            colorsP.map { color ->
                var colorsAccents = ArrayList(colorsA)
                if (first) {
                    // On a MutableList<Int>, remove with an Int removes by value, not by index:
                    // this drops the first occurrence of the pool's first value, and the next line
                    // drops the base if present. A base not in the pool leaves the pool unchanged
                    // at that step.
                    colorsAccents.remove(colorsAccents[0])
                    colorsAccents.remove(color)
                } else {
                    // Filters the original colorsA rather than the copy, with a strict threshold,
                    // so an accent whose contrast ratio against the base is exactly 1.2 is
                    // excluded.
                    val white =
                        colorsA.filter {
                            ColorMath.contrastRatio(it, color) > 1.2
                        }
                    colorsAccents = ArrayList(white)
                }

                val platteList = ArrayList<MutableList<Int>>()
                // The second argument is 2 with first=true and 3 otherwise; the pool passed is the
                // trimmed or filtered copy for this base.
                CollectionUtils.collectCombinations(
                    1,
                    if (first) 2 else 3,
                    platteList,
                    colorsAccents,
                    0,
                    ArrayList()
                )

                // The value removed from the pool goes back at index 0 of every combination, so it
                // leads each option's accent list; for the first Color3 entry that value is
                // -18131.
                if (first) {
                    platteList.forEach { list ->
                        list.add(0, colorsA[0])
                    }
                }
                // Unlike buildPaletteOption, no Color.BLACK is appended here.
                platteList.forEach {
                    Integer.toHexString(color)
                    it.map { Integer.toHexString(it) }.toString()
                }

                Pair(color, platteList)
            }

        ArrayList<ColorCustomOption.ColorCustomInfo>()
        ArrayList<ColorCustomOption.ColorCustomInfo>()
        val colorsA2 = ArrayList<ColorCustomOption>()
        colorGroups.forEach { group ->
            group.second.forEach { list ->
                if (list.size >= 3) {
                    val colorsA = ArrayList<ColorCustomOption.ColorCustomInfo>()
                    val colorsP =
                        ArrayList<ColorCustomOption.ColorCustomInfo>()
                    colorsP.add(
                        ColorCustomOption.ColorCustomInfo(
                            "color_normal",
                            intArrayOf(group.first)
                        )
                    )
                    list.forEach {
                        colorsA.add(
                            ColorCustomOption.ColorCustomInfo(
                                "color_normal",
                                intArrayOf(it)
                            )
                        )

                    }
                    colorsA2.add(
                        ColorCustomOption(
                            colorsA,
                            colorsP,
                            "Sunshine"
                        )
                    )
                }
            }
        }

        // The first option holds the rest as its children
        val parentItem = colorsA2[0]
        // Same view-and-copy grouping as in buildPaletteOption: the options after the first become
        // the children.
        val newList = colorsA2.subList(1, colorsA2.size)
        parentItem.colorOptionsChilds.addAll(newList)
        // Same single-option rule: the parent becomes its own child when nothing else was built.
        if (colorsA2[0].colorOptionsChilds.isEmpty()) {
            colorsA2[0].colorOptionsChilds.add(colorsA2[0])
        }

        return colorsA2[0]
    }

    /**
     * Picks two accent values for a scheme by the enum ordinal of its style, so the result depends
     * on ColorStyle's declaration order rather than its names; reordering that enum moves styles
     * between branches. Ordinal 1 repeats primaryAccent(), ordinal 5 pairs wallpaperColorHint with
     * accentPalette[2], and any other ordinal repeats accentPalette[2]. wallpaperColorHint matters
     * only in the ordinal-5 case.
     */
    fun getAccentColors(scheme: ColorSchemeSpec, wallpaperColorHint: Int): IntArray {
        // Style ordinals 1 and 5 get their own accent pairs
        return when (scheme.style.ordinal) {
            1 -> intArrayOf(
                scheme.primaryAccent(),
                scheme.primaryAccent()
            )

            5 -> intArrayOf(
                wallpaperColorHint,
                scheme.accentPalette[2]
            )

            else -> intArrayOf(
                scheme.accentPalette[2],
                scheme.accentPalette[2]
            )
        }
    }

    /**
     * Chooses seed colors from one wallpaper's colors and appends styles.size options per seed to
     * outList via addSchemeOptions, using at most autoColors seeds. When the population counts sum
     * to more than zero, colors are scored and then greedily picked with a shrinking minimum hue
     * distance; otherwise the wallpaper's main colors are used in their given order. Either way at
     * least one seed results, falling back to fallbackColor. Only the first seed receives the
     * caller's first flag.
     */
    fun addWallpaperOptions(
        wallpaperColors: WallpaperColorWrap, autoColors: Int, prefix: String,
        first: Boolean, outList: ArrayList<ColorOption>
    ) {
        val isAtLeastS = ResultUtils.isAtLeastS()
        // Seed used when no candidate survives; loadLauncherColorOptions uses the same value as
        // its fallback seed.
        val fallbackColor = -14979341
        if (isAtLeastS) {
            wallpaperColors.allColors.isEmpty()
        }

        // allColors maps each color to its population count; primary and secondary are read only
        // in the branch taken when those counts sum to zero.
        val colorToPopulation = wallpaperColors.allColors
        val primary = wallpaperColors.mainColors
        val secondary = wallpaperColors.mainColorsInt

        var seedColors: List<Int>

        // An empty map yields 0.0 without calling reduce, which would throw on an empty
        // collection.
        val populationSum = if (colorToPopulation.values.isEmpty()) {
            0.0
        } else {
            colorToPopulation.values.reduce { a, b -> a + b }.toDouble()
        }

        // True for an empty map or for counts that add up to zero; it selects the main-colors
        // branch below.
        val noWallpaperColors = populationSum == 0.0

        if (!noWallpaperColors) {
            // Converts counts into fractions of the total; for example counts 3 and 1 become 0.75
            // and 0.25.
            val colorToProportion =
                colorToPopulation.mapValues { entry -> entry.value / populationSum }
            val colorToHct = colorToPopulation
                .mapValues { entry -> HctColor.fromInt(entry.key) }
            // Keep track of the hues we encounter and note the most common ones.
            // Each bucket represents 1 degree of hue
            val hueBuckets = ArrayList<Double>(360)

            // Fills 360 zero buckets, indices 0 to 359, one per whole degree of hue.
            for (degree in 0 until 360) {
                hueBuckets.add(0.0)
            }
            // Mutable copy that accumulates proportions per hue; hueBuckets itself stays all zero.
            val hueProportions = hueBuckets.toMutableList()

            // Give very low priority to hues near gray.
            for ((color, proportion) in colorToProportion) {
                val hct = colorToHct[color]!!
                // The hue is rounded and then reduced mod 360, so a hue that rounds to 360 lands
                // in bucket 0.
                val hue = ResultUtils.roundToInt(hct.hue) % 360
                // Colors with chroma at or below 5 add nothing to any bucket; they still get a
                // hue-window sum below and are removed by the score filter.
                if (hct.chroma <= 5.0f) {
                    continue
                }
                // Colors whose hues round to the same degree add up in one bucket.
                hueProportions[hue] = hueProportions[hue] + proportion
            }

            // Sum the proportions of the hues within 15 degrees of each color.
            val hueCount = colorToPopulation.mapValues { (color, _) ->
                val hue = ResultUtils.roundToInt(colorToHct[color]!!.hue)
                (hue - 15..hue + 15).fold(0.0) { acc, i ->
                    acc + hueProportions[if (i < 0) i % 360 + 360 else if (i >= 360) i % 360 else i]
                }
            }

            // For each color, the score is the popularity of nearby hues,
            // with additional weight given for saturated colors.
            val colorToScore = colorToHct.filter { (color, hct) ->
                hct.chroma >= 5.0f && (noWallpaperColors || hueCount[color]!! > 0.01)
            }
                .mapValues { (color, hct) ->
                    val proportion = hueCount[color]!! * 70.0
                    // Score is 70 times the hue-window sum computed above, plus a chroma term. The
                    // window covers the 31 buckets from hue-15 to hue+15 with wraparound, so hue 5
                    // reads buckets 350–359 and 0–20. The chroma term is negative below 48 and
                    // three times steeper above it: chroma 30 with sum 0.5 scores 35 − 1.8 = 33.2,
                    // while chroma 60 with sum 0.2 scores 14 + 3.6 = 17.6.
                    val chromaPart = if (hct.chroma < 48.0f) (hct.chroma - 48.0f) * 0.1 else (hct.chroma - 48.0f) * 0.3
                    chromaPart + proportion
                }

            // Populate the seed colors list with the best scored colors.
            // Nearly identical hues are not allowed; the allowed hue distance shrinks until
            // enough colors are found.
            val hueCapacity = colorToScore.entries.toMutableList()
            // Only colors with chroma of at least 5 and a hue-window sum above 0.01 reach this
            // list; sorting by score, highest first, makes the greedy pass below favour better
            // scores.
            hueCapacity.sortByDescending { it.value }

            // Cleared at the start of every pass below; whatever the last pass collected is kept.
            val validColors = mutableListOf<Int>()
            // Tries minimum hue distances 90, 89, … down to 15. A pass that collects four colors
            // ends the whole search through the labelled break; if none does, the result is
            // whatever the pass at 15 collected.
            maxHueDiffLoop@ for (maxHueDiff in 90 downTo 15) {
                validColors.clear()
                for ((color, _) in hueCapacity) {
                    val hct = colorToHct[color]!!

                    val hasDuplicateHue =
                        validColors.any { c ->
                            val h = colorToHct[c]!!
                            // Circular hue distance is 180 − ||a − b| − 180|. Hues 10 and 350 give
                            // |340 − 180| = 160, so the distance is 20: the lower-scored of the
                            // two is skipped at every limit above 20 and admitted once the limit
                            // reaches 20.
                            180.0f - abs(abs(hct.hue - h.hue) - 180.0f) < maxHueDiff
                        }
                    if (hasDuplicateHue) continue
                    validColors.add(color)

                    // Four seeds is the cap here whatever autoColors is; the caller's take trims
                    // the list further.
                    if (validColors.size >= 4) {
                        break@maxHueDiffLoop
                    }
                }
            }

            // Empty when no color passed the chroma and hue-window filter.
            if (validColors.isEmpty()) {
                validColors.add(fallbackColor)
            }

            seedColors = validColors
        } else { // Tonal palette when there isn't much data available

            // For ResultUtils.isAtLeastO() the mainColors are converted with toArgb, otherwise
            // mainColorsInt is used; in both cases duplicates are removed in order and colors with
            // chroma below 5 are dropped, with no cap on the count here.
            if (ResultUtils.isAtLeastO()) {
                seedColors = primary.map { it.toArgb() }
                    .distinct()
                    .filter { HctColor.fromInt(it).chroma >= 5.0f }
                    .toList()
            } else {
                seedColors = secondary
                    .distinct()
                    .filter { HctColor.fromInt(it).chroma >= 5.0f }
                    .toList()
            }

            // All main colors were grayish or absent.
            if (seedColors.isEmpty()) {
                seedColors = listOf(fallbackColor)
            }
        }

        // seedColors is non-empty on both branches, so first() cannot throw; the first seed gets
        // index 0 and the caller's first flag.
        addSchemeOptions(seedColors.first(), 0, first, prefix, outList)

        var index = 0
        // Further seeds are limited to autoColors − 1, numbered from 1 and always passed
        // first=false. Example: autoColors 2 with seeds [a, b, c] adds a (index 0) and b (index
        // 1), eight options in all with four styles.
        for (color in seedColors.drop(1).take(autoColors - 1)) {
            index++
            addSchemeOptions(color, index, false, prefix, outList)
        }
    }

    /**
     * Appends one CustomColorOption per entry of styles, in that order, for a single seed color.
     * Each carries light and dark ColorSchemeSpec objects built from the seed, a four-color
     * preview, and an overlay map. The index is stored plus one, so the first seed's options carry
     * 1; prefix is passed through unchanged.
     */
    fun addSchemeOptions(
        color: Int, index: Int, first: Boolean, prefix: String,
        outList: ArrayList<ColorOption>
    ) {
        for (style in styles) {
            val result = HashMap<String, String>()
            val darkScheme: ColorSchemeSpec
            val lightScheme: ColorSchemeSpec

            // Both schemes use the same seed and style and differ only in the dark flag.
            lightScheme = ColorSchemeSpec(color, false, style)
            darkScheme = ColorSchemeSpec(color, true, style)

            // Third preview color: the light scheme's neutralPalette[6], wrapped in a
            // ColorStateList and passed through c_2.e when ResultUtils.isAtLeastS() holds or
            // CollectionUtils.adjustLStar otherwise, then read back with
            // CollectionUtils.defaultColorOf.
            val accentColor1 = if (ResultUtils.isAtLeastS()) {
                CollectionUtils.defaultColorOf(
                    androidx.core.app.c_2.e(ColorStateList.valueOf(lightScheme.neutralPalette[6]))
                )
            } else {
                CollectionUtils.defaultColorOf(
                    CollectionUtils.adjustLStar(ColorStateList.valueOf(lightScheme.neutralPalette[6]))
                )
            }

            // Preview colors in order: accentPalette[5] twice, the neutral-derived color, then
            // accentPalette[6]; setAlphaComponent(…, 255) forces full opacity on the palette
            // values, while the neutral-derived color is used as returned.
            val ccc = intArrayOf(
                ColorUtils.setAlphaComponent(
                    lightScheme.accentPalette[5],
                    255
                ),
                ColorUtils.setAlphaComponent(
                    lightScheme.accentPalette[5],
                    255
                ),
                accentColor1,
                ColorUtils.setAlphaComponent(
                    lightScheme.accentPalette[6],
                    255
                )
            )

            val accentColor = if (ResultUtils.isAtLeastS()) {
                CollectionUtils.defaultColorOf(
                    androidx.core.app.c_2.e(ColorStateList.valueOf(darkScheme.neutralPalette[6]))
                )
            } else {
                CollectionUtils.defaultColorOf(
                    CollectionUtils.adjustLStar(ColorStateList.valueOf(darkScheme.neutralPalette[6]))
                )
            }
            ColorUtils.setAlphaComponent(darkScheme.accentPalette[2], 255)
            ColorUtils.setAlphaComponent(darkScheme.accentPalette[2], 255)
            ColorUtils.setAlphaComponent(darkScheme.accentPalette[6], 255)

            // Both overlay keys get the same value: empty for an option built with first set,
            // otherwise the seed formatted by HotWordStorage.toColorString. A new map is created
            // per style, so no two options share one.
            result["android.theme.customization.system_palette"] =
                if (first)
                    ""
                else
                    HotWordStorage.toColorString(color)
            result["android.theme.customization.accent_color"] =
                if (first)
                    ""
                else
                    HotWordStorage.toColorString(color)

            // PreviewInfo is constructed with 8 and then given the four preview colors.
            val previewInfo = PreviewInfo(8)
            previewInfo.colors = ccc

            // Argument order: overlay map, first flag, prefix, style, 1-based seed index, preview.
            val colorOption: ColorOption =
                CustomColorOption(
                    result,
                    first,
                    prefix,
                    style,
                    index + 1,
                    previewInfo
                )

            // The schemes are attached after construction; populateColorOptions later reads
            // mLightColorScheme.accentPalette[6] from these options.
            colorOption.mLightColorScheme = lightScheme
            colorOption.mDarkColorScheme = darkScheme
            outList.add(colorOption)
        }
    }

    /**
     * Rebuilds colorOptions from wallpaper colors. It does nothing for the
     * com.welrovan.os14.launcher package or when homeWallpaperColors is null. When
     * load_custom_color is set, colorOptions is dereferenced with !!, so loadDefaultColorOptions
     * or loadLauncherColorOptions must have run first.
     */
    fun populateColorOptions(
        homeWallpaperColors: WallpaperColorWrap?,
        lockWallpaperColors: WallpaperColorWrap?
    ) {
        // The home and lock colors here are the parameters, which shadow the class fields of the
        // same names; the fields are neither read nor updated.
        if (context.packageName != "com.welrovan.os14.launcher" && homeWallpaperColors != null) {
            val colorOptionList = ArrayList<ColorOption>()
            // With a lock wallpaper the first call gets at most two seeds, leaving room for the
            // other wallpaper; with only a home wallpaper it may use up to four.
            val autoColors =
                if (lockWallpaperColors == null) 4 else 2

            if (lockWallpaperColors != null) {
                // The wallpaper whose id from WallpaperStateManager is larger counts as current
                // and is processed first; equal ids count as home first.
                val wallpaperState = WallpaperStateManager.getInstance().getState(context)
                val isLockCurrent =
                    wallpaperState.getId(WallpaperManager.FLAG_LOCK) > wallpaperState.getId(WallpaperManager.FLAG_SYSTEM)

                // Only this first call can pass first=true, and only when load_custom_color is
                // false; its seeds become the leading options in colorOptionList.
                addWallpaperOptions(
                    if (isLockCurrent) lockWallpaperColors else homeWallpaperColors,
                    autoColors,
                    if (isLockCurrent) "lock_wallpaper" else "home_wallpaper",
                    !context.resources.getBoolean(R.bool.load_custom_color),
                    colorOptionList
                )

                // Seeds left for the other wallpaper are 4 minus the seeds already used, counted
                // as options divided by styles.size: two seeds gave 8 options and 8 / 4 = 2
                // remain, one seed gave 4 and 3 remain. The two calls together never exceed four
                // seeds.
                addWallpaperOptions(
                    if (isLockCurrent) homeWallpaperColors else lockWallpaperColors,
                    4 - colorOptionList.size / styles.size,
                    if (isLockCurrent) "home_wallpaper" else "lock_wallpaper",
                    false,
                    colorOptionList
                )
            } else {
                // Home only: up to four seeds, all labelled home_wallpaper.
                addWallpaperOptions(
                    homeWallpaperColors,
                    autoColors,
                    "home_wallpaper",
                    !context.resources.getBoolean(R.bool.load_custom_color),
                    colorOptionList
                )
            }

            // With load_custom_color the preset list stays in front and only part of the wallpaper
            // output is added; without it, the wallpaper options lead and the presets follow.
            if (context.resources.getBoolean(R.bool.load_custom_color)) {
                val newList = ArrayList<ColorOption>()
                // For this package, the first six wallpaper options are converted into
                // ColorCustomOption entries: the four styles of the first seed, then the first two
                // styles of the second seed when present.
                if (context.packageName == "com.newdroid.launcher") {
                    val colorOptionList2 = ArrayList<ColorCustomOption>()
                    for (i in 0 until minOf(6, colorOptionList.size)) {
                        val colorOption = colorOptionList[i]

                        val bgList = ArrayList<ColorCustomOption.ColorCustomInfo>()
                        val fgList = ArrayList<ColorCustomOption.ColorCustomInfo>()

                        // The light scheme's accentPalette[6] is used for both background entries.
                        val primary = colorOption.mLightColorScheme.accentPalette[6]
                        // The foreground is whichever of the two literals has the higher contrast
                        // ratio against that color; a tie picks the second. Long.toInt keeps the
                        // low 32 bits, turning the 0xFF-prefixed literal into the matching
                        // negative ARGB int.
                        val white: Long = if (ColorMath.contrastRatio(
                                primary,
                                -1
                            ) > ColorMath.contrastRatio(
                                primary, -16777216
                            )
                        ) 0xFFFFFFFF else 0xFF000000

                        bgList.add(
                            ColorCustomOption.ColorCustomInfo(
                                "color_normal",
                                intArrayOf(primary)
                            )
                        )
                        bgList.add(
                            ColorCustomOption.ColorCustomInfo(
                                "color_normal",
                                intArrayOf(primary)
                            )
                        )

                        fgList.add(
                            ColorCustomOption.ColorCustomInfo(
                                "color_normal",
                                intArrayOf(white.toInt())
                            )
                        )
                        // Every converted option is named Sunshine, with two background infos and
                        // one foreground info.
                        val childColorOption =
                            ColorCustomOption(
                                bgList,
                                fgList,
                                "Sunshine"
                            )
                        colorOptionList2.add(childColorOption)
                    }
                    // Presets first, then the converted options inserted at index 1, right after
                    // the first preset; addAll at index 1 needs at least one preset or it throws
                    // IndexOutOfBoundsException.
                    newList.addAll(colorOptions!!)
                    newList.addAll(1, colorOptionList2)
                } else {
                    newList.addAll(colorOptions!!)
                    // Other packages: at most one wallpaper option, the first style of the first
                    // seed, is appended after the presets.
                    newList.addAll(colorOptionList.subList(0, minOf(1, colorOptionList.size)))
                }
                // Replaces the list; the preset objects are carried over, not rebuilt.
                colorOptions = newList
            } else {
                // Wallpaper options first, then the previous list minus every CustomColorOption.
                // addSchemeOptions creates only CustomColorOption, so this drops the wallpaper
                // options of an earlier call and repeated calls do not pile them up; a null list
                // contributes nothing.
                colorOptionList.addAll(
                    colorOptions?.filter { it !is CustomColorOption } ?: emptyList()
                )
                colorOptions = colorOptionList
            }
        }
    }

    /**
     * Replaces colorOptions with a hard-coded preset list chosen by context.packageName: three
     * specific package names each have their own list and every other package gets a default list.
     * Each preset is a ColorCustomOption built from two info lists and a name. The info kinds used
     * are color_normal, color_source, color_custom, color_random and line_gradient, and the
     * gradient infos carry two colors with stop positions 0 and 1. Names are not unique and some
     * are empty; every entry is kept in insertion order.
     */
    fun loadLauncherColorOptions() {
        val outList = ArrayList<ColorOption>()
        // A fresh pair of lists is created for every preset below.
        var bgList: ArrayList<ColorCustomOption.ColorCustomInfo>
        var fgList: ArrayList<ColorCustomOption.ColorCustomInfo>

        // First package branch: a color_source preset, then two presets per row of data, then
        // gradient presets and solid presets.
        if (context.packageName == "com.super13.launcher") {
            bgList = ArrayList()
            fgList = ArrayList()
            // Two identical color_source infos in the first list and one color_normal info in the
            // second.
            bgList.add(ColorCustomOption.ColorCustomInfo("color_source", intArrayOf(-1)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_source", intArrayOf(-1)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            outList.add(ColorCustomOption(bgList, fgList, "Sunshine"))

            // Each row holds three colors; row n produces ColorSet{n}_WhiteBg and
            // ColorSet{n}_BlackBg, so the four rows give eight presets.
            val data = listOf(
                listOf(-18131, -12428033, -237516),
                listOf(-12428033, -18131, -16728999),
                listOf(-237516, -16728999, -18131),
                listOf(-16728999, -237516, -12428033)
            )

            val primaryColor =
                context.resources.getColor(R.color.colorPrimary)
            val style = ColorStyle.TONAL_SPOT
            // The seed falls back to the default blue for empty or grayish colors
            val primaryHct = HctColor.fromInt(primaryColor)
            val seedHct = HctColor.fromInt(
                if (primaryColor == 0 || style != ColorStyle.CONTENT && primaryHct.chroma < 5.0f) -14979341 else primaryColor
            )
            val coreSpec = style.coreSpec
            coreSpec.accent1.tones(seedHct)
            coreSpec.accent2.tones(seedHct)
            coreSpec.accent3.tones(seedHct)
            coreSpec.neutral1.tones(seedHct)
            coreSpec.neutral2.tones(seedHct)

            // setNumber is 1-based: the first row becomes ColorSet1_WhiteBg and ColorSet1_BlackBg.
            data.forEachIndexed { index, list ->
                val setNumber = index + 1

                val whiteBgList = ArrayList<ColorCustomOption.ColorCustomInfo>()
                // WhiteBg: one color_normal info per row color in row order, with a single
                // color_normal foreground info.
                list.forEach {
                    whiteBgList.add(
                        ColorCustomOption.ColorCustomInfo(
                            "color_normal",
                            intArrayOf(it)
                        )
                    )
                }
                val whiteFgList = ArrayList<ColorCustomOption.ColorCustomInfo>()
                whiteFgList.add(
                    ColorCustomOption.ColorCustomInfo(
                        "color_normal",
                        intArrayOf(-1)
                    )
                )
                outList.add(ColorCustomOption(whiteBgList, whiteFgList, "ColorSet${setNumber}_WhiteBg"))

                val gradientList = ArrayList<ColorCustomOption.ColorCustomInfo>()
                // BlackBg: one line_gradient per row color, running from the color itself to tone
                // index 2 of accent1 from the TONAL_SPOT core spec seeded with that color, made
                // opaque with ColorMath.withAlpha.
                for (color in list) {
                    val itemStyle = ColorStyle.TONAL_SPOT
                    val colorHct = HctColor.fromInt(color)
                    // itemStyle is TONAL_SPOT, so the CONTENT test is always true and the seed
                    // falls back to -14979341 exactly when the color is 0 or its chroma is below
                    // 5.
                    val seed =
                        if (color == 0 || itemStyle != ColorStyle.CONTENT && colorHct.chroma < 5.0f) -14979341 else color
                    val itemSeedHct = HctColor.fromInt(seed)
                    val itemSpec = itemStyle.coreSpec
                    // accentTones[2] supplies the gradient's end color.
                    val accentTones = itemSpec.accent1.tones(itemSeedHct)
                    itemSpec.accent2.tones(itemSeedHct)
                    itemSpec.accent3.tones(itemSeedHct)
                    itemSpec.neutral1.tones(itemSeedHct)
                    itemSpec.neutral2.tones(itemSeedHct)
                    gradientList.add(
                        ColorCustomOption.ColorCustomInfo(
                            "line_gradient",
                            intArrayOf(
                                color,
                                ColorMath.withAlpha(accentTones[2], 255)
                            ),
                            positions = floatArrayOf(0f, 1f)
                        )
                    )
                }

                // Every BlackBg preset gets the same fixed two-stop gradient as its second list.
                val blackFgList = ArrayList<ColorCustomOption.ColorCustomInfo>()
                blackFgList.add(
                    ColorCustomOption.ColorCustomInfo(
                        "line_gradient",
                        intArrayOf(-15527149, -16777216),
                        positions = floatArrayOf(0f, 1f)
                    )
                )
                outList.add(ColorCustomOption(gradientList, blackFgList, "ColorSet${setNumber}_BlackBg"))
            }

            // Gradient presets ColorSet1 to ColorSet6: two line_gradient infos and one
            // color_normal info, then a single color_normal foreground. The solid presets after
            // them reuse the names ColorSet1 upward.
            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-4338945, -13443448), positions = floatArrayOf(0f, 1f)))
            bgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-8902385, -33495), positions = floatArrayOf(0f, 1f)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-55623)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet1"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-14299439, -461900), positions = floatArrayOf(0f, 1f)))
            bgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-11138131, -4909154), positions = floatArrayOf(0f, 1f)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-65515)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet2"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-1874924, -278696), positions = floatArrayOf(0f, 1f)))
            bgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-10619393, -16742165), positions = floatArrayOf(0f, 1f)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3408055)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet3"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-8959690, -3630204), positions = floatArrayOf(0f, 1f)))
            bgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-4857094, -15752271), positions = floatArrayOf(0f, 1f)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-27709)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet4"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-13090735, -12417808), positions = floatArrayOf(0f, 1f)))
            bgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-485858, -442044), positions = floatArrayOf(0f, 1f)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-407729)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet5"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-16633785, -14573892), positions = floatArrayOf(0f, 1f)))
            bgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-39208, -6598508), positions = floatArrayOf(0f, 1f)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16455838)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet6"))

            // Solid presets: three color_normal infos and one color_normal foreground each, named
            // ColorSet1 upward.
            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-13330213)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-2411452)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-2372812)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet1"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-13330213)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-2411368)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-6759628)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet2"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-4975419)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3820524)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15415884)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet3"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1946805)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-11804009)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-11823390)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet4"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16322822)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-391442)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1115642)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet5"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-9854740)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1280919)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1971095)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet6"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-9854740)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1283680)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-6230935)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet7"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1637128)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-465148)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16451353)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet8"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-266638)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-9241618)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1150213)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet9"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1790639)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-11415068)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-10268188)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet10"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16124797)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-8189452)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-752887)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet11"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16664467)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-9633352)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-4690687)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet12"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-9597196)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-749715)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-2952083)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet13"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-5539562)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15291527)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-8841557)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet14"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-5767927)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16144387)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-194137)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet15"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3361457)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-11557684)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-9023540)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet16"))

            // From here the solid presets have two infos in the first list instead of three; this
            // one also carries the name ColorSet16, like the one before it.
            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16750964)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-9321233)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet16"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-4055805)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-18553)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet17"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14627121)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1241872)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet18"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(268394801)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16664484)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet19"))

            // Up to ColorSet19 every foreground in this branch is -1 or -16777216; the last four
            // presets each use a value of their own.
            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-2889986)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14326805)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14800581)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet20"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-10123164)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-133379)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-2236963)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet21"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3689831)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-12045049)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-659481)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet22"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-537911)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-10724260)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-13)))
            outList.add(ColorCustomOption(bgList, fgList, "ColorSet23"))
        } else if (context.packageName == "com.newdroid.launcher") {
            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_source", intArrayOf(-1)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_source", intArrayOf(-1)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            outList.add(ColorCustomOption(bgList, fgList, "Sunshine"))

            bgList = ArrayList()
            fgList = ArrayList()
            // Harvest: one gradient info in each list, each with stops at 0 and 1.
            bgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-6620336, -10424321), positions = floatArrayOf(0f, 1f)))
            fgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-8676871, -3647755), positions = floatArrayOf(0f, 1f)))
            outList.add(ColorCustomOption(bgList, fgList, "Harvest"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-11469843, -10322954), positions = floatArrayOf(0f, 1f)))
            fgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-18062, -47289), positions = floatArrayOf(0f, 1f)))
            outList.add(ColorCustomOption(bgList, fgList, "Sunset"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-24839, -3124997), positions = floatArrayOf(0f, 1f)))
            fgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-658090, -6686682), positions = floatArrayOf(0f, 1f)))
            outList.add(ColorCustomOption(bgList, fgList, "LimePop"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-10070039, -16713729), positions = floatArrayOf(0f, 1f)))
            fgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-16463361, -549633), positions = floatArrayOf(0f, 1f)))
            outList.add(ColorCustomOption(bgList, fgList, "AquaDream"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-4589176, -6304), positions = floatArrayOf(0f, 1f)))
            fgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-2587654, -387922), positions = floatArrayOf(0f, 1f)))
            outList.add(ColorCustomOption(bgList, fgList, "BerryBlush"))

            bgList = ArrayList()
            fgList = ArrayList()
            // CitrusZest reuses Harvest's first gradient with a different second gradient.
            bgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-6620336, -10424321), positions = floatArrayOf(0f, 1f)))
            fgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-37520, -131807), positions = floatArrayOf(0f, 1f)))
            outList.add(ColorCustomOption(bgList, fgList, "CitrusZest"))

            // Solid presets that repeat one color twice in the first list; the name Harvest
            // appears again here after the gradient Harvest.
            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1558215)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1558215)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            outList.add(ColorCustomOption(bgList, fgList, "Harvest"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-950217)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-950217)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            outList.add(ColorCustomOption(bgList, fgList, "Verdant"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-404167)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-404167)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            outList.add(ColorCustomOption(bgList, fgList, "Desert"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-8995524)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-8995524)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            outList.add(ColorCustomOption(bgList, fgList, "Lavender"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15998247)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15998247)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            outList.add(ColorCustomOption(bgList, fgList, "Turquoise"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14715140)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14715140)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            outList.add(ColorCustomOption(bgList, fgList, "Incandescence"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7066388)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7066388)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            outList.add(ColorCustomOption(bgList, fgList, "Mystic"))

            // Spark is the last same-color-twice preset; from Flare on, the two entries differ and
            // the foreground is a third color.
            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            outList.add(ColorCustomOption(bgList, fgList, "Spark"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-421887)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14473942)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7368817)))
            outList.add(ColorCustomOption(bgList, fgList, "Flare"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16499126)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-170496)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-198930)))
            outList.add(ColorCustomOption(bgList, fgList, "Tranquility"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-76698)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15921)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-199951)))
            outList.add(ColorCustomOption(bgList, fgList, "Vitality"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-8355712)))
            outList.add(ColorCustomOption(bgList, fgList, "Ocean"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-9756674)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-6018)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-8990210)))
            outList.add(ColorCustomOption(bgList, fgList, "Dusk"))

            // A second preset named Dusk; both are kept.
            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14977195)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15529)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-8251)))
            outList.add(ColorCustomOption(bgList, fgList, "Dusk"))
        } else if (context.packageName == "com.welrovan.os14.launcher") {
            bgList = ArrayList()
            fgList = ArrayList()
            // Most presets here have an empty name; only Custom, Random and Native are named.
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-2950406)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-117648)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14211289)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            // Custom: a color_custom info followed by a color_normal info, with a gradient
            // foreground.
            bgList.add(ColorCustomOption.ColorCustomInfo("color_custom", intArrayOf(-1)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            fgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-13553359, -15395563), positions = floatArrayOf(0f, 1f)))
            outList.add(ColorCustomOption(bgList, fgList, "Custom"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-876611)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-11913148)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14211289)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            // Random has a single color_random info in its first list.
            bgList.add(ColorCustomOption.ColorCustomInfo("color_random", intArrayOf(-1)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14211289)))
            outList.add(ColorCustomOption(bgList, fgList, "Random"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-13347395)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14211289)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            // Native has a single color_source info in its first list.
            bgList.add(ColorCustomOption.ColorCustomInfo("color_source", intArrayOf(-1)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14211289)))
            outList.add(ColorCustomOption(bgList, fgList, "Native"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1390980)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16697786)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-238500)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3801088)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15400980)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15895689)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14606047)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-39487)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3538593)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1291696)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14182456)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-12763845)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7772418)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14155552)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-10495234)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16605228)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-12405805)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14934753)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-10354782)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16597177)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-141213)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-5144064)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16777216)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-4063816)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-12496574)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14539995)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-83605)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-11058122)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15461097)))
            outList.add(ColorCustomOption(bgList, fgList, ""))
        } else if (context.packageName == "com.welrovan.os.launcher") {
            bgList = ArrayList()
            fgList = ArrayList()
            // Uses the same three colors as the default branch's first preset, Sunshine.
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16228693)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-5059104)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16119286)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_custom", intArrayOf(-1)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            fgList.add(ColorCustomOption.ColorCustomInfo("line_gradient", intArrayOf(-13553359, -15395563), positions = floatArrayOf(0f, 1f)))
            outList.add(ColorCustomOption(bgList, fgList, "Custom"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-10155744)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-125618)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16119286)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_random", intArrayOf(-1)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14211289)))
            outList.add(ColorCustomOption(bgList, fgList, "Random"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7485521)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15061208)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16119286)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_source", intArrayOf(-1)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14211289)))
            outList.add(ColorCustomOption(bgList, fgList, "Native"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16513621)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7826435)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16515446)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-489982)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-341097)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16119286)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16750686)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16737050)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-394246)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3419471)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7752111)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16119286)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1813682)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-267776)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-8207772)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-39854)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16692907)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1390980)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16697786)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-749873)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-13290031)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15735108)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-21813)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-11147621)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7183913)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1565132)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-231907)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16769284)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-2267853)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3497882)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-989226)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3459501)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-793645)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-6895419)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1756088)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-13946272)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-725791)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-13652387)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1197868)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-5936141)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1329462)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-632934)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-479268)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-4608772)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-9186109)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-2244683)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3971238)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-11835557)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-10812)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1724749)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-6457971)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-214905)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15568256)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7781591)))
            outList.add(ColorCustomOption(bgList, fgList, ""))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14967630)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15836810)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-5714204)))
            outList.add(ColorCustomOption(bgList, fgList, ""))
        } else {
            // Default for every other package: two color_normal infos and one color_normal
            // foreground per preset, all named, with names such as Dusk and Lavender repeated.
            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16228693)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-5059104)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16119286)))
            outList.add(ColorCustomOption(bgList, fgList, "Sunshine"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-489982)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-341097)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16119286)))
            outList.add(ColorCustomOption(bgList, fgList, "Harvest"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-10155744)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-125618)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16119286)))
            outList.add(ColorCustomOption(bgList, fgList, "Verdant"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16750686)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16737050)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-394246)))
            outList.add(ColorCustomOption(bgList, fgList, "Desert"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7485521)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15061208)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16119286)))
            outList.add(ColorCustomOption(bgList, fgList, "Lavender"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3419471)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7752111)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16119286)))
            outList.add(ColorCustomOption(bgList, fgList, "Turquoise"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16513621)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7826435)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16515446)))
            outList.add(ColorCustomOption(bgList, fgList, "Incandescence"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1813682)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-267776)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-8207772)))
            outList.add(ColorCustomOption(bgList, fgList, "Mystic"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-39854)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16692907)))
            outList.add(ColorCustomOption(bgList, fgList, "Spark"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1390980)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16697786)))
            outList.add(ColorCustomOption(bgList, fgList, "Flare"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-749873)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-13290031)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15735108)))
            outList.add(ColorCustomOption(bgList, fgList, "Tranquility"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-21813)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-11147621)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7183913)))
            outList.add(ColorCustomOption(bgList, fgList, "Vitality"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1565132)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-231907)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-16769284)))
            outList.add(ColorCustomOption(bgList, fgList, "Ocean"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-2267853)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3497882)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-989226)))
            outList.add(ColorCustomOption(bgList, fgList, "Dusk"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3459501)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-793645)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-6895419)))
            outList.add(ColorCustomOption(bgList, fgList, "Dusk"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1756088)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-13946272)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-725791)))
            outList.add(ColorCustomOption(bgList, fgList, "Sunshine"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-13652387)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1197868)))
            outList.add(ColorCustomOption(bgList, fgList, "Harvest"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-5936141)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1329462)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-632934)))
            outList.add(ColorCustomOption(bgList, fgList, "Verdant"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-479268)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-4608772)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-9186109)))
            outList.add(ColorCustomOption(bgList, fgList, "Desert"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-2244683)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-3971238)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-11835557)))
            outList.add(ColorCustomOption(bgList, fgList, "Lavender"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-10812)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-1724749)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-6457971)))
            outList.add(ColorCustomOption(bgList, fgList, "Lavender"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-214905)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15568256)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-7781591)))
            outList.add(ColorCustomOption(bgList, fgList, "Lavender"))

            bgList = ArrayList()
            fgList = ArrayList()
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-14967630)))
            bgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-15836810)))
            fgList.add(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(-5714204)))
            outList.add(ColorCustomOption(bgList, fgList, "Lavender"))
        }
        // Replaces the whole list, wallpaper options included; populateColorOptions has to run
        // again afterwards to add them.
        colorOptions = outList
    }

    companion object {
        /**
         * Counts every ColorStyle constant, at least five since CONTENT is one and styles holds
         * four others, so it is not interchangeable with styles.size in the seed arithmetic of
         * populateColorOptions.
         */
        @JvmField
        val styleCount = ColorStyle.values().size
    }
}
