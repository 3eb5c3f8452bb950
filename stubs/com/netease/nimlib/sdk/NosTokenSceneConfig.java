// Stand-in for the IM SDK's NosTokenSceneConfig (an SDKOptions setting; the local stand-in keeps it only).
package com.netease.nimlib.sdk;

public class NosTokenSceneConfig {
}
