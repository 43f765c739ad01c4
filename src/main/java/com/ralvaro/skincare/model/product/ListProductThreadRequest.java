/*
 * Request for listProductThread.do with the pre, mark and productId query parameters. The Builder
 * creates its request at field initialisation and its constructor overwrites all three values, so
 * the defaults of 20 and 0 never reach a built request.
 */
package com.ralvaro.skincare.model.product;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path = "listProductThread.do")
public class ListProductThreadRequest extends ApiRequest {

	@QueryParam(name = "pre")
	int pre = 20;
	
	@QueryParam(name = "mark")
	long mark = 0;
	
	@QueryParam(name = "productId")
	long productId = 0;

	public static class Builder {

		private ListProductThreadRequest mRequest = new ListProductThreadRequest();

		public Builder(int pre, long mark, long productId) {

			mRequest.pre = pre;

			mRequest.mark = mark;

			mRequest.productId = productId;
		}

		/**
		 * Returns the same request each time it is called.
		 */
		public ListProductThreadRequest create() {

			return mRequest;
		}
	}
}
