/*
 * Destination chosen after the splash delay: LOGIN opens the welcome screen and MAIN opens the
 * main screen.
 */
package com.dorsarex.ui;

enum LaunchTarget {
    LOGIN, MAIN
  }
