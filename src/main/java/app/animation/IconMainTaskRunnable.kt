package app.animation

import android.content.ContentValues
import android.text.TextUtils
import config.ConfigStore
import shape.ShapeStore

/**
 * The icon customization screen's kind of MainTaskRunnable: 15, copying the applied icon back to
 * its preview entry. Its target is the ShapeStore (the icon back store, named IconBackSync in
 * MainTaskRunnable). MainTaskRunnable serves many screens of other programs and stays out of the
 * build until they exist.
 */
class IconMainTaskRunnable(@JvmField val mTarget: Any, @JvmField val type: Int) : Runnable {

    override fun run() {
        when (type) {
            15 -> {
                val applyPkgName = mTarget as ShapeStore
                val resolver = applyPkgName.context.contentResolver
                run {
                    // Nothing is copied while no current configuration exists.
                    if (ConfigStore.get(applyPkgName.context).current == null) {
                        return@run
                    }
                    val cursor = resolver
                        .query(applyPkgName.uriProvider.getUri("icon_back_name"), null, null, null, null)
                    if (cursor != null) {
                        // The first column of the first row is copied to the preview entry, but
                        // only when it is non-empty.
                        if (cursor.count > 0 && cursor.moveToFirst()) {
                            val iconName = cursor.getString(0)
                            if (!TextUtils.isEmpty(iconName)) {
                                val values = ContentValues()
                                values.put("name", iconName)
                                resolver.update(
                                    applyPkgName.uriProvider.getUri("icon_back_name_preview"),
                                    values,
                                    null,
                                    null
                                )
                            }
                        }
                        // The cursor is closed whether or not a row was copied.
                        cursor.close()
                    }
                }
            }
        }
    }
}
