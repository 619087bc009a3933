/*
 * Passes each emitted value, cast to Boolean, to StartActivity.onPostcodeResult together with the
 * postcode fixed when the action was created.
 */
package com.garrevio.whitelabel.activities;

final class StartActivityStringAction implements rx.functions.Action1 {
    private final StartActivity activity;
    private final String postcode;

    private StartActivityStringAction(StartActivity activity, String postcode) {
        this.activity = activity;
        this.postcode = postcode;
    }

    public static rx.functions.Action1 create(StartActivity activity, String postcode) {
        return new StartActivityStringAction(activity, postcode);
    }

    @Override
    public void call(Object result) {
        // A non-Boolean emission throws ClassCastException; null reaches onPostcodeResult as null.
        activity.onPostcodeResult(this.postcode, (Boolean) result);
    }
}
