/*
 * Chat list adapter that picks one of two row layouts for each message: the teacher layout when
 * the message's id equals the signed-in teacher's id, otherwise the student layout. getView
 * inflates a layout and attaches a holder only for fresh rows, storing the holder in the view tag.
 * Recycled rows reuse that holder, and every row is then bound. refresh swaps in a new list and
 * append adds one message; both redraw the list.
 */
package com.drasato.maxen.teacher.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.bean.ChatMessage;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.DisplayImageOptionUtils;
import com.drasato.maxen.teacher.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class StudentMessagesAdapter extends BaseAdapter {
    private List<ChatMessage> messages;

    public StudentMessagesAdapter(List<ChatMessage> datas) {
        messages = datas;
    }

    @Override
    public int getCount() {
        return DataUtils.getListSize(messages);
    }

    @Override
    public ChatMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Type 0 means a teacher row; any other value falls through to the student layout.
            switch (getItemViewType(position)) {
                case 0:
                    holder = new TeacherViewHolder();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_chat_teacher, null);
                    break;
                default:
                    holder = new StudentViewHolder();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_chat_student, null);
                    break;
            }
            holder.attachView(convertView);
            convertView.setTag(holder);
        } else {
            // The cast holds because getViewTypeCount reports 2 types, so the list only hands back
            // a recycled view built for the same type.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position));
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return isTeacherMessage(position) ? 0 : 1;
    }

    private boolean isTeacherMessage(int position) {

        // A null teacher id makes this false, so every row uses the student layout when no teacher
        // is held.
        return getItem(position).getId().equals(MaxenTeacher.getTeacherId());
    }


    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Replaces the list reference rather than copying it, so the caller's later edits to that list
     * appear on the next redraw.
     */
    public void refresh(List<ChatMessage> newMessages) {
        messages = newMessages;
        notifyDataSetChanged();
    }

    /**
     * Creates the backing list on first use, so a message can be added before any refresh.
     */
    public void append(ChatMessage message) {
        if (messages == null) {
            messages = new ArrayList<>();
        }
        messages.add(message);
        notifyDataSetChanged();
    }


    interface ViewHolder {
        void attachView(View convertView);
        void bind(ChatMessage message);
    }

    class TeacherViewHolder implements ViewHolder {
        private TextView date;
        private CircleImageView head;
        private TextView content;

        @Override
        public void bind(ChatMessage message) {
            date.setText(message.getCtime());
            ImageLoader.getInstance().displayImage(message.getPic(), new ImageViewAware(head), DisplayImageOptionUtils.getDefault_netHeadOption());
            content.setText(message.getContent());
        }

        @Override
        public void attachView(View convertView) {
            date = (TextView) convertView.findViewById(R.id.chatMessageDate);
            content = (TextView) convertView.findViewById(R.id.chatMsgContent);
            head = (CircleImageView) convertView.findViewById(R.id.chatUserHead);
        }
    }

    /**
     * Same fields and binding as the teacher holder; only the inflated layout differs.
     */
    class StudentViewHolder extends TeacherViewHolder{
    }
}
