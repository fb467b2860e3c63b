/*
 * Shared title bar built from custom XML attributes, which show, hide and style its parts: back
 * button, left text or image, static title, tappable dynamic title with arrow, right text or
 * image, and background colour. Each part that is shown with content also gets one shared click
 * listener. That listener forwards taps by view id to an optional OnTitleBarActionListener. After
 * construction, setTitle, setDynamicText and setRightText change texts at run time and force the
 * matching part visible. getRightText hands out the right text view for further changes.
 */
package com.drasato.maxen.teacher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

/** 统一的标题栏
 *  <br><br>
 *  <code>
 *      1.需要工作在res/values/attr.xml中添加自定义属性，以便IDE能够自动识别；<br>
 *      2.设置自定属性，在xml布局中，布局文件根元素中声明此名称空间；<br>
 *      3.方可使用自定义属性<br>
 *  </code>
 */
public class TitleBar extends RelativeLayout {

    /*
    * 用于管理左侧文字
    * */
    private TextView leftText;
    /*
    * 用于管理左侧图标的本地操作
    * */
    private ImageView leftImg;
    /*
    * 用于管理标题栏的背景色
    * */
    private RelativeLayout bkg;
    /*
    * 用于管理标题栏的回退
    * */
    private LinearLayout backImg;

    /*
    * 标题栏标题
    * */
    private TextView title;

    /*
    * 标题栏动态标题
    * */
    private TextView dynamicTitle;
    /*
    * 动态标题后面的小箭头
    * */
    private ImageView dynamicTitleArrow;
    /*
    * 动态标题所在的容器
    * */
    private LinearLayout dynamicContainer;

    /*
    * 用于管理右侧文字
    * */
    private TextView rightText;
    /*
    * 用于管理右侧图片
    * */
    private ImageView rightImg;

    /**
     * Optional; while null, every tap is ignored. It can be swapped at any time, since the click
     * listener reads it on each tap.
     */
    private OnTitleBarActionListener listener;

    /**
     * Shared by every clickable part; only parts that were given it as their listener can trigger
     * a callback.
     */
    private OnOnceClickListener onceClickListener = new OnOnceClickListener() {
        @Override
        public void onOnceClick(View v) {
            if (listener != null) {
                switch (v.getId()) {
	                case R.id.tbBackImg:
	                    listener.onBack(v);
	                    break;
	                case R.id.tbRightText:
	                    listener.onRightTextClick(v);
	                    break;
	                case R.id.tbLeftText:
	                    listener.onLeftTextClick(v);
	                    break;
	                case R.id.tbLeftImg:
	                    listener.onLeftImgClick(v);
	                    break;
	                case R.id.tbRightImg:
	                    listener.onRightImgClick(v);
	                    break;
	                case R.id.tbDynamicTitleContainer:
	                    // The arrow next to the dynamic title is handed over along with the tapped
	                    // container, so the listener can change it.
	                    listener.onDynamicTitleClick(v,dynamicTitleArrow);
	                    break;
            	}
        	}
    	}
    };

    public interface OnTitleBarActionListener {

        /**
         * 点击动态的title
         * @param clickedView 点击的view
         * @param dynamicTitleArrow 动态标题后面的箭头
         */
        void onDynamicTitleClick(View clickedView, ImageView dynamicTitleArrow);

        /** 点击右侧文字 */
        void onRightTextClick(View clickedView);

        /** 点击左侧文字 */
        void onLeftTextClick(View clickedView);

        /** 点击左侧图片 */
        void onLeftImgClick(View clickedView);

        /** 点击右侧图片 */
        void onRightImgClick(View clickedView);

        /** 点击回退按钮 */
        void onBack(View backImg);

    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Views are looked up only after inflating, because attachToRoot true makes this bar their
        // parent.
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this, true);

        this.leftImg = (ImageView) findViewById(R.id.tbLeftImg);
        this.rightImg = (ImageView) findViewById(R.id.tbRightImg);
        this.backImg = (LinearLayout) findViewById(R.id.tbBackImg);
        this.dynamicTitleArrow = (ImageView) findViewById(R.id.tbDynamicTitleArrow);
        this.leftText = (TextView) findViewById(R.id.tbLeftText);
        this.rightText = (TextView) findViewById(R.id.tbRightText);
        this.title = (TextView) findViewById(R.id.tbTitle);
        this.dynamicTitle = (TextView) findViewById(R.id.tbDynamicTitle);
        this.dynamicContainer = (LinearLayout) findViewById(R.id.tbDynamicTitleContainer);
        this.bkg = (RelativeLayout) findViewById(R.id.bkg);

        // 获取自定义属性的值，值来源于xml布局中对自定义view的配置值
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);

        // 左侧文字及其颜色
        String lt = ta.getString(R.styleable.TitleBar_leftText);
        // The colour defaults to black when unset and is applied only when there is text.
        int lc = ta.getColor(R.styleable.TitleBar_leftTextColor, Color.BLACK);
        if (TextUtils.isEmpty(lt)) {
            // 如果左侧文字为空
            leftText.setVisibility(View.GONE);
        } else {
            // 如果存在左侧文字
            leftText.setTextColor(lc);
            leftText.setVisibility(View.VISIBLE);
            leftText.setText(lt);
            leftText.setOnClickListener(onceClickListener);
        }

        // 只有这个值申明了，并且这个值存在的情况下才会显示其值
        boolean leftImgVisibility = ta.getBoolean(R.styleable.TitleBar_leftImgVisible, false);
        // The left image is clickable only when leftImgVisible is true and a drawable is given. When
        // it is true but no drawable is set, visibility stays as the layout defines it.
        if (leftImgVisibility) {
            Drawable ld = ta.getDrawable(R.styleable.TitleBar_leftImg);
            if (ld != null) {
                leftImg.setImageDrawable(ld);
                leftImg.setOnClickListener(onceClickListener);
            }
        } else {
            leftImg.setVisibility(GONE);
        }

        // Unlike the other parts, the back button is shown by default; it is hidden only when
        // backVisible is set to false.
        boolean backImgVisibility = ta.getBoolean(R.styleable.TitleBar_backVisible, true);
        if (backImgVisibility) {
            backImg.setVisibility(View.VISIBLE);
            backImg.setOnClickListener(onceClickListener);
        } else {
            backImg.setVisibility(View.GONE);
        }

        String mt = ta.getString(R.styleable.TitleBar_titleText);
        int mc = ta.getColor(R.styleable.TitleBar_titleColor, Color.BLACK);
        // An empty or missing title hides the title view, and setTitle can show it later.
        if (!TextUtils.isEmpty(mt)) {
            title.setText(mt);
            title.setTextColor(mc);
            title.setVisibility(VISIBLE);
        } else {
            title.setVisibility(GONE);
        }

        String mdt = ta.getString(R.styleable.TitleBar_dynamicTitle);
        // The dynamic title is shown and tappable only with non-empty text, and its colour is read
        // only then. setDynamicText can show it later.
        if(!TextUtils.isEmpty(mdt)){
            dynamicContainer.setVisibility(VISIBLE);
            dynamicTitle.setText(mdt);
            dynamicContainer.setOnClickListener(onceClickListener);

            int mdtc = ta.getColor(R.styleable.TitleBar_dynamicTitleColor, Color.BLACK);
            dynamicTitle.setTextColor(mdtc);

        }else{
            dynamicContainer.setVisibility(GONE);
        }

        // 右侧文字及其颜色
        String rt = ta.getString(R.styleable.TitleBar_rightText);
        int rc = ta.getColor(R.styleable.TitleBar_rightTextColor, Color.BLACK);
        // With no right text the colour is still applied, so a later setRightText reveals the view
        // with that colour.
        if (TextUtils.isEmpty(rt)) {
            rightText.setTextColor(rc);
            rightText.setVisibility(View.GONE);
        } else {
            updateRightTextStatus(rt, rc);
        }

        // The right image is shown and tappable only when rightImgVisible is true and a drawable
        // is set. True without a drawable leaves the layout's visibility and attaches no listener.
        boolean rightImgVisibility = ta.getBoolean(R.styleable.TitleBar_rightImgVisible, false);
        if (rightImgVisibility) {
            // 如果右侧图片不为空，那么就设置按钮其样式
            Drawable rd = ta.getDrawable(R.styleable.TitleBar_rightImg);
            if (rd != null) {
                rightImg.setVisibility(VISIBLE);
                rightImg.setImageDrawable(rd);
                rightImg.setOnClickListener(onceClickListener);
            }
        } else {
            rightImg.setVisibility(GONE);
        }

        // The background defaults to white when bkgColor is unset.
        int bc = ta.getColor(R.styleable.TitleBar_bkgColor, Color.WHITE);
        bkg.setBackgroundColor(bc);

        // The TypedArray must be recycled after all reads; nothing may read it afterwards.
        ta.recycle();

    }

    /**
     * @param text  显示在右侧的文字内容
     * @param color 右侧文字颜色
     */
    private void updateRightTextStatus(String text, int color) {
        rightText.setTextColor(color);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
        rightText.setOnClickListener(onceClickListener);
    }

    public void setOnTitleBarActionListener(
            OnTitleBarActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the view itself, so callers can restyle it or read its text directly.
     */
    public TextView getRightText() {
        return rightText;
    }

    /**
     * text must not be null. The container becomes visible and clickable on first use.
     */
    public void setDynamicText(String text){
        // The constructor either shows the container with the listener or hides it, so a container
        // that is already visible has the listener.
        if(dynamicContainer.getVisibility() != VISIBLE){
            dynamicContainer.setVisibility(VISIBLE);
            dynamicContainer.setOnClickListener(onceClickListener);
        }
        // 从"L"开始到末尾的文字标为主题蓝色
        SpannableString ss = new SpannableString(text);

        // Only the first "L" counts. For "Unit L3", indexOf gives 5 and the span covers 5 to 7,
        // colouring "L3". Without an "L" the text keeps its normal colour.
        // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the span's end take the colour too.
        if(text.contains("L")){
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.themeBlue)),text.indexOf("L"),text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        dynamicTitle.setText(ss);
    }
    
    public void setRightText(String text) {
        // The view is made visible and given the listener when it is hidden or when the new text
        // is empty per DataUtils.isEmpty. When it is already visible and the text is non-empty,
        // only the text changes. Either way the view ends up visible.
        if ((rightText.getVisibility() != VISIBLE) || (DataUtils.isEmpty(text))) {
            rightText.setVisibility(VISIBLE);
            rightText.setOnClickListener(onceClickListener);    
        }
        rightText.setText(text);
    }
    
    public void setTitle(String titleStr){
        // Shows the title even if the constructor hid it for lack of titleText. The colour stays
        // as set in the constructor or by the layout.
        title.setVisibility(VISIBLE);
        title.setText(titleStr);
    }

}
