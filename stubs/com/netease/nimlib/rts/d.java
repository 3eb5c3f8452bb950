// Stand-in for the IM SDK's RTS event type (obfuscated d) that RTSObserver's observers take; the app
// uses no RTS and reads none of it.
package com.netease.nimlib.rts;

public class d {
}
