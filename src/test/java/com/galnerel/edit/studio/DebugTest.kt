package com.galnerel.edit.studio
import app.launcher.info.AppInfo
import androidx.core.graphics.drawable.toBitmap
import com.galnerel.edit.studio.bean.IconConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DebugTest {
    @Test fun d() {
        Studio.savePack(IconConfig("Mine"))
        val a = Studio.openEditor("Mine")
        a.iconConfigState.value.forEach { val app = it as AppInfo; val d = app.iconDrawable
            println("APP ${app.title} ${d} ${d?.intrinsicWidth}x${d?.intrinsicHeight}")
            if (d != null) { val b = d.toBitmap(64, 64); val px = IntArray(64*64); b.getPixels(px,0,64,0,0,64,64); println("  distinct colors ${px.toSet().size} first ${Integer.toHexString(px[0])} mid ${Integer.toHexString(px[32*64+32])}") } }
        val p = Studio.preview(a); val px = IntArray(p.width*p.height); p.getPixels(px,0,p.width,0,0,p.width,p.height); println("PREVIEW distinct ${px.toSet().size}")
    }
}
