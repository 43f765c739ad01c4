/*
 * Lazily created singleton over a fixed pool of four threads. execute queues a task, and while all
 * four threads are busy further tasks wait in the pool's unbounded queue, so a slow request delays
 * the ones behind it.
 */
package com.ralvaro.skincare.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one background executor of the app: requests, database writes and file work run on its
 * worker threads, never on the UI thread.
 */
public class TaskExecutor {
	private static final int THREAD_COUNT = 4;

	private static TaskExecutor instance;

	private final ExecutorService executor = Executors.newFixedThreadPool(THREAD_COUNT);

	public static synchronized TaskExecutor getInstance() {
		if (instance == null) {
			instance = new TaskExecutor();
		}
		return instance;
	}

	public void execute(Runnable task) {
		executor.execute(task);
	}
}
