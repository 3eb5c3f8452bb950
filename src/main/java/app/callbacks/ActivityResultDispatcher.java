/*
 * Adapts an ActivityResult callback to one of two Kotlin function shapes, chosen by type. With
 * type 0 the stored callback is a one-argument function that receives the raw result. With any
 * other type it is a two-argument function that receives the selected list and a finish flag.
 */
package app.callbacks;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class ActivityResultDispatcher implements ActivityResultCallback<ActivityResult> {
   /**
    * Must be a Function1 when type is 0 and a Function2 otherwise, or the cast in onActivityResult
    * throws ClassCastException.
    */
   public final Function callback;
   public final int type;

   public ActivityResultDispatcher(Function callback, int type) {
      this.type = type;
      this.callback = callback;
   }

   @Override
   public void onActivityResult(ActivityResult result) {
      // type 0 hands the raw result on; any other type delivers the selected communities
      switch (this.type) {
         case 0:
            Function1 resultCallback = (Function1)this.callback;
            ActivityResult activityResult = (ActivityResult)result;
            resultCallback.invoke(activityResult);
            break;
         default:
            Function2 selectionCallback = (Function2)this.callback;
            ActivityResult selectionResult = (ActivityResult)result;
            // -1 is Activity.RESULT_OK; any other code, missing data or a missing list ends the
            // call without invoking the callback.
            if (selectionResult.getResultCode() == -1) {
               Intent data = selectionResult.getData();
               if (data != null) {
                  ArrayList communities = data.getParcelableArrayListExtra("selected_communities");
                  if (communities != null) {
                     Intent finishData = selectionResult.getData();
                     boolean needFinish;
                     if (finishData != null) {
                        // Defaults to false when the extra is absent.
                        needFinish = finishData.getBooleanExtra("need_finish", false);
                     } else {
                        needFinish = false;
                     }

                     selectionCallback.invoke(communities, needFinish);
                  }
               }
            }
      }

   }
}
