/*
 * Long-press handler that opens the log export screen, starting it from the pressed view's own
 * context.
 */
package app.main.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.uu.activity.LogExportActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LogExportLongClickListener implements View.OnLongClickListener {
   public static final LogExportLongClickListener instance = new LogExportLongClickListener();

   @Override
   public final boolean onLongClick(View view) {
      LogExportActivity.Companion companion = LogExportActivity.Companion;
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "v.context");
      context.startActivity(new Intent(context, LogExportActivity.class));
      // Returning true tells the view the long press was handled here.
      return true;
   }
}
