/*
 * Lists the two adapter types used for team lists.
 */
package com.netease.ps.im.adapter

enum class IMTeamAdapterType { SEARCH_LIST, RECOMMEND }
