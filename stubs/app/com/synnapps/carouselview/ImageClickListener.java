// Stand-in for com.synnapps.carouselview.ImageClickListener (CarouselView, not served by Maven
// Central): told which page was tapped.
package com.synnapps.carouselview;

public interface ImageClickListener {
    void onClick(int position);
}
