/*
 * Describes the current device for compatibility matching. Manufacturer, board, model and hardware
 * come from android.os.Build and are read once per process into static fields. The UVC vendor and
 * product ids come from the USB camera that CompatUVCDevices picks at construction. getUvcId and
 * getCompatDeviceId combine these into the identifiers Compat uses for config keys and server
 * queries.
 */
package com.netease.lava.nertc.compat;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.compat.usb.CompatUVCDevices;
import com.netease.lava.nertc.compat.usb.UvcDevice;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class CompatDeviceInfo {
  private String uvcVid;
  private String uvcPid;

  private static String sManufacturer = android.os.Build.MANUFACTURER;
  private static String sBoard = android.os.Build.BOARD;
  private static String sModel = android.os.Build.MODEL;
  private static String sHardware = Build.HARDWARE;

  /**
   * With no camera picked, both ids become empty strings, which getUvcId turns into null.
   */
  private CompatDeviceInfo(Context context) {
    UvcDevice device = CompatUVCDevices.pickOne(context);
    uvcVid = device != null ? device.getVid() : "";
    uvcPid = device != null ? device.getPid() : "";
  }

  /**
   * Returns the trimmed text after the first colon of the first /proc/cpuinfo line containing
   * "Hardware", or null when no line matches or reading fails.
   */
  public String getCpuName() {
    try (FileReader fr = new FileReader("/proc/cpuinfo");
         BufferedReader br = new BufferedReader(fr)) {
      String text;
      while ((text = br.readLine()) != null) {
        if (text.contains("Hardware") && text.split(":")[1] != null) {
          return text.split(":")[1].trim();
        }
      }
      br.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  public String getManufacturer() {
    return sManufacturer;
  }

  public String getBoard() {
    return sBoard;
  }

  public String getModel() {
    return sModel;
  }

  public static CompatDeviceInfo create(final Context context) {
    return new CompatDeviceInfo(context);
  }

  /**
   * Both ids must be non-empty; for example, vid "1a2b" and pid "3c4d" give "1a2b:3c4d".
   */
  public String getUvcId() {
    if (TextUtils.isEmpty(uvcVid) || TextUtils.isEmpty(uvcPid)) {
      return null;
    }
    StringBuilder builder = new StringBuilder();
    builder.append(uvcVid);
    builder.append(":");
    builder.append(uvcPid);
    return builder.toString();
  }

  public String getUvcVid() {
    return uvcVid;
  }

  public String getUvcPid() {
    return uvcPid;
  }

  /**
   * Joins manufacturer, board and model with '#', adding the UVC id only when present. The result
   * equals the most specific key built in Compat.
   */
  public String getCompatDeviceId() {
    StringBuilder sb = new StringBuilder();
    sb.append(getManufacturer())
      .append("#").append(getBoard())
      .append("#").append(getModel());
    String uvcId = getUvcId();
    if (!StringUtils.isEmpty(uvcId)) {
      sb.append("#").append(uvcId);
    }
    return sb.toString();
  }

  /**
   * matches needs the whole string to fit, so "mt6765" passes here while the Qualcomm check needs
   * exactly "qcom".
   */
  public boolean isHardWareVendorMediaTek() {
    return sHardware.matches("mt[0-9]*");
  }

  public boolean isHardWareVendorSprd() {
    return sHardware.matches("sp[0-9]*");
  }

  public boolean isHardWareVendorQualcomm() {
    return sHardware.matches("qcom");
  }

  @Override
  public String toString() {
    return getCompatDeviceId();
  }
}
