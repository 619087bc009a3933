/*
 * Inherits the session token and minimum version; result holds status, message and nonce.
 */
package com.garrevio.whitelabel.logic;

/** The answer of getNonce: a one-use value that the next protected request carries. */
public class NonceResponse extends BaseResponse {
    public Result result;

    public static class Result extends BaseResult {
        public String nonce;
    }
}
