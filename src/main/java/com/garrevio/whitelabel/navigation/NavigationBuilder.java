/*
 * Each fluent setter stores one field and returns this, so a request chains, as in new
 * NavigationBuilder().page(1).to(X.class).from(this). Fields that are never set stay 0, null or
 * false, and the host treats those as steps to skip.
 */
package com.garrevio.whitelabel.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * One navigation request of a tab screen. It only records, in any call order; BaseFragment.navigate
 * hands it to the NavigationHost, which carries it out.
 */
public class NavigationBuilder {
    /**
     * Stays 0, the menu tab, when page is never called.
     */
    public int page;
    public Class<? extends Fragment> target;
    /**
     * Given to the target screen that the host creates for this request.
     */
    public Bundle arguments;
    public Fragment source;
    public Bundle backStackArguments;
    /**
     * Set only by back() and clearBackStack() and never reset here, so one builder serves one
     * request.
     */
    public boolean back;
    public boolean clearBackStack;
    /**
     * Used with clearBackStack as the entry put in the emptied stack.
     */
    public Class<? extends Fragment> root;
    /**
     * When null the host leaves the tab's toolbar title unchanged.
     */
    public String title;

    /** The tab (page) index: 0 menu, 1 basket and checkout, 2 past orders, then gallery and about. */
    public NavigationBuilder page(int page) {
        this.page = page;
        return this;
    }

    public NavigationBuilder to(Class<? extends Fragment> target) {
        this.target = target;
        return this;
    }

    public NavigationBuilder setArguments(Bundle arguments) {
        this.arguments = arguments;
        return this;
    }

    /** Pushes the source screen, so Back returns to it. */
    public NavigationBuilder from(Fragment source) {
        this.source = source;
        return this;
    }

    /** The arguments the source gets when it is created again from the back stack, instead of its own. */
    public NavigationBuilder setBackStackArguments(Bundle backStackArguments) {
        this.backStackArguments = backStackArguments;
        return this;
    }

    public NavigationBuilder back() {
        this.back = true;
        return this;
    }

    public NavigationBuilder clearBackStack() {
        this.clearBackStack = true;
        return this;
    }

    public NavigationBuilder setRoot(Class<? extends Fragment> root) {
        this.root = root;
        return this;
    }

    public NavigationBuilder setTitle(String title) {
        this.title = title;
        return this;
    }
}
