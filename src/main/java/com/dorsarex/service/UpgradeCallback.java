/*
 * Receives the end of an upgrade check; false is passed when no download starts.
 */
package com.dorsarex.service;

public abstract interface UpgradeCallback
{
  public abstract void onUpgradeChecked(boolean upgrading);
}
