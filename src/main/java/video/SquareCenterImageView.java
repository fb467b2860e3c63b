/*
 * Adds nothing to album.widget.SquareCenterImageView; all three constructors forward unchanged, so
 * inflation from XML with attributes works under this class name.
 */
package video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The album's square centre-cropping ImageView, under the name the video layouts use.
 */
public class SquareCenterImageView extends album.widget.SquareCenterImageView {

    public SquareCenterImageView(Context context) {
        super(context);
    }

    public SquareCenterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareCenterImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
