/*
 * Background thread that passes the reporter's current sample, the value 1 and the current time to
 * SignalReporter.report, then sleeps pollInterval milliseconds and repeats until the reporter's
 * running flag turns false.
 */
package com.b;

public final class SignalPoller extends Thread
{
    private SignalReporter reporter;

    SignalPoller(SignalReporter signalReporter)
    {
        this.reporter = signalReporter;
    }

    @Override
    public final void run()
    {
        try
        {
            while (true)
            {
                // The flag is read once per pass, so a stop takes effect only after the current
                // sleep ends.
                if (!this.reporter.running)
                    return;
                SignalReporter.report(this.reporter, this.reporter.currentSample, 1, System.currentTimeMillis());
                // An interrupted sleep is swallowed, so only the running flag ends the loop.
                try
                {
                    Thread.sleep(this.reporter.pollInterval);
                }
                catch (Exception sleepException)
                {
                }
            }
        }
        catch (Exception e)
        {
        }
    }
}
