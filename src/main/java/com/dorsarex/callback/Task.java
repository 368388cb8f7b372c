/*
 * Single-method contract for a unit of work run through execute().
 */
package com.dorsarex.callback;

public interface Task {

	void execute();
	
}
