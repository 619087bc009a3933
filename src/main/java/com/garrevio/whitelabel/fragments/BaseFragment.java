/*
 * Every method reaches the host through getActivity(), so the fragment must be attached and its
 * activity must implement NavigationHost, or the cast fails. The subscription container exists
 * only between onResume and onPause, and subclasses may add work only in that window. The dialog,
 * typeface and hint helpers just forward to DialogFactory and ViewUtils with the fragment's
 * context.
 */
package com.garrevio.whitelabel.fragments;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.navigation.NavigationBuilder;
import com.garrevio.whitelabel.navigation.NavigationHost;
import com.garrevio.whitelabel.views.DialogFactory;
import com.garrevio.whitelabel.views.ViewUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * The tab screens' base: navigation and toolbar titles go to the host activity (a NavigationHost);
 * it also keeps the screen's subscriptions while resumed and has the dialog and input helpers.
 */
public class BaseFragment extends Fragment {
    /** Created in onResume before subclasses add to it; unsubscribed and null while paused. */
    protected CompositeSubscription subscriptions;

    @Override
    public void onResume() {
        super.onResume();
        // A fresh container on each resume is needed because an unsubscribed CompositeSubscription
        // unsubscribes anything added to it later, so reusing the old one would cancel new work at
        // once.
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onPause() {
        // Unsubscribing first stops pending work from calling back into a paused screen; nulling
        // the field then makes any add while paused fail with a null reference instead of leaking.
        subscriptions.unsubscribe();
        subscriptions = null;
        super.onPause();
    }

    /**
     * Returns no result; the host decides how the builder's page, back-stack and target settings
     * are applied.
     */
    public void navigate(NavigationBuilder navigation) {
        ((NavigationHost) getActivity()).navigate(navigation);
    }

    /** Sets the tab's toolbar title; null shows its default title. */
    public void setToolbarTitle(int tab, String title) {
        ((NavigationHost) getActivity()).setToolbarTitle(tab, title);
    }

    /** Asked by the host on Back: true when this screen handled it, false to let the host go back. */
    public boolean onBackPressed() {
        return false;
    }

    /** A null onOk just closes the dialog. */
    public void showAlert(String title, String message, MaterialDialog.SingleButtonCallback onOk) {
        DialogFactory.createDialog(getActivity(), title, message, null, onOk);
    }

    public void showAlertFromResources(@StringRes int titleId, @StringRes int messageId) {
        // getString needs the fragment attached; both strings are resolved before the dialog is
        // built.
        showAlert(getString(titleId), getString(messageId), null);
    }

    public void applyTypeface(int fontId, TextView... views) {
        // An empty views argument does nothing; the typeface is looked up again for every view.
        for (TextView view : views) {
            view.setTypeface(ViewUtils.getTypeface(fontId, getContext()));
        }
    }

    /** The hint colour is the app-style colour with this id. */
    public void setHintColor(int styleColorId, EditText... fields) {
        for (EditText field : fields) {
            field.setHintTextColor(ViewUtils.getColor(styleColorId, field.getCurrentHintTextColor()));
        }
    }
}
