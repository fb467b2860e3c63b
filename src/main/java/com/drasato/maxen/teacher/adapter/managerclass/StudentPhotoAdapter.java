/*
 * Shows student photos as thumbnails. Each row's ViewHolder finds the ScaleImageView once in
 * attachView. On bind it asks the Universal Image Loader singleton to load the photo's thumbnail
 * URL into that view with the app's default network options. The list itself goes to the base
 * adapter.
 */
package com.drasato.maxen.teacher.adapter.managerclass;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.bean.classmanager.personcard.StudentPhoto;
import com.drasato.maxen.teacher.utils.DisplayImageOptionUtils;
import com.drasato.maxen.teacher.widget.ScaleImageView;

import java.util.ArrayList;

public class StudentPhotoAdapter extends BaseViewHolderAdapter<StudentPhoto> {
    public StudentPhotoAdapter(ArrayList<StudentPhoto> data) {
        super(data);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.widget_student_photo;
    }

    @Override
    protected BaseViewHolder<StudentPhoto> createViewHolder() {
        return new ViewHolder();
    }
    class ViewHolder implements BaseViewHolder<StudentPhoto> {
        private ScaleImageView photo;
        @Override
        public void attachView(View convertView) {
            photo = (ScaleImageView) convertView.findViewById(R.id.wallPhoto);
        }

        @Override
        public void bind(StudentPhoto data) {
            // Wrapping the view in ImageViewAware lets the loader tie the request to this view, so
            // a reused row's newer request supersedes its older one; loading is asynchronous, so
            // the picture appears after bind returns.
            ImageLoader.getInstance().displayImage(data.getThumPic(),new ImageViewAware(photo), DisplayImageOptionUtils.getDefault_netOption());
        }
    }
}
