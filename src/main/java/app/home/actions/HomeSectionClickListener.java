/*
 * Handles home-section clicks chosen by a constructor int. Case 0 opens the messages screen for
 * the first loaded report, and the default branch opens the url_novedades link. Case 1 toggles a
 * header panel. When the header is hidden, it captures the home layout, shrinks it tenfold, blurs
 * it with RenderScript or a CPU stack blur, stretches it back over the layout with a fade-in, and
 * reveals the header with a circular animation. When the header is visible, it calls resetBanner
 * and hideCircularOverlay instead. renderScriptBlur is the first path tried, and its
 * RSRuntimeException selects the CPU fallback.
 */
package app.home.actions;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvavik.municiudadano_cordoba.R;
import com.alvavik.municiudadano_cordoba.domain.model.Reporte;
import com.alvavik.municiudadano_cordoba.presentation.home.HomeFragment;
import com.alvavik.municiudadano_cordoba.utils.navigation.NavigationUtilsKt;

import app.databinding.AbstractHomeBinding;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Array;
import java.util.List;

public final class HomeSectionClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public HomeSectionClickListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        HomeFragment homeFragment = this.fragment;
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Object value = homeFragment.getViewModel().getReportes().getValue();
                // Same picking as HomeCardClickListener case 0, but navigates with
                // ActionHomeToMensajes. A null list or element throws.
                Intrinsics.checkNotNull(value);
                Object reporte = CollectionsKt.firstOrNull((List) value);
                Intrinsics.checkNotNull(reporte);
                long id = ((Reporte) reporte).getId();
                NavigationUtilsKt.navigateSafely(homeFragment, new ActionHomeToMensajes(id));
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                AbstractHomeBinding binding = homeFragment.binding;
                if (binding == null) {
                    // throwUninitializedPropertyAccessException always throws, so the null
                    // assignment after it never runs; the same guard comes before each later read
                    // of binding.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                // Toggle: a header that is not VISIBLE (INVISIBLE or GONE) starts the
                // blur-and-reveal, while a visible one falls through to resetBanner and
                // hideCircularOverlay below.
                if (binding.includedHeader.getRoot().getVisibility() != View.VISIBLE) {
                    AbstractHomeBinding cardBinding = homeFragment.binding;
                    if (cardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        cardBinding = null;
                    }
                    // Removes the card's shadow while the overlay is shown.
                    cardBinding.cvCard.setCardElevation(0.0f);
                    AbstractHomeBinding overlayBinding = homeFragment.binding;
                    if (overlayBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        overlayBinding = null;
                    }
                    overlayBinding.overlay.setVisibility(View.VISIBLE);
                    Context context = homeFragment.getContext();
                    View blurView = new View(context);
                    blurView.setTag("b");
                    AbstractHomeBinding layoutBinding = homeFragment.binding;
                    if (layoutBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        layoutBinding = null;
                    }
                    ConstraintLayout constraintLayout = layoutBinding.homeLayout;
                    // Measured size of the layout; the blurred bitmap is stretched back to exactly
                    // this size.
                    int measuredWidth = constraintLayout.getMeasuredWidth();
                    int measuredHeight = constraintLayout.getMeasuredHeight();
                    int[] scaledSize = new int[2];
                    Resources resources = context.getResources();
                    // Destroying the cache right after enabling it makes getDrawingCache build a
                    // fresh snapshot of the layout as it looks now, instead of reusing an older
                    // one.
                    constraintLayout.setDrawingCacheEnabled(true);
                    constraintLayout.destroyDrawingCache();
                    constraintLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    Bitmap drawingCache = constraintLayout.getDrawingCache();
                    Context layoutContext = constraintLayout.getContext();
                    // Downscales by 10 with integer division: a 1080 by 1920 layout gives a 108 by
                    // 192 bitmap, so the blur works on one hundredth of the pixels.
                    int scaledWidth = scaledSize[0] = measuredWidth / 10;
                    int scaledHeight = scaledSize[1] = measuredHeight / 10;
                    boolean hasEmptySide = false;
                    int sideIndex = 0;
                    // Checks both scaled sides. A layout narrower or shorter than 10 pixels scales
                    // to 0 on that side, and Bitmap.createBitmap rejects a zero size.
                    while (true) {
                        if (sideIndex >= 2) {
                            break;
                        }
                        if (scaledSize[sideIndex] == 0) {
                            hasEmptySide = true;
                            break;
                        }
                        sideIndex++;
                    }
                    ViewGroup targetGroup;
                    Bitmap blurredBitmap;
                    // With an empty side no blur is done, and the view gets a BitmapDrawable built
                    // from no bitmap.
                    if (hasEmptySide) {
                        targetGroup = constraintLayout;
                        blurredBitmap = null;
                    } else {
                        Bitmap scaledBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(scaledBitmap);
                        float scale = 1.0f / 10;
                        // Scaling the canvas by 0.1 draws the full-size cache into the small
                        // bitmap in one call; FILTER_BITMAP_FLAG smooths the downsampling.
                        canvas.scale(scale, scale);
                        Paint paint = new Paint();
                        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                        paint.setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP));
                        canvas.drawBitmap(drawingCache, 0.0f, 0.0f, paint);
                        try {
                            // Radius 20 on the tenth-size bitmap acts like a radius of about 200
                            // pixels on the full-size layout.
                            renderScriptBlur(layoutContext, scaledBitmap, 20);
                            targetGroup = constraintLayout;
                        } catch (RSRuntimeException e) {
                            // RenderScript is unavailable: blur on the CPU with a stack blur of radius 20
                            int width = scaledBitmap.getWidth();
                            int height = scaledBitmap.getHeight();
                            // Every buffer is sized by pixel count: 108 by 192 gives 20736 entries
                            // each for the pixels and the three channel planes.
                            int pixelCount = width * height;
                            int[] pixels = new int[pixelCount];
                            scaledBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                            int widthMax = width - 1;
                            int heightMax = height - 1;
                            // div is the window width, 2 * radius + 1 = 41 samples.
                            int div = 20 + 20 + 1;
                            int[] reds = new int[pixelCount];
                            targetGroup = constraintLayout;
                            int[] greens = new int[pixelCount];
                            int[] blues = new int[pixelCount];
                            int[] minIndices = new int[Math.max(width, height)];
                            // halfDiv is 21, and divSum = 441 is the sum of the triangle weights
                            // 1, 2, ..., 21, ..., 2, 1 used below.
                            int halfDiv = div + 1 >> 1;
                            int divSum = halfDiv * halfDiv;
                            int divTableSize = divSum * 256;
                            int[] divTable = new int[divTableSize];
                            // Lookup table that turns a weighted channel sum into its average. The
                            // largest sum, 255 * 441, is index 112455 and maps to 255, which fits
                            // inside the 112896 entries.
                            for (int i = 0; i < divTableSize; i++) {
                                divTable[i] = i / divSum;
                            }
                            // Circular buffer of the 41 RGB triples currently inside the window,
                            // reused by both passes.
                            int[][] stack = (int[][]) Array.newInstance(int.class, div, 3);
                            int radiusPlusOne = 20 + 1;
                            int pixelIndex = 0;
                            int rowOffset = 0;
                            // Horizontal pass: each row is blurred into the reds, greens and blues
                            // planes, and pixels is left untouched until the vertical pass.
                            for (int y = 0; y < height; y++) {
                                int redSum = 0;
                                int greenSum = 0;
                                int blueSum = 0;
                                int redOutSum = 0;
                                int greenOutSum = 0;
                                int blueOutSum = 0;
                                int redInSum = 0;
                                int greenInSum = 0;
                                int blueInSum = 0;
                                // Seeds the window for x = 0. Offsets below 0 or past the last
                                // column repeat the edge pixel, and each sample is weighted 21 -
                                // |i|, so the centre counts 21 times and the two ends once.
                                for (int i = -20; i <= 20; i++) {
                                    int pixel = pixels[Math.min(widthMax, Math.max(i, 0)) + pixelIndex];
                                    int[] entry = stack[i + 20];
                                    entry[0] = (pixel & 0xff0000) >> 16;
                                    entry[1] = (pixel & 0xff00) >> 8;
                                    entry[2] = pixel & 0xff;
                                    int weight = radiusPlusOne - Math.abs(i);
                                    int red = entry[0];
                                    redSum = red * weight + redSum;
                                    int green = entry[1];
                                    greenSum = green * weight + greenSum;
                                    int blue = entry[2];
                                    blueSum = weight * blue + blueSum;
                                    // Samples right of centre go to the in-sums, and the centre
                                    // and those left of it go to the out-sums. Keeping the two
                                    // halves apart lets the weighted sum slide one pixel with a
                                    // few additions instead of re-weighting all 41 samples.
                                    if (i > 0) {
                                        redInSum += red;
                                        greenInSum += green;
                                        blueInSum += blue;
                                    } else {
                                        redOutSum += red;
                                        greenOutSum += green;
                                        blueOutSum += blue;
                                    }
                                }
                                int stackPointer = 20;
                                for (int x = 0; x < width; x++) {
                                    // Writes the average for column x, then slides the window one
                                    // step right.
                                    reds[pixelIndex] = divTable[redSum];
                                    greens[pixelIndex] = divTable[greenSum];
                                    blues[pixelIndex] = divTable[blueSum];
                                    // Subtracting the out-sum lowers every left-half weight by
                                    // one. The oldest sample, stack[(stackPointer - 20 + 41) %
                                    // 41], which is stack[0] on the first step, is then dropped,
                                    // and its slot takes the incoming sample.
                                    redSum -= redOutSum;
                                    greenSum -= greenOutSum;
                                    blueSum -= blueOutSum;
                                    int[] entry = stack[(stackPointer - 20 + div) % div];
                                    redOutSum -= entry[0];
                                    greenOutSum -= entry[1];
                                    blueOutSum -= entry[2];
                                    // Clamped right-edge indices are computed on the first row
                                    // only and reused, since every row has the same width.
                                    if (y == 0) {
                                        minIndices[x] = Math.min(x + 20 + 1, widthMax);
                                    }
                                    // Example with width 108: at x = 100 the incoming column is
                                    // min(121, 107) = 107, so the last pixel repeats.
                                    int pixel = pixels[rowOffset + minIndices[x]];
                                    entry[0] = (pixel & 0xff0000) >> 16;
                                    entry[1] = (pixel & 0xff00) >> 8;
                                    entry[2] = pixel & 0xff;
                                    redInSum += entry[0];
                                    greenInSum += entry[1];
                                    blueInSum += entry[2];
                                    // Adding the in-sum raises every right-half weight by one,
                                    // which completes the shift. The new centre,
                                    // stack[stackPointer], then moves from the in-sum to the
                                    // out-sum.
                                    redSum += redInSum;
                                    greenSum += greenInSum;
                                    blueSum += blueInSum;
                                    stackPointer++;
                                    stackPointer %= div;
                                    int[] outEntry = stack[stackPointer % div];
                                    redOutSum += outEntry[0];
                                    greenOutSum += outEntry[1];
                                    blueOutSum += outEntry[2];
                                    redInSum -= outEntry[0];
                                    greenInSum -= outEntry[1];
                                    blueInSum -= outEntry[2];
                                    pixelIndex++;
                                }
                                rowOffset += width;
                            }
                            // Vertical pass: each column of the horizontally blurred planes is
                            // blurred the same way and written back into pixels.
                            for (int x = 0; x < width; x++) {
                                int i = -20;
                                // rowStart begins 20 rows above the top, and max(0, rowStart)
                                // repeats row 0 for negative offsets. It stops advancing once i
                                // reaches heightMax, so offsets past the bottom repeat the last
                                // row.
                                int rowStart = i * width;
                                int redSum = 0;
                                int greenSum = 0;
                                int blueSum = 0;
                                int redOutSum = 0;
                                int greenOutSum = 0;
                                int blueOutSum = 0;
                                int redInSum = 0;
                                int greenInSum = 0;
                                int blueInSum = 0;
                                for (; i <= 20; i++) {
                                    int index = Math.max(0, rowStart) + x;
                                    int[] entry = stack[i + 20];
                                    entry[0] = reds[index];
                                    entry[1] = greens[index];
                                    entry[2] = blues[index];
                                    int weight = radiusPlusOne - Math.abs(i);
                                    redSum = reds[index] * weight + redSum;
                                    greenSum = greens[index] * weight + greenSum;
                                    blueSum = blues[index] * weight + blueSum;
                                    if (i > 0) {
                                        redInSum += entry[0];
                                        greenInSum += entry[1];
                                        blueInSum += entry[2];
                                    } else {
                                        redOutSum += entry[0];
                                        greenOutSum += entry[1];
                                        blueOutSum += entry[2];
                                    }
                                    if (i < heightMax) {
                                        rowStart += width;
                                    }
                                }
                                int index = x;
                                int stackPointer = 20;
                                for (int y = 0; y < height; y++) {
                                    // Keeps the original alpha byte and replaces only the red,
                                    // green and blue bytes with the averaged values.
                                    pixels[index] = pixels[index] & ~0xffffff | divTable[redSum] << 16 | divTable[greenSum] << 8 | divTable[blueSum];
                                    redSum -= redOutSum;
                                    greenSum -= greenOutSum;
                                    blueSum -= blueOutSum;
                                    int[] entry = stack[(stackPointer - 20 + div) % div];
                                    redOutSum -= entry[0];
                                    greenOutSum -= entry[1];
                                    blueOutSum -= entry[2];
                                    if (x == 0) {
                                        // Stores the clamped incoming row already multiplied by
                                        // width; it is computed in the first column and reused for
                                        // all the others.
                                        minIndices[y] = Math.min(y + radiusPlusOne, heightMax) * width;
                                    }
                                    int source = minIndices[y] + x;
                                    entry[0] = reds[source];
                                    entry[1] = greens[source];
                                    entry[2] = blues[source];
                                    redInSum += entry[0];
                                    greenInSum += entry[1];
                                    blueInSum += entry[2];
                                    redSum += redInSum;
                                    greenSum += greenInSum;
                                    blueSum += blueInSum;
                                    stackPointer++;
                                    stackPointer %= div;
                                    int[] outEntry = stack[stackPointer];
                                    redOutSum += outEntry[0];
                                    greenOutSum += outEntry[1];
                                    blueOutSum += outEntry[2];
                                    redInSum -= outEntry[0];
                                    greenInSum -= outEntry[1];
                                    blueInSum -= outEntry[2];
                                    // Steps down one row in the same column.
                                    index += width;
                                }
                            }
                            // Writes the blurred pixels back, so the scaling step below reads the
                            // same bitmap that the RenderScript path would leave.
                            scaledBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                        }
                        // Stretches the small blurred bitmap back to the layout's measured size
                        // with filtering, which smooths it further; the small copy is then
                        // recycled.
                        blurredBitmap = Bitmap.createScaledBitmap(scaledBitmap, measuredWidth, measuredHeight, true);
                        scaledBitmap.recycle();
                    }
                    // The drawing cache is freed once it has been copied.
                    drawingCache.recycle();
                    blurView.setBackground(new BitmapDrawable(resources, blurredBitmap));
                    targetGroup.addView(blurView);
                    // The blur view fades in from fully transparent to opaque over 300 ms.
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnimation.setDuration(300L);
                    blurView.startAnimation(alphaAnimation);
                    AbstractHomeBinding revealBinding = homeFragment.binding;
                    if (revealBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        revealBinding = null;
                    }
                    View revealView = revealBinding.includedHeader.getRoot();
                    int revealWidth = revealView.getWidth();
                    AbstractHomeBinding centerXBinding = homeFragment.binding;
                    if (centerXBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        centerXBinding = null;
                    }
                    // The centre x is the header width minus half the tvHeader width, since the
                    // division binds first, and the centre y is half the tvHeader height. Example:
                    // a header 1000 wide with a tvHeader of 200 by 60 gives a centre of (900, 30).
                    int centerX = revealWidth - centerXBinding.tvHeader.getWidth() / 2;
                    AbstractHomeBinding centerYBinding = homeFragment.binding;
                    if (centerYBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        centerYBinding = null;
                    }
                    int centerY = centerYBinding.tvHeader.getHeight() / 2;
                    AbstractHomeBinding startRadiusBinding = homeFragment.binding;
                    if (startRadiusBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        startRadiusBinding = null;
                    }
                    // The starting radius is half the tvHeader width, divided as an int before it
                    // becomes a float: 200 gives 100. The circle then grows to a radius equal to
                    // the header width.
                    float startRadius = startRadiusBinding.tvHeader.getWidth() / 2;
                    AbstractHomeBinding endRadiusBinding = homeFragment.binding;
                    if (endRadiusBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        endRadiusBinding = null;
                    }
                    Animator revealAnimator = ViewAnimationUtils.createCircularReveal(revealView, centerX, centerY, startRadius, endRadiusBinding.includedHeader.getRoot().getWidth());
                    revealAnimator.addListener(new HomeFragmentAnimationListener(homeFragment));
                    revealAnimator.start();
                    return;
                }
                // Header already visible: the click closes it instead of opening it.
                homeFragment.resetBanner();
                homeFragment.hideCircularOverlay();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                String url = homeFragment.getString(R.string.url_novedades);
                Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
                homeFragment.openUrl(url);
                return;
            }
        }
    }

    /**
     * Blurs the bitmap in place with RenderScript's intrinsic blur of the given radius (at most
     * 25). Where RenderScript cannot run it throws RSRuntimeException, and the caller blurs on the
     * CPU instead.
     */
    private static void renderScriptBlur(Context context, Bitmap bitmap, int radius) {
        // One RenderScript context per call, released in the finally block even if a step throws.
        RenderScript rs = RenderScript.create(context);
        try {
            Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            // The output allocation has the same type as the input, and so the same size and
            // format.
            Allocation output = Allocation.createTyped(rs, input.getType());
            // U8_4 matches the four 8-bit channels of the ARGB_8888 bitmap the caller builds.
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            blur.setRadius(radius);
            blur.forEach(output);
            // Copying the output back is what makes the blur land on the caller's bitmap in place.
            output.copyTo(bitmap);
            blur.destroy();
            output.destroy();
            input.destroy();
        } finally {
            rs.destroy();
        }
    }
}
