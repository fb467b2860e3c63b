/*
 * Binds one growth-record row: attachView looks up the row's views once, and bind then fills the
 * date, score and caption from a GrowthRecord each time the row shows an item. The sign of the
 * score picks its text prefix and background image. The record type picks the caption. Only the
 * course type makes the score image clickable, and a click hands the row container and the current
 * record to the delegate.
 */
package com.drasato.maxen.teacher.adapter.managerclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.delegate.DisplayGrowthRecordDetailDelegate;
import com.drasato.maxen.teacher.bean.classmanager.personcard.GrowthRecord;
import com.drasato.maxen.teacher.utils.Config;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

public class GrowthRecordViewHolder implements BaseViewHolder<GrowthRecord> {
    private TextView content;
    private TextView date;
    private TextView score;
    private ImageView scoreBkg;
    private View recordContainer;
    /**
     * May be null, in which case clicks on a course record do nothing.
     */
    private DisplayGrowthRecordDetailDelegate delegate;
    private GrowthRecord record;

    public GrowthRecordViewHolder(DisplayGrowthRecordDetailDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void attachView(View convertView) {
        content = (TextView) convertView.findViewById(R.id.recordContent);
        date = (TextView) convertView.findViewById(R.id.recordDate);
        score = (TextView) convertView.findViewById(R.id.recordScore);
        scoreBkg = (ImageView) convertView.findViewById(R.id.recordScoreBkg);
        recordContainer = convertView.findViewById(R.id.recordContainer);
    }

    @Override
    public void bind(GrowthRecord data) {
        // Kept in a field so the click listener reports the record bound most recently, not the
        // one the row held when the listener was made.
        record = data;
        date.setText(data.getTime());
        bindScore(data);
        bindContent(data);
    }

    private void bindScore(GrowthRecord data) {
        // Zero and positive scores share the increase image, but only positive ones get a "+"
        // prefix (an int value of 5 with text "5" shows "+5"); negative scores show their own text
        // with the reduce image.
        if (data.getScoreIntValue() > 0) {//加分
            score.setText("+" + data.getScore());
            scoreBkg.setImageResource(R.drawable.ic_score_increase);
        } else if (data.getScoreIntValue() == 0) {
            score.setText(data.getScore());
            scoreBkg.setImageResource(R.drawable.ic_score_increase);
        } else {//减分
            score.setText(data.getScore());
            scoreBkg.setImageResource(R.drawable.ic_score_reduce);
        }
    }

    private void bindContent(GrowthRecord data) {
        // The reset comes first because rows are reused: a row that last showed a course record
        // would otherwise stay clickable for every other type.
        scoreBkg.setClickable(false);
        // A type that matches no case leaves the caption as the row last showed it.
        switch (data.getType()) {
            case Config.ScoreType.COURSE: // lesson record, the only type with a detail view
                scoreBkg.setClickable(true);
                scoreBkg.setOnClickListener(new OnOnceClickListener() {
                    @Override
                    public void onOnceClick(View v) {
                        if (delegate != null) {
                            delegate.onDisplayDetail(recordContainer, record);
                        }
                    }
                });
                // The caption wraps the lesson number, so number 3 gives 第3课次.
                content.setText("第"+data.getNumber()+"课次");
                break;
            case Config.ScoreType.EXCHANGE:
                content.setText("兑换得分");
                break;
            case Config.ScoreType.MONTH:
                content.setText("月评得分");
                break;
            case Config.ScoreType.EVALUATION:
                content.setText("测评得分");
                break;
        }
    }
}
