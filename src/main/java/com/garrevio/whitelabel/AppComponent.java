package com.garrevio.whitelabel;

import com.garrevio.whitelabel.data.appstyle.ApiClient;

/** The app's theme: the app style's colours and images as the screens use them. */
public final class AppComponent {
    public final ApiClient style;

    public AppComponent(ApiClient style) {
        this.style = style;
    }
}
