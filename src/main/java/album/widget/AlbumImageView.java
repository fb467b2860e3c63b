/*
 * Renders one grid cell: a square thumbnail with a check mark over it. bindImage readies a reused
 * cell for a new position by showing the placeholder, applying the checked look and fetching a
 * bitmap through Universal Image Loader. Clicks on either the image or the check mark report the
 * bound position to the callback. The tag holds the position and the content description holds the
 * URL, which keeps a recycled cell from showing results meant for the image it held before.
 */
package album.widget;

import album.bean.NativeImageInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.utils.DisplayImageOptionUtils;
import com.drasato.maxen.teacher.utils.ScreenUtils;

public class AlbumImageView extends RelativeLayout {

    private SquareCenterImageView imageView;

    private ImageView checkBox;

    /**
     * Updated on every bind, so a click on a recycled cell reports the position it shows now.
     */
    private int position;


    /**
     * Set only on the first bind and kept for later ones. Before any bind, clicks are ignored.
     */
    public OnImageCheckedCallBack callBack;

    public AlbumImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_albumimage, this, true);
        imageView = (SquareCenterImageView) findViewById(R.id.albumImageView);
        checkBox = (ImageView) findViewById(R.id.albumImageCheckBox);
        imageView.setOnClickListener(clickListener);
        checkBox.setOnClickListener(clickListener);
    }

    public AlbumImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumImageView(Context context) {
        this(context, null);
    }

    public void bindImage(NativeImageInfo imageInfo, int position, OnImageCheckedCallBack callBack, boolean checked) {
        // The URL stored here lets the loader listeners ignore results for a URL this cell no
        // longer shows. For example, a cell bound to A and then rebound to B ignores A's
        // completion, because its description now reads B.
        imageView.setContentDescription(imageInfo.url);
        this.position = position;
        // Clears the previous bitmap while the new one loads.
        imageView.setImageResource(R.drawable.img_default);
        update(checked);
        if (this.callBack == null) {
            this.callBack = callBack;
        }
        // The position, boxed as an Integer, is what AlbumActivity searches for with
        // findViewWithTag.
        setTag(position);
        // Requests a square one third of the screen width on each side; for example, a 1080 px
        // wide screen gives 360 x 360.
        ImageLoader.getInstance().loadImage(imageInfo.url, new ImageSize(ScreenUtils.getScreenWidth(getContext()) / 3,
                ScreenUtils.getScreenWidth(getContext()) / 3),
                DisplayImageOptionUtils.getDefault_albumOption(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Falls back to the placeholder only when the failed URL is still the one
                        // this cell shows.
                        if (imageView.getContentDescription().equals(imageUri))
                            imageView.setImageResource(R.drawable.img_default);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        if (imageView.getContentDescription().equals(imageUri))
                            imageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        if (imageView.getContentDescription().equals(imageUri))
                            imageView.setImageResource(R.drawable.img_default);
                    }
                });
    }

    @SuppressLint("NewApi")
    public void update(boolean checked) {
        if (checked) {
            checkBox.setImageResource(R.drawable.ic_checked);
            // Dims a checked thumbnail to half opacity; unchecking restores full opacity.
            imageView.setAlpha(0.5f);
        } else {
            checkBox.setImageResource(R.drawable.ic_check);
            imageView.setAlpha(1.0f);
        }
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callBack != null)
                callBack.onChecked(position);
        }
    };

    public interface OnImageCheckedCallBack {
        void onChecked(int position);
    }
}
