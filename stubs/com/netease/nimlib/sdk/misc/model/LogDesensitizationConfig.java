// Stand-in for the IM SDK's LogDesensitizationConfig (an SDKOptions setting; the local stand-in keeps it only).
package com.netease.nimlib.sdk.misc.model;

public class LogDesensitizationConfig {
}
