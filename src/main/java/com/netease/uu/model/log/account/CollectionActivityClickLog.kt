/*
 * Log record with the fixed event name COLLECTION_DID_SHOW and nothing else.
 */
package com.netease.uu.model.log.account

import com.netease.uu.model.log.OthersLog

class CollectionActivityClickLog : OthersLog("COLLECTION_DID_SHOW")
