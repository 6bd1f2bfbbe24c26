/*
 * Prepares MainActivity's editor state. It picks a config source by pendingTitle, builds an
 * IconPackManager from the loaded config, then fills iconConfigState with one entry per activity
 * that AppListProvider lists for the current user. Preset titles and the empty title read JSON
 * from the app assets and set needsNewIconPack; any other title reads a saved config and its layer
 * list from storage. The config must be stored in editedConfigState before the manager is built,
 * since the manager takes its title and iconPack from it.
 */
package app.jalrovik

import common.CommonUtils
import app.icon.XmlIconDrawable
import iconpack.IconPackManager
import app.launcher.info.AppInfo
import app.wallpaper.util.WallpaperUtils
import app.support.DisplayUtils
import app.launcher.model.AppEntry
import app.launcher.model.AppListProvider
import app.launcher.model.UserHandleWrapper
import android.content.Intent
import android.util.Xml
import android.graphics.drawable.Drawable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galnerel.edit.studio.HomeActivity
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.IconConfig
import java.io.File
import java.util.LinkedHashSet

internal class ConfigLoadCoroutine(private val activity: MainActivity) {
    suspend fun loadConfig() {
        val configs = activity.editedConfigState
        when (activity.pendingTitle) {
            in HomeActivity.presetTitles -> {
                // Preset configs sit in an asset folder named by the title. The title is set on
                // the parsed config because the manager below reads it from there.
                activity.assets.open("${activity.pendingTitle}/configs.json")
                    .bufferedReader().use {
                        configs.value = Gson().fromJson(it.readText(), IconConfig::class.java)
                        (configs.value as IconConfig).title = activity.pendingTitle
                    }

                activity.needsNewIconPack = true
            }

            "" -> {
                activity.assets.open("config.json")
                    .bufferedReader().use {
                        configs.value = Gson().fromJson(it.readText(), IconConfig::class.java)
                        // Here the config keeps the title from its JSON; only pendingTitle is set.
                        activity.pendingTitle = "IconPack"
                    }

                activity.needsNewIconPack = true
            }

            else -> {
                configs.value = WallpaperUtils.loadIconConfig(activity, activity.pendingTitle).also { it.title = activity.pendingTitle }

                // Layers come from sub_configs.json beside the saved config; a missing file or any
                // read or parse error gives an empty mutable list.
                activity.layerListState.value = File("${WallpaperUtils.getJalroVikDir(activity)}/${activity.pendingTitle}/sub_configs.json").let { f ->
                    if (f.exists()) {
                        runCatching {
                            f.readText().let {
                                // The anonymous TypeToken subclass keeps the element type at
                                // runtime, so Gson builds IconConfig objects rather than maps.
                                Gson().fromJson<List<IconConfig>>(it, object : TypeToken<List<IconConfig>>() {}.type)
                            }
                        }.getOrElse {
                            emptyList()
                        }
                    } else emptyList()
                }.toMutableList()
            }
        }

        activity.iconPackManager.value = IconPackManager(activity).also {
            it.title = (configs.value as IconConfig).title
            it.iconPack = activity.editedConfigState.value?.iconPack ?: ""
            it.init(activity)
        }

        activity.iconConfigState.run {
            AppListProvider.getInstance(activity).getActivityList(UserHandleWrapper.forCurrentUser()).forEach { app: AppEntry ->
                val label = app.getLabel().toString()
                val density = activity.resources.configuration.densityDpi

                // Inflates the app's icon XML directly; falls back to the regular icon on failure
                val getDrawable = {
                    try {
                        when {
                            // Both flags run the same code: the app's icon resource is parsed as
                            // XML and inflated into an XmlIconDrawable using that app's Resources.
                            // With neither flag set, the lambda yields null.
                            DisplayUtils.loadXmlIcons -> {
                                CommonUtils.checkContext(activity)
                                activity.packageManager.getResourcesForApplication(app.getApplicationInfo().packageName).run {
                                    XmlIconDrawable(null, null).apply {
                                        val xmlPullParser = getXml(app.getApplicationInfo().icon)
                                        inflate(this@run, xmlPullParser, Xml.asAttributeSet(xmlPullParser), null)
                                    }
                                }
                            }

                            DisplayUtils.loadXmlIconsCompat -> {
                                CommonUtils.checkContext(activity)
                                activity.packageManager.getResourcesForApplication(app.getApplicationInfo().packageName).run {
                                    XmlIconDrawable(null, null).apply {
                                        val xmlPullParser = getXml(app.getApplicationInfo().icon)
                                        inflate(this@run, xmlPullParser, Xml.asAttributeSet(xmlPullParser), null)
                                    }
                                }
                            }

                            else -> null
                        }
                    } catch (e: Exception) {
                        // Any exception, for example a package that can't be found, also yields
                        // null, so the regular icon at the screen's densityDpi is used.
                        null
                    }
                }

                val getOriginalBitmap = { d: Drawable ->
                    DisplayUtils.toBitmap(d, activity)
                }

                val drawable = getDrawable() ?: app.getIcon(activity, density)
                // Appending then passing through a LinkedHashSet drops an entry equal to one
                // already present and keeps insertion order; value is replaced once per app. The
                // bitmap is made from the chosen drawable, which is also kept on iconDrawable.
                value = LinkedHashSet(value + AppInfo(
                    label,
                    getOriginalBitmap(drawable),
                    app.getApplicationInfo().packageName,
                    UserHandleWrapper.forCurrentUser().mUserHandle,
                    Intent().apply {
                        component = app.getComponentName()
                        action = Intent.ACTION_MAIN
                    },
                    app.getComponentName()
                ).apply {
                    this.iconDrawable = drawable
                }).toList()
            }
        }
    }
}
