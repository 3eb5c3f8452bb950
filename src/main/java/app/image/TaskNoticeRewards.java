/*
 * Runs growth-task reward requests behind two gates: a logged-in user and an optional condition on
 * the locally stored TaskNoticeState. Each complete method reads that state from AppPrefs once and
 * captures it in a condition and a success callback. It then passes both to runTaskWithCondition,
 * which queues a TaskRequest with a TaskNoticeCallback. Follow-community is gated by a one-time
 * flag, while comment and like-post are gated by a stored time, so a request is made only when
 * that time is not today.
 */
package app.image;

import com.netease.uu.model.growth.TaskNotice;
import com.netease.uu.model.growth.TaskNoticeState;
import com.netease.uu.model.growth.TaskType;
import com.netease.uu.widget.UUToast;

import network.RequestDispatcher;
import app.growth.TaskRequest;
import app.ui.callback.SearchContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TaskNoticeRewards {
    /**
     * The shared instance used by the static methods below. The class holds no state of its own.
     */
    public static final TaskNoticeRewards INSTANCE = new TaskNoticeRewards();

    // Runs the task request when a user is logged in and the condition (if any) holds; otherwise calls the fallback.
    public final void runTaskWithCondition(TaskType taskType, Function0<Boolean> function0, Function1<? super TaskNotice, Unit> function1, Function0<Unit> function02) {
        // With no logged-in user the fallback runs, if one is given, and no request is made.
        if (AccountManager.getInstance().getUserInfo() == null) {
            if (function02 != null) {
                function02.invoke();
            }
        } else if (function0 == null || function0.invoke().booleanValue()) {
            // Reached when no condition was given or the condition returned true. The notice
            // callback and the fallback are passed on to TaskNoticeCallback together with the task
            // type.
            RequestDispatcher.get(AppContextKt.getAppContext())
                    .add(new TaskRequest(taskType, null,
                            new TaskNoticeCallback(taskType, function1, function02)));
        } else if (function02 != null) {
            // A condition that returns false also ends in the fallback, just like the logged-out
            // case.
            function02.invoke();
        }
    }

    /**
     * The caller's function1 runs only after the local state is saved and the toast is shown.
     * function0 is the fallback for a logged-out user or an already completed task.
     */
    public static final void completeFollowCommunityTask(final Function1<? super TaskNotice, Unit> function1, final Function0<Unit> function0) {
        final TaskNoticeState taskNoticeState = AppPrefs.getGrowthTaskNoticeState();
        // True until the follow-community flag is set, so this reward is requested only while the
        // stored state lacks it.
        final class FollowCommunityCondition extends Lambda implements Function0 {
            FollowCommunityCondition() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return !taskNoticeState.getFollowCommunity();
            }
        }
        final class FollowCommunityCallback extends Lambda implements Function1 {
            FollowCommunityCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                TaskNotice notice = (TaskNotice) obj;
                // Sets and saves the flag before the toast, so later calls skip the request.
                taskNoticeState.setFollowCommunity(true);
                AppPrefs.saveTaskNoticeState(taskNoticeState);
                UUToast.displayTaskNotice(notice);
                if (function1 != null) {
                    function1.invoke(notice);
                }
                return Unit.INSTANCE;
            }
        }
        INSTANCE.runTaskWithCondition(TaskType.FOLLOW_COMMUNITY, new FollowCommunityCondition(), new FollowCommunityCallback(), function0);
        // showSearchResults runs on every call, right after runTaskWithCondition returns,
        // whichever branch it took.
        SearchContract searchContract = AppUtils2.client;
        searchContract.showSearchResults();
    }

    /**
     * Comment task with function0 as the fallback. Nothing else is notified on success beyond the
     * toast.
     */
    public static final void completeCommentTask(final Function0<Unit> function0) {
        final TaskNoticeState taskNoticeState = AppPrefs.getGrowthTaskNoticeState();
        final class CommentTaskCondition extends Lambda implements Function0 {
            CommentTaskCondition() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // True when the stored comment time is not today. For example, a time saved
                // yesterday lets the request through, while one saved earlier today blocks it.
                return !com.netease.uu.utils.TimeUtils.isToday(taskNoticeState.getCommentTime());
            }
        }
        final class CommentTaskCallback extends Lambda implements Function1 {
            CommentTaskCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                TaskNotice notice = (TaskNotice) obj;
                // Stores the current time as the comment time, which makes the condition false for
                // the rest of the day.
                taskNoticeState.setCommentTime(System.currentTimeMillis());
                AppPrefs.saveTaskNoticeState(taskNoticeState);
                UUToast.displayTaskNotice(notice);
                return Unit.INSTANCE;
            }
        }
        INSTANCE.runTaskWithCondition(TaskType.COMMENT, new CommentTaskCondition(), new CommentTaskCallback(), function0);
    }

    /**
     * Uses the same daily scheme for liking a post, but passes no fallback, so a gated-out call
     * does nothing.
     */
    public static final void completeLikePostTask() {
        final TaskNoticeState taskNoticeState = AppPrefs.getGrowthTaskNoticeState();
        final class LikePostCondition extends Lambda implements Function0 {
            LikePostCondition() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return !com.netease.uu.utils.TimeUtils.isToday(taskNoticeState.getLikePostTime());
            }
        }
        final class LikePostCallback extends Lambda implements Function1 {
            LikePostCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                TaskNotice notice = (TaskNotice) obj;
                // Stores the current time, closing the gate until the stored time is no longer
                // today.
                taskNoticeState.setLikePostTime(System.currentTimeMillis());
                AppPrefs.saveTaskNoticeState(taskNoticeState);
                UUToast.displayTaskNotice(notice);
                return Unit.INSTANCE;
            }
        }
        INSTANCE.runTaskWithCondition(TaskType.LIKE_POST, new LikePostCondition(), new LikePostCallback(), null);
    }
}
