/*
 * Keeps the raw HTML for storage and a rendered form for display.
 */
package com.garrevio.whitelabel.data.content;

import android.text.Html;

/** One app-style text: its title and its HTML body, ready to show. */
public final class Content {
    public final String title;
    public final String html;
    public final CharSequence text;

    public Content(String title, String html) {
        this.title = title;
        this.html = html;
        // Rendered once, at construction. Null HTML gives empty text rather than null; the title
        // may still be null.
        this.text = html == null ? "" : Html.fromHtml(html);
    }
}
