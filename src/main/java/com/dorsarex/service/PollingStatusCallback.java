/*
 * Passes a successful polling-status response to FetchDataService.onPollingStatus, which decides
 * whether polling continues.
 */
package com.dorsarex.service;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.PollingController;

/**
 * No context: a failed poll is only logged, and the next poll tries again.
 */
class PollingStatusCallback extends ApiUICallback
{
  final FetchDataService service;

  PollingStatusCallback(FetchDataService service)
  {
    super();
    this.service = service;
  }

  @Override
  public void onSuccess(ApiResponse response, Object data, Object model)
  {
    super.onSuccess(response, data, model);
    // A null model or one of another type is ignored; the next poll, already scheduled, asks
    // again.
    if (model instanceof PollingController) {
      this.service.onPollingStatus((PollingController) model);
    }
  }
}
