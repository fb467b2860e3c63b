/*
 * Shows class numbers in a list and tints the part of each number from its first "L" to the end.
 * bind sets the plain class number, then refreshToNormal reads that text back from the view and
 * sets it again as a SpannableString with a theme-blue span. refreshToWhite builds the same span
 * in white, described as the selected state.
 */
package com.drasato.maxen.teacher.adapter.managerclass;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.bean.classmanager.MaxenClass;
import com.drasato.maxen.teacher.utils.DataUtils;

import java.util.List;

public class MaxenClassAdapter extends BaseViewHolderAdapter<MaxenClass> {

    public MaxenClassAdapter(List<MaxenClass> data) {
        super(data);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.widget_maxen_class;
    }

    @Override
    protected BaseViewHolder<MaxenClass> createViewHolder() {
        return new ViewHolder();
    }

    class ViewHolder implements BaseViewHolder<MaxenClass> {
        TextView textView;

        @Override
        public void bind(MaxenClass mc) {
            // The text must be set before refreshToNormal runs, because that method reads it from
            // the view rather than from mc.
            textView.setText(mc.getClassNo());
            refreshToNormal();
        }
        private void refreshToNormal(){
            String text = textView.getText().toString();
            SpannableString ss = new SpannableString(text);
            // Empty text gets no span and is left as bind set it.
            if (DataUtils.isNotEmpty(text)) {
                if (text.contains("L")) {
                    // For "12L3", indexOf gives 2, so "L3" (characters 2 to 4) is tinted;
                    // EXCLUSIVE_INCLUSIVE means text added at the end would take the color too.
                    ss.setSpan(new ForegroundColorSpan(textView.getResources().getColor(R.color.themeBlue)), text.indexOf("L"), text.length(), ss.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                textView.setText(ss);
            }
        }
        /**
         * 选中刷选状态
         */
        private void refreshToWhite(){
            // Same steps as refreshToNormal with white in place of themeBlue; each call rebuilds
            // the span from the view's current text.
            String text = textView.getText().toString();

            SpannableString ss = new SpannableString(text);
            if (DataUtils.isNotEmpty(text)) {
                if (text.contains("L")) {
                    ss.setSpan(new ForegroundColorSpan(textView.getResources().getColor(R.color.white)), text.indexOf("L"), text.length(), ss.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                textView.setText(ss);
            }
        }
        @Override
        public void attachView(View convertView) {
            textView = (TextView) convertView.findViewById(R.id.maxenClass);
        }
    }


}
