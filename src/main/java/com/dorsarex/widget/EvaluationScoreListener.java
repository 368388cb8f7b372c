/*
 * Callback that is notified with the new score when an evaluation score changes.
 */
package com.dorsarex.widget;

public interface EvaluationScoreListener {
  public void onScoreChanged(int score);	
}
