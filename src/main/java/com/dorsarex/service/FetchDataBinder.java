/*
 * Exposes FetchDataService to the bound host through the stub's IPC methods, each forwarding to
 * one service method.
 */
package com.dorsarex.service;

import com.dorsarex.ipc.HostCallbackStub;
import com.dorsarex.ipc.RemoteCallback;
import com.dorsarex.model.UnconfirmedOrderCount;

/**
 * The binder MainActivity talks to. showMessage carries the API domain and the session cookie.
 */
class FetchDataBinder extends HostCallbackStub
{
  final FetchDataService service;

  FetchDataBinder(FetchDataService service)
  {
    this.service = service;
  }

  @Override
  public void registerCallback(RemoteCallback cb)
  {
    // Registering also starts polling straight away.
    this.service.registerCallback(cb);
  }

  @Override
  public void resetState()
  {
    this.service.resetState();
  }

  @Override
  public void refreshData()
  {
    // Restarts the poll chain, so a poll runs at once instead of waiting for the interval.
    this.service.startPolling();
  }

  @Override
  public void stopTask()
  {
    this.service.stopPolling();
  }

  @Override
  public void setUnconfirmedOrderCount(UnconfirmedOrderCount puc)
  {
    this.service.setUnconfirmedOrderCount(puc);
  }

  @Override
  public void clearData()
  {
    this.service.clearData();
  }

  @Override
  public void showMessage(String domain, String cookie)
  {
    // Only the session is set; nothing is shown to the user.
    this.service.setSession(domain, cookie);
  }
}
