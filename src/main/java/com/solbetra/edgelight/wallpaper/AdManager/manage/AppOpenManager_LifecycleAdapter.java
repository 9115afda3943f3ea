/*
 * Lifecycle adapter that forwards only the ON_START event to AppOpenManager.onStart and ignores
 * other events and the onAny pass. When a MethodCallsLogger is supplied, its approveCall decides
 * whether the call goes ahead, so one event is not delivered twice.
 */
package com.solbetra.edgelight.wallpaper.AdManager.manage;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
  public final AppOpenManager owner;

  public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
    this.owner = owner;
  }

  @Override
  public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        // Skip when onStart was already delivered for this event
        if (!logger.approveCall("onStart", 1)) {
          return;
        }
      }
      owner.onStart();
    }
  }
}
