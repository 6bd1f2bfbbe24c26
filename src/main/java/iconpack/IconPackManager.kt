package iconpack

import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Xml
import app.wallpaper.util.WallpaperUtils
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.IconConfig
import com.welrovan.plauncher.R
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.InputStream

/**
 * The icon pack an icon-studio config draws its logos from, and the renderer of the config.
 * iconPack names a pack unpacked under icon_studio/iconpack/<iconPack> (appfilter.xml plus PNGs);
 * when it is empty or missing, the app's built-in appfilter (raw/appfilter_android_wallpaper_iconpack)
 * and drawables serve. init(ctx) reads the appfilter into getIconMap() (component -> drawable names)
 * and the per-app configs of the activity into getConfigMap() (component -> config).
 */
class IconPackManager(val activity: MainActivity) {
    var title: String = ""
    var iconPack: String = ""
    private val iconMap = LinkedHashMap<String, MutableList<String>>()
    private val configMap = LinkedHashMap<String, IconConfig>()
    private val packFiles = HashMap<String, File>()

    fun getIconMap(): Map<String, List<String>> = iconMap

    fun getConfigMap(): Map<String, IconConfig> = configMap

    fun init(context: Context) {
        iconMap.clear()
        packFiles.clear()
        configMap.clear()
        val packDir = File(WallpaperUtils.getIconPackDir(context, iconPack))
        if (iconPack.isNotEmpty() && packDir.isDirectory) {
            packDir.walkTopDown().filter { it.isFile }.forEach { f ->
                if (f.name.endsWith(".png", true)) packFiles[f.name.substringBeforeLast('.')] = f
                if (f.name.equals("appfilter.xml", true)) f.inputStream().use { readAppFilter(it) }
            }
        } else {
            context.resources.openRawResource(R.raw.appfilter_android_wallpaper_iconpack).use { readAppFilter(it) }
        }
        // Per-app configs (sub_configs.json) carry the component they are for as their title.
        for (layer in activity.layerListFlow.value) {
            if (layer is IconConfig && layer.title.contains('/')) configMap[layer.title] = layer
        }
    }

    private fun readAppFilter(input: InputStream) {
        val parser = Xml.newPullParser()
        parser.setInput(input, null)
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "item") {
                val component = parser.getAttributeValue(null, "component") ?: continue
                val drawable = parser.getAttributeValue(null, "drawable") ?: continue
                // "ComponentInfo{pkg/cls}" -> "ComponentInfo{pkg/cls}" as ComponentName.toString() writes it
                val key = ComponentName.unflattenFromString(component.removePrefix("ComponentInfo{").removeSuffix("}"))
                    ?.toString() ?: continue
                iconMap.getOrPut(key) { ArrayList() }.add(drawable)
            }
        }
    }

    /**
     * A drawable by name: the pack's PNG first, then the resources of pkg, then an image saved
     * under icon_studio/decoration or icon_studio/texture. Null when none has it.
     */
    fun loadDrawable(res: Resources, pkg: String, name: String, theme: Resources.Theme?): Drawable? {
        packFiles[name]?.let { f -> BitmapFactory.decodeFile(f.absolutePath)?.let { return BitmapDrawable(res, it) } }
        val id = res.getIdentifier(name, "drawable", pkg)
        if (id != 0) {
            return res.getDrawable(id, theme)
        }
        val base = activity.getExternalFilesDir(null)?.absolutePath ?: return null
        for (folder in arrayOf("decoration", "texture")) {
            val f = File("$base/icon_studio/$folder/$name")
            if (f.isFile) BitmapFactory.decodeFile(f.absolutePath)?.let { return BitmapDrawable(res, it) }
        }
        return null
    }

    /** The pack's own drawable for the component, when the pack maps it. */
    fun packDrawable(res: Resources, component: ComponentName): Drawable? {
        val names = iconMap[component.toString()] ?: return null
        for (name in names) {
            val d = if (packFiles.isNotEmpty()) packFiles[name]?.let { BitmapFactory.decodeFile(it.absolutePath) }
                ?.let { BitmapDrawable(res, it) } else loadDrawable(res, activity.packageName, name, null)
            if (d != null) return d
        }
        return null
    }

    /**
     * Draws the app icon src of component with config (or the app's own entry of getConfigMap()).
     * With shuffle, one of the shuffle-enabled decorations is picked at random when the config
     * shuffles decorations.
     */
    fun renderIcon(
        context: Context,
        src: Drawable?,
        component: ComponentName,
        shuffle: Boolean,
        config: IconConfig,
        layers: List<Any>,
    ): Bitmap {
        val own = configMap[component.toString()]
            ?: layers.firstOrNull { it is IconConfig && it.title == component.toString() } as IconConfig?
        val cfg = own ?: config
        // With an icon pack set, the pack's drawable for the app is the logo's source.
        val logo = if (cfg.iconPack.isNotEmpty()) packDrawable(context.resources, component) ?: src else src
        return IconRenderer(context, this, cfg, shuffle).render(logo)
    }
}
