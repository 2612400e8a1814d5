// Stand-in for com.synnapps.carouselview.ImageListener (CarouselView, not served by Maven
// Central): fills the image of one page.
package com.synnapps.carouselview;

import android.widget.ImageView;

public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
