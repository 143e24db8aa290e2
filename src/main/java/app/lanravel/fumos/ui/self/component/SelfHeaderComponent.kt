/*
 * Fills the profile header from a User, or from null for the signed-out state. bindUser sets three
 * views of the bound SpanTextBinding: a circular Fresco avatar with a colored border, a name line
 * built with DraweeSpanStringBuilder that inlines VIP and edit icons, and a subtitle holding
 * either a VIP prompt or an inviter label plus invite code. Clicks go to Callback: the sign-in
 * listener when user is null, the editor listeners otherwise.
 */
package app.lanravel.fumos.ui.self.component

import user.User
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import utils.AppHelpers
import androidx.core.content.ContextCompat
import api.ApiClient
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.BaseContract
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.span.DraweeSpanStringBuilder
import com.facebook.widget.text.span.BetterImageSpan
import app.ui.binding.SpanTextBinding
import li.etc.skycommons.os.isNightMode
import resource.imageUri
import span.RoundBackgroundSpan
import ui.animation.TextSpanStyle

class SelfHeaderComponent(
    val callback: Callback
) : BaseContract.ComponentBinding<SpanTextBinding>() {
    /**
     * Pixel size passed with the avatar uuid to ApiClient.ImageUrlBuilder.buildUrl to form the
     * avatar URL.
     */
    private val avatarSize = AppHelpers.dpToPxInt(80)
    private val strokeWidth = AppHelpers.dpToPx(3F)
    /**
     * Passed to setPadding as the gap between the border and the image; asCircle already rounds
     * the image fully.
     */
    private val cornerRadius = AppHelpers.dpToPx(5F)

    interface Callback {
        val editorAvatarListener: (User) -> Unit
        val editorNameListener: (User) -> Unit
        val landingClickListener: () -> Unit
    }

    /**
     * Needs a bound view, since binding!! throws before bind. Each branch sets the image, border,
     * text, color, text size and listeners again, so repeat calls leave no values from the
     * previous state.
     */
    fun bindUser(user: User?) {
        val b = binding!!
        b.avatarView.apply {
            if (user == null) {
                setImageURI(R.drawable.pic_avatar_default.imageUri)
                hierarchy.roundingParams = RoundingParams.asCircle().apply {
                    setBorder(ContextCompat.getColor(context, R.color.dp_pink), strokeWidth)
                    setPadding(cornerRadius)
                }
                setOnClickListener { callback.landingClickListener() }
            } else {
                setImageURI(ApiClient.ImageUrlBuilder.buildUrl(user.avatarUuid, avatarSize))
                hierarchy.roundingParams = RoundingParams.asCircle().apply {
                    setBorder(
                        ContextCompat.getColor(
                            context,
                            if (user.isVip) R.color.dp_gold else R.color.dp_pink
                        ), strokeWidth
                    )
                    setPadding(cornerRadius)
                }
                setOnClickListener { callback.editorAvatarListener(user) }
            }
        }
        b.spanTextView.apply {
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (user == null) R.color.v5_text_tertiary else R.color.v5_text_title
                )
            )
            val dssb = DraweeSpanStringBuilder()
            if (user != null) {
                dssb.append(user.name)
                if (user.isVip) {
                    // Two spaces go in and the image span covers the last one at length - 1,
                    // leaving one space as a gap. For the name "Ann" the text reaches length 5 and
                    // the VIP badge sits at index 4.
                    dssb.append("  ")
                    dssb.setImageSpan(
                        context,
                        GenericDraweeHierarchyBuilder(context.resources)
                            .setActualImageScaleType(ScalingUtils.ScaleType.CENTER).build(),
                        Fresco.newDraweeControllerBuilder().setUri(R.drawable.pic_vip_default.imageUri).build(),
                        dssb.length - 1,
                        AppHelpers.dpToPxInt(32), AppHelpers.dpToPxInt(20), false, BetterImageSpan.ALIGN_CENTER
                    )
                }
                // Every signed-in user gets the edit icon, a 20dp square placed the same way. It
                // uses the night asset when the resources report night mode.
                dssb.append("  ")
                dssb.setImageSpan(
                        context,
                    GenericDraweeHierarchyBuilder(context.resources)
                        .setActualImageScaleType(ScalingUtils.ScaleType.CENTER).build(),
                    Fresco.newDraweeControllerBuilder()
                        .setUri(
                            (if (resources.isNightMode) R.drawable.pic_user_edit_night
                            else R.drawable.pic_user_edit_default).imageUri
                        )
                        .build(),
                    dssb.length - 1,
                    AppHelpers.dpToPxInt(20), AppHelpers.dpToPxInt(20), false, BetterImageSpan.ALIGN_CENTER
                )
            } else {
                dssb.append(App.context.getString(R.string.self_default_no_login_empty))
            }
            // Handing the builder to the view, instead of plain text, lets the view load the
            // images of the drawee spans.
            setDraweeSpanStringBuilder(dssb)
            setOnClickListener {
                if (user == null) callback.landingClickListener()
                else callback.editorNameListener(user)
            }
        }
        b.titleView.apply {
            if (user == null) {
                // The signed-out prompt uses 14sp and the signed-in inviter line uses 12sp.
                textSize = 14f

                text = App.context.getString(R.string.self_default_open_vip_des)
            } else {
                textSize = 12f
                text = SpannedString(SpannableStringBuilder().apply {
                    val style = TextSpanStyle.TextSpanStyleData.Builder()
                        .color(ContextCompat.getColor(context, R.color.dp_text_light))
                        .size(AppHelpers.spToPxInt(11))
                        .build()
                    val background = RoundBackgroundSpan.SpanConfig.Builder()
                        .backgroundColor(ContextCompat.getColor(context, R.color.dp_pink_light_deep))
                        .radius(AppHelpers.dpToPxInt(5))
                        .padding(AppHelpers.dpToPxInt(5))
                        .height(AppHelpers.dpToPxInt(16))
                        .build()
                    val spanStr = App.context.getString(R.string.self_inviter)

                    // The label gets a rounded pink background, 16dp tall, with 11sp light text.
                    // INCLUSIVE_EXCLUSIVE keeps the span off the space that follows, and then the
                    // code is appended, or "-" when inviteCode is null.
                    append(spanStr, RoundBackgroundSpan(style, background), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    append(" ")
                    append(user.inviteCode ?: "-")
                })
            }
        }
    }
}
