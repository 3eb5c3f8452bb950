// Stand-in for the IM SDK's TeamMemberType.
package com.netease.nimlib.sdk.team.constant;

public enum TeamMemberType { Normal, Owner, Manager, Apply }
