/*
 * Handles several click actions in one listener, with kind selecting the branch and target cast to
 * that branch's type. The branches cover an icon pick in the team-creation grid, opening the chat
 * menu popup under IMFragment's menu button, the second action of BottomActionDialog, and log
 * sharing from LogExportActivity. The menu branch first checks login and then builds the popup. It
 * measures the popup against the visible window frame and computes offsets that keep it on screen.
 */
package app.im.team;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.netease.nim.session.viewholder.ActionClickListener;
import com.netease.nim.uikit.business.team.activity.SettingsClickListener;
import com.netease.ps.im.adapter.CreateTeamIconAdapter;
import com.netease.ps.im.databinding.FragmentImBinding;
import com.netease.ps.im.fragment.IMFragment;
import com.netease.ps.im.widget.RelativePopupWindow;
import com.netease.uu.activity.LogExportActivity;


import app.chat.ClickRouter2;
import util.SdkVersion;
import app.image.AccountManager;
import app.popup.BottomActionDialog;
import app.ui.handlers.ShareLogJob;

import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MenuClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only the menu branch changes this; it stays 0 when the measured popup fits vertically.
        int yOffset = 0;
        switch (this.kind) {
            case 0:
                CreateTeamIconAdapter.IconSelectViewHolder holder = (CreateTeamIconAdapter.IconSelectViewHolder) this.target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                String str = holder.getBinding().getIconUrl();
                // A holder with no icon URL ignores the tap; otherwise the callback runs first and
                // then the row's selection mark is shown.
                if (str != null) {
                    holder.getItemClick().invoke(str);
                    holder.getBinding().iconSelect.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 1:
                IMFragment fragment = (IMFragment) this.target;
                int fragmentState = IMFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Without user info, login is requested with no follow-up callback and the menu
                // does not open, so the user has to tap again after logging in.
                if (AccountManager.getInstance().getUserInfo() == null) {
                    AccountManager.getInstance().requireLogin(fragment.getActivity(), null);
                    return;
                }
                Context context = fragment.getContext();
                if (context != null) {
                    PopupWindow bottomActionDialog = new BottomActionDialog(context, new ClickRouter2(context, 0), new ActionClickListener(context, 1), new SettingsClickListener(context, 1));
                    FragmentImBinding fragmentImBinding = fragment.binding;
                    // binding is a late-initialized property; reading it before it is set throws
                    // UninitializedPropertyAccessException.
                    if (fragmentImBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View menuChat = fragmentImBinding.menuChatButton;
                    Intrinsics.checkNotNullExpressionValue(menuChat, "binding.menuChat");
                    // Below API 23, a popup with no background gets a BitmapDrawable with a null
                    // bitmap, so it has a background that draws nothing.
                    if (!SdkVersion.isAtLeastApi23() && bottomActionDialog.getBackground() == null) {
                        bottomActionDialog.setBackgroundDrawable(new BitmapDrawable((Resources) null, (Bitmap) null));
                    }
                    bottomActionDialog.setClippingEnabled(true);
                    View contentView = bottomActionDialog.getContentView();
                    Rect rect = new Rect();
                    // The visible display frame gives the size limits for both measure specs, and
                    // its height is the bound for the vertical check below.
                    contentView.getWindowVisibleDisplayFrame(rect);
                    int width = rect.width();
                    int height = rect.height();
                    RelativePopupWindow.Companion companion = RelativePopupWindow.Companion;
                    contentView.measure(RelativePopupWindow.Companion.makeDropDownMeasureSpec(bottomActionDialog.getWidth(), width), RelativePopupWindow.Companion.makeDropDownMeasureSpec(bottomActionDialog.getHeight(), height));
                    int measuredWidth = contentView.getMeasuredWidth();
                    int measuredHeight = contentView.getMeasuredHeight();
                    int[] location = new int[2];
                    menuChat.getLocationInWindow(location);
                    // Align the popup's right edge with the menu button and keep it inside the visible frame.
                    int anchorBottom = menuChat.getHeight() + location[1];
                    // Example: a popup measured at 300 px wide under a 48 px button gives xOffset
                    // = -252, so the popup extends to the left of the button.
                    int xOffset = 0 - (measuredWidth - menuChat.getWidth());
                    int popupTop = anchorBottom + 0;
                    // popupTop is the anchor's bottom plus a zero margin. Example: frame height
                    // 1800, anchorBottom 1600 and a popup 400 tall give 2000 > 1800, so yOffset =
                    // 1800 - 1600 - 400 = -200 and the popup ends at 1800. A negative top would
                    // instead be pulled to 0.
                    if (popupTop < 0) {
                        yOffset = -anchorBottom;
                    } else if (popupTop + measuredHeight > height) {
                        yOffset = (height - anchorBottom) - measuredHeight;
                    }
                    // Uses gravity 0 with the computed offsets; PopupWindowCompat makes the
                    // gravity argument usable on older platform versions.
                    PopupWindowCompat.showAsDropDown(bottomActionDialog, menuChat, xOffset, yOffset, 0);
                    return;
                }
                return;
            case 2:
                BottomActionDialog dialog = (BottomActionDialog) this.target;
                int dialogState = BottomActionDialog.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The second action runs before the dialog closes, in the same order as the
                // first-action branch in DispatchClickListener.
                dialog.secondActionListener.onClick(view);
                dialog.dismiss();
                return;
            default:
                LogExportActivity activity = (LogExportActivity) this.target;
                LogExportActivity.Companion logExportCompanion = LogExportActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The job runs in the activity's lifecycle scope, so it is cancelled if the
                // activity is destroyed; the clicked view is passed to ShareLogJob.
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ShareLogJob(activity, view).run(continuation));
                return;
        }
    }
}
