/*
 * Describes one level and the range it spans, from levelBegin to levelEnd. Each value is bound to
 * a JSON key of the same name, starts at 0 and is stored as received, without any range check.
 */
package com.ralvaro.skincare.api;

import com.alibaba.fastjson.annotation.JSONField;

public class RankListItemResponse {
	private int level = 0;
	private int levelBegin = 0;
	private int levelEnd = 0;

	@JSONField(name = "level" )
	public int getLevel() {
		return level;
	}

	@JSONField(name = "levelBegin" )
	public int getLevelBegin() {
		return levelBegin;
	}

	@JSONField(name = "levelEnd" )
	public int getLevelEnd() {
		return levelEnd;
	}

	@JSONField(name = "level" )
	public void setLevel(int level) {
		this.level = level;
	}

	@JSONField(name = "levelBegin" )
	public void setLevelBegin(int levelBegin) {
		this.levelBegin = levelBegin;
	}

	@JSONField(name = "levelEnd" )
	public void setLevelEnd(int levelEnd) {
		this.levelEnd = levelEnd;
	}

}
