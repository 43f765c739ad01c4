package com.ralvaro.skincare.api;

public class ListForumsRequest$Builder {
	/**
	 * Created with the builder, so every create() call returns this same request.
	 */
	private ListForumsRequest mRequest = new ListForumsRequest();
	
	public ListForumsRequest create(){
		return mRequest;
	}
	
}
