/*
 * Runnable that FetchDataService posts; each run calls poll, which schedules it again.
 */
package com.dorsarex.service;

class PollTask implements Runnable
{
  final FetchDataService service;

  PollTask(FetchDataService service)
  {
    this.service = service;
  }

  @Override
  public void run()
  {
    this.service.poll();
  }
}
