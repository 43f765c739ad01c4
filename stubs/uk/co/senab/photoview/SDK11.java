/*
 * Stand-in for the SDK11 helper the app imports from uk.co.senab.photoview (the served PhotoView
 * 1.2.4 does not hold it): runs an AsyncTask on the shared thread pool, where plain execute()
 * runs tasks one at a time.
 */
package uk.co.senab.photoview;

import android.os.AsyncTask;

public class SDK11 {

	private SDK11() {
	}

	public static <P> void executeOnThreadPool(AsyncTask<P, ?, ?> task, P... params) {
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}
}
