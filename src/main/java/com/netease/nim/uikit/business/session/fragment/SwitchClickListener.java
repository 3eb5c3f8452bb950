/*
 * Routes a click to one of three actions picked by an integer kind, and the three object slots
 * hold different types depending on that kind. Kind 0 forwards a team message click to
 * MessageFragment. Kind 1 removes a chosen community chip from a post editor and updates the
 * editor's state. Any other kind opens a web search request in a web view fragment. The fields are
 * final, so one instance always performs the same action on the same objects, and a slot of the
 * wrong type fails with ClassCastException on click.
 */
package com.netease.nim.uikit.business.session.fragment;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.common.databinding.ActivityPostEditorBinding;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.fragment.MessageFragment;
import com.netease.uu.fragment.WebViewFragment;

import kotlin.jvm.internal.Intrinsics;

import app.jsbridge.WebSearchPresenter;

import java.util.ArrayList;

public final class SwitchClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object data;

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 have their own branches, so any other value, such as 2 or -1, falls through
        // to the web search branch.
        switch (this.kind) {
            case 0: {
                MessageFragment mf = (MessageFragment) this.target;
                Team team = (Team) this.argument;
                IMMessage im = (IMMessage) this.data;
                MessageFragment.onTeamMessageClick(mf, team, im, view);
                return;
            }
            case 1: {
                PostEditorActivity pf = (PostEditorActivity) this.target;
                Chip chip = (Chip) this.argument;
                CommunityInfo info = (CommunityInfo) this.data;
                PostEditorActivity.Launcher companion = PostEditorActivity.Companion;
                // These checks throw if any slot is null, before any editor state is changed.
                Intrinsics.checkNotNullParameter(pf, "this$0");
                Intrinsics.checkNotNullParameter(chip, "$this_apply");
                Intrinsics.checkNotNullParameter(info, "$communityInfo");
                pf.communitiesChanged = true;
                ActivityPostEditorBinding pfBinding = pf.binding;
                // A null binding means the view was never bound, and Kotlin's
                // uninitialized-property exception is thrown; the following throw null is never
                // reached.
                if (pfBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                pfBinding.cgChosenList.removeView((View) chip);
                Iterable communities = pf.communities;
                ArrayList remaining;
                if (communities != null) {
                    // keep every community except the one whose chip was removed
                    remaining = new ArrayList<>();
                    for (Object element : communities) {
                        CommunityInfo it = (CommunityInfo) element;
                        // Entries are matched by community id, and areEqual treats two null ids as
                        // equal. For example, with communities [A, B, C] and B's chip removed, the
                        // result is [A, C], and every entry that shares B's id is dropped.
                        if (!Intrinsics.areEqual(it.getCommunityId(), info.getCommunityId())) {
                            remaining.add(element);
                        }
                    }
                } else {
                    // A null list stays null and is not replaced by an empty list.
                    remaining = null;
                }
                pf.communities = remaining;
                // The choose-community hint comes back both when the list is null and when the
                // last community was just removed.
                if (remaining == null || remaining.isEmpty()) {
                    pfBinding = pf.binding;
                    if (pfBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    pfBinding.tvChooseCommunityEntry.setText((CharSequence) pf.getChooseCommunityHint());
                }
                pfBinding = pf.binding;
                if (pfBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The send button's enabled state is recomputed after every removal.
                pfBinding.tvSendPost.setEnabled(pf.hasContent());
                return;
            }
            default: {
                WebSearchPresenter wp = (WebSearchPresenter) this.target;
                WebSearchPresenter.Jumper jumper = (WebSearchPresenter.Jumper) this.argument;
                WebViewFragment wvFragment = (WebViewFragment) this.data;
                Intrinsics.checkNotNullParameter(wp, "this$0");
                Intrinsics.checkNotNullParameter(jumper, "this$1");
                Intrinsics.checkNotNullParameter(wvFragment, "$fragment");
                // The request data is read from the jumper at click time, not when the listener
                // was built.
                WebSearchPresenter.openWithFragment(wp, jumper.getRequestData(), wvFragment);
                return;
            }
        }
    }

    /**
     * Kind is the last argument, after the three object slots.
     */
    public SwitchClickListener(Object target, Object argument, Object data, int kind_) {
        this.kind = kind_;
        this.target = target;
        this.argument = argument;
        this.data = data;
    }
}
