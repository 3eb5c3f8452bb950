/*
 * Shows a user profile page in one of two modes: the signed-in user's own page (PERSONAL) or
 * another user's page (VISITOR). onCreateView inflates the layout and builds the binding.
 * onViewCreated registers with EventBus, picks the mode from the user-id argument, wires the click
 * handlers and the collapsing-header scroll handler, and builds a four-page tab pager. It then
 * calls loadUserInfo and refreshProfile. Data comes from AccountManager and from network requests
 * whose results go to userInfoCallback or straight into the views. Bus events for login, account
 * extras, follows, game-card binding and titles cause re-fetches or redraws. The mode, userId and
 * binding fields are shared by all these paths.
 */
package com.netease.uu.fragment;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.netease.nim.session.viewholder.ActionClickListener;
import com.netease.nim.uikit.business.team.activity.FansPanelClickListener;
import com.netease.nim.uikit.business.team.activity.TeamSettingClickListener;
import com.netease.nim.uikit.business.team.activity.CommentDialogClickListener;
import com.netease.sj.R;
import com.netease.uu.activity.FansActivity;
import com.netease.uu.adapter.GameCardPacketAdapter;
import com.netease.uu.common.databinding.FragmentMyBinding;
import com.netease.uu.common.databinding.ItemCommunityListTabBinding;
import com.netease.uu.community.activity.GameInfoListActivity;
import com.netease.uu.community.activity.UserCenterActivity;
import com.netease.uu.core.UUFragment;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.model.SimpleGameInfo;
import com.netease.uu.model.UserGameInfo;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.UserTitle;
import com.netease.uu.model.log.personal.AddMyGameInfoLog;
import com.netease.uu.model.log.personal.AllGameTextClickLog;
import com.netease.uu.model.log.personal.GameCardShowLog;
import com.netease.uu.model.log.personal.UserCenterShowLog;
import com.netease.uu.model.response.AccountExtraResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.GetUserInfoResponse;
import com.netease.uu.model.response.SetupResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.utils.ViewExtKt;
import com.netease.uu.widget.DrawableCenterTextView;
import com.netease.uu.widget.LevelMedalView;
import com.netease.uu.widget.UserTitleView;

import app.im.team.ClickListener;
import app.social.ui.FollowClickListener;

import app.ui.handlers.DispatchClickListener;

import app.image.AccountManager;
import app.image.AppPrefs;
import app.image.FileHtmlUtils;
import com.netease.uu.utils.FilePickerUtils;
import app.image.ImageLoader2;
import app.image.InsetBottomDrawable;
import app.image.NumberFormatter;

import com.bumptech.glide.request.RequestOptions;

import network.NetworkError;

import com.netease.uu.event.AccountExtraChangedEvent;
import app.event.AccountExtraSyncEvent;
import app.event.LoginStateChangedEvent;
import app.event.UserSessionEvent;

import events.GameCardBindEvent;
import app.profile.event.ProfileResumeEvent;
import com.netease.uu.event.community.UserTitleChangedEvent;

import app.social.ui.EmptyClickListener;
import app.social.ui.GameCardItemClickListener;
import app.social.ui.GameCardRemoveListener;
import app.social.ui.ProfilePagerAdapter;
import app.social.ui.ProfileTabSelectedListener;
import app.social.ui.TabCountCallback;
import app.social.ui.UserInfoCallbackHandler;

import account.request.AccountExtraRequest;
import account.request.MomentTabCountRequest;
import account.request.UserInfoRequest2;

import util.DataChecks;
import util.DensityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.eventlog.EventLogger;

import app.ui.callback.NetworkResponseHandler;
import app.ui.callback.UserInfoCallback;

import listener.ViewClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyFragment extends UUFragment {
    public static final int DEFAULT_STATE = 0;
    /**
     * Set to 1 when a login prompt is started from the no-login avatar or button, and written to
     * the saved-state bundle under "loginState".
     */
    public int loginState;
    /**
     * Kept across recreation: onCreate reads it back from "total_unread_cnt" and
     * onSaveInstanceState writes it again.
     */
    public int unreadCount = 0;
    /**
     * Assigned only by the visitor-mode profile request in refreshProfile. Personal mode reads the
     * account from AccountManager instead, so this stays null there.
     */
    public UserInfo userInfo = null;
    /**
     * Defaults to PERSONAL. onViewCreated decides the real value, and a login event seen inside
     * UserCenterActivity can switch it back to PERSONAL. Nearly every view-binding method branches
     * on it.
     */
    public ProfileMode mode = ProfileMode.PERSONAL;
    /**
     * Assigned in onCreateView. Every other method dereferences it without a check, so none of
     * them may run before the view exists.
     */
    public FragmentMyBinding binding;
    /**
     * The profile being shown. It comes from the "arg_user_id" argument or from the current
     * account, and it is overwritten by login events and by the login callbacks on the game-list
     * buttons.
     */
    public String userId = null;
    /**
     * Read only by updateFollowButton, where 0 shows the follow prompt, 2 shows mutual follow and
     * any other value shows followed.
     */
    public int followState = 0;
    /**
     * elapsedRealtime captured in onResume, or -1 before the first resume. onPause subtracts it to
     * get the visible duration.
     */
    public long resumeTime = -1;

    public enum ProfileMode {
        PERSONAL,
        VISITOR
    }

    /**
     * Shared by the no-login avatar and the login button. It marks that a login was requested,
     * then asks AccountManager to show the login flow with no callback.
     */
    public ViewClickListener loginClickListener = new ViewClickListener() {
        @Override
        public void onViewClick(final View view) {
            loginState = 1;
            AccountManager.getInstance().requireLogin(getActivity(), null);
        }
    };

    /**
     * One shared instance serves both the setting layout and the likes layout.
     */
    public EmptyClickListener emptyClickListener = EmptyClickListener.INSTANCE;

    /**
     * Packs the target user id and the source tag into the arguments bundle. onViewCreated reads
     * "arg_user_id" back to choose the mode.
     */
    public static MyFragment newInstance(String userId, String from) {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putString("arg_user_id", userId);
        args.putString("arg_from", from);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The parameter shadows the userId field. A visitor with a non-empty id re-fetches account
     * extras from the network. Every other case, including a null argument, reads the signed-in
     * account through AccountManager and hands the result to userInfoCallback.
     */
    public final void loadUserInfo(final String userId) {
        if (DataChecks.isNotEmpty(userId) && ProfileMode.VISITOR == mode) {
            fetchAccountExtra();
        } else {
            // With no signed-in account there is nothing to load, so the medal is hidden and the
            // stats fall back to dashes through updateStats(null).
            if (AccountManager.getInstance().getUserInfo() == null) {
                binding.levelMedal.setVisibility(View.GONE);
                updateStats(null);
            } else {
                // Inside UserCenterActivity a fresh extra-info request is issued first.
                // withExtraInfo then delivers whatever AccountManager holds to the same callback.
                if (getActivity() instanceof UserCenterActivity) {
                    AccountManager.getInstance().requestExtraInfo(userInfoCallback);
                }
                AccountManager.getInstance().withExtraInfo(userInfoCallback);
            }
        }
    }

    /**
     * Applies one UserGameInfo to the game-card area; a null info means there is no data. For
     * example, in PERSONAL mode while signed in, an info with bound games and showAddBtn true
     * hides nameText and shows actionText, the list, both dividers and icon1. icon5 stays hidden
     * and the games are submitted to the adapter.
     */
    public final void bindGameInfo(UserGameInfo info) {
        updateStats(info);
        // nameText appears only for a visitor whose target has no bound game or whose info is
        // null.
        if (ProfileMode.VISITOR == mode && (info == null || !info.hasBindGame())) {
            binding.nameText.setVisibility(View.VISIBLE);
        } else {
            binding.nameText.setVisibility(View.GONE);
        }
        // The add action is never shown to visitors. On the own page it shows when info is null or
        // the server allows the add button.
        if (ProfileMode.VISITOR != mode && (info == null || info.getShowAddBtn())) {
            binding.actionText.setVisibility(View.VISIBLE);
        } else {
            binding.actionText.setVisibility(View.GONE);
        }
        // A signed-out own page hides the whole game-card block and returns without touching the
        // adapter.
        if (null == userInfo && ProfileMode.PERSONAL == mode &&
            null == AccountManager.getInstance().getUserInfo()) {
            binding.contentList.setVisibility(View.GONE);
            binding.icon5.setVisibility(View.GONE);
            binding.icon1.setVisibility(View.GONE);
            binding.infoDivider.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
        } else {
            if (null != info && info.hasBindGame()) {
                binding.contentList.setVisibility(View.VISIBLE);
                binding.infoDivider.setVisibility(View.VISIBLE);
                binding.divider.setVisibility(View.VISIBLE);
                // icon1 and icon5 are mutually exclusive. icon1 is used only on the own page when
                // adding is allowed; every other case with bound games shows icon5.
                if (ProfileMode.PERSONAL == mode && info.getShowAddBtn()) {
                    binding.icon1.setVisibility(View.VISIBLE);
                    binding.icon5.setVisibility(View.GONE);
                } else {
                    binding.icon1.setVisibility(View.GONE);
                    binding.icon5.setVisibility(View.VISIBLE);
                }
            } else {
                binding.infoDivider.setVisibility(View.GONE);
                binding.divider.setVisibility(View.GONE);
                binding.icon1.setVisibility(View.GONE);
                binding.icon5.setVisibility(View.GONE);
                // Without this return, info.getGames() below would throw on null. When info is
                // non-null but has no bound game, the list visibility is left unchanged and its
                // contents are still submitted.
                if (null == info) {
                    return;
                }
            }
            // onViewCreated normally installs an adapter first. This creates one with a removal
            // listener only if none is set.
            if (null == binding.contentList.getAdapter()) {
                GameCardPacketAdapter adapter = new GameCardPacketAdapter(getContext(),
                    new GameCardRemoveListener(this));
                binding.contentList.setAdapter(adapter);
            }
            ((GameCardPacketAdapter)binding.contentList.getAdapter()).submitList(info.getGames());
        }
    }

    /**
     * Sets which header parts are visible from the host activity, the mode and the sign-in state.
     * It changes visibility only and never binds data.
     */
    public final void updateHeaderVisibility() {
        if (getActivity() instanceof UserCenterActivity) {
            binding.backgroundImage.setVisibility(View.VISIBLE);
        } else {
            binding.backgroundImage.setVisibility(View.GONE);
        }
        // INVISIBLE on the stats row keeps its space in the layout, so the header height does not
        // jump when a user signs in or out.
        if (ProfileMode.PERSONAL == mode &&
            null == AccountManager.getInstance().getUserInfo()) {
            binding.noLoginLayout.setVisibility(View.VISIBLE);
            binding.statsLayout.setVisibility(View.INVISIBLE);
            binding.label1.setVisibility(View.GONE);
            binding.momentCount.setVisibility(View.GONE);
            binding.settingLayout.setVisibility(View.VISIBLE);
            binding.likesLayout.setVisibility(View.VISIBLE);
        } else {
            binding.noLoginLayout.setVisibility(View.INVISIBLE);
            binding.statsLayout.setVisibility(View.VISIBLE);
            // On the own page the follow controls (momentCount and label1) are hidden and the fans
            // entry is shown. A visitor sees the reverse.
            if (ProfileMode.PERSONAL == mode) {
                binding.momentCount.setVisibility(View.GONE);
                binding.label1.setVisibility(View.GONE);
                binding.fansLayout.setVisibility(View.VISIBLE);
            } else {
                binding.fansLayout.setVisibility(View.GONE);
                binding.momentCount.setVisibility(View.VISIBLE);
                binding.label1.setVisibility(View.VISIBLE);
            }
            // Inside UserCenterActivity the likes and settings entries are dropped whatever the
            // mode.
            binding.likesLayout.setVisibility(getActivity() instanceof UserCenterActivity ?
                                              View.GONE : View.VISIBLE);
            binding.settingLayout.setVisibility(getActivity() instanceof UserCenterActivity ?
                                                View.GONE : View.VISIBLE);
        }
    }

    /**
     * Redraws the profile header. PERSONAL mode binds from AccountManager's cached account and
     * resets everything when signed out. VISITOR mode fetches the target user with
     * UserInfoRequest2 and binds the views when the response arrives.
     */
    public final void refreshProfile() {
        if (ProfileMode.PERSONAL == mode) {
            updateHeaderVisibility();
            // This local variable hides the userInfo field, so personal mode never writes the
            // field.
            final UserInfo userInfo = AccountManager.getInstance().getUserInfo();
            if (userInfo == null) {
                bindGameInfo(null);
                ShapeableImageView avatarView = binding.avatar;
                RequestManager requestManager = ImageLoader2.getRequestManager(avatarView);
                // ImageLoader2 may return a null manager or builder, so each step is checked
                // before loading the default cover into the avatar.
                if (requestManager != null) {
                    RequestBuilder<Drawable> request = requestManager.load(R.drawable.img_cover_user_default);
                    if (request != null) {
                        request.into(avatarView);
                    }
                }
                binding.levelMedal.setVisibility(View.GONE);
                // The fans entry loses its handler when signed out. The signed-in branch below
                // puts HelpClickListener back.
                binding.fansLayout.setOnClickListener(null);
                binding.avatarFrame.setVisibility(View.GONE);
                binding.label2.setVisibility(View.INVISIBLE);
                binding.signText.setText(null);
            } else {
                // The same nickname goes into both signText and label2. The avatar is loaded
                // twice: once into the main avatar with a placeholder, and once through Glide into
                // avatarFrame.
                binding.fansLayout.setOnClickListener(new HelpClickListener());
                ImageLoader2.loadImageWithPlaceholder(
                    FilePickerUtils.toDefaultScaledUrl(userInfo.avatar),
                    binding.avatar,
                    R.drawable.img_cover_user_default);
                binding.signText.setText(userInfo.nickname);
                binding.label2.setText(userInfo.nickname);
                binding.avatarFrame.setVisibility(View.VISIBLE);
                binding.label2.setVisibility(View.VISIBLE);
                Glide.with(requireActivity())
                    .load(FilePickerUtils.toDefaultScaledUrl(userInfo.avatar))
                    .apply(new RequestOptions())
                    .placeholder(R.drawable.img_cover_user_default)
                    .into(binding.avatarFrame);
                binding.divider2.setVisibility(View.VISIBLE);
            }
            final View anchor = binding.actionText;
            ViewExtKt.setPressedAlpha(anchor, 0.6f);
            // The add-game action always goes through requireLogin. The callback replaces userId
            // with the signed-in user's id and opens the game list in add mode (flag true) only if
            // that id is non-empty.
            anchor.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(final View view) {
                    AccountManager.getInstance().requireLogin(view.getContext(), new UserInfoCallback() {
                        @Override
                        public void onUserInfo(final UserInfo userInfo) {
                            userId = userInfo.id;
                            if (DataChecks.isNotEmpty(userId)) {
                                EventLogger.logEvent(new AddMyGameInfoLog());
                                GameInfoListActivity.Companion.start(view.getContext(), userId, true);
                            }
                        }

                        // Cancelling the login does nothing, so the page stays as it was.
                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
        } else {
            // avatarFrame and label2 are made visible before the request returns, so they show
            // whatever they held until the response fills them.
            binding.avatarFrame.setVisibility(View.VISIBLE);
            binding.label2.setVisibility(View.VISIBLE);
            sendRequest(new UserInfoRequest2(userId, new NetworkResponseHandler() {
                @Override
                public void onError(@NonNull final NetworkError error) {
                    // A failed profile fetch closes the host only when it is UserCenterActivity.
                    // In other hosts the header keeps its current contents.
                    if (getActivity() instanceof UserCenterActivity) {
                        getActivity().finish();
                    }
                }

                @Override
                public void handleSuccess(@NonNull final UUNetworkResponse response) {
                    // The cast assumes UserInfoRequest2 always answers with a GetUserInfoResponse,
                    // and it throws ClassCastException otherwise.
                    final GetUserInfoResponse userInfoResponse = (GetUserInfoResponse) response;
                    userInfo = userInfoResponse.getUserInfo();
                    ImageLoader2.loadImageWithPlaceholder(
                        FilePickerUtils.toDefaultScaledUrl(userInfo.avatar),
                        binding.avatar,
                        R.drawable.img_cover_user_default);
                    binding.signText.setText(userInfo.getNickName(getContext()));
                    binding.label2.setText(userInfo.getNickName(getContext()));
                    Glide.with(requireActivity())
                        .load(FilePickerUtils.toDefaultScaledUrl(userInfo.avatar))
                        .apply(new RequestOptions())
                        .placeholder(R.drawable.img_cover_user_default)
                        .into(binding.avatarFrame);
                    // A visitor can never use the add-game action.
                    binding.actionText.setVisibility(View.GONE);
                    // For an account flagged as logged off, the follow controls are hidden rather
                    // than offered.
                    if (userInfo.isLogoff()) {
                        binding.momentCount.setVisibility(View.GONE);
                        binding.label1.setVisibility(View.GONE);
                    } else {
                        binding.momentCount.setVisibility(View.VISIBLE);
                        binding.label1.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public boolean onFailureResponse(@NonNull final FailureResponse response) {
                    return false;
                }
            }));
        }
    }

    // 刷新登录、登出、UserInfo信息的页面刷新
    @Subscribe
    public void onLoginStateChangedEvent(LoginStateChangedEvent stateChanged) {
        // Outside UserCenterActivity the page always follows whoever is signed in: userId becomes
        // the account id, or null after logout. Inside it, the page switches to PERSONAL and
        // re-fetches extras only when the viewed id becomes the current user. The mode is never
        // switched to VISITOR here. Both paths end in a full refreshProfile.
        if (!(getActivity() instanceof UserCenterActivity)) {
            if (AccountManager.getInstance().getUserInfo() != null) {
                userId = AccountManager.getInstance().getUserInfo().id;
            } else {
                userId = null;
            }
        } else if (AccountManager.getInstance().isCurrentUserId(userId)) {
            mode = ProfileMode.PERSONAL;
            fetchAccountExtra();
        }
        refreshProfile();
    }

    /**
     * EventBus dispatches on the parameter type, so this overload handles only
     * AccountExtraSyncEvent. Its counterpart below shares the name but handles
     * AccountExtraChangedEvent.
     */
    @Subscribe
    public void onAccountExtraChangedEvent(AccountExtraSyncEvent event) {
        refreshProfile();
    }

    /**
     * Passing null makes loadUserInfo skip the visitor branch and read from AccountManager. It
     * runs only while attached and outside UserCenterActivity.
     */
    @Subscribe
    public void onAccountExtraChangedEvent(AccountExtraChangedEvent event) {
        if (getActivity() != null && !(getActivity() instanceof UserCenterActivity)) {
            loadUserInfo(null);
        }
    }

    /**
     * Only the unread count is restored here. Other state, such as userId and mode, is rebuilt in
     * onViewCreated.
     */
    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            unreadCount = savedInstanceState.getInt("total_unread_cnt");
        }
    }

    /**
     * Builds FragmentMyBinding by hand. Each required child is looked up by id, and the first
     * missing one raises a NullPointerException naming its resource.
     */
    @Nullable
    @Override
    public final View onCreateView(@NonNull final LayoutInflater layoutInflater,
                                   @Nullable final ViewGroup viewGroup, @Nullable final Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_my, viewGroup, false);
        // every required child is looked up in turn; the first missing one is reported
        int id;
        // Every lookup assigns id before searching, so after any break, id holds the view that was
        // missing. The success path returns from inside the block, so the code after it runs only
        // on failure.
        missingView:
        {
            // Some views checked here, such as account_like_text, are never passed to the binding.
            // Removing them from the layout still makes inflation fail.
            id = R.id.account_like_text;
            TextView accountLikeText = ViewBindings.findChildViewById(rootView, id);
            if (accountLikeText == null) {
                break missingView;
            }
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingView;
            }
            id = R.id.avatar;
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingView;
            }
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingView;
            }
            id = R.id.background;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingView;
            }
            id = R.id.bt_add_game;
            DrawableCenterTextView btAddGame = ViewBindings.findChildViewById(rootView, id);
            if (btAddGame == null) {
                break missingView;
            }
            id = R.id.bt_no_game_info;
            TextView btNoGameInfo = ViewBindings.findChildViewById(rootView, id);
            if (btNoGameInfo == null) {
                break missingView;
            }
            id = R.id.cl_account_info;
            ConstraintLayout clAccountInfo = ViewBindings.findChildViewById(rootView, id);
            if (clAccountInfo == null) {
                break missingView;
            }
            id = R.id.cl_level_info;
            ConstraintLayout clLevelInfo = ViewBindings.findChildViewById(rootView, id);
            if (clLevelInfo == null) {
                break missingView;
            }
            id = R.id.cl_setting;
            ConstraintLayout clSetting = ViewBindings.findChildViewById(rootView, id);
            if (clSetting == null) {
                break missingView;
            }
            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingView;
            }
            id = R.id.community_num;
            TextView communityNum = ViewBindings.findChildViewById(rootView, id);
            if (communityNum == null) {
                break missingView;
            }
            id = R.id.experience_num;
            TextView experienceNum = ViewBindings.findChildViewById(rootView, id);
            if (experienceNum == null) {
                break missingView;
            }
            id = R.id.fans;
            TextView fans = ViewBindings.findChildViewById(rootView, id);
            if (fans == null) {
                break missingView;
            }
            id = R.id.fans_num;
            TextView fansNum = ViewBindings.findChildViewById(rootView, id);
            if (fansNum == null) {
                break missingView;
            }
            id = R.id.fl_header;
            FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
            if (flHeader == null) {
                break missingView;
            }
            id = R.id.follow;
            TextView follow = ViewBindings.findChildViewById(rootView, id);
            if (follow == null) {
                break missingView;
            }
            id = R.id.follow_num;
            TextView followNum = ViewBindings.findChildViewById(rootView, id);
            if (followNum == null) {
                break missingView;
            }
            id = R.id.follow_text;
            TextView followText = ViewBindings.findChildViewById(rootView, id);
            if (followText == null) {
                break missingView;
            }
            id = R.id.game_business_card;
            TextView gameBusinessCard = ViewBindings.findChildViewById(rootView, id);
            if (gameBusinessCard == null) {
                break missingView;
            }
            id = R.id.header_container;
            ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingView;
            }
            id = R.id.layout_small;
            LinearLayout layoutSmall = ViewBindings.findChildViewById(rootView, id);
            if (layoutSmall == null) {
                break missingView;
            }
            id = R.id.left_diver;
            View leftDiver = ViewBindings.findChildViewById(rootView, id);
            if (leftDiver == null) {
                break missingView;
            }
            id = R.id.level;
            TextView level = ViewBindings.findChildViewById(rootView, id);
            if (level == null) {
                break missingView;
            }
            id = R.id.level_medal;
            LevelMedalView levelMedal = ViewBindings.findChildViewById(rootView, id);
            if (levelMedal == null) {
                break missingView;
            }
            id = R.id.like_num;
            TextView likeNum = ViewBindings.findChildViewById(rootView, id);
            if (likeNum == null) {
                break missingView;
            }
            id = R.id.ll_community;
            LinearLayout llCommunity = ViewBindings.findChildViewById(rootView, id);
            if (llCommunity == null) {
                break missingView;
            }
            id = R.id.ll_fans;
            LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
            if (llFans == null) {
                break missingView;
            }
            id = R.id.ll_follow;
            LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
            if (llFollow == null) {
                break missingView;
            }
            id = R.id.ll_info_header;
            ConstraintLayout llInfoHeader = ViewBindings.findChildViewById(rootView, id);
            if (llInfoHeader == null) {
                break missingView;
            }
            id = R.id.ll_like;
            LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
            if (llLike == null) {
                break missingView;
            }
            id = R.id.ll_top_layout;
            RelativeLayout llTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (llTopLayout == null) {
                break missingView;
            }
            id = R.id.login_or_register;
            Button loginOrRegister = ViewBindings.findChildViewById(rootView, id);
            if (loginOrRegister == null) {
                break missingView;
            }
            id = R.id.nickname;
            TextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingView;
            }
            id = R.id.no_login_avatar;
            ShapeableImageView noLoginAvatar = ViewBindings.findChildViewById(rootView, id);
            if (noLoginAvatar == null) {
                break missingView;
            }
            id = R.id.no_login_container;
            RelativeLayout noLoginContainer = ViewBindings.findChildViewById(rootView, id);
            if (noLoginContainer == null) {
                break missingView;
            }
            id = R.id.pb_experience;
            ProgressBar pbExperience = ViewBindings.findChildViewById(rootView, id);
            if (pbExperience == null) {
                break missingView;
            }
            id = R.id.personal_bg_blur;
            ImageView personalBgBlur = ViewBindings.findChildViewById(rootView, id);
            if (personalBgBlur == null) {
                break missingView;
            }
            id = R.id.red_point;
            ImageView redPoint = ViewBindings.findChildViewById(rootView, id);
            if (redPoint == null) {
                break missingView;
            }
            id = R.id.right_diver;
            View rightDiver = ViewBindings.findChildViewById(rootView, id);
            if (rightDiver == null) {
                break missingView;
            }
            id = R.id.rv_games;
            RecyclerView rvGames = ViewBindings.findChildViewById(rootView, id);
            if (rvGames == null) {
                break missingView;
            }
            id = R.id.setting;
            View setting = ViewBindings.findChildViewById(rootView, id);
            if (setting == null) {
                break missingView;
            }
            id = R.id.setting_red_point;
            ImageView settingRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (settingRedPoint == null) {
                break missingView;
            }
            id = R.id.small_follow;
            TextView smallFollow = ViewBindings.findChildViewById(rootView, id);
            if (smallFollow == null) {
                break missingView;
            }
            id = R.id.small_icon;
            ShapeableImageView smallIcon = ViewBindings.findChildViewById(rootView, id);
            if (smallIcon == null) {
                break missingView;
            }
            id = R.id.tab_bottom_line;
            View tabBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (tabBottomLine == null) {
                break missingView;
            }
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingView;
            }
            id = R.id.tb_fl_setting;
            ConstraintLayout tbFlSetting = ViewBindings.findChildViewById(rootView, id);
            if (tbFlSetting == null) {
                break missingView;
            }
            id = R.id.tb_red_point;
            ImageView tbRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (tbRedPoint == null) {
                break missingView;
            }
            id = R.id.tb_setting;
            View tbSetting = ViewBindings.findChildViewById(rootView, id);
            if (tbSetting == null) {
                break missingView;
            }
            id = R.id.title_container;
            LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingView;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingView;
            }
            id = R.id.toolbar_name;
            TextView toolbarName = ViewBindings.findChildViewById(rootView, id);
            if (toolbarName == null) {
                break missingView;
            }
            id = R.id.tv_game_num;
            TextView tvGameNum = ViewBindings.findChildViewById(rootView, id);
            if (tvGameNum == null) {
                break missingView;
            }
            id = R.id.tv_game_num_text;
            TextView tvGameNumText = ViewBindings.findChildViewById(rootView, id);
            if (tvGameNumText == null) {
                break missingView;
            }
            id = R.id.tv_game_plays;
            TextView tvGamePlays = ViewBindings.findChildViewById(rootView, id);
            if (tvGamePlays == null) {
                break missingView;
            }
            id = R.id.tv_game_plays_text;
            TextView tvGamePlaysText = ViewBindings.findChildViewById(rootView, id);
            if (tvGamePlaysText == null) {
                break missingView;
            }
            id = R.id.tv_game_value;
            TextView tvGameValue = ViewBindings.findChildViewById(rootView, id);
            if (tvGameValue == null) {
                break missingView;
            }
            id = R.id.tv_game_value_text;
            TextView tvGameValueText = ViewBindings.findChildViewById(rootView, id);
            if (tvGameValueText == null) {
                break missingView;
            }
            id = R.id.tv_user_isp;
            TextView tvUserIsp = ViewBindings.findChildViewById(rootView, id);
            if (tvUserIsp == null) {
                break missingView;
            }
            id = R.id.user_title;
            UserTitleView userTitle = ViewBindings.findChildViewById(rootView, id);
            if (userTitle == null) {
                break missingView;
            }
            id = R.id.view_all;
            TextView viewAll = ViewBindings.findChildViewById(rootView, id);
            if (viewAll == null) {
                break missingView;
            }
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingView;
            }
            id = R.id.visitor_bg_blur;
            ImageView visitorBgBlur = ViewBindings.findChildViewById(rootView, id);
            if (visitorBgBlur == null) {
                break missingView;
            }
            // Arguments are positional and must follow the FragmentMyBinding constructor order
            // exactly. The root cast throws ClassCastException unless fragment_my's root is a
            // CoordinatorLayout.
            binding = new FragmentMyBinding((CoordinatorLayout) rootView, appBarLayout,
                avatar, back, background, btAddGame, btNoGameInfo,
                clAccountInfo, clLevelInfo, clSetting, communityNum, experienceNum,
                fansNum, follow, followNum, headerContainer, layoutSmall,
                leftDiver, level, levelMedal, likeNum, llCommunity,
                llFans, llFollow, llInfoHeader, llLike,
                loginOrRegister, nickname, noLoginAvatar, noLoginContainer, pbExperience,
                personalBgBlur, redPoint, rightDiver, rvGames, settingRedPoint,
                smallFollow, smallIcon, tabs, tbFlSetting,
                tbRedPoint, tbSetting, toolbar, toolbarName, tvGameNum,
                tvGamePlays, tvGameValue, tvUserIsp, userTitle, viewAll,
                viewPager, visitorBgBlur);
            return rootView;
        }
        // getResourceName turns the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Pairs with the register call in onViewCreated. EventBus throws if the same subscriber
     * registers twice, so each new view lifetime must start unregistered.
     */
    @Override
    public final void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Failed bindings are ignored. A success re-fetches account extras for the current userId.
     */
    @Subscribe
    public void onGameCardBindResultEvent(GameCardBindEvent event) {
        if (event.success) {
            fetchAccountExtra();
        }
    }

    /**
     * Logs how long the page was visible in this resume cycle, together with the mode. For
     * example, resuming at 10,000 ms and pausing at 25,000 ms logs 15,000.
     */
    @Override
    public final void onPause() {
        super.onPause();
        EventLogger.logEvent(new UserCenterShowLog(SystemClock.elapsedRealtime() - resumeTime,
                                                   mode));
    }

    /**
     * Restarts the visibility timer, logs the names of the game cards currently shown, and tells
     * listeners that the profile resumed.
     */
    @Override
    public final void onResume() {
        super.onResume();

        resumeTime = SystemClock.elapsedRealtime();

        // The exposure log is sent only when the adapter already holds at least one game. An empty
        // list logs nothing.
        if (binding.contentList.getAdapter() != null) {
            List<SimpleGameInfo> games =
                ((GameCardPacketAdapter)binding.contentList.getAdapter()).getCurrentList();
            if (games.size() > 0) {
                ArrayList<String> names = new ArrayList<>();
                for (SimpleGameInfo simpleGameInfo : games) {
                    names.add(simpleGameInfo.getName());
                }
                EventLogger.logEvent(GameCardShowLog.my(names, false));
            }
        }
        EventBus.getDefault().post(new ProfileResumeEvent());
        // The growth-center red point is refreshed only on the signed-in user's own page hosted by
        // UserCenterActivity. Its state comes from a preference whose default is false.
        if (AccountManager.getInstance().isCurrentUserId(userId) &&
            getActivity() instanceof UserCenterActivity) {
            setGrowthCenterRedPoint(AppPrefs.getPrefs()
                                    .getBoolean("growth_center_redpoint_show", false));
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("total_unread_cnt", unreadCount);
        outState.putInt("loginState", loginState);
    }

    /**
     * Titles apply only to the own page. Visitors ignore the event.
     */
    @Subscribe
    public void onUserTitleChanged(UserTitleChangedEvent event) {
        if (ProfileMode.PERSONAL == mode) {
            setUserTitle(AppPrefs.getUserTitleSelected());
        }
    }

    /**
     * Wires every view and decides the mode. It assumes onCreateView has already built the
     * binding.
     */
    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering happens before the early return, so onDestroyView's unconditional unregister
        // always has a matching registration.
        EventBus.getDefault().register(this);

        if (getActivity() == null || getActivity().isDestroyed()) {
            // 无法进行处理的情况
            return;
        }

        // The toolbar must cover the status bar plus the action bar. For example, 24 px plus 56 px
        // gives 80 px. The top padding then pushes its contents below the status bar.
        int actionBarSize = DensityUtils.getActionBarHeight(getContext());
        int toolbarHeight = DensityUtils.getStatusBarHeight(getContext()) + actionBarSize;
        FrameLayout.LayoutParams params =
            (CollapsingToolbarLayout.LayoutParams)binding.toolbar.getLayoutParams();
        params.height = toolbarHeight;
        binding.toolbar.setLayoutParams(params);
        binding.toolbar.setPadding(0, DensityUtils.getStatusBarHeight(getActivity()), 0, 0);
        binding.titleLayout.setOnClickListener(new FansPanelClickListener(this, 4));
        binding.toolbar.setNavigationOnClickListener(new DispatchClickListener(this, 3));
        // The argument, when present, overrides userId. When it is absent, userId keeps its
        // current value.
        if (null != getArguments()) {
            userId = getArguments().getString("arg_user_id", null);
        }
        // A non-null id that isn't the current user's selects VISITOR. Otherwise the page is
        // PERSONAL and, when someone is signed in, userId is replaced with that account's id.
        if (userId != null && !AccountManager.getInstance().isCurrentUserId(userId)) {
            mode = ProfileMode.VISITOR;
        } else {
            if (AccountManager.getInstance().getUserInfo() != null) {
                userId = AccountManager.getInstance().getUserInfo().id;
            }
            mode = ProfileMode.PERSONAL;
        }
        // The badge dialog appears only when setup data exists and all four of userId, the alert
        // wording, the nickname and the level text are non-empty. Otherwise the tap does nothing.
        binding.badgeLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(final View view) {
                final SetupResponse setupResponse = AppPrefs.getSetup();
                final String signText = binding.signText.getText().toString();
                final String levelText = binding.levelText.getText().toString();
                if (setupResponse != null &&
                    DataChecks.allNotEmpty(userId, setupResponse.likeAlertWord, signText,
                                           levelText)) {
                    final UUAlertDialog dialog = new UUAlertDialog(view.getContext());
                    // The message is three lines: nickname, alert wording, then level text.
                    dialog.setMessageWithFlag(signText + "\n" + setupResponse.likeAlertWord +
                                              "\n" + levelText);
                    dialog.setNegativeButton(R.string.fine, null);
                    dialog.show();
                }
            }
        });
        // Both follow controls share one dispatching listener, so updateFollowButton keeps their
        // text and activated state in step.
        binding.momentCount.setOnClickListener(followClickListener);
        binding.label1.setOnClickListener(followClickListener);
        binding.tagLayout.setOnClickListener(new CommentDialogClickListener(this, 2));
        binding.settingLayout.setOnClickListener(emptyClickListener);
        binding.likesLayout.setOnClickListener(emptyClickListener);
        binding.avatar.setOnClickListener(new TeamSettingClickListener(this, 3));
        binding.signText.setOnClickListener(new ClickListener(this, 3));
        // The view-all action opens the full game list in non-add mode (flag false). A visitor
        // opens it directly for the viewed user. The own page first goes through requireLogin,
        // which also replaces userId with the signed-in account's id.
        binding.label7.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(final View view) {
                if (ProfileMode.VISITOR == mode) {
                    if (DataChecks.isNotEmpty(userId)) {
                        EventLogger.logEvent(new AllGameTextClickLog());
                        GameInfoListActivity.Companion.start(view.getContext(), userId, false);
                    }
                } else {
                    AccountManager.getInstance().requireLogin(view.getContext(), new UserInfoCallback() {
                        @Override
                        public void onUserInfo(final UserInfo userInfo) {
                            userId = userInfo.id;
                            if (DataChecks.isNotEmpty(userId)) {
                                EventLogger.logEvent(new AllGameTextClickLog());
                                GameInfoListActivity.Companion.start(view.getContext(), userId, false);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });

        binding.noLoginAvatar.setOnClickListener(loginClickListener);
        binding.loginButton.setOnClickListener(loginClickListener);
        // The decoration pulls every card after the first up by 16dp, so the cards overlap.
        binding.contentList.addItemDecoration(new ItemSpacingDecoration());
        GameCardPacketAdapter adapter = new GameCardPacketAdapter(getContext(),
            new GameCardItemClickListener(this));
        // Installing the adapter here means bindGameInfo normally reuses it rather than creating
        // its own.
        binding.contentList.setAdapter(adapter);

        binding.fansLayout.setOnClickListener(new HelpClickListener());
        // This layout manager refuses vertical scrolling, so the card list never scrolls by itself
        // inside the page.
        binding.contentList.setLayoutManager(new NoScrollLinearLayoutManager(getActivity()));

        // Fades the header as the app bar collapses. When the stats band reaches the toolbar, it
        // also slides in infoLayout and copies the header background into the toolbar.
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Keeps the largest distance seen between the bottom band and the toolbar bottom. That
            // gap shrinks as the bar collapses, so the largest value stands for the full fade
            // range.
            public int scrollRange = 0;

            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
                if (getActivity() == null) {
                    return;
                }
                // Before layout the toolbar height is 0, and the whole update is skipped.
                int toolbarHeight = binding.toolbar.getHeight();
                if (toolbarHeight > 0) {
                    final View infoLayout = binding.infoLayout;
                    int bottomSpanOffset = 0;
                    int[] loc = new int[2];
                    // When vipLayout is visible, the band edge is its top plus 16dp. Otherwise it
                    // is the bottom of the stats layout.
                    if (binding.vipLayout.getVisibility() == View.VISIBLE) {
                        binding.vipLayout.getLocationOnScreen(loc);
                        bottomSpanOffset = DensityUtils.dpToPx(getContext(), 16.0f);
                    } else {
                        binding.statsLayout.getLocationOnScreen(loc);
                        bottomSpanOffset = binding.statsLayout.getHeight();
                    }

                    // Screen coordinates are compared because the two views sit in different
                    // parents.
                    int bottomSpanTop = loc[1] + bottomSpanOffset;
                    int[] tb = new int[2];
                    binding.toolbar.getLocationOnScreen(tb);
                    int tbBottom = tb[1] + binding.toolbar.getHeight();
                    if (scrollRange == 0 || scrollRange < bottomSpanTop - tbBottom) {
                        scrollRange = bottomSpanTop - tbBottom;
                    }
                    // The alpha is one minus the scrolled distance over the range, clamped to
                    // 0..1. For example, with range 300, an offset of -150 gives 0.5 and an offset
                    // of -400 gives 0.
                    float alpha = Math.min(1 - Math.min(Math.abs(verticalOffset), scrollRange) * 1f / scrollRange, 1f);
                    alpha = Math.max(0f, alpha);
                    binding.momentCount.setAlpha(alpha);
                    binding.signText.setAlpha(alpha);
                    binding.avatar.setAlpha(alpha);
                    binding.headerLayout.setAlpha(alpha);
                    binding.levelMedal.setAlpha(alpha);
                    binding.userTitle.setAlpha(alpha);
                    // A gap of zero or less means the band has reached or passed under the
                    // toolbar.
                    if (bottomSpanTop - tbBottom <= 0) {
                        // The visibility check makes the slide-in and background swap run once per
                        // crossing, not on every offset callback.
                        if (infoLayout.getVisibility() != View.VISIBLE) {
                            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_bottom);
                            infoLayout.setVisibility(View.VISIBLE);
                            infoLayout.startAnimation(animation);

                            // bottomInset is passed to InsetBottomDrawable. It is the
                            // top-background radius dimension when vipLayout is visible, and 0
                            // otherwise.
                            if (binding.headerBackground.getDrawable() != null) {
                                float bottomInset = binding.vipLayout.getVisibility() == View.VISIBLE
                                    ? getResources().getDimension(R.dimen.post_list_top_bg_radius)
                                    : 0;
                                Drawable bgDrawable = null;
                                // A bitmap header is rewrapped in a new BitmapDrawable around the
                                // same bitmap, so the header and the toolbar hold separate
                                // drawables.
                                if (binding.headerBackground.getDrawable() instanceof BitmapDrawable) {
                                    Bitmap b = ((BitmapDrawable)binding.headerBackground.getDrawable()).getBitmap();
                                    bgDrawable = new InsetBottomDrawable(
                                        new BitmapDrawable(getResources(), b), bottomInset);
                                } else if (binding.headerBackground.getDrawable() instanceof VectorDrawable) {
                                    // A vector header is inflated again from bg_img_me. Any other
                                    // drawable type leaves bgDrawable null, and the toolbar
                                    // background is not changed.
                                    Drawable tmpDrawable = VectorDrawableCompat.create(
                                        getResources(), R.drawable.bg_img_me, getContext().getTheme());
                                    if (tmpDrawable != null) {
                                        bgDrawable = new InsetBottomDrawable(tmpDrawable, bottomInset);
                                    } else {
                                        bgDrawable = null;
                                    }
                                }
                                if (bgDrawable != null) {
                                    // Draws the semi-transparent foreground colour over the copied
                                    // background, using SRC_OVER.
                                    bgDrawable.setColorFilter(getResources().getColor(R.color.community_header_foreground_with_alpha), PorterDuff.Mode.SRC_OVER);
                                    binding.toolbar.setBackground(bgDrawable);
                                }
                            }
                            // The white back icon appears only inside UserCenterActivity. Other
                            // hosts get no navigation icon.
                            if (getActivity() instanceof UserCenterActivity) {
                                binding.toolbar.setNavigationIcon(R.drawable.ic_back_normal_white);
                            } else {
                                binding.toolbar.setNavigationIcon(null);
                            }
                            if (ProfileMode.PERSONAL == mode) {
                                binding.divider2.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Crossing back down hides infoLayout once, and clears the toolbar
                        // background and navigation icon again.
                        if (infoLayout.getVisibility() != View.GONE) {
                            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_bottom);
                            infoLayout.setVisibility(View.GONE);
                            infoLayout.startAnimation(animation);
                            binding.toolbar.setBackground(null);
                            binding.toolbar.setNavigationIcon(null);
                        }
                    }
                }
            }
        });

        binding.backgroundImage.setOnClickListener(new ActionClickListener(this, 4));
        binding.communityLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(final View view) {
                // The community entry opens FansActivity with mode value 2 only when userId is
                // non-empty.
                if (DataChecks.isNotEmpty(userId)) {
                    FansActivity.start(view.getContext(), userId, 2);
                }
            }
        });
        // Loading and refreshing run after every listener is in place, so views filled here
        // already have their handlers.
        loadUserInfo(userId);
        // label3, label4 and label5 hold the three game stats written by updateStats.
        FileHtmlUtils.setSemiBoldFont(binding.label3);
        FileHtmlUtils.setSemiBoldFont(binding.label4);
        FileHtmlUtils.setSemiBoldFont(binding.label5);
        refreshProfile();
        updateHeaderVisibility();
        // The pager holds four pages: three MomentFragment instances for indexes 0 to 2, followed
        // by a CollectionListingFragment. Their order must match the titles array below.
        Fragment collectionFragment = new CollectionListingFragment();
        Bundle collectionArgs = new Bundle();
        collectionArgs.putInt("arg_tab", 0);
        collectionArgs.putString("arg_user_id", userId);
        collectionFragment.setArguments(collectionArgs);
        List<Fragment> fragments = Arrays.asList(
            MomentFragment.newInstance(0, userId),
            MomentFragment.newInstance(1, userId),
            MomentFragment.newInstance(2, userId),
            collectionFragment);
        ProfilePagerAdapter adapter1 = new ProfilePagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter1);
        // With a limit of 1, the pages next to the current one are kept alive.
        binding.viewPager.setOffscreenPageLimit(1);
        // A non-null id that is not the current user's asks the server for per-tab counts.
        // Otherwise the first tab is selected directly.
        if (!AccountManager.getInstance().isCurrentUserId(userId) && userId != null) {
            sendRequest(new MomentTabCountRequest(userId, new TabCountCallback(this)));
        } else {
            binding.viewPager.setCurrentItem(0);
        }
        // setupWithViewPager rebuilds the tabs from the adapter, so clearing the old tabs and
        // listeners first prevents duplicates when the view is created again.
        binding.tabLayout.removeAllTabs();
        binding.tabLayout.clearOnTabSelectedListeners();
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setTabRippleColor(null);
        int[] titles = new int[]{
            R.string.account_moment_publish,
            R.string.account_moment_interaction,
            R.string.account_moment_liked,
            R.string.favorites};
        // Each tab gets a custom view with its title, and only the first is bold to begin with.
        // The null check skips titles that have no matching tab.
        for (int i = 0; i < titles.length; i++) {
            ItemCommunityListTabBinding tabBinding = ItemCommunityListTabBinding
                .inflate(LayoutInflater.from(binding.tabLayout.getContext()), binding.tabLayout);
            tabBinding.nameText.setText(titles[i]);
            if (0 == i) {
                tabBinding.nameText.setTypeface(Typeface.DEFAULT_BOLD);
            }
            if (binding.tabLayout.getTabAt(i) != null) {
                binding.tabLayout.getTabAt(i).setCustomView(tabBinding.getRoot());
            }
        }
        // Registered after the custom views exist, so selection changes can act on them.
        binding.tabLayout.addOnTabSelectedListener(new ProfileTabSelectedListener(this, fragments));
    }

    /**
     * Writes the three game stats and decides whether the view-all action shows. For example, num
     * 3 with play 0 and value 0 is not all zero, so it shows "3", "0" and "0" through
     * NumberFormatter.
     */
    public final void updateStats(UserGameInfo info) {
        // A null info, or all three counts at zero, shows dashes in place of numbers.
        if (null == info || (0 == info.getNum() && 0 == info.getPlayNum() &&
            0 == info.getValue())) {
            binding.label3.setText("-");
            binding.label4.setText("-");
            binding.label5.setText("-");
        } else {
            binding.label3.setText(NumberFormatter.format(info.getNum(), false));
            binding.label4.setText(NumberFormatter.format(info.getPlayNum(), false));
            binding.label5.setText(NumberFormatter.format(info.getValue(), false));
        }

        // The view-all action needs a non-null info. It is hidden on a signed-out own page, and
        // for a visitor whose target has no bound game.
        if (null != info && (ProfileMode.PERSONAL != mode ||
            null != AccountManager.getInstance().getUserInfo()) &&
            (ProfileMode.VISITOR != mode || info.hasBindGame())) {
            binding.label7.setVisibility(View.VISIBLE);
        } else {
            binding.label7.setVisibility(View.GONE);
        }
    }

    /**
     * GONE removes icon2 from the layout entirely, not just from view.
     */
    public final void setGrowthCenterRedPoint(boolean showRed) {
        if (showRed) {
            binding.icon2.setVisibility(View.VISIBLE);
        } else {
            binding.icon2.setVisibility(View.GONE);
        }
    }

    /**
     * icon3 and icon4 always change together.
     */
    public final void setSettingRedPoint(boolean showRed) {
        if (showRed) {
            binding.icon3.setVisibility(View.VISIBLE);
            binding.icon4.setVisibility(View.VISIBLE);
        } else {
            binding.icon3.setVisibility(View.GONE);
            binding.icon4.setVisibility(View.GONE);
        }
    }

    /**
     * A null title hides the view with INVISIBLE, so the space it takes in the header stays
     * reserved.
     */
    public final void setUserTitle(UserTitle userTitle) {
        if (userTitle == null) {
            binding.userTitle.setVisibility(View.INVISIBLE);
        } else {
            binding.userTitle.setVisibility(View.VISIBLE);
            binding.userTitle.setUserTitle(
                binding.userTitle.getContext(), userTitle, true, 0.5f, 8, new Rect(5, 0, 5, 0));
        }
    }

    /**
     * Follow state 0 shows the follow prompt with not-activated styling. 2 shows mutual follow,
     * and any other value shows followed. The activated flag is true for every non-zero state.
     */
    public final void updateFollowButton() {
        if (followState == 0) {
            ViewExtKt.setFollowText(binding.momentCount, R.string.preview_community_follow);
            ViewExtKt.setFollowText(binding.label1, R.string.preview_community_follow);
        } else if (followState == 2) {
            binding.momentCount.setText(getString(R.string.account_mutual_followed));
            binding.label1.setText(R.string.account_mutual_followed);
        } else {
            binding.momentCount.setText(getString(R.string.account_followed));
            binding.label1.setText(R.string.account_followed);
        }
        binding.momentCount.setActivated(followState != 0);
        binding.label1.setActivated(followState != 0);
    }

    /**
     * Receives the account extras from both AccountManager (loadUserInfo) and fetchAccountExtra.
     */
    public UserInfoCallbackHandler userInfoCallback = new UserInfoCallbackHandler(this);

    /**
     * The fully qualified name is needed because another class named DispatchClickListener is
     * imported.
     */
    public View.OnClickListener followClickListener = new app.im.team.DispatchClickListener(this, 4);

    /**
     * Any follow event re-fetches the extras for the currently shown userId.
     */
    @Subscribe
    public void onUserFollowEvent(UserSessionEvent event) {
        fetchAccountExtra();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Requests account extras for userId as it stands when called. On the own page the response is
     * also cached with AppPrefs.saveAccountExtra. In both modes it is passed to userInfoCallback.
     */
    public final void fetchAccountExtra() {
        sendRequest(new AccountExtraRequest(userId, new NetworkResponseHandler() {
            @Override
            public void handleSuccess(@NonNull final UUNetworkResponse response) {
                AccountExtraResponse extraResponse = (AccountExtraResponse) response;
                if (mode == ProfileMode.PERSONAL) {
                    AppPrefs.saveAccountExtra(extraResponse);
                }
                userInfoCallback.invoke(extraResponse);
            }

            // Network errors are ignored here, so the views keep their last values.
            @Override
            public void onError(@NonNull final NetworkError error) {
            }

            @Override
            public boolean onFailureResponse(@NonNull final FailureResponse response) {
                return false;
            }
        }));
    }
}
