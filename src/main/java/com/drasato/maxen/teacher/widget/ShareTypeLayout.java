/*
 * Inflates an image-and-text layout, fills it from the shareTypeImg and shareTypeText XML
 * attributes, and hands fly-in and fly-out animations to AnimRunner. Both attribute constructors
 * do the same setup. Unset attributes leave the layout's own image and text in place.
 */
package com.drasato.maxen.teacher.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.utils.AnimRunner;
import com.drasato.maxen.teacher.utils.DataUtils;

/**
 * 分享的类型
 */
public class ShareTypeLayout extends LinearLayout {

    private ImageView img;
    private TextView text;

	/*
     * need to override these two constructors if use this view in xml resource
	 */
    public ShareTypeLayout(Context context){
        this(context,null);
    }


    public ShareTypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.widget_img_text,this,true);
        img = (ImageView) findViewById(R.id.img);
        text = (TextView) findViewById(R.id.text);

        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.ShareTypeLayout);
        // 图片资源
        Drawable imgDrawable = ta.getDrawable(R.styleable.ShareTypeLayout_shareTypeImg);
        // A missing attribute yields null, and then the inflated image stays.
        if(imgDrawable != null){
            img.setImageDrawable(imgDrawable);
        }

        // 文字内容
        String textSrc = ta.getString(R.styleable.ShareTypeLayout_shareTypeText);
        // Only a non-empty label replaces the inflated text.
        if(DataUtils.isNotEmpty(textSrc)){
            text.setText(textSrc);
        }

        // The TypedArray must be recycled once all values are read; no reads may follow.
        ta.recycle();

    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The image gets square params sized to the incoming width on both sides, e.g. a width of
        // 120 px gives a 120 x 120 image. The whole view then takes the given params unchanged.
        LayoutParams lp = new LayoutParams(params.width , params.width);
        img.setLayoutParams(lp);
        super.setLayoutParams(params);
    }

    @SuppressLint("NewApi") public ShareTypeLayout(Context context, AttributeSet attrs, int defStyle) {
		// The superclass gets 0, so defStyle reaches only the attribute lookup below, as its
		// default style resource.
		super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.widget_img_text,this,true);

		img = (ImageView) findViewById(R.id.img);
		text = (TextView) findViewById(R.id.text);

		TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.ShareTypeLayout, 0,defStyle);
		Drawable imgDrawable = ta.getDrawable(R.styleable.ShareTypeLayout_shareTypeImg);
		if(imgDrawable != null){
			img.setImageDrawable(imgDrawable);
		}

        String textSrc = ta.getString(R.styleable.ShareTypeLayout_shareTypeText);
        if(DataUtils.isNotEmpty(textSrc)){
            text.setText(textSrc);
        }
		ta.recycle();
	}
	
	public void flyIn(int fromX,int fromY,int toX,int toY, Animator.AnimatorListener listener){
        // Timing and listener callbacks belong to AnimRunner; this view only passes itself and the
        // coordinates on.
        AnimRunner.flyIn(this, fromX, fromY, toX, toY, listener);
	}
	
	public void flyOut(int toX,int toY,Animator.AnimatorListener listener){
        AnimRunner.flyOut(this, toX, toY, listener);
	}

}
