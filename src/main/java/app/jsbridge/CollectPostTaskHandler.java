/*
 * Handles the check_task_notice bridge call by matching the page's type against the TaskType
 * values and then possibly sending a TaskRequest through the shared RequestDispatcher.
 * COLLECT_POST gets its own branch. The stored growth-task notice state decides between a server
 * request and showing the favourite tip right away, and a signed-out user only gets the tip. Any
 * other matched type sends a request carrying the page's task_id, but only for a signed-in user.
 * An unknown type does nothing, and the method returns true on every path.
 */
package app.jsbridge;

import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.model.growth.TaskNoticeState;
import com.netease.uu.model.growth.TaskType;

import kotlin.collections.CollectionsKt;
import app.image.AccountManager;
import app.image.AppContextKt;
import app.image.AppPrefs;
import app.image.CollectPostCallback;
import app.image.CollectPostCondition;
import app.image.TaskNoticeCallback;
import app.growth.TaskRequest;
import network.RequestDispatcher;

import java.util.ArrayList;
import java.util.Objects;

public final class CollectPostTaskHandler extends JsJumper {
    public CollectPostTaskHandler() {
        super();
        this.params = CollectionsKt.arrayListOf(new String[]{"check_task_notice"});
    }

    @Override
    public final boolean jump(WebViewFragment fragment) {
        String type = this.getDataString("type");
        String taskId = this.getDataString("task_id");
        int index = 0;
        // The branch runs when type is non-empty or task_id is present. With only a task_id, type
        // may be null or empty, and the lookup below then matches only a task type whose value
        // equals it.
        if (!(type == null || type.length() == 0) || taskId != null) {
            TaskType[] types = TaskType.values();
            int length = types.length;
            TaskType taskType;
            // Looks up the task type by its value
            while (true) {
                if (index >= length) {
                    // No enum value equals type, so taskType stays null and nothing is sent.
                    taskType = null;
                    break;
                }
                taskType = types[index];
                if (Objects.equals(taskType.getValue(), type)) {
                    break;
                }
                index++;
            }
            if (taskType != null) {
                TaskType collectPost = TaskType.COLLECT_POST;
                if (taskType == collectPost) {
                    FavoriteTipCallback tipCallback = new FavoriteTipCallback(fragment);
                    TaskNoticeState noticeState = AppPrefs.getGrowthTaskNoticeState();
                    CollectPostCondition condition = new CollectPostCondition(noticeState);
                    CollectPostCallback callback = new CollectPostCallback(noticeState);
                    // Without user info there is no request, and the tip toast is shown at once.
                    if (AccountManager.getInstance().getUserInfo() == null) {
                        tipCallback.invoke();
                        return true;
                    }
                    // The condition is built from the stored notice state. When it says false, the
                    // server is skipped and only the tip is shown.
                    if ((Boolean) condition.invoke()) {
                        // No task_id is sent for COLLECT_POST. The notice callback carries both
                        // the collect callback and the tip callback, so the outcome of the request
                        // decides what is shown next.
                        RequestDispatcher.getInstance(AppContextKt.getAppContext()).add(new TaskRequest(collectPost, null, new TaskNoticeCallback(collectPost, callback, tipCallback)));
                        return true;
                    }
                    tipCallback.invoke();
                    return true;
                }
                // Task types other than COLLECT_POST are dropped silently for signed-out users,
                // with no tip.
                if (AccountManager.getInstance().getUserInfo() == null) {
                    return true;
                }
                // These types get a notice callback with neither follow-up callback.
                RequestDispatcher.getInstance(AppContextKt.getAppContext()).add(new TaskRequest(taskType, taskId, new TaskNoticeCallback(taskType, null, null)));
            }
            return true;
        }
        return true;
    }

    @Override
    public final ArrayList<String> getSupportedMethods() {
        return this.params;
    }

    public final ArrayList<String> params;
}
