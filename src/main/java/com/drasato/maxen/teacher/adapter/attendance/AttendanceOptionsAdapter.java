/*
 * Adapter for attendance choices, where each row shows a state label and its score and the
 * selected choice is drawn highlighted. It keeps a Context only to look up colours while binding.
 */
package com.drasato.maxen.teacher.adapter.attendance;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.BaseViewHolder;
import com.drasato.maxen.teacher.adapter.managerclass.BaseViewHolderAdapter;
import com.drasato.maxen.teacher.bean.attendance.AttendanceOption;

import java.util.List;

public class AttendanceOptionsAdapter extends BaseViewHolderAdapter<AttendanceOption>{
    private Context context;
    /**
     * The context must stay valid for as long as rows are bound, since bind reads its resources.
     */
    public AttendanceOptionsAdapter(List<AttendanceOption> datas,Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.widget_attendance;
    }

    @Override
    protected BaseViewHolder<AttendanceOption> createViewHolder() {
        return new ViewHolder();
    }
    /**
     * Holder for one option row: attachView caches the root layout and two text views, and bind
     * restyles them from the option's selected flag.
     */
    class ViewHolder implements BaseViewHolder<AttendanceOption> {
        private RelativeLayout root;
        private TextView info;
        private TextView score;
        @Override
        public void attachView(View convertView) {
            root = (RelativeLayout)convertView.findViewById(R.id.attendanceOptRoot);
            info = (TextView) convertView.findViewById(R.id.attendanceOptDesc);
            score = (TextView) convertView.findViewById(R.id.attendanceOptScore);
        }

        @Override
        public void bind(AttendanceOption data) {
            // Both branches set the background and both text colours, so a recycled row never
            // keeps the look of the option it showed before.
            if (data.isSelected()){
                root.setBackgroundResource(R.drawable.bkg_attendance_selected);
                info.setTextColor(context.getResources().getColor(R.color.white));
                score.setTextColor(context.getResources().getColor(R.color.white));
            } else{
                root.setBackgroundResource(R.drawable.bkg_attendance);
                info.setTextColor(context.getResources().getColor(R.color.themeBlue));
                score.setTextColor(context.getResources().getColor(R.color.themeBlue));
            }
            info.setText(data.getState());
            score.setText(data.getScore());
        }
    }
}
