/*
 * Contract for dispatching an object, with a ResponseCallback passed alongside it.
 */
package com.dorsarex.bridge;

public interface MessageDispatcher {

  void dispatch(Object o, ResponseCallback callback);
}
