/*
 * Handles SAX start tags for a theme description. Each element is judged only by its first
 * attribute, and elements where that attribute is missing or empty are skipped.
 */
package app.theme2;

import android.text.TextUtils;

import com.welrovan.theme.ThemeStoreUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class ThemeXmlHandler extends DefaultHandler {
    public final ThemeStoreUtils theme;

    public ThemeXmlHandler(ThemeStoreUtils theme) {
        super();

        this.theme = theme;
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);

        // Index 0 means the first attribute, whatever its name. An element with no attributes
        // yields null here, and isEmpty treats null as empty.
        final String value = attributes.getValue(0);
        if (TextUtils.isEmpty(value)) {
            return;
        }

        if ("cut_as_base_icon_f".equals(qName)) {
            Integer.parseInt(value);
            this.theme.getClass();

            return;
        }

        // Except for cut_as_base_icon_f, which is parsed whole, the last character is dropped
        // before parsing, so "85x" parses as 85. If what remains is not a number, parseInt throws
        // NumberFormatException out of startElement.
        Integer.parseInt(value.substring(0, value.length() - 1));
        // Handle the different types of adjust amounts
        //
        if ("add_base_icon_and_app_icon_zoom_down".equals(qName)) {
            this.theme.getClass();
        } else if ("add_mask_icon_and_special_app_icon_zoom".equals(qName)) {
            this.theme.getClass();
        } else if ("add_mask_icon_and_square_app_icon_zoom".equals(qName)) {
            this.theme.getClass();
        } else if ("add_mask_icon_and_circle_app_icon_zoom".equals(qName)) {
            this.theme.getClass();
        } else if ("cut_as_base_icon_and_circle_app_icon_need_zoom_up".equals(qName)) {
            this.theme.getClass();
        }
    }
}
