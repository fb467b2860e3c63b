/*
 * Screen contract for the class share feed. Lists can be set, replaced or appended, and items can
 * be removed by ID. Praise and collect counts move both ways per share ID, but comment counts only
 * go up.
 */
package com.drasato.maxen.teacher.mvp.view;

import com.drasato.maxen.teacher.bean.share.ShareContent;
import com.drasato.maxen.teacher.mvp.BaseView;

import java.util.List;

public interface ClassShareView extends BaseView {

	public void setClassShares(List<ShareContent> classShares);

	public void clearAndRefreshClassShare(List<ShareContent> lst);
	
	public void appendClassShares(List<ShareContent> classShares);
	
	public void onRefreshCompleted();
	
	public void stopAudioPlayerAnim(String audioSrc);
	
	public void increaseSharePraiseAmount(String shareId);
	
	public void increaseShareCommentAmount(String shareId);
	
	public void increaseShareCollectAmount(String shareId);
	
	public void decreaseSharePraiseAmount(String shareId);
	
	public void decreaseShareCollectAmount(String shareId);
	
	public void removeItemById(String id);
}
