/*
 * Shows the setup's SMS country codes in a list that the search box filters, and fetches the setup
 * over the network when no stored one has codes. onCreate connects the search box and the clear
 * button first, then either builds the adapter at once or hides the list and queues a SetupRequest
 * whose callback receives this activity. setupAdapter and showLoadingFailed are the public ways to
 * reach the list state or the error state. The adapter field stays null until setupAdapter runs.
 */
package com.netease.uu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.sj.R;
import com.netease.uu.adapter.CountryAdapter;
import com.netease.uu.common.databinding.ActivityCountryCodeSelectBinding;
import com.netease.uu.core.UUActivity;
import com.netease.uu.model.response.SetupResponse;

import app.api.SetupRequest;
import app.image.AppPrefs;
import app.ui.handlers.CountryCodeItemClickListener;
import app.ui.handlers.CountryCodeSetupCallback;

/**
 * The country code picker: the setup's SMS country codes (popular ones, then the others), filtered
 * by the search box. A tapped row returns its code under "country_code" (CountryCodeItemClickListener).
 * Without a stored setup it is fetched first (CountryCodeSetupCallback).
 */
public class CountryCodeSelectActivity extends UUActivity {
    public ActivityCountryCodeSelectBinding binding;
    public CountryAdapter adapter;
    /** 1 dark, anything else light (CountryAdapter's style). */
    public int style;
    /**
     * Read from AppPrefs in onCreate; setupAdapter reads its smsCountryCode, so it must hold codes
     * before setupAdapter is called.
     */
    public SetupResponse setupResponse;

    /**
     * The picked code comes back to the caller's onActivityResult under the given requestCode.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CountryCodeSelectActivity.class), requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCountryCodeSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.countryList.setOnItemClickListener(new CountryCodeItemClickListener(this));
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.clearButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                // While the setup is still being fetched, the adapter is null, so typing only
                // toggles the clear button.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }
        });
        // Setting empty text fires afterTextChanged, which hides this button and filters with an
        // empty string.
        binding.clearButton.setOnClickListener(v -> binding.searchInput.setText(""));

        setupResponse = AppPrefs.getSetup();
        // A stored setup without a code list counts as missing, so it is fetched again.
        if (setupResponse != null && setupResponse.smsCountryCode != null) {
            binding.loadingLayout.getRoot().setVisibility(View.GONE);
            setupAdapter();
        } else {
            binding.countryList.setVisibility(View.GONE);
            addRequest(new SetupRequest(new CountryCodeSetupCallback(this)));
        }
    }

    public void setupAdapter() {
        // The style is passed at construction, so changing the field afterwards does not restyle a
        // list that is already built.
        adapter = new CountryAdapter(this, style, setupResponse.smsCountryCode);
        binding.countryList.setAdapter(adapter);
    }

    public static void showLoadingFailed(CountryCodeSelectActivity activity) {
        // The error layout follows style: 1 shows the dark one, and any other value (e.g. the
        // default 0) shows the light one.
        activity.binding.loadingLayout.getRoot().setVisibility(View.GONE);
        (activity.style == 1 ? activity.binding.darkErrorLayout.getRoot() : activity.binding.lightErrorLayout.getRoot())
            .setVisibility(View.VISIBLE);
    }
}
