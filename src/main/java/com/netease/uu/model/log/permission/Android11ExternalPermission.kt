/*
 * String constants for the scene argument that the storage-permission logs in this package take.
 */
package com.netease.uu.model.log.permission

const val SCENE_EXPORT_LOG = "export_log"

const val SCENE_INSTALL_XAPK = "install_xapk"
