/*
 * Background task that holds the splash screen until at least two seconds have passed since
 * startTime, then opens the next screen and finishes the launching activity.
 */
package com.dorsarex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

class LoadingTask extends AsyncTask<Void, Void, Void> {
    private Context context;
    private long startTime;
    private LaunchTarget target;

    LoadingTask(final Context context, final long startTime, final LaunchTarget target) {
      this.context = context;
      this.startTime = startTime;
      this.target = target;
    }

    @Override
    protected Void doInBackground(final Void... params) {
      // Polls every 100 ms, measured from startTime rather than from now. If startTime was 1500 ms
      // ago, the loop sleeps about five more times.
      while (System.currentTimeMillis() - startTime < 2000) {
        try {
          Thread.sleep(100);
        } catch (InterruptedException e) {
          // ignored
        }
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void value) {
      // LOGIN leads to the welcome screen, not the login screen. context must be an Activity,
      // because it is cast to one to finish it.
      final Intent intent = (target == LaunchTarget.LOGIN ? new Intent(context, WelcomeActivity.class) : new Intent(context, MainActivity.class));
      context.startActivity(intent);
      ((Activity) context).finish();
    }
  }
