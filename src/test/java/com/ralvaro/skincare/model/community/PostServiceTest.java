/*
 * Exercises PostService.listPosts against the stub server, recording each message the service
 * posts to a main-looper handler and waiting for the first one. The test walks three cases in
 * order: a known forum, a forum id the server rejects with an error answer, and the same request
 * after the server is stopped, which has to come last because the server stays down.
 */
package com.ralvaro.skincare.model.community;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.ServerRule;
import com.ralvaro.skincare.api.ListPostsResponse;
import com.ralvaro.skincare.http.ApiException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Issue 3: a request through HttpClient comes back to its caller's handler as the response object,
 * and a server's error answer and an unreachable server each as an ApiException.
 */
@RunWith(RobolectricTestRunner.class)
public class PostServiceTest {
	@Rule
	public ServerRule api = new ServerRule();

	private final List<Message> messages = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Message.obtain(msg) copies the message, since the looper recycles the original once
			// handleMessage returns.
			messages.add(Message.obtain(msg));
		}
	};

	private Message listPosts(long forumId) throws Exception {
		// Clearing first makes the wait below end on this call's own reply, not on an earlier one.
		messages.clear();
		new PostService(DbnApp.getAppContext()).listPosts(forumId, 20, 0, 0, 1, handler);
		ServerRule.waitFor(() -> !messages.isEmpty());
		return messages.get(0);
	}

	@Test
	public void answerServerErrorAndUnreachableServer() throws Exception {
		Message answer = listPosts(1);
		assertEquals(R.id.msg_circle_posts_load_success, answer.what);
		assertEquals("护肤交流", ((ListPostsResponse) answer.obj).getForum().getSubject());

		Message refused = listPosts(99);
		assertEquals(R.id.msg_circle_posts_load_failure, refused.what);
		assertEquals(1, ((ApiException) refused.obj).getCode());
		assertEquals("圈子不存在", ((ApiException) refused.obj).getErrorMessage());

		// With the server stopped, the next request fails at the connection, which the test
		// expects as code -1.
		api.server.stop();
		Message unreachable = listPosts(1);
		assertEquals(R.id.msg_circle_posts_load_failure, unreachable.what);
		assertEquals(-1, ((ApiException) unreachable.obj).getCode());
	}
}
