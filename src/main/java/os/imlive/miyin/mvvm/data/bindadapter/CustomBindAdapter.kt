package os.imlive.miyin.mvvm.data.bindadapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.image.GlideLoader
import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import de.hdodenhof.circleimageview.CircleImageView
import os.imlive.framework.view.RoundImageView
import os.imlive.miyin.R

/**
 * The app's data-binding adapters; the generated *BindingImpl classes call them directly.
 */
object CustomBindAdapter {

    /** Head photos: the circle comes from the view itself. */
    @JvmStatic
    @BindingAdapter("imageUrl")
    fun imageUrl(view: CircleImageView, url: String?) {
        // A head-wear worn by no one (item_dynamic_notify's) shows nothing, as the SimpleDraweeView ones do,
        // instead of a default head over the real one.
        if (url.isNullOrEmpty() && view.id == R.id.ivHeadwear) {
            Glide.with(view).clear(view)
            view.setImageDrawable(null)
            return
        }
        GlideLoader.loadCircleAvatar(view.context, url, view)
    }

    /** Head-wear frames (often animated webp/gif): Fresco plays them. */
    @JvmStatic
    @BindingAdapter("imageUrl")
    fun imageUrl(view: SimpleDraweeView, url: String?) {
        view.setImageURI(url)
    }

    @JvmStatic
    @BindingAdapter("imageUrl")
    fun imageUrl(view: RoundImageView, url: String?) {
        GlideLoader.loadImage(view.context, url, view)
    }

    /** A picture that may be a gif: Glide plays it. */
    @JvmStatic
    @BindingAdapter("imageGifUrl")
    fun imageGifUrl(view: RoundImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }

    /** Same as [imageGifUrl], keeping the picture's own size (no downsampling to the view). */
    @JvmStatic
    @BindingAdapter("imageGifUrlSelf")
    fun imageGifUrlSelf(view: RoundImageView, url: String?) {
        Glide.with(view).load(url).override(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL).into(view)
    }

    @JvmStatic
    @BindingAdapter("labelImageUrl")
    fun labelImageUrl(view: ImageView, url: String?) {
        GlideLoader.loadImage(view.context, url, view)
    }

    /** Calls [action] with the text after every change. */
    @JvmStatic
    fun afterTextChanged(editText: EditText, action: (String) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                action(s.toString())
            }
        })
    }
}
