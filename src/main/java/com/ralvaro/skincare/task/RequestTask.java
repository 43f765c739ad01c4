/*
 * Wraps a Runnable and calls it inside a try block. Only RuntimeException is caught, so an Error
 * still reaches the executor thread.
 */
package com.ralvaro.skincare.task;

import com.ralvaro.skincare.util.Logger;

/**
 * Runs a request on the executor so that an unexpected failure inside it is logged and ends only
 * that request, instead of killing the worker thread and the app with it.
 */
public class RequestTask implements Runnable {
	private final Runnable task;

	public RequestTask(Runnable task) {
		this.task = task;
	}

	@Override
	public void run() {
		try {
			task.run();
		} catch (RuntimeException e) {
			// The log line holds the task's simple class name and the exception's toString, with
			// no stack trace.
			Logger.error("RequestTask", task.getClass().getSimpleName() + " failed: " + e);
		}
	}
}
