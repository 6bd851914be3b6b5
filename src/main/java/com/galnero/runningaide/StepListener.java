/*
 * Declares two callbacks, onStep and passValue, that take no arguments and return nothing.
 */
package com.galnero.runningaide;

public interface StepListener {

	public void onStep();

	public void passValue();
}
