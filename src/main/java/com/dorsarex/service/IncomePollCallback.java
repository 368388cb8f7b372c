/*
 * Forwards a successful income response to FetchDataService.onIncome.
 */
package com.dorsarex.service;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.MyIncome;

/**
 * No context: a failed poll is only logged, and the next poll tries again.
 */
class IncomePollCallback extends ApiUICallback
{
  final FetchDataService service;

  IncomePollCallback(FetchDataService service)
  {
    super();
    this.service = service;
  }

  @Override
  public void onSuccess(ApiResponse response, Object data, Object model)
  {
    super.onSuccess(response, data, model);
    // A null model or one of another type is ignored, so nothing is sent to the host for this
    // poll.
    if (model instanceof MyIncome) {
      this.service.onIncome((MyIncome) model);
    }
  }
}
