// Stand-in for the Huawei HMS push SDK's RemoteMessage (the SDK is not served): a data message that
// HMS Core delivered; nothing in the app reads its fields, so it carries none.
package com.huawei.hms.push;

public class RemoteMessage {
}
