/*
 * Fills the class roster list. Each MaxenStudent becomes a row whose name text and circular head
 * picture are set by an inner holder. The picture is loaded asynchronously by Universal Image
 * Loader with the app's default network head options.
 */
package com.drasato.maxen.teacher.adapter.managerclass;

import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.bean.classmanager.MaxenStudent;
import com.drasato.maxen.teacher.utils.DisplayImageOptionUtils;
import com.drasato.maxen.teacher.widget.CircleImageView;

import java.util.ArrayList;

/**
 * Shows each student's name and head picture in a widget_class_student row.
 */
public class ClassStudentsAdapter extends BaseViewHolderAdapter<MaxenStudent> {

    public ClassStudentsAdapter(ArrayList<MaxenStudent> list) {
        super(list);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.widget_class_student;
    }

    @Override
    protected BaseViewHolder<MaxenStudent> createViewHolder() {
        return new ViewHolder();
    }

    /**
     * Inner holder, created once per inflated row by createViewHolder and reused for every student
     * that row later shows.
     */
    class ViewHolder implements BaseViewHolder<MaxenStudent> {
        private CircleImageView head;
        private TextView name;


        @Override
        public void bind(MaxenStudent data) {
            // The name is set on every bind, so a recycled row never keeps the previous student's
            // name.
            name.setText(data.getName());
            // ImageViewAware lets the shared loader track this view, so a recycled row ends up
            // with the picture from its latest bind.
            ImageLoader.getInstance().displayImage(data.getPic(), new ImageViewAware(head), DisplayImageOptionUtils.getDefault_netHeadOption());
        }

        @Override
        public void attachView(View convertView) {
            // This must run before bind, because head and name stay null until then.
            head = (CircleImageView) convertView.findViewById(R.id.classStudentHead);
            name = (TextView) convertView.findViewById(R.id.classStudentName);
        }
    }
}
