/*
 * Wraps a single score id in a read-only object.
 */
package com.netease.uu.community.event

class ScoreIncrementEvent(val scoreId: String)
