/*
 * Contract for a search screen. Callers use it to reset state, toggle refreshing, show messages,
 * emoji packages or results, build result and empty fragments, close the panel, navigate to a url
 * and bind an emoji package.
 */
package app.ui.callback;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.netease.uu.fragment.SearchResultFragment;
import com.netease.uu.model.comment.EmojiPackage;

import java.util.List;

import share.ShareContent;

public interface SearchContract {
    void clearSearchState();

    SearchResultFragment createSearchFragment(String tag);

    void showEmojiPackages(List<? extends EmojiPackage> items);

    void showSearchResults();

    void setRefreshing(boolean refreshing);

    void showMessage(String message);

    Fragment createResultFragment(String query);

    Fragment createEmptyFragment();

    void dismissPanel();

    void navigateTo(String url);

    void bindEmojiPackage(Context context, ShareContent content);
}
