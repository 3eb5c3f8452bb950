/*
 * Inflates the community splash layout through its generated view binding and checks how it
 * starts: the loading view shown and the failure container gone, with the retry view nested inside
 * that container so hiding the container hides retry as well.
 */
package com.netease.sj.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.netease.sj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentCommunitySplashBindingTest {
    /** The splash opens loading; its retry view (failed_container, holding retry) waits hidden. */
    @Test
    public void splashStartsLoadingWithRetryViewHidden() {
        // Inflation goes through the app's own theme, so the layout resolves against the same
        // theme the running app uses.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        FragmentCommunitySplashBinding binding = FragmentCommunitySplashBinding.inflate(inflater);
        assertEquals(View.VISIBLE, binding.loading.getVisibility());
        assertEquals(View.GONE, binding.failedContainer.getVisibility());
        assertSame(binding.failedContainer, binding.retry.getParent());
    }
}
