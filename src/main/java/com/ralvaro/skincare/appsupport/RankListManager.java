/*
 * Holds the latest rank list in a lazily created single instance and maps a user level to its rank
 * entry.
 */
package com.ralvaro.skincare.appsupport;

import com.ralvaro.skincare.api.RankListItemResponse;

import java.util.List;

public class RankListManager {
	private static RankListManager instance = null;
	
	private List<RankListItemResponse> rankList = null;
	
	public static RankListManager getInstance() {
		if (instance == null)
			instance = new RankListManager();
		
		return instance;
	}
	
	public synchronized void setRankList(List<RankListItemResponse> rankList) {
		this.rankList = rankList;
	}
	
	/**
	 * Returns the first entry with begin <= level < end, or the last entry for any level at or
	 * above that entry's end; otherwise it returns a fresh default of level 1 covering 0 to 20.
	 * With ranges [0,20) and [20,50), level 30 gives the second entry, level 80 also gives the
	 * second, and level -5 gives the default.
	 */
	public synchronized RankListItemResponse getRankItem(int level) {
		RankListItemResponse invalidItem = new RankListItemResponse();
		invalidItem.setLevel(1);
		invalidItem.setLevelBegin(0);
		invalidItem.setLevelEnd(20);
		if (rankList == null || rankList.isEmpty())
			return invalidItem;
		
		RankListItemResponse firstItem = invalidItem;
		
		for (RankListItemResponse r : rankList) {
			if (level >= r.getLevelBegin() && level < r.getLevelEnd()) {
				firstItem = r;
				break;
			}
		}
		
		if (level >= rankList.get(rankList.size() - 1).getLevelEnd()) {
			return rankList.get(rankList.size() - 1);
		}
		
		return firstItem;
	}
}
