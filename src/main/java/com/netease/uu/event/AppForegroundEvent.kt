package com.netease.uu.event

/**
 * Posted on the event bus when the app comes back to the foreground; it has no fields.
 */
class AppForegroundEvent
