/*
 * Image view that keeps ScaleImageView's sizing and always fills its bounds with CENTER_CROP,
 * cropping the edges rather than leaving empty bands.
 */
package album.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.drasato.maxen.teacher.widget.ScaleImageView;

/**
 * Square ImageView (height = width, as ScaleImageView) that centre-crops its picture.
 */
public class SquareCenterImageView extends ScaleImageView {

    public SquareCenterImageView(Context context) {
        // Both shorter constructors chain to the three-argument one, so the scale type is set
        // however the view is built.
        this(context, null);
    }

    public SquareCenterImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareCenterImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
