/*
 * Carries one boolean set at construction: true for a login, false for a logout.
 */
package com.netease.ps.im.event;

public class IMLoginLogoutEvent {

  public boolean isLogin;

  public IMLoginLogoutEvent(boolean isLogin) {
    this.isLogin = isLogin;
  }
}
