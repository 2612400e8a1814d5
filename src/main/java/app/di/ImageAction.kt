/*
 * Navigation target for the global image action. arguments stores image under the key "image",
 * even when it is null, and equality, hash and string form depend only on that value.
 */
package app.di

import android.os.Bundle
import com.alvavik.municiudadano_cordoba.R
import androidx.navigation.NavDirections

public class ImageAction(
  public val image: String?
) : NavDirections {
  public override val actionId: Int
    get() = R.id.action_global_image

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("image", this.image)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ImageAction) {
      return false
    }
    if (this.image != other.image) {
      return false
    }
    return true
  }

  /**
   * A null image hashes to 0.
   */
  public override fun hashCode(): Int = image?.hashCode() ?: 0

  public override fun toString(): String = "ActionGlobalImage(image=$image)"
}
