package com.netease.ps.framework.core;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;

import network.RequestDispatcher;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {
    /**
     * Sends a request through the app's request queue, tagged with this fragment.
     */
    public <T> void sendRequest(@NonNull Request<T> request) {
        request.setTag(this);
        RequestDispatcher.getInstance(requireContext()).add(request);
    }

    /**
     * The name the screens' fragments call sendRequest by.
     */
    public <T> void addRequest(@NonNull Request<T> request) {
        sendRequest(request);
    }

    /**
     * True when the fragment has no activity or its activity is finishing.
     */
    public boolean isFinishing() {
        return getActivity() == null || getActivity().isFinishing();
    }
}
