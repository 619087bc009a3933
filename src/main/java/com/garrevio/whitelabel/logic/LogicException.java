/*
 * Unchecked, with a message and two boxed string resource ids that may be null.
 */
package com.garrevio.whitelabel.logic;

/** A failure the app explains itself: ErrorHandler shows the dialog of these string ids. */
public class LogicException extends RuntimeException {
    /**
     * Boxed Integer, so a missing id can be null rather than 0.
     */
    public final Integer titleRes, bodyRes;

    public LogicException(String message, Integer titleRes, Integer bodyRes) {
        super(message);
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
    }
}
