/*
 * Maps an integer type code to a permission log. It chooses between ShowAuthorityDialogLog and
 * HandleAuthorityLog, and between their in-app and system event names.
 */
package com.netease.uu.model.log.permission;

import com.netease.uu.model.log.OthersLog;

public class AuthorityLogFactory {
    // 0-2: in-app dialog (shown, granted, denied); 3-5: system dialog (shown, granted, denied)
    public static OthersLog newLog(int type, String tag) {
        if (type == 0) {
            return new ShowAuthorityDialogLog(false, tag);
        } else if (type == 1) {
            return HandleAuthorityLog.newGrantedLog(false, tag);
        } else if (type == 2) {
            return HandleAuthorityLog.newDenied(false, tag);
        } else if (type == 3) {
            return new ShowAuthorityDialogLog(true, tag);
        } else if (type == 4) {
            return HandleAuthorityLog.newGrantedLog(true, tag);
        } else {
            return HandleAuthorityLog.newDenied(true, tag);
        }
    }
}
