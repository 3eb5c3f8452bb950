/*
 * Presents four social login buttons in a dialog and starts SocialLoginActivity for the one
 * chosen. Each button calls startLogin, which swaps the button row for a loading indicator. It
 * then gives this dialog's loginCallback to SocialLoginActivity through that class's static field
 * and starts the activity with the login type. That static field is shared state that startLogin
 * sets and onStop clears. Callers open the dialog with show(OnLoginListener), and any cancel,
 * including one from a back press, reports onCancel to that listener.
 */
package com.netease.uu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.netease.sj.R;
import com.netease.uu.activity.SocialLoginActivity;
import com.netease.uu.widget.CircularProgressView;

import com.netease.uu.utils.AppUtils;
import util.DensityUtils;
import com.netease.ps.framework.view.OnViewClickListener;
import app.client.main.common.Events;
import com.netease.uu.common.databinding.DialogOverseaLoginBinding;
import com.netease.uu.listener.OnLoginListener;
import com.netease.nimlib.mixpush.fcm.GooglePlayServicesChecker;

public class OverseaLoginDialog extends Dialog {
    public OverseaLoginDialog(Context context) {
        super(context, R.style.AlertDialog_AppTheme_Login);

        View root = getLayoutInflater().inflate(R.layout.dialog_oversea_login, null, false);
        // id tracks the view being looked up, so the exception at the end names the first missing
        // one. For example, a layout without line_login reports that name.
        int id = R.id.close;
        ImageView close = (ImageView) root.findViewById(R.id.close);
        if (close != null) {
            id = R.id.facebook_login;
            FrameLayout facebookLogin = (FrameLayout) root.findViewById(R.id.facebook_login);
            if (facebookLogin != null) {
                id = R.id.google_login;
                FrameLayout googleLogin = (FrameLayout) root.findViewById(R.id.google_login);
                if (googleLogin != null) {
                    id = R.id.line_login;
                    ImageView lineLogin = (ImageView) root.findViewById(R.id.line_login);
                    if (lineLogin != null) {
                        id = R.id.login_container;
                        LinearLayout loginContainer = (LinearLayout) root.findViewById(R.id.login_container);
                        if (loginContainer != null) {
                            id = R.id.login_loading;
                            CircularProgressView loginLoading = (CircularProgressView) root.findViewById(R.id.login_loading);
                            if (loginLoading != null) {
                                id = R.id.twitter_login;
                                ImageView twitterLogin = (ImageView) root.findViewById(R.id.twitter_login);
                                if (twitterLogin != null) {
                                    // The cast assumes the inflated root is a RelativeLayout. The
                                    // close button's layout params are later cast to
                                    // RelativeLayout.LayoutParams on the same assumption.
                                    RelativeLayout rootView = (RelativeLayout) root;
                                    binding = new DialogOverseaLoginBinding(rootView, close, facebookLogin, googleLogin, lineLogin, loginContainer, loginLoading, twitterLogin);
                                    setContentView(rootView);
                                    binding.close.setOnClickListener(new OnViewClickListener() {
                                        @Override
                                        public void onViewClick(View view) {
                                            // Cancels only while AppUtils.isAlive returns true,
                                            // and cancel in turn notifies loginListener.
                                            if (AppUtils.isAlive(OverseaLoginDialog.this)) {
                                                OverseaLoginDialog.this.cancel();
                                            }
                                        }
                                    });

                                    // Keep the close button below the status bar
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.close.getLayoutParams();
                                    // 24dp is the fallback top margin. getIdentifier returns 0
                                    // when the platform has no status_bar_height dimension, and
                                    // then the fallback is kept. Otherwise the status bar height
                                    // in pixels replaces it.
                                    int pxFromDp = DensityUtils.dpToPx(context, 24.0F);
                                    int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                                    if (statusBarHeightId > 0) {
                                        pxFromDp = context.getResources().getDimensionPixelSize(statusBarHeightId);
                                    }
                                    // The existing LayoutParams object is changed in place inside
                                    // the constructor, before the dialog can be shown, so the
                                    // margin applies from the first layout.
                                    layoutParams.topMargin = pxFromDp;
                                    binding.facebookLogin.setOnClickListener(new OnViewClickListener() {
                                        @Override
                                        public void onViewClick(View view) {
                                            startLogin(OverseaLoginDialog.this, view.getContext(), "facebook");
                                        }
                                    });
                                    binding.googleLogin.setOnClickListener(new OnViewClickListener() {
                                        @Override
                                        public void onViewClick(View view) {
                                            // Reported on every tap, before the availability
                                            // check, so taps that end in the unsupported alert
                                            // reach Events too.
                                            Events.onGoogleLoginClicked();
                                            // Only an availability value of 2 starts the Google
                                            // login. Any other value opens an alert with the
                                            // google_play_services_unsupported_text message, and
                                            // the login row stays visible because startLogin is
                                            // never called.
                                            if (GooglePlayServicesChecker.getAvailability() == 2) {
                                                startLogin(OverseaLoginDialog.this, view.getContext(), "google");
                                                return;
                                            }
                                            UUAlertDialog googlePlayServicesUnavailableDialog = new UUAlertDialog(view.getContext());
                                            googlePlayServicesUnavailableDialog.setMessage(R.string.google_play_services_unsupported_text);
                                            googlePlayServicesUnavailableDialog.setPositiveButton(R.string.i_know, null);
                                            googlePlayServicesUnavailableDialog.show();
                                        }
                                    });
                                    binding.twitterLogin.setOnClickListener(new OnViewClickListener() {
                                        @Override
                                        public void onViewClick(View view) {
                                            startLogin(OverseaLoginDialog.this, view.getContext(), "twitter");
                                        }
                                    });
                                    binding.lineLogin.setOnClickListener(new OnViewClickListener() {
                                        @Override
                                        public void onViewClick(View view) {
                                            startLogin(OverseaLoginDialog.this, view.getContext(), "line");
                                        }
                                    });
                                    // This is the instance that startLogin publishes to
                                    // SocialLoginActivity. It overrides no LoginCallback methods.
                                    loginCallback = new SocialLoginActivity.LoginCallback() {
                                    };
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public DialogOverseaLoginBinding binding;
    public SocialLoginActivity.LoginCallback loginCallback;
    /**
     * Set by show(OnLoginListener) and null until then; while it is null, cancel notifies no one.
     */
    public OnLoginListener loginListener = null;

    /**
     * Static and takes the dialog explicitly. It changes visibility, publishes the callback and
     * starts the activity, and it leaves the dialog open.
     */
    public static void startLogin(OverseaLoginDialog dialog, Context context, String loginType) {
        // Uses INVISIBLE rather than GONE, so the row keeps its space and the layout does not
        // shift while loading shows.
        dialog.binding.loginContainer.setVisibility(View.INVISIBLE);
        // The line type hides the button row without showing the loading indicator; the other
        // types show it.
        if (!loginType.equals("line")) {
            dialog.binding.loginLoading.setVisibility(View.VISIBLE);
        }
        // The callback must be in the static field before the activity starts. Because the field
        // is static, the last dialog to start a login is the one whose callback it holds.
        SocialLoginActivity.loginCallback = dialog.loginCallback;
        Intent intent = new Intent(context, SocialLoginActivity.class);
        intent.putExtra("LoginType", loginType);
        context.startActivity(intent);
    }

    /**
     * Stores the listener before showing. The inherited show() leaves loginListener as it was, so
     * a dialog opened that way reports cancels to an earlier listener or to none.
     */
    public void show(OnLoginListener loginListener) {
        this.loginListener = loginListener;
        super.show();
    }

    @Override
    public void cancel() {
        // The listener is told after super.cancel has run. A cancelable Dialog also calls cancel
        // on back press, so back presses reach onCancel as well.
        super.cancel();
        if (this.loginListener != null) {
            this.loginListener.onCancel();
        }
    }

    @Override
    public void onStop() {
        // Clears the shared static field when the dialog stops, so SocialLoginActivity's field no
        // longer points at this dialog's callback afterwards.
        SocialLoginActivity.loginCallback = null;
        super.onStop();
    }
}
