/*
 * Navigation argument holder rebuilt from a Bundle; a missing "image" key gives a null imageUrl.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The image viewer's argument: the URL sent under "image" (app.di.ImageAction). */
data class ImageFragmentArgs(val imageUrl: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ImageFragmentArgs(bundle.getString("image"))
    }
}
