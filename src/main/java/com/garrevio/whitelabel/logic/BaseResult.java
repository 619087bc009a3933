/*
 * Subclasses such as NonceResponse.Result add their payload to these.
 */
package com.garrevio.whitelabel.logic;

/** What every server result carries: whether the call succeeded, and why not. */
public class BaseResult {
    public boolean status;
    public String message;
}
