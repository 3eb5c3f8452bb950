package app.ui.handlers;

import android.view.View;

import androidx.annotation.NonNull;

import network.NetworkError;
import app.image.AppPrefs;
import app.ui.callback.NetworkResponseHandler;
import com.netease.uu.activity.CountryCodeSelectActivity;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.SetupResponse;
import com.netease.uu.model.response.UUNetworkResponse;

/**
 * Loads setup data for the country code screen.
 */
public final class CountryCodeSetupCallback extends NetworkResponseHandler {

    public final CountryCodeSelectActivity activity;

    public CountryCodeSetupCallback(CountryCodeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleSuccess(@NonNull UUNetworkResponse response) {
        // Any response other than a SetupResponse throws ClassCastException here.
        SetupResponse setupResponse = (SetupResponse) response;
        // Only the loader for style 1 or 2 is hidden. The default loader is hidden for every
        // style.
        if (activity.style == 1) {
            activity.binding.styleOneLoading.view.setVisibility(View.GONE);
        } else if (activity.style == 2) {
            activity.binding.styleTwoLoading.view.setVisibility(View.GONE);
        }
        activity.binding.defaultLoading.view.setVisibility(View.GONE);
        activity.binding.content.setVisibility(View.VISIBLE);

        AppPrefs.saveSetup(setupResponse);
        // The response is stored and assigned before setupAdapter runs.
        activity.setupResponse = setupResponse;
        activity.setupAdapter();
    }

    @Override
    public void onError(@NonNull NetworkError error) {
        // Errors and failure responses both show the same loading-failed state.
        CountryCodeSelectActivity.showLoadingFailed(activity);
    }

    @Override
    public boolean onFailureResponse(@NonNull FailureResponse response) {
        CountryCodeSelectActivity.showLoadingFailed(activity);
        return false;
    }

}
