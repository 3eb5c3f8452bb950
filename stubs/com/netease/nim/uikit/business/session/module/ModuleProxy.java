// Stand-in for the IM UIKit's ModuleProxy (the maker's UIKit library is not fetched): the chat
// screen as seen by the modules attached to it (input panel, message list).
package com.netease.nim.uikit.business.session.module;

public interface ModuleProxy {
}
