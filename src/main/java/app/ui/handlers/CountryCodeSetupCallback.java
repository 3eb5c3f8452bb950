/*
 * Network callback for the setup request behind the country-code picker. On success it swaps the
 * loading and error views for the list, saves the setup response, and stores it on the activity
 * before building the adapter. On a transport error or a failure response it shows the picker's
 * load-failed state instead.
 */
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

public final class CountryCodeSetupCallback extends NetworkResponseHandler {

    public final CountryCodeSelectActivity activity;

    public CountryCodeSetupCallback(CountryCodeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleSuccess(@NonNull UUNetworkResponse response) {
        SetupResponse setupResponse = (SetupResponse) response;
        // The failure view of style 1 (dark) or 2 (light) is hidden. The loader is hidden for every
        // style.
        if (activity.style == 1) {
            activity.binding.darkErrorLayout.getRoot().setVisibility(View.GONE);
        } else if (activity.style == 2) {
            activity.binding.lightErrorLayout.getRoot().setVisibility(View.GONE);
        }
        activity.binding.loadingLayout.getRoot().setVisibility(View.GONE);
        activity.binding.countryList.setVisibility(View.VISIBLE);

        // The response is saved and assigned to the activity before setupAdapter is called, so the
        // adapter is built only after the field holds the new data.
        AppPrefs.saveSetup(setupResponse);
        activity.setupResponse = setupResponse;
        activity.setupAdapter();
    }

    @Override
    public void onError(@NonNull NetworkError error) {
        CountryCodeSelectActivity.showLoadingFailed(activity);
    }

    @Override
    public boolean onFailureResponse(@NonNull FailureResponse response) {
        CountryCodeSelectActivity.showLoadingFailed(activity);
        return false;
    }

}
