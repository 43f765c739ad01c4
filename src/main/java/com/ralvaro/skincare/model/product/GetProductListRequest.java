/*
 * Request for getProductList.do carrying the pre, mark and keyword query parameters. The Builder
 * constructor overwrites all three, so the field defaults apply only to an instance made with the
 * public no-argument constructor.
 */
package com.ralvaro.skincare.model.product;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path = "getProductList.do")
public class GetProductListRequest extends ApiRequest {

	/**
	 * The defaults of 20, 0 and the empty string hold only when the Builder is bypassed.
	 */
	@QueryParam(name ="pre")
	int pre = 20;
	
	@QueryParam(name = "mark")
	long mark = 0;
	
	@QueryParam(name ="keyword")
	String keyword = "";
	
	public GetProductListRequest() { 
		
	}

	public static class Builder {

		private GetProductListRequest mRequest = null;

		public Builder(int pre, long mark, String keyword) {

			mRequest = new GetProductListRequest();
			mRequest.pre = pre;
			mRequest.mark = mark;
			mRequest.keyword = keyword;
		}

		public GetProductListRequest create() {

			return mRequest;
		}
	}
}
