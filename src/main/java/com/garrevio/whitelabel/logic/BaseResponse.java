/*
 * Common fields inherited by every response subclass alongside its result.
 */
package com.garrevio.whitelabel.logic;

/** The envelope of every server answer; each response class adds its own result. */
public class BaseResponse {
    public String sessionToken;
    public int minAndroidAppVersion;
}
