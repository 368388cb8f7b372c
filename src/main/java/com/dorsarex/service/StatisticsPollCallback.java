/*
 * Passes a successful statistics response to FetchDataService.onStatistics, which reports it and
 * checks the order alarm.
 */
package com.dorsarex.service;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.HomepageStatistics;

/**
 * No context: a failed poll is only logged, and the next poll tries again.
 */
class StatisticsPollCallback extends ApiUICallback
{
  final FetchDataService service;

  StatisticsPollCallback(FetchDataService service)
  {
    super();
    this.service = service;
  }

  @Override
  public void onSuccess(ApiResponse response, Object data, Object model)
  {
    super.onSuccess(response, data, model);
    // A null model or one of another type is ignored, so no alarm check happens for this poll.
    if (model instanceof HomepageStatistics) {
      this.service.onStatistics((HomepageStatistics) model);
    }
  }
}
