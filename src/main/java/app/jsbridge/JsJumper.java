/*
 * Base of the bridge handlers. Gson fills method and data from the page's message, and subclasses
 * read members of data through the get helpers and act in jump. supports checks a method name
 * against getSupportedMethods, which is an empty list here. dispatch copies a parent's request
 * into a handler before running it, as ChainJumper does. The get helpers require data to be
 * non-null and read members through readElement.
 */
package app.jsbridge;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.netease.uu.fragment.WebViewFragment;

import java.util.ArrayList;

import com.netease.ps.framework.network.Validatable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import crash.CrashReporter;
import kotlin.jvm.internal.Intrinsics;
import util.DataChecks;

public class JsJumper implements Validatable {
  @Expose
  @SerializedName("method")
  private String methodName;
  @Expose
  @SerializedName("data")
  private JsonElement requestData;
  public final ArrayList<String> methodList = new ArrayList<>();

  // Returns the member under dataKey, or null if it is JSON null or the element is not an object.
  public final JsonElement readElement(JsonElement jsonElement, String dataKey) {
    try {
      return jsonElement.getAsJsonObject().get(dataKey) instanceof JsonNull ? null : jsonElement.getAsJsonObject().get(dataKey);
    } catch (IllegalStateException e) {
      e.printStackTrace();
      CrashReporter.getInstance().report(e);
      return null;
    } catch (UnsupportedOperationException e) {
      e.printStackTrace();
      CrashReporter.getInstance().report(e);
      return null;
    }
  }

  public final JsonObject getDataObject(String dataKey) {
    JsonElement data = this.requestData;
    Intrinsics.checkNotNull(data);
    JsonElement element = readElement(data, dataKey);
    if (element != null) {
      // A member that is present but not an object makes getAsJsonObject throw here, outside
      // readElement's catch.
      return element.getAsJsonObject();
    }
    return null;
  }

  public final boolean getDataBoolean(String dataKey) {
    JsonElement data = this.requestData;
    Intrinsics.checkNotNull(data);
    JsonElement element = readElement(data, dataKey);
    // A missing or JSON null member gives false; otherwise the member's getAsBoolean decides.
    return (element == null || (element instanceof JsonNull) || !element.getAsBoolean()) ? false : true;
  }

  @Override
  public boolean isValid() {
    // Valid means a non-empty method plus data that is present, not JSON null, and non-empty as
    // text; for example, data {} passes because its text is {}.
    if (!DataChecks.isNotEmpty(this.methodName)) {
      return false;
    }
    JsonElement data = this.requestData;
    return (data == null || (data instanceof JsonNull) || !DataChecks.isNotEmpty(String.valueOf(data))) ? false : true;
  }

  public final void copyFrom(JsJumper jumper, Context context) {
    this.methodName = jumper.methodName;
    this.requestData = jumper.requestData;
    isValid();
  }

  // Takes over the parent's request and handles it; invalid requests count as handled.
  public final boolean dispatch(JsJumper parent, WebViewFragment fragment) {
    this.methodName = parent.methodName;
    this.requestData = parent.requestData;
    // The copy overwrites this handler's own fields, so a shared handler keeps the last request it
    // was given.
    return !isValid() || jump(fragment);
  }

  public boolean jump(WebViewFragment fragment) {
    return true;
  }

  public final JsonElement getRequestData() {
    return this.requestData;
  }

  public final String getMethodName() {
    return this.methodName;
  }

  public final int getDataInt(String dataKey, int defaultValue) {
    JsonElement data = this.requestData;
    Intrinsics.checkNotNull(data);
    JsonElement element = readElement(data, dataKey);
    // A missing member gives defaultValue, and JSON null counts as missing because readElement
    // returns null for it.
    return element != null ? element.getAsInt() : defaultValue;
  }

  public final String readString(JsonElement result, String dataKey) {
    JsonElement element = readElement(result, dataKey);
    if (element != null) {
      // getAsString on an object or array member throws rather than returning null.
      return element.getAsString();
    }
    return null;
  }

  public final String getDataString(String dataKey) {
    JsonElement data = this.requestData;
    Intrinsics.checkNotNull(data);
    return readString(data, dataKey);
  }

  public ArrayList<String> getSupportedMethods() {
    return this.methodList;
  }

  public final String orDefault(String value, String defaultValue) {
    // Used to fall back to a default callback name whenever DataChecks.isNotEmpty rejects the
    // page's value.
    return !DataChecks.isNotEmpty(value) ? defaultValue : value;
  }

  public boolean supports(String methodName) {
    return getSupportedMethods().contains(methodName);
  }
}
