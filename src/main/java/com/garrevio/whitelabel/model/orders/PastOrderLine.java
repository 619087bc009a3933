/*
 * Copies one past order line's price, quantity and size, and turns its HTML description lines into
 * styled text. The first line becomes description and the remaining lines are joined into
 * extraDescription. Both are parsed by Html.fromHtml with HtmlTagHandler.INSTANCE for tags that
 * fromHtml does not handle itself.
 */
package com.garrevio.whitelabel.model.orders;

import android.text.Html;
import android.text.Spanned;

import com.garrevio.whitelabel.helpers.html.HtmlTagHandler;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;

public final class PastOrderLine {

    public final double unitPrice;

    public final double pricePaid;
    public final int quantity;

    public final String size;
    public final int sizeId;

    /**
     * A single builder is reused across constructions and reset before each use.
     */
    private static final StringBuilder descriptionBuilder = new StringBuilder();
    public final Spanned description;
    public final Spanned extraDescription;

    PastOrderLine(UCMyOrdersGet.JPastOrderLine line) {

        this.unitPrice = line.unitPrice;
        this.pricePaid = line.pricePaid;
        this.quantity = line.quantity;
        this.size = line.size;
        this.sizeId = line.sizeId;

        String[] lines = line.arrayDescription;
        // Example: ["A","B","C"] gives description "A" and extraDescription "B", the separator,
        // then "C"; a single entry leaves extraDescription null.
        if(lines != null && lines.length > 0) {

            this.description = Html.fromHtml(lines[0], null, HtmlTagHandler.INSTANCE);

            // the remaining description lines are joined into one HTML block
            StringBuilder b = descriptionBuilder;
            // The builder still holds the previous line's text, so it must be emptied first.
            b.setLength(0);

            for(int i = 1; i < lines.length; ++i) {

                b.append(lines[i]);
                if (i + 1 != lines.length) {
                    b.append("<br\\/>");
                }
            }

            // The builder is also empty when the remaining entries are all empty strings.
            if(b.length() > 0) {
                this.extraDescription = Html.fromHtml(b.toString(), null, HtmlTagHandler.INSTANCE);
            }
            else {
                this.extraDescription = null;
            }

        } else {
            this.description = null;
            this.extraDescription = null;
        }
    }
}
