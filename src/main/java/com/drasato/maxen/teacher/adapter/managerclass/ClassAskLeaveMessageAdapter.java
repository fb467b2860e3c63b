/*
 * List of leave requests: each row shows the requester's head image, name, class, request type,
 * date, lesson number and reason. Its agree and refuse buttons hand that row's message to the
 * delegate. append, clearAndRefresh and remove change datas and then redraw every row.
 */
package com.drasato.maxen.teacher.adapter.managerclass;

import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.delegate.AskLeaveReplyDelegate;
import com.drasato.maxen.teacher.bean.classmanager.ClassAskLeaveMessage;
import com.drasato.maxen.teacher.utils.DisplayImageOptionUtils;
import com.drasato.maxen.teacher.widget.CircleImageView;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

import java.util.ArrayList;
import java.util.List;

public class ClassAskLeaveMessageAdapter extends BaseViewHolderAdapter<ClassAskLeaveMessage> {

	private AskLeaveReplyDelegate delegate;

	public ClassAskLeaveMessageAdapter(ArrayList<ClassAskLeaveMessage> datas, AskLeaveReplyDelegate delegate) {
		super(datas);
		this.delegate = delegate;
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.widget_class_askleavemessage;
	}

	@Override
	protected BaseViewHolder<ClassAskLeaveMessage> createViewHolder() {
		return new ViewHolder();
	}

	/**
	 * Adds the messages in order after the existing rows; messages must not be null, since addAll
	 * throws on null.
	 */
	public void append(List<ClassAskLeaveMessage> messages) {
		datas.addAll(messages);
		notifyDataSetChanged();
	}

	public void clearAndRefresh(List<ClassAskLeaveMessage> messages) {
		// Takes the caller's list itself rather than a copy, so later changes to that list show
		// here; the cast throws ClassCastException if it is not an ArrayList.
		datas = (ArrayList<ClassAskLeaveMessage>) messages;
		notifyDataSetChanged();
	}

	/**
	 * Removes only the first element equal to message.
	 */
	public void remove(ClassAskLeaveMessage message) {
		datas.remove(message);
		notifyDataSetChanged();
	}

	class ViewHolder implements BaseViewHolder<ClassAskLeaveMessage> {

		private CircleImageView head;
		private TextView name, className, date, session, type, reason, agree, refuse;

		@Override
		public void attachView(View convertView) {
			head = (CircleImageView) convertView.findViewById(R.id.askLeavePersonHead);
			name = (TextView) convertView.findViewById(R.id.askLeavePersonName);
			className = (TextView) convertView.findViewById(R.id.askLeavePersonClassName);
			type = (TextView) convertView.findViewById(R.id.askLeaveApplyType);
			date = (TextView) convertView.findViewById(R.id.askLeaveDate);
			session = (TextView) convertView.findViewById(R.id.askLeaveClassSession);
			reason = (TextView) convertView.findViewById(R.id.askLeaveReason);
			agree = (TextView) convertView.findViewById(R.id.agree);
			refuse = (TextView) convertView.findViewById(R.id.refuse);
		}

		@Override
		public void bind(final ClassAskLeaveMessage data) {
			ImageLoader.getInstance().displayImage(data.getPic(), new ImageViewAware(head),
			        DisplayImageOptionUtils.getDefault_netHeadOption());
			name.setText(data.getName());
			className.setText(data.getClassNo());
			type.setText(data.getType());
			date.setText(data.getCtime());
			// The lesson number is shown between fixed text before and after it.
			session.setText("第" + data.getNumber() + "课次");
			reason.setText(data.getReason());
			// Fresh listeners on each bind make the buttons act on this row's message; with no
			// delegate, taps do nothing.
			agree.setOnClickListener(new OnOnceClickListener() {

				@Override
				public void onOnceClick(View v) {
					if (delegate != null) {
						delegate.onAgree(data);
					}
				}
			});
			refuse.setOnClickListener(new OnOnceClickListener() {

				@Override
				public void onOnceClick(View v) {
					if (delegate != null) {
						delegate.onRefuse(data);
					}
				}
			});
		}

	}

}
