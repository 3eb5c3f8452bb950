/*
 * Implements SearchContract by routing each call into the IM module. It converts community emoji
 * packages into IM ones, creates and reuses one IMFragment, builds search fragments, and opens the
 * contacts screen with share content. It also forwards notification and refresh requests to the
 * LoginManager singleton. The IMFragment is created lazily by createEmptyFragment, and
 * showSearchResults and navigateTo do nothing until that has happened.
 */
package app.im.bridge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.netease.nim.uikit.business.session.emoji.EmojiManager;
import com.netease.nim.uikit.business.session.emoji.NimEmojiInfo;
import com.netease.nim.uikit.business.session.emoji.NimEmojiPackage;
import com.netease.ps.im.activity.ContactsActivity;
import com.netease.ps.im.fragment.IMFragment;
import com.netease.ps.im.fragment.SearchGroupFragment;
import com.netease.ps.im.fragment.SearchPersonFragment;
import com.netease.uu.fragment.SearchResultFragment;
import com.netease.uu.model.comment.EmojiInfo;
import com.netease.uu.model.comment.EmojiPackage;

import app.image.AppPrefs;
import app.imgroup.LoginManager;
import com.netease.ps.im.model.log.EnterIMTeamLog;
import app.eventlog.EventLogger;
import share.ShareContent;
import app.ui.callback.SearchContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ImBridgeImpl implements SearchContract {
    /**
     * Null until createEmptyFragment runs; after that, the same instance is returned on every
     * call.
     */
    public IMFragment imFragment;

    @Override
    public final void showEmojiPackages(List<? extends EmojiPackage> list) {
        ArrayList arrayList = new ArrayList<>();
        if (list != null) {
            for (EmojiPackage emojiPackage : list) {
                NimEmojiPackage nimEmojiPackage = new NimEmojiPackage();
                int order = emojiPackage.order;
                nimEmojiPackage.icon = emojiPackage.icon;
                nimEmojiPackage.name = emojiPackage.name;
                nimEmojiPackage.order = order;
                nimEmojiPackage.emojiList = new ArrayList<>();
                for (EmojiInfo emojiInfo : emojiPackage.emojiList) {
                    nimEmojiPackage.emojiList.add(new NimEmojiInfo(emojiInfo.id, emojiInfo.url, emojiInfo.desc));
                }
                arrayList.add(nimEmojiPackage);
            }
        }
        // Only checks that the LoginManager singleton exists before setting the packages.
        Objects.requireNonNull(LoginManager.Companion.getInstance());
        EmojiManager.setCustomEmojiPackages(arrayList);
    }

    @Override
    public final void clearSearchState() {
        LoginManager loginManager = LoginManager.Companion.getInstance();
        Objects.requireNonNull(loginManager);
        app.cache.CacheCleaner.clean();
        loginManager.initialized = true;
    }

    @Override
    public final void showSearchResults() {
        IMFragment iMFragment = this.imFragment;
        if (iMFragment != null) {
            iMFragment.getController().refresh();
        }
    }

    @Override
    public final void showMessage(String str) {
        Objects.requireNonNull(LoginManager.Companion.getInstance());
        // Null messages are dropped; only non-null ones are logged (EnterIMTeamLog, the entered team).
        if (str != null) {
            EventLogger.InstanceHolder.instance.log(new EnterIMTeamLog(str));
        }
    }

    @Override
    public final Fragment createResultFragment(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "key");
        SearchGroupFragment.Companion companion = SearchGroupFragment.Companion;
        SearchGroupFragment searchGroupFragment = new SearchGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("arg_search_key", str);
        searchGroupFragment.setArguments(bundle);
        return searchGroupFragment;
    }

    @Override
    public final Fragment createEmptyFragment() {
        if (this.imFragment == null) {
            this.imFragment = new IMFragment();
        }
        IMFragment iMFragment = this.imFragment;
        kotlin.jvm.internal.Intrinsics.checkNotNull(iMFragment);
        return iMFragment;
    }

    @Override
    public final void navigateTo(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "groupId");
        IMFragment iMFragment = this.imFragment;
        if (iMFragment != null) {
            iMFragment.openGroup(str);
        }
    }

    @Override
    public final void bindEmojiPackage(Context context, ShareContent shareContent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        ContactsActivity.Companion companion = ContactsActivity.Companion;
        Intent intent = new Intent(context, ContactsActivity.class);
        intent.putExtra("EXTRA_TYPE", 0);
        intent.putExtra("EXTRA_MODE", 2);
        intent.putExtra("share_url_item", shareContent);
        context.startActivity(intent);
    }

    @Override
    public final SearchResultFragment createSearchFragment(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "key");
        return SearchPersonFragment.Companion.newInstance(str, 17);
    }

    @Override
    public final void setRefreshing(boolean enabled) {
        LoginManager.Companion.getInstance().setNotificationEnabled(enabled && AppPrefs.isImEnabled());
    }

    @Override
    public final void dismissPanel() {
        LoginManager.Companion.getInstance().refresh(true);
    }
}
