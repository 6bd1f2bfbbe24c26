/*
 * Top-level icon pack configuration that nests background, logo and global settings.
 */
package com.galnerel.edit.studio.bean

import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
data class IconConfig(
    var title: String = "Icon pack",//图标包名称
    var iconPack: String = "",//设置的包名
    //背景配置
    val background: Background = Background(),
    //图标配置
    var logo: Logo = Logo(),
    var global: Global = Global()
) {
    /**
     * Round-trips through Gson JSON, so nested objects and lists come back as new instances and
     * the copy can be edited without touching this one.
     */
    fun deepCopy(): IconConfig {
        val jsonStr = Gson().toJson(this)
        val iconConfigDeep = Gson().fromJson(
            jsonStr,
            IconConfig::class.java
        )
        return iconConfigDeep
    }

    /**
     * Values are spliced in unquoted through their own toString, so the text is JSON-shaped but
     * not parseable as JSON.
     */
    override fun toString(): String {
        return """
            {
                "title": $title,
                "iconpack": $iconPack,
                "background": $background,
                "logo": $logo,
                "global": $global
            }
        """.trimIndent()
    }

}
