/*
 * Listener that LocationService drives for each request: onRequestStart first, then
 * onAddressSelected unless isCancelled, then onRequestEnd.
 */
package com.dorsarex.service;

import com.dorsarex.model.Address;

/**
 * Receives the outcome of LocationService.requestLocation.
 */
public interface AddressSelectionCallback
{
  void onAddressSelected(Address address);

  boolean isCancelled();

  void onRequestStart();

  void onRequestEnd();
}
