/*
 * Adapter listing students for attendance, where each row shows an avatar, name, attendance state
 * and score. refresh merges one updated student into the existing rows. bind chooses between a
 * pending display and a scored display styled by the sign of the score.
 */
package com.drasato.maxen.teacher.adapter.attendance;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.BaseViewHolder;
import com.drasato.maxen.teacher.adapter.managerclass.BaseViewHolderAdapter;
import com.drasato.maxen.teacher.bean.attendance.StudentInfo;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.DisplayImageOptionUtils;
import com.drasato.maxen.teacher.widget.CircleImageView;

import java.util.List;

public class AttendanceStudentListAdapter extends BaseViewHolderAdapter<StudentInfo> {
    private Context context;

    public AttendanceStudentListAdapter(List<StudentInfo> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.widget_attendance_student_info;
    }

    @Override
    protected BaseViewHolder<StudentInfo> createViewHolder() {
        return new ViewHolder();
    }

    /**
     * Finds the first row whose compareTo with the given student returns 0, copies only score and
     * state into it, and stops. With no match nothing changes, yet the list is still notified.
     */
    public void refresh(StudentInfo studentInfo) {
        for (int index = 0; index < getCount(); index++) {
            if (datas.get(index).compareTo(studentInfo) == 0) {
                datas.get(index).setScore(studentInfo.getScore());
                datas.get(index).setState(studentInfo.getState());
                break;
            }
        }
        notifyDataSetChanged();
    }

    class ViewHolder implements BaseViewHolder<StudentInfo> {
        private CircleImageView head;

        private TextView name;
        private TextView attendanceInfo;
        private TextView score;

        @Override
        public void attachView(View convertView) {
            head = (CircleImageView) convertView.findViewById(R.id.attendanceStudentHead);
            name = (TextView) convertView.findViewById(R.id.attendanceStudentName);
            attendanceInfo = (TextView) convertView.findViewById(R.id.attendanceStudentInfo);
            score = (TextView) convertView.findViewById(R.id.attendanceStudentScore);
        }

        @Override
        public void bind(StudentInfo data) {

            // The avatar loads asynchronously from the student's picture URL, using the default
            // network head options.
            ImageLoader.getInstance().displayImage(data.getPic(), new ImageViewAware(head), DisplayImageOptionUtils.getDefault_netHeadOption());
            name.setText(data.getName());
            // A state equal to the pending label, or an empty state, shows that label in place of
            // a score, blanks the info text and uses the gray style.
            if ("待考勤".equals(data.getState()) || DataUtils.isEmpty(data.getState())) {
                score.setText("待考勤");
                attendanceInfo.setText("");
                score.setTextAppearance(context,R.style.ScoreGray);
            } else {
                // Appending an empty string turns the numeric score into text.
                score.setText(data.getScore()+"");
                attendanceInfo.setText(data.getState());
                // Positive scores are blue, while zero and negative scores are red: 2 shows blue,
                // and 0 and -1 show red.
                if (data.getScore() > 0)
                    score.setTextAppearance(context,R.style.ScoreBlue);
                else
                    score.setTextAppearance(context,R.style.ScoreRed);
            }
        }
    }
}
