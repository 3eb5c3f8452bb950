/*
 * Acts as a one-argument boolean callback for the web view screen. Only when the value is true
 * does it forward a click on the share button to the wrapped listener; false does nothing.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClickWhenVisibleCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
  public final View.OnClickListener listener;
  public final WebViewActivity activity;

  public ClickWhenVisibleCallback(View.OnClickListener listener, WebViewActivity activity) {
    super(1);
    this.listener = listener;
    this.activity = activity;
  }

  @Override
  public Unit invoke(Boolean v) {
    if (v) {
      listener.onClick(activity.getBinding().share);
    }

    return Unit.INSTANCE;
  }
}
