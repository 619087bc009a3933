package com.garrevio.whitelabel.navigation;

/**
 * The activity that hosts the tab screens; each tab keeps its own back stack of (class, arguments)
 * entries.
 */
public interface NavigationHost {
    /**
     * Carries out a request, in this order: select tab {@code page}; if {@code back}, pop the tab's
     * top entry and show the one under it (the tab's root when none is left); if
     * {@code clearBackStack}, empty the tab's stack, putting {@code root} in it when set, and show
     * the tab's root when there is no {@code target}; if {@code source} is set, push it as
     * (its class, {@code backStackArguments} or else its own arguments) so Back returns to it; if
     * {@code target} is set, create it by reflection, give it {@code arguments} and show it in the
     * tab; if {@code title} is set, make it the tab's toolbar title.
     */
    void navigate(NavigationBuilder navigation);

    /** Sets the toolbar title shown for the tab; null restores the tab's default title. */
    void setToolbarTitle(int tab, String title);
}
