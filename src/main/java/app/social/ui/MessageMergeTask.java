/*
 * Merges a freshly loaded page of interaction messages into CommentMessageFragment's list on the
 * main thread. Messages whose ids are already in seenIds are dropped and the remaining ids are
 * recorded there. The survivors are then placed by createdTime against the adapter's current list:
 * appended, prepended, or split around it when the times overlap. The result goes to
 * submitNotifications with the resetScroll flag.
 */
package app.social.ui;

import android.os.AsyncTask;

import androidx.recyclerview.widget.ListAdapter;

import com.netease.uu.fragment.CommentMessageFragment;
import com.netease.uu.model.comment.InteractionNotification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MessageMergeTask extends AsyncTask<Void, Void, List<InteractionNotification>> {
    public final CommentMessageFragment fragment;
    public final List<InteractionNotification> messages;
    /**
     * When replace is set, the page starts the list afresh: seenIds is cleared and the page
     * replaces what is shown.
     */
    public final boolean replace;
    public final boolean resetScroll;

    public MessageMergeTask(CommentMessageFragment fragment, List<InteractionNotification> messages, boolean replace, boolean resetScroll) {
        this.fragment = fragment;
        this.messages = messages;
        this.replace = replace;
        this.resetScroll = resetScroll;
    }

    @Override
    public final List<InteractionNotification> doInBackground(Void... voids) {
        // For an empty page with more still available, a further page is requested from the
        // background thread before returning.
        if (messages.isEmpty() && fragment.hasMore) {
            CommentMessageFragment.loadMore(fragment);
        }
        return messages;
    }

    @Override
    public final void onPostExecute(List<InteractionNotification> interactionNotifications) {
        // Badge counts are refreshed even when the page is empty or all its messages were already
        // seen.
        fragment.updateBadgeCounts();
        if (interactionNotifications.size() != 0) {
            if (replace) {
                // Clearing first means a replacing page is filtered only against its own ids, not
                // against the list it replaces.
                fragment.seenIds.clear();
            }
            // drop messages that are already shown
            Iterator<InteractionNotification> iterator = interactionNotifications.iterator();
            while (iterator.hasNext()) {
                InteractionNotification notification = iterator.next();
                if (fragment.seenIds.contains(notification.id)) {
                    // Removal edits the list the task was given, not a copy.
                    iterator.remove();
                    continue;
                }
                fragment.seenIds.add(notification.id);
            }
            if (!interactionNotifications.isEmpty()) {
                ListAdapter adapter = fragment.interactionAdapter;
                if (adapter != null) {
                    if (!adapter.getCurrentList().isEmpty() && !replace) {
                        // Index 0 of each list is treated as the newest message and the last index
                        // as the oldest; for example, shown times 100, 90, 80 give newestShown 100
                        // and oldestShown 80.
                        long oldestShown = ((InteractionNotification) fragment.interactionAdapter.getCurrentList().get(fragment.interactionAdapter.getItemCount() - 1)).createdTime;
                        long newestShown = ((InteractionNotification) fragment.interactionAdapter.getCurrentList().get(0)).createdTime;
                        long newestLoaded = interactionNotifications.get(0).createdTime;
                        long oldestLoaded = interactionNotifications.get(interactionNotifications.size() - 1).createdTime;
                        // Equal times count as older, so a loaded page starting at 80 against an
                        // oldest shown time of 80 is appended.
                        if (newestLoaded <= oldestShown) {
                            // all loaded messages are older than the shown ones: append them
                            List<InteractionNotification> merged = new ArrayList<>();
                            merged.addAll(fragment.interactionAdapter.getCurrentList());
                            merged.addAll(fragment.interactionAdapter.getCurrentList().size(), interactionNotifications);
                            fragment.submitNotifications(merged, resetScroll);
                        } else if (oldestLoaded >= newestShown) {
                            // all loaded messages are newer than the shown ones: prepend them
                            List<InteractionNotification> merged = new ArrayList<>();
                            merged.addAll(interactionNotifications);
                            merged.addAll(fragment.interactionAdapter.getCurrentList());
                            fragment.submitNotifications(merged, resetScroll);
                        } else {
                            // Overlap example: with shown times 100, 90, 80 and loaded times 110,
                            // 95, 75, the newer part (110) is prepended to give 110, 100, 90, 80.
                            // The older part (75) is then appended to give 110, 100, 90, 80, 75.
                            // Loaded times inside the shown range, such as 95, are not added.
                            List<InteractionNotification> current = fragment.interactionAdapter.getCurrentList();
                            if (newestLoaded > newestShown) {
                                List<InteractionNotification> newer = new ArrayList<>();
                                for (InteractionNotification notification : interactionNotifications) {
                                    // The loop stops at the first message that is not newer than
                                    // newestShown, so it relies on the loaded page being ordered
                                    // newest first.
                                    if (notification.createdTime <= newestShown) {
                                        break;
                                    }
                                    newer.add(notification);
                                }
                                List<InteractionNotification> merged = new ArrayList<>();
                                merged.addAll(newer);
                                merged.addAll(fragment.interactionAdapter.getCurrentList());
                                fragment.submitNotifications(merged, resetScroll);
                                // current becomes the merged list, so the older part is appended
                                // after the prepended messages; when both parts exist,
                                // submitNotifications runs twice.
                                current = merged;
                            }
                            if (oldestLoaded < oldestShown) {
                                List<InteractionNotification> older = new ArrayList<>();
                                for (InteractionNotification notification : interactionNotifications) {
                                    // Unlike the loop for newer messages, this one scans the whole
                                    // page and keeps every message at or before oldestShown.
                                    if (notification.createdTime <= oldestShown) {
                                        older.add(notification);
                                    }
                                }
                                List<InteractionNotification> merged = new ArrayList<>();
                                merged.addAll(current);
                                merged.addAll(current.size(), older);
                                fragment.submitNotifications(merged, resetScroll);
                            }
                        }
                    } else {
                        // Here either the adapter shows nothing yet or replace is set, so the page
                        // is submitted without merging.
                        fragment.submitNotifications(interactionNotifications, resetScroll);
                    }
                }
            }
        }
    }

}
