/*
 * Menu screen for choosing a share type (text, images, video or audio) for a class. After the
 * first layout it builds four ShareTypeLayout overlays, adds them to the root layout and flies
 * each one from the indicator's screen position to its option's position, starting them 100 ms
 * apart. Tapping an option opens the matching share activity with the current class and finishes
 * this one. Cancel or back flies the overlays toward the cancel button and finishes when the first
 * overlay's animation ends. Tapping the header opens a popup of the teacher's classes, and a pick
 * there replaces currentClass and the title.
 */
package com.drasato.maxen.teacher.ui.share;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.bean.classmanager.MaxenClass;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.presenter.ReleaseSharePresenter;
import com.drasato.maxen.teacher.mvp.view.ReleaseShareView;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.utils.AnimRunner;
import com.drasato.maxen.teacher.widget.ShareTypeLayout;
import com.drasato.maxen.teacher.widget.delegate.LoadContentDelegate;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;
import com.drasato.maxen.teacher.widget.popupwindow.MaxenClassesPopupWindow;

public class ReleaseShareActivity extends BaseMvpActivity<ReleaseShareView,ReleaseSharePresenter> implements ReleaseShareView {

    /**
     * One animated overlay per share option; all four stay null until the first global layout
     * creates them.
     */
    private ShareTypeLayout stlt,stli,stlv,stla;

    private RelativeLayout rootLayout;

    private LinearLayout shareText,shareImgs,shareVideo,shareAudio,currentClassContainer;

    private TextView animIndicator,currentClassText;

    private ImageView currentClassArrow,cancel;

    /**
     * Read from the "currentClass" intent extra, replaced by a pick in the popup, and handed to
     * whichever share activity is opened.
     */
    private MaxenClass currentClass;

    private MaxenClassesPopupWindow maxenClassesPopupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_share;
    }

    @Override
    protected void onViewCreated() {

        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        shareText = (LinearLayout) findViewById(R.id.shareText);
        shareImgs = (LinearLayout) findViewById(R.id.shareImgs);
        shareVideo = (LinearLayout) findViewById(R.id.shareVideo);
        shareAudio = (LinearLayout) findViewById(R.id.shareAudio);
        animIndicator = (TextView) findViewById(R.id.animIndicator);
        currentClassContainer = (LinearLayout) findViewById(R.id.tbDynamicTitleContainer);
        currentClassText = (TextView) findViewById(R.id.currentClass);
        currentClassArrow = (ImageView) findViewById(R.id.currentClassArrow);
        cancel = (ImageView) findViewById(R.id.cancel);

        shareText.setOnClickListener(onceClickListener);
        shareImgs.setOnClickListener(onceClickListener);
        shareVideo.setOnClickListener(onceClickListener);
        shareAudio.setOnClickListener(onceClickListener);
        currentClassContainer.setOnClickListener(onceClickListener);
        cancel.setOnClickListener(onceClickListener);

        // A missing extra leaves this null, and updateCurrentClass then leaves the title text as
        // it is.
        currentClass = getIntent().getParcelableExtra("currentClass");
        updateCurrentClass();

        // Screen positions and measured widths only exist after layout, so building the overlays
        // waits for the first global layout pass.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed at once so the overlays are built a single time;
                // otherwise every later layout pass, including the ones the addView calls below
                // cause, would add another set.
                rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                stlt = new ShareTypeLayout(getActivity(),null, R.style.CustomizeShareTypeLayoutTextStyle);
                stli = new ShareTypeLayout(getActivity(),null, R.style.CustomizeShareTypeLayoutImgsStyle);
                stlv = new ShareTypeLayout(getActivity(),null, R.style.CustomizeShareTypeLayoutVideoStyle);
                stla = new ShareTypeLayout(getActivity(),null, R.style.CustomizeShareTypeLayoutAudioStyle);

                // All four overlays share this one params object, so each takes the measured width
                // of the text option.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(shareText.getMeasuredWidth(),
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                stlt.setLayoutParams(params);
                stli.setLayoutParams(params);
                stlv.setLayoutParams(params);
                stla.setLayoutParams(params);

                // The overlays stay hidden until their delayed start, so none is seen at its
                // resting place in the layout before it flies in.
                stlt.setVisibility(View.GONE);
                stli.setVisibility(View.GONE);
                stla.setVisibility(View.GONE);
                stlv.setVisibility(View.GONE);

                // Every overlay starts from the indicator's screen position; the arrays are final
                // so the delayed runnables can read the captured coordinates.
                final int[] location = new int[2];
                animIndicator.getLocationOnScreen(location);

                final int[] shareTextLocation = new int[2];
                shareText.getLocationOnScreen(shareTextLocation);
                rootLayout.addView(stlt);

                final int[] shareImgsLocation = new int[2];
                shareImgs.getLocationOnScreen(shareImgsLocation);
                rootLayout.addView(stli);

                final int[] shareVideoLocation = new int[2];
                shareVideo.getLocationOnScreen(shareVideoLocation);
                rootLayout.addView(stlv);

                final int[] shareAudioLocation = new int[2];
                shareAudio.getLocationOnScreen(shareAudioLocation);
                rootLayout.addView(stla);

                // Delays of 0, 100, 200 and 300 ms stagger the four flights; the first one also
                // fades in the class header and the cancel button.
                stlt.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stlt.setVisibility(View.VISIBLE);
                        currentClassContainer.setVisibility(View.VISIBLE);
                        AnimRunner.fadeIn(currentClassContainer);
                        AnimRunner.fadeIn(cancel);
                        stlt.flyIn(location[0], location[1], shareTextLocation[0], shareTextLocation[1],null);
                    }
                },0);

                stli.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stli.setVisibility(View.VISIBLE);
                        stli.flyIn(location[0], location[1], shareImgsLocation[0],shareImgsLocation[1],null);
                    }
                },100);

                stlv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stlv.setVisibility(View.VISIBLE);
                        stlv.flyIn(location[0], location[1], shareVideoLocation[0],shareVideoLocation[1],null);
                    }
                },200);

                stla.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stla.setVisibility(View.VISIBLE);
                        stla.flyIn(location[0], location[1], shareAudioLocation[0],shareAudioLocation[1],null);
                    }
                },300);
            }
        });
    }

    @Override
    protected ReleaseSharePresenter createPresenter() {
        if (_presenter==null)_presenter = new ReleaseSharePresenter();
        return _presenter;
    }

    private OnOnceClickListener onceClickListener = new OnOnceClickListener() {
        @Override
        public void onOnceClick(View view) {
            Class<?> target = null;
            switch (view.getId()){
                case R.id.shareText:
                    target = ShareTextActivity.class;
                    break;
                case R.id.shareVideo:
                    target = ShareVideoActivity.class;
                    break;
                case R.id.shareImgs:
                    target = ShareImgsActivity.class;
                    break;
                case R.id.shareAudio:
                    target = ShareAudioActivity.class;
                    break;
                case R.id.tbDynamicTitleContainer:
                    displayClassSelectPopupwindow();
                    break;
                case R.id.cancel:
                    flyFinish();
                    break;
            }
            // Only the four share options set a target; the chosen activity gets currentClass
            // under the "currentClass" key, and this menu is finished rather than kept underneath
            // it.
            if (target!=null){
                ActivityUtils.stepInto(getActivity(),target,"currentClass",currentClass);
                finish();
            }
        }
    };

    /**
     * Every overlay flies toward the cancel button's screen position, but only the first overlay's
     * listener calls finish, so the screen closes when that animation ends.
     */
    private void flyFinish() {
        final int[] location = new int[2];
        cancel.getLocationOnScreen(location);
        stlt.flyOut(location[0],location[1], new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                finish();
            }
            @Override
            public void onAnimationCancel(Animator animator) {
            }
            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        stli.flyOut(location[0],location[1],null);
        stlv.flyOut(location[0],location[1],null);
        stla.flyOut(location[0],location[1],null);

        AnimRunner.fadeOut(currentClassContainer);
        AnimRunner.fadeOut(cancel);
    }

    private void displayClassSelectPopupwindow() {
        // The popup is built once with the teacher's classes; a pick updates currentClass and the
        // title, and dismissing it turns the arrow back from 180 to 0.
        if (maxenClassesPopupWindow==null){
            maxenClassesPopupWindow = new MaxenClassesPopupWindow(getActivity(), MaxenTeacher.getTeacherClasses(), new LoadContentDelegate() {
                @Override
                public void onLoad(MaxenClass data) {
                    currentClass = data;
                    updateCurrentClass();
                }
            });
            maxenClassesPopupWindow.registerDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    AnimRunner.rotationX(currentClassArrow, 180, 0);
                }
            });
        }

        // A tap while the popup is showing does nothing; opening it turns the arrow from 0 to 180,
        // and onDismiss turns it back.
        if (!maxenClassesPopupWindow.isShowing()){
            AnimRunner.rotationX(currentClassArrow, 0, 180);
            // Offset to centre the popup under the header. Example: header 400 and popup 300 give
            // 200 - 150 = 50; a popup wider than the header gets a negative offset.
            maxenClassesPopupWindow.showAsDropDown(currentClassContainer, currentClassContainer.getWidth() / 2 - maxenClassesPopupWindow.getWidth() / 2, 0);
        }
    }

    private void updateCurrentClass() {
        // With no class the title keeps its current text.
        if (currentClass!=null){
            SpannableString className = new SpannableString(currentClass.getClassNo());
            // Colours the text from the first "L" to the end in themeBlue; for "12L3", indexOf
            // gives 2 and the span covers 2 to 4, so "L3" is blue. With SPAN_EXCLUSIVE_INCLUSIVE,
            // text added at the end would take the colour too.
            if (currentClass.getClassNo().contains("L")){
                className.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.themeBlue)),
                        currentClass.getClassNo().indexOf("L"),
                        currentClass.getClassNo().length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            currentClassText.setText(className);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // The first back press starts the fly-out and sets the flag; after that every key event
        // returns true, so more presses neither restart the animation nor close the screen early.
        // Keys other than back go to the default handling until then.
        if (!isFlyingFinish){
            if (keyCode == KeyEvent.KEYCODE_BACK){
                isFlyingFinish=true;
                flyFinish();
            }else {
                result = super.onKeyDown(keyCode, event);
            }
        }else {
            result = true;
        }
        return result;
    }

    /**
     * Set only in onKeyDown, on the first back press.
     */
    private boolean isFlyingFinish=false;
}
