/*
 * Holds the state of a suspended fetchContactFriendData call on a ContactViewModel: the saved
 * locals, the last resumed value and the label. When resumed, it re-enters that static function,
 * passing itself as the continuation.
 */
package app.im.coroutines;

import com.netease.ps.im.viewmodel.ContactViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.netease.ps.im.viewmodel.ContactViewModel", f = "ContactViewModel.kt", l = 119, m = "fetchContactFriendData")
public final class FetchContactFriendDataContinuation extends ContinuationImpl {

    // Locals kept across suspension points
    public ContactViewModel savedViewModel;
    public kotlin.jvm.internal.Ref.ObjectRef savedRef;

    public Object result;

    public int label;

    public final ContactViewModel viewModel;

    public FetchContactFriendDataContinuation(ContactViewModel viewModel,
            Continuation<? super FetchContactFriendDataContinuation> completion) {
        super((Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the highest bit of label before re-entering, so that flag travels with this object
        // into fetchContactFriendData.
        this.label |= 0x80000000;
        return ContactViewModel.fetchContactFriendData(viewModel, this);
    }
}
