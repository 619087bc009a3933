/*
 * Builds the About screen: once the layout is inflated, onViewCreated binds the views and injects
 * configuration, content and store data, then fills in the version, the about text, an optional
 * share button, an optional privacy-policy link, a branding line and a store list. Binding and
 * injection come first because every later step reads bound views or injected fields. A tapped
 * store returns through onStoreSelected, which opens the map page under the same tab index used
 * for the toolbar title. The privacy link click is routed through PrivacyPolicyClickListener back
 * into openPrivacyPolicy.
 */
package com.garrevio.whitelabel.fragments.about;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.business.Store;
import com.garrevio.whitelabel.data.content.Content;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.fragments.BaseFragment;
import com.garrevio.whitelabel.fragments.MapFragment;
import com.garrevio.whitelabel.navigation.NavigationBuilder;
import com.garrevio.whitelabel.views.FacebookShareButton;

import logging.errors.CrashReporter;

public final class AboutFragment extends BaseFragment implements OnStoreSelectedListener {

    /**
     * AboutFragment_MembersInjector assigns these four fields, so they are null until injection
     * runs in onViewCreated.
     */
    com.garrevio.whitelabel.AnalyticsTracker analytics;

    com.garrevio.whitelabel.business.BusinessProfile config;

    com.garrevio.whitelabel.model.delivery.StoreDeliveryList storeRepository;

    com.garrevio.whitelabel.data.appstyle.AppStyleStore contentRepository;

    @BindView(R.id.tvVersionName)
    TextView versionName;

    @BindView(R.id.tvPrivacyPolicyLink)
    TextView tvPrivacyPolicyLink;

    @BindView(R.id.tvAbout)
    TextView aboutView;

    @BindView(R.id.facebookShareButton)
    FacebookShareButton facebookShareButton;

    @BindView(R.id.tvBranding)
    TextView tvBranding;

    private int tabIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.about_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Binds before any view field is touched below; AboutFragment_ViewBinding.unbind later
        // sets these fields back to null.
        ButterKnife.bind(this, view);

        AppComponentImpl.get().inject(this);

        // The index is one higher when a gallery tab exists. It is used both for the toolbar title
        // below and for the map opened on store selection.
        tabIndex = config.hasGallery ? 4 : 3;

        versionName.setText("v 1.3.6");

        // Looks up content entry 1; when that lookup gives null, the about view keeps whatever
        // text the layout set.
        Content content = contentRepository.contents.get(1);
        if (content != null) {
            aboutView.setText(content.text);
        }

        if (config.showFacebookOnAbout) {
            facebookShareButton.setVisibility(View.VISIBLE);
            // The cast requires the hosting activity to be a BaseActivity, otherwise it throws
            // ClassCastException.
            facebookShareButton.setActivityBase((com.garrevio.whitelabel.activities.BaseActivity) getActivity());
        } else {
            facebookShareButton.setVisibility(View.GONE);
        }

        if (config.privacyPolicyLink != null) {
            tvPrivacyPolicyLink.setVisibility(View.VISIBLE);
            tvPrivacyPolicyLink.setOnClickListener(PrivacyPolicyClickListener.create(this));
        } else {
            tvPrivacyPolicyLink.setVisibility(View.GONE);
        }

        // brandingLabel must be non-null, because its length sets where the bold span starts.
        tvBranding.setText(config.brandingLabel + config.brandingName);
        // Bold the branding name that follows the label
        Spannable spannableLabelAndName = (Spannable) tvBranding.getText();
        // Example: label "By " (3 chars) plus name "Shop" bolds characters 3 to 7.
        // Inclusive-exclusive means text inserted at the span start is bolded, while text appended
        // at the end is not.
        spannableLabelAndName.setSpan(new StyleSpan(Typeface.BOLD), config.brandingLabel.length(), spannableLabelAndName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        setupStoreList(view.findViewById(R.id.recyclerView));

        setToolbarTitle(tabIndex, null);

        analytics.trackScreen("About");
    }

    /**
     * Reached from PrivacyPolicyClickListener, and the view argument is unused. Any exception from
     * starting the viewer, such as no app handling the URI, is reported instead of propagating.
     */
    void openPrivacyPolicy(View view) {
        Intent privacyPolicyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(config.privacyPolicyLink));
        try {
            startActivity(privacyPolicyIntent);
        } catch (Exception exception) {
            CrashReporter.report(exception);
        }
    }

    private void setupStoreList(RecyclerView recyclerView) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerView.setNestedScrollingEnabled(false);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passing this as the listener makes row taps arrive at onStoreSelected.
        recyclerView.setAdapter(new AboutStoresAdapter(getContext(), config, storeRepository, this));
    }

    @Override
    public void onStoreSelected(Store store) {
        Bundle bundle = new Bundle();
        // The map gets the same tab index as this screen's toolbar title, plus the tapped store's id.
        bundle.putInt("TAB_IDX", tabIndex);
        bundle.putInt("STORE_ID", store.id);
        navigate(new NavigationBuilder().from(this).page(tabIndex).setArguments(bundle).to(MapFragment.class));
    }
}
