/*
 * Fills the basic-information panel of a student card and opens remark editing. bindStudent copies
 * the card's name, school, specialty, honours, remark and leave count into the text views. It also
 * stores the card and the delegate. Tapping the remark area hands the stored card's id and remark
 * to the delegate. After an edit succeeds, updateStudentRemark refreshes only the text that is
 * displayed.
 */
package com.drasato.maxen.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.bean.classmanager.personcard.MaxenStudentCard;
import com.drasato.maxen.teacher.widget.delegate.EditMaxenStudentInfoDelegate;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

/**
 * 学生在“卡片详情”界面中，中心卡片中的基本信息栏
 */
public class MaxenStudentBasicView extends RelativeLayout {
    private TextView cnName; //中文名
    private TextView school; //学校
    private TextView special; //特长
    private TextView honor; //荣誉
    private TextView remark; //评语
    private TextView leave; //已请假天数

    private View studentRemarkArea; //修改评语所在区域

    /**
     * Set only by bindStudent together with delegate; the click handler reads its id and remark.
     */
    private MaxenStudentCard card;
    private EditMaxenStudentInfoDelegate delegate;

    public MaxenStudentBasicView(Context context) {
        this(context, null);
    }

    public MaxenStudentBasicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxenStudentBasicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.widget_maxstudent_basic, this, true);

        cnName = (TextView) findViewById(R.id.maxenStudentCnName);
        school = (TextView) findViewById(R.id.maxenStudentSchool);
        special = (TextView) findViewById(R.id.maxenStudentSpecial);
        honor = (TextView) findViewById(R.id.maxenStudentHonor);
        remark = (TextView) findViewById(R.id.maxenStudentRemark);
        leave = (TextView) findViewById(R.id.maxenStudentLeave);
        studentRemarkArea = findViewById(R.id.studentRemarkArea);
        // Tapping the remark area asks the delegate to start an edit and changes nothing here by
        // itself.
        studentRemarkArea.setOnClickListener(new OnOnceClickListener() {
            @Override
            public void onOnceClick(View v) {
                // The delegate and the card are both assigned in bindStudent, so a non-null
                // delegate also means a card has been bound.
                if (delegate != null) {
                    // Passes the remark stored in the card object, not the text on screen, so a
                    // value set through updateStudentRemark is not what gets sent here.
                    delegate.onEditRemark(card.getId(), card.getRemark());
                }
            }
        });
    }

    /**
     * 绑定学生信息
     * @param card
     * @param delegate
     */
    public void bindStudent(MaxenStudentCard card, EditMaxenStudentInfoDelegate delegate) {
        cnName.setText(card.getName());
        school.setText(card.getSchool());
        special.setText(card.getSpecial());
        honor.setText(card.getHonor());
        remark.setText(card.getRemark());
        // Appends a fixed "/6" to the leave value, so a leave value of 2 is shown as "2/6".
        leave.setText(card.getLeave() + "/6");

        // Assigned after the text is filled; a later bind replaces both, so taps always refer to
        // the most recently bound student.
        this.delegate = delegate;
        this.card = card;
    }

    /**
     * 修改学生评语成功后，更新界面中的评语显示
     * @param remarkStr
     */
    public void updateStudentRemark(String remarkStr) {
        // Updates only the TextView; the bound card keeps its old remark.
        remark.setText(remarkStr);
    }
}
