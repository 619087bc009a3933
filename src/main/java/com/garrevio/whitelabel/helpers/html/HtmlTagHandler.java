/*
 * Html.fromHtml calls handleTag for each tag it does not handle itself. An opening li starts a
 * bulleted line, and a closing ul or ol ends the list with a newline.
 */
package com.garrevio.whitelabel.helpers.html;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/** Lays out the list tags that Html.fromHtml leaves alone: each list item on its own bulleted line. */
public final class HtmlTagHandler implements Html.TagHandler {
    /**
     * Holds no state, so one shared instance serves every fromHtml call.
     */
    public static final HtmlTagHandler INSTANCE = new HtmlTagHandler();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("li") && opening) {
            // A newline is added only when the text does not already end with one, so "a" then li
            // gives "a\n• ", and empty output gets no blank first line.
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append('\n');
            }
            output.append("\u2022 ");
        } else if ((tag.equalsIgnoreCase("ul") || tag.equalsIgnoreCase("ol")) && !opening) {
            output.append('\n');
        }
    }
}
