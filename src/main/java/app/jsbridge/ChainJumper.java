/*
 * Routes a bridge call to one of the jumpers in its set. supports is true when any member supports
 * the method, and jump passes the request to the first match found, via dispatch. Because the set
 * is a HashSet, its iteration order decides which of two jumpers claiming one method gets the
 * call.
 */
package app.jsbridge;

import com.netease.uu.fragment.WebViewFragment;

import java.util.HashSet;
import java.util.Iterator;

public class ChainJumper extends JsJumper {
  public final HashSet<JsJumper> jumpers = new HashSet<>();

  // Hands the request to the first registered jumper that supports its method.
  @Override
  public final boolean jump(WebViewFragment fragment) {
    Object next;
    Iterator it = this.jumpers.iterator();
    while (true) {
      if (!it.hasNext()) {
        next = null;
        break;
      }
      next = it.next();
      String methodName = getMethodName();
      // This throws if the method name is null, but only when the set has at least one member.
      kotlin.jvm.internal.Intrinsics.checkNotNull(methodName);
      if (((JsJumper) next).supports(methodName)) {
        break;
      }
    }
    JsJumper jsJumper = (JsJumper) next;
    if (jsJumper != null) {
      return jsJumper.dispatch(this, fragment);
    }
    // No matching jumper yields false.
    return false;
  }

  @Override
  public final boolean supports(String methodName) {
    Object next;
    Iterator it = this.jumpers.iterator();
    while (true) {
      if (it.hasNext()) {
        next = it.next();
        if (((JsJumper) next).supports(methodName)) {
          break;
        }
      } else {
        next = null;
        break;
      }
    }
    return next != null;
  }
}
