/*
 * Starts product, review, thread, SpeTopic, editor-choice and weather requests on background tasks
 * and reports each outcome to a caller's Handler. Each public method captures its arguments and
 * queues a Runnable on the shared TaskExecutor. The Runnable builds a request with that request's
 * Builder and runs it through HttpClient with the stored Context. It then passes the outcome to
 * MessageSender under one of the message ids below. Callers tell outcomes apart by the message id
 * and by the object it carries: the parsed response, an ApiException, or null. Every method
 * returns at once, so results arrive later.
 */
package com.ralvaro.skincare.model.product;

import android.content.Context;
import android.os.Handler;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.CommonResponse;
import com.ralvaro.skincare.api.GetWeatherInfoRequest;
import com.ralvaro.skincare.api.GetWeatherInfoResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.task.TaskExecutor;
import com.ralvaro.skincare.util.ImageUrlJoiner;
import com.ralvaro.skincare.util.Logger;
import com.ralvaro.skincare.util.MessageSender;

import java.util.List;

public class ProductHelper {

    /**
     * Message ids are taken from R.id, which keeps each success and failure id distinct from the
     * others here. All of them are sent with both int arguments set to 0.
     */
    public final static int GET_PRODUCT_LIST_SUCCESS = R.id.msg_get_product_info_success;
    public final static int GET_PRODUCT_LIST_FAILED = R.id.msg_get_product_info_failure;

    public final static int ADD_PRODUCT_REVIEW_SUCCESS = R.id.msg_add_review_success;
    public final static int ADD_PRODUCT_REVIEW_FAILED = R.id.msg_add_review_failure;

    public final static String PRODUCT_ID = "product_id";

    public final static int GET_PRODUCT_DETAIL_SUCCESS = R.id.msg_get_product_detail_success;
    public final static int GET_PRODUCT_DETAIL_FAILED = R.id.msg_get_product_detail_failure;

    public final static int GET_PRODUCT_REVIEW_SUCCESS = R.id.msg_get_product_review_success;
    public final static int GET_PRODUCT_REVIEW_FAILED = R.id.msg_get_product_review_failure;

    public final static int GET_PRODUCT_POST_SUCCESS = R.id.msg_get_product_post_success;
    public final static int GET_PRODUCT_POST_FAILED = R.id.msg_get_product_post_failure;

    public final static int GET_SPE_TOPIC_SUCCESS = R.id.msg_get_spe_topic_success;
    public final static int GET_SPE_TOPIC_FAILED = R.id.msg_get_spe_topic_failure;

    /**
     * Weather has only a success id, so a weather failure produces no message.
     */
    public final static int GET_WEATHER_SUCCESS = R.id.msg_get_weather_success;

    public final static int GET_SPE_RELATED_SUCCESS = R.id.msg_spe_related_success;
    public final static int GET_SPE_RELATED_FAILED = R.id.msg_spe_related_failure;

    public final static int GET_SPE_DETAIL_SUCCESS = R.id.msg_get_spe_detail_success;
    public final static int GET_SPE_DETAIL_FAILED = R.id.msg_get_spe_detail_failure;

    public final static int GET_LIST_EDITOR_CHOICE_SUCCESS = R.id.msg_get_editor_choice_success;
    public final static int GET_LIST_EDITOR_CHOICE_FAILED = R.id.msg_get_editor_choice_failure;



    /**
     * Held for the helper's lifetime and passed to HttpClient.getInstance on every request, from
     * inside the background tasks.
     */
    Context mContext = null;

    public ProductHelper(Context context) {
        super();
        mContext = context;
    }

    /**
     * Posts a review with a rating, text and picture ids. Success requires a response whose error
     * field is the string "0". Any other error value is reported as ADD_PRODUCT_REVIEW_FAILED
     * carrying the response. An ApiException is reported the same way, carrying the exception.
     */
    public void addProductReview(final long productId, final int rating, final String content, final List<Long> picIds, final Handler handler){
        //图片id列表转为字符串
        final String picIdString = ImageUrlJoiner.join(picIds);

        // With a null handler nothing is queued and no request is sent. Every method except
        // getWeatherInfo has the same guard.
        if(handler != null) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    AddProductReviewRequest request = new AddProductReviewRequest.Builder(productId, rating, content)
                            .setPics(picIdString)
                            .create();

                    try {
                        CommonResponse response = HttpClient.getInstance(mContext).execute(request, CommonResponse.class);
                        // Unlike the other methods, success here is decided by the server's error
                        // code rather than by a non-null response. A failing code still sends the
                        // response, so the caller can read it.
                        if (response.getError().equals("0"))
                            MessageSender.send(handler, ADD_PRODUCT_REVIEW_SUCCESS, 0, 0, response);
                        else
                            MessageSender.send(handler, ADD_PRODUCT_REVIEW_FAILED, 0, 0, response);
                    } catch (ApiException e) {
                        MessageSender.send(handler, ADD_PRODUCT_REVIEW_FAILED, 0, 0, e);
                    }
                }
            });
        }
    }

    /**
     * Fetches a page of editor-choice topics. Watch the argument order: the builder takes (pre,
     * mark, preMark), while this method takes (mark, pre, preMark).
     */
    public void getEditorChoiceTopicList(final long mark, final int pre, final long preMark, final Handler handler){
        if(handler != null){
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ListEditorChoiceTopicRequest request = new ListEditorChoiceTopicRequest.Builder(pre, mark, preMark).create();

                    try {
                        ListEditorChoiceTopicResponse response = HttpClient.getInstance(mContext).execute(request, ListEditorChoiceTopicResponse.class);
                        // A null response counts as failure and is sent with a null object.
                        // Handlers must therefore accept a failure message with no payload,
                        // besides one carrying an ApiException.
                        if (response != null) {
                            MessageSender.send(handler, GET_LIST_EDITOR_CHOICE_SUCCESS, 0, 0, response);
                        } else {
                            MessageSender.send(handler, GET_LIST_EDITOR_CHOICE_FAILED, 0, 0, null);
                        }
                    } catch (ApiException e) {
                        MessageSender.send(handler, GET_LIST_EDITOR_CHOICE_FAILED, 0, 0, e);
                    }
                }
            });
        }
    }

    /**
     * Loads one product's detail by id. The outcome handling matches getEditorChoiceTopicList:
     * response, null or exception, under the GET_PRODUCT_DETAIL ids.
     */
    public void getProductDetail(final long productId, final Handler handler){
        if(handler != null){
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    GetProductDetailRequest request = new GetProductDetailRequest.Builder(productId).create();

                    try {
                        GetProductDetailResponse response = HttpClient.getInstance(mContext).execute(request, GetProductDetailResponse.class);
                        if (response != null) {
                            MessageSender.send(handler, GET_PRODUCT_DETAIL_SUCCESS, 0, 0, response);
                        } else {
                            MessageSender.send(handler, GET_PRODUCT_DETAIL_FAILED, 0, 0, null);
                        }
                    } catch (ApiException e) {
                        MessageSender.send(handler, GET_PRODUCT_DETAIL_FAILED, 0, 0, e);
                    }
                }
            });
        }

    }

    /**
     * Searches products by keyword, paged by mark and pre. The builder takes pre before mark, the
     * reverse of this method's parameter order.
     */
    public void getProductList(final String keyword, final int mark, final int pre, final Handler handler){
        if(handler != null){
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    GetProductListRequest productListRequest = new GetProductListRequest.Builder(pre, mark, keyword).create();
                    try {
                        GetProductListResponse response = HttpClient.getInstance(mContext).execute(productListRequest, GetProductListResponse.class);
                        if (response != null) {
                            MessageSender.send(handler, GET_PRODUCT_LIST_SUCCESS, 0, 0, response);
                        } else {
                            MessageSender.send(handler, GET_PRODUCT_LIST_FAILED, 0, 0, null);
                        }
                    } catch (ApiException e) {
                        // Only this method and getWeatherInfo log the exception, and this one
                        // still reports it to the handler afterwards.
                        Logger.error(e.toString());
                        MessageSender.send(handler, GET_PRODUCT_LIST_FAILED, 0, 0, e);
                    }
                }
            });

        }
    }

    /**
     * Pages the reviews of one product. The builder order is (pre, mark, productId), not the order
     * of this method's parameters.
     */
    public void getProductReview(final long productId, final long mark, final int pre, final Handler handler){
        if(handler != null){
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ListProductReviewRequest request = new ListProductReviewRequest.Builder(pre, mark, productId).create();

                    try {
                        ListProductReviewResponse response = HttpClient.getInstance(mContext).execute(request, ListProductReviewResponse.class);
                        if (response != null) {
                            MessageSender.send(handler, GET_PRODUCT_REVIEW_SUCCESS, 0, 0, response);
                        } else {
                            MessageSender.send(handler, GET_PRODUCT_REVIEW_FAILED, 0, 0, null);
                        }
                    } catch (ApiException e) {
                        MessageSender.send(handler, GET_PRODUCT_REVIEW_FAILED, 0, 0, e);
                    }
                }
            });
        }
    }

    /**
     * Pages the threads linked to an item. Its messages use the GET_PRODUCT_POST ids, and the
     * builder order is (pre, mark, itemId).
     */
    public void getProductThread(final long itemId, final long mark, final int pre, final Handler handler){
        if(handler != null){
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ListProductThreadRequest request = new ListProductThreadRequest.Builder(pre, mark, itemId).create();

                    try {
                        ListProductThreadResponse response = HttpClient.getInstance(mContext).execute(request, ListProductThreadResponse.class);
                        if (response != null) {
                            MessageSender.send(handler, GET_PRODUCT_POST_SUCCESS, 0, 0, response);
                        } else {
                            MessageSender.send(handler, GET_PRODUCT_POST_FAILED, 0, 0, null);
                        }
                    } catch (ApiException e) {
                        MessageSender.send(handler, GET_PRODUCT_POST_FAILED, 0, 0, e);
                    }
                }
            });
        }
    }

    /**
     * Loads one SpeTopic's detail by id and reports it under the GET_SPE_DETAIL ids.
     */
    public void getSpeDetail(final long speTopicId, final Handler handler){
        if(handler != null){
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    GetSpeTopicDetailRequest request = new GetSpeTopicDetailRequest.Builder(speTopicId).create();

                    try {
                        GetSpeTopicDetailResponse response = HttpClient.getInstance(mContext).execute(request, GetSpeTopicDetailResponse.class);
                        if (response != null) {
                            MessageSender.send(handler, GET_SPE_DETAIL_SUCCESS, 0, 0, response);
                        } else {
                            MessageSender.send(handler, GET_SPE_DETAIL_FAILED, 0, 0, null);
                        }
                    } catch (ApiException e) {
                        MessageSender.send(handler, GET_SPE_DETAIL_FAILED, 0, 0, e);
                    }
                }
            });
        }
    }

    /**
     * Pages the topics related to topicId. The builder order is (pre, mark, topicId), while this
     * method takes mark first.
     */
    public void getSpeTopicRelatedTopics(final long mark, final int pre, final long topicId, final Handler handler){
        if(handler != null){
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ListSpeTopicRelatedTopicsRequest request = new ListSpeTopicRelatedTopicsRequest.Builder(pre, mark, topicId).create();

                    try {
                        ListSpeTopicRelatedTopicsResponse response = HttpClient.getInstance(mContext).execute(request, ListSpeTopicRelatedTopicsResponse.class);
                        if (response != null) {
                            MessageSender.send(handler, GET_SPE_RELATED_SUCCESS, 0, 0, response);
                        } else {
                            MessageSender.send(handler, GET_SPE_RELATED_FAILED, 0, 0, null);
                        }
                    } catch (ApiException e) {
                        MessageSender.send(handler, GET_SPE_RELATED_FAILED, 0, 0, e);
                    }
                }
            });
        }
    }
    /**
     * Pages the SpeTopics of one topicType into a ListSpeTopicResponse, whose list may still be
     * null when the reply omits it. The builder order is (pre, mark, topicType).
     */
    public void getSpeTopics(final int topicType, final long mark, final int pre, final Handler handler){
        if(handler != null){
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ListSpeTopicRequest request = new ListSpeTopicRequest.Builder(pre, mark, topicType).create();

                    try {
                        ListSpeTopicResponse response = HttpClient.getInstance(mContext).execute(request, ListSpeTopicResponse.class);
                        if (response != null) {
                            MessageSender.send(handler, GET_SPE_TOPIC_SUCCESS, 0, 0, response);
                        } else {
                            MessageSender.send(handler, GET_SPE_TOPIC_FAILED, 0, 0, null);
                        }
                    } catch (ApiException e) {
                        MessageSender.send(handler, GET_SPE_TOPIC_FAILED, 0, 0, e);
                    }
                }
            });
        }
    }

    /**
     * The weather of a region with the suggestions for the birth year and skin type. A failure is
     * only logged: the caller shows nothing then.
     */
    public void getWeatherInfo(final long regionId, final int birthYear, final int skinType, final Handler handler){
        // Unlike the other methods, this queues the task even with a null handler. The success
        // message is sent for whatever execute returns, null included.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Birth year and skin type are set on the builder before create(), so both are
                // part of the request built below.
                GetWeatherInfoRequest.Builder builder = new GetWeatherInfoRequest.Builder(regionId);
                builder.setBirthYear(birthYear);
                builder.setSkinType(skinType);
                try {
                    GetWeatherInfoResponse response = HttpClient.getInstance(mContext).execute(builder.create(), GetWeatherInfoResponse.class);
                    MessageSender.send(handler, GET_WEATHER_SUCCESS, 0, 0, response);
                } catch (ApiException e) {
                    Logger.error(e.toString());
                }
            }
        });
    }
}
