package app.icon

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser

/**
 * An app icon read straight from its XML (adaptive icons and other drawable XML): inflate parses
 * the document and this drawable then draws what it describes.
 */
class XmlIconDrawable(drawable: Drawable?, res: Resources?) : DrawableWrapper(drawable) {
    override fun inflate(r: Resources, parser: XmlPullParser, attrs: AttributeSet, theme: Resources.Theme?) {
        var type = parser.eventType
        while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            type = parser.next()
        }
        drawable = Drawable.createFromXmlInner(r, parser, attrs, theme)
    }
}
