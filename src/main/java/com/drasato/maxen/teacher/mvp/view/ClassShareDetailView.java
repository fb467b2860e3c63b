package com.drasato.maxen.teacher.mvp.view;

import com.drasato.maxen.teacher.bean.share.ShareContent;
import com.drasato.maxen.teacher.bean.share.ShareDetailType;
import com.drasato.maxen.teacher.mvp.BaseView;

import java.util.List;

/**
 * 班级分享详情页
 * 
 */
public interface ClassShareDetailView extends BaseView {

	/**
	 * 设置分享点赞列表
	 * 
	 * @param lst
	 */
	public void setSharePraiseData(List<ShareDetailType> lst);

	/**
	 * 设置评论列表
	 * 
	 * @param lst
	 */
	public void setShareCommentData(List<ShareDetailType> lst);

	/**
	 * 设置班级分享收藏列表
	 * 
	 * @param lst
	 */
	public void setShareCollectData(List<ShareDetailType> lst);

	/**
	 * 设置底部状态栏点赞状态
	 * 
	 * @param isPraise
	 */
	public void setOperateBarPraiseStatus(boolean isPraise);

	/**
	 * 设置底部状态栏收藏状态
	 * 
	 * @param isCollect
	 */
	public void setOperateBarCollectStatus(boolean isCollect);

	/**
	 * 刷新班级分享详情内容
	 * 
	 * @param shareContent 
	 */
	public void refreshShareDetailContent(ShareContent shareContent);

	/**
	 * 获得班级ID
	 */
	public String visitClassId();
}
