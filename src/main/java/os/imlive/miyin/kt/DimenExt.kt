package os.imlive.miyin.kt

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp to px on this device: 16f.dp2px.
 */
val Float.dp2px: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
