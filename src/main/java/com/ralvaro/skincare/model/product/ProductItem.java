package com.ralvaro.skincare.model.product;

import com.ralvaro.skincare.api.PicResponse;

import java.util.List;

/**
 * A product as product lists, product details, special topics, threads and replies carry it.
 */
public class ProductItem {
	private long productId = 0;
	private String name = "";
	private Brand brand = new Brand();
	private List<PicResponse> pics = null;
	private List<Size> sizes = null;
	private int reviewNum = 0;
	private int topicNum = 0;

	public Brand getBrand() {
		return brand;
	}

	public String getName() {
		return name;
	}

	public List<PicResponse> getPics() {
		return pics;
	}

	public long getProductId() {
		return productId;
	}

	public int getReviewNum() {
		return reviewNum;
	}

	public List<Size> getSizes() {
		return sizes;
	}

	public int getTopicNum() {
		return topicNum;
	}

	public void setBrand(Brand brand) {
		this.brand = brand;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPics(List<PicResponse> pics) {
		this.pics = pics;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public void setReviewNum(int reviewNum) {
		this.reviewNum = reviewNum;
	}

	public void setSizes(List<Size> sizes) {
		this.sizes = sizes;
	}

	public void setTopicNum(int topicNum) {
		this.topicNum = topicNum;
	}

	public static class Brand {
		private String name = "";

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * One package size, e.g. "50ml", and its price.
	 */
	public static class Size {
		private String size = "";
		private double price = 0;

		public double getPrice() {
			return price;
		}

		public String getSize() {
			return size;
		}

		public void setPrice(double price) {
			this.price = price;
		}

		public void setSize(String size) {
			this.size = size;
		}
	}
}
