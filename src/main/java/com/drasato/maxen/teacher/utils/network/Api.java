/*
 * Holds the server endpoint URLs as public static final strings, each made by appending a relative
 * path to Domain, so callers read them directly and none change at runtime. Most paths use the
 * path form under tpi/. The class list and attendance save instead use the query form
 * index.php?s=tpi&c=work&a=... on the same domain.
 */
package com.drasato.maxen.teacher.utils.network;

public class Api
{
	/**
	 * Read from the maxen.api.domain system property, falling back to a built-in default, once
	 * when Api is first loaded. Every constant is computed from it at that moment, so setting the
	 * property later changes nothing. It must end with a slash, because paths are appended without
	 * one, as in Domain + "tpi/user/login".
	 */
	public static final String Domain = System.getProperty("maxen.api.domain", "https://api.campus.example/");
	// 登录
	public static final String t_Login                            = Domain + "tpi/user/login";
	// 消息中心
	public static final String t_MsgCenter                        = Domain + "tpi/news/pushlist";
	// 新消息
	public static final String t_NewMessage                       = Domain + "tpi/news";
	// 学生成长卡
	public static final String t_MaxenStudentGrowthRecord         = Domain + "tpi/card/history";
	// 教师成长卡
	public static final String t_TeacherCard                      = Domain + "tpi/card/tcard";
	// 班级列表
	public static final String t_ClassList                        = Domain + "index.php?s=tpi&c=work&a=class_info";
	// 班级分享
	public static final String t_ClassShare                       = Domain + "tpi/share";
	// 班级分享详情
	public static final String t_ClassShareInfo                   = Domain + "tpi/share/info";
	// 删除我的分享
	public static final String t_DelShare                         = Domain + "tpi/share/del";
	// 发布分享内容
	public static final String t_ShareContent                     = Domain + "tpi/share/doshare";
	/**
	 * Sits beside t_ShareContent, using the path doshare_voice instead of doshare.
	 */
	public static final String t_ShareVoiceContent                     = Domain + "tpi/share/doshare_voice";
	// 分享收藏
	public static final String t_CollectShare                     = Domain + "tpi/doshare/collect";
	// 取消分享收藏
	public static final String t_RemoveShareCollection            = Domain + "tpi/doshare/qxcollect";
	// 分享点赞
	public static final String t_PraiseShareContent               = Domain + "tpi/doshare/praise";
	// 取消分享点赞
	public static final String t_RemoveSharePraise                = Domain + "tpi/doshare/qxpraise";
	// 分享评论
	public static final String t_CommentShareContent              = Domain + "tpi/doshare/comment";
	// 班级详情
	public static final String t_ClassInfo                        = Domain + "tpi/myclass/info";
	// 个人名片
	public static final String t_PersonCard                       = Domain + "tpi/myclass/scard";
	// 编辑学生备注
	public static final String t_EditStudentRemark                = Domain + "tpi/card/editremark";
	// 发送消息
	public static final String t_SendMessage                      = Domain + "tpi/news/send";
	// 相册列表
	public static final String t_AlbumList                        = Domain + "tpi/photo/xiangce";
	// 相册信息
	public static final String t_AlbumInfo                        = Domain + "tpi/photo/ptinfo";
	// 相册照片列表
	public static final String t_AlbumPhotos                      = Domain + "tpi/photo";
	// 考勤选项
	public static final String t_AttendanceOpts                   = Domain + "tpi/work/work_type";
	// 考勤信息
	public static final String t_AttendanceInfo                   = Domain + "tpi/work/work_info";
	// 保存考勤信息
	public static final String t_SaveAttendanceInfo               = Domain + "index.php?s=tpi&c=work&a=work_save";
	// 班级相册图片上传
	public static final String t_ClassAlbumPhotoUpload            = Domain + "tpi/photo/upload";
	// 编辑相册信息
	public static final String t_EditAlbumInfo                    = Domain + "tpi/photo/editpt";
	// 消息详情
	public static final String t_Messages                         = Domain + "tpi/news/info";
	// 帮助中心
	public static final String t_Help                         = Domain + "tpi/user/help";
	// 修改密码
	public static final String t_ModifyPw                         = Domain + "tpi/card/modpass";
	// 请假申请
	public static final String t_AskForLeaveApply                 = Domain + "tpi/myclass/leaves";
	// 验证请假申请
	public static final String t_VerifyAskForLeaveApply           = Domain + "tpi/myclass/checkleave";
	// 忘记密码
	public static final String t_ForgetPw                         = Domain + "tpi/card/findpass";
	// 获取验证码
	public static final String t_GetVerifyCode                    = Domain + "tpi/card/getcode";
}
