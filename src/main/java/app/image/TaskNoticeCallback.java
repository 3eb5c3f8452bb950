/*
 * Handles the response to a task notice request for one task type. Every outcome is written to the
 * feedback log under the UI tag, with the type and then the error, failure or response. A valid
 * notice goes to onNotice when one was given, or straight to a toast otherwise. A network error, a
 * failure response or a response without a valid notice runs the optional onDone instead, so one
 * response never triggers both a notice and onDone.
 */
package app.image;


import com.netease.uu.model.growth.TaskNotice;
import com.netease.uu.model.growth.TaskType;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.TaskNoticeResponse;
import com.netease.uu.widget.UUToast;

import app.eventlog.FeedbackLogger;
import app.ui.callback.NetworkResponseHandler;
import network.NetworkError;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import util.DataChecks;

public final class TaskNoticeCallback extends NetworkResponseHandler<TaskNoticeResponse> {
    public final Function0<Unit> $onDone;
    public final Function1<TaskNotice, Unit> $onNotice;
    public final TaskType $type;

    public TaskNoticeCallback(TaskType taskType, Function1<? super TaskNotice, Unit> onNotice, Function0<Unit> onDone) {
        super();
        this.$type = taskType;
        this.$onNotice = (Function1<TaskNotice, Unit>) onNotice;
        this.$onDone = onDone;
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public final void onError(NetworkError networkError) {
        // On this path onDone runs before the log line, while the failure path logs first.
        Function0<Unit> onDone = this.$onDone;
        if (onDone != null) {
            onDone.invoke();
        }
        FeedbackLogger instance = FeedbackLogger.Holder.INSTANCE;
        StringBuilder builder = new StringBuilder("\u8bf7\u6c42\u4efb\u52a1\u901a\u77e5\u9519\u8bef type: ");
        builder.append(this.$type);
        builder.append(' ');
        builder.append(networkError);
        instance.log("UI", builder.toString());
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public final boolean onFailureResponse(FailureResponse failureResponse) {
        FeedbackLogger instance = FeedbackLogger.Holder.INSTANCE;
        StringBuilder builder = new StringBuilder("\u8bf7\u6c42\u4efb\u52a1\u901a\u77e5\u5931\u8d25 type: ");
        builder.append(this.$type);
        builder.append(' ');
        builder.append(failureResponse);
        instance.log("UI", builder.toString());
        Function0<Unit> onDone = this.$onDone;
        if (onDone == null) {
            return false;
        }
        onDone.invoke();
        return false;
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public final void handleSuccess(TaskNoticeResponse taskNoticeResponse) {
        TaskNoticeResponse noticeResponse = taskNoticeResponse;
        Intrinsics.checkNotNullParameter(noticeResponse, "response");
        FeedbackLogger instance = FeedbackLogger.Holder.INSTANCE;
        StringBuilder builder = new StringBuilder("\u8bf7\u6c42\u4efb\u52a1\u901a\u77e5\u6210\u529f type: ");
        builder.append(this.$type);
        builder.append(' ');
        builder.append(noticeResponse);
        instance.log("UI", builder.toString());
        // DataChecks.isValidItem decides whether the notice can be used; an invalid one falls
        // through to onDone below.
        if (DataChecks.isValidItem(noticeResponse.getTaskNotice())) {
            Function1<TaskNotice, Unit> onNotice = this.$onNotice;
            if (onNotice != null) {
                TaskNotice taskNotice = noticeResponse.getTaskNotice();
                // The notice is read again and asserted non-null before it is passed on.
                Intrinsics.checkNotNull(taskNotice);
                onNotice.invoke(taskNotice);
                return;
            }
            // Without onNotice the notice is shown directly as a toast, and onDone is not called
            // on this path.
            UUToast.displayTaskNotice(noticeResponse.getTaskNotice());
            return;
        }
        Function0<Unit> onDone = this.$onDone;
        if (onDone != null) {
            onDone.invoke();
        }
    }
}
