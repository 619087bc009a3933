/*
 * Extends IOException with a fixed message, so IOException handlers also catch it.
 */
package com.garrevio.whitelabel.logic;

import java.io.IOException;

/** A call made with no network connected; ErrorHandler shows the network dialog for it. */
public final class NoNetworkException extends IOException {
    public NoNetworkException() {
        super("no network connection");
    }
}
