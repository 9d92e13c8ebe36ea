/*
 * Binds one notification row. The item variable supplies the texts, avatar, category icon and
 * unread colour, and its checked LiveData decides whether the body shows one line or up to ten.
 * dirtyFlags records what changed: bit 1 the checked value, bit 2 the item, bit 4 the view model
 * and bit 8 a full invalidate. executeBindings copies and clears those bits under the lock, then
 * runs only the blocks whose mask matches. A tap on the row or body flips checked, which reaches
 * onFieldChange through the LiveData registration and causes another pass.
 */
package app.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.beltarex.bravoto.R;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import adapters.ViewBindingAdapters;
import callback.ClickListener;
import app.glide.RoundedCornersTransformation;
import app.notifications.Notification;
import app.notifications.NotificationCategory;
import ui.dog.NotificationItem;
import notifications.ui.RoundedTransformConfig;
import notifications.ui.NotificationsViewModel;
import kotlin.jvm.internal.Intrinsics;

import app.glide.GrayscaleTransformation;

/**
 * Implements ClickCallback so that it can be handed to each ClickListener together with a source
 * id.
 */
public class ContentItemBinding extends NotificationItemBinding implements ClickListener.ClickCallback {

    /**
     * Holds the views that have no binding expressions; mapBindings finds them by id and puts them
     * at slots 7 and 8.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so any pass run before invalidateAll executes every block.
     */
    public long dirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public final View.OnClickListener clickCallback1;
    public final View.OnClickListener clickCallback2;

    static {
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.separator, 8);
    }

    public ContentItemBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the total number of views, at slots 0 to 8 of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ContentItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // A local field count of 1 reserves slot 0 for the single observed LiveData, the item's
        // checked value.
        super(bindingComponent, root, 1
            , (ImageView) views[6]
            , (Guideline) views[7]
            , (ShapeableImageView) views[2]
            , (ShapeableImageView) views[1]
            , (View) views[8]
            , (TextView) views[4]
            , (TextView) views[5]
            , (TextView) views[3]
            );
        // Clears the layout tags that mapBindings used to locate these views.
        this.iconImage.setTag(null);
        this.photoImage.setTag(null);
        this.thumbImage.setTag(null);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.clickCallback1 = new ClickListener(this, 1);
        this.clickCallback2 = new ClickListener(this, 2);
        // Sets bit 8 so that the first pass binds the data and also attaches the listeners.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The copy and reset happen under the lock, so a change that arrives during the pass
            // sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NotificationItem contentBinding = this.contentBinding;
        Integer contentBindingAvatarRes;
        Spanned contentBindingBody;
        String contentBindingTitle;
        String contentBindingAvatar;
        NotificationCategory contentBindingCategory;
        CharSequence contentBindingSubtitle;
        int contentBindingIsUnreadColorWhiteCommaGray20;
        boolean contentBindingNotificationUri1;
        Boolean contentBindingCheckedGetValue;

        // 0xb is 1|2|8. A checked toggle sets only bit 1, so this block runs, but the item reads
        // guarded by 0xa are skipped.
        if ((dirtyFlags & 0xbL) != 0L) {
            // 0xa is 2|8, so the item's fields are read only when the item itself was replaced or
            // everything was invalidated.
            long contentBindingFlags = dirtyFlags & 0xaL;
            if (contentBindingFlags != 0L) {
                boolean contentBindingIsUnread;
                Notification contentBindingNotification;
                // With no item, every value is null and unread is false, so the row gets the
                // gray20 background and empty texts.
                if (contentBinding != null) {
                    contentBindingAvatarRes = contentBinding.getAvatarRes();
                    contentBindingBody = contentBinding.getBody();
                    contentBindingTitle = contentBinding.getTitle();
                    contentBindingAvatar = contentBinding.getAvatarName();
                    contentBindingIsUnread = contentBinding.isUnread();
                    contentBindingNotification = contentBinding.getNotification();
                    contentBindingCategory = contentBinding.getCategory();
                    contentBindingSubtitle = contentBinding.getRelativeTime();
                } else {
                    contentBindingIsUnread = false;
                    contentBindingCategory = null;
                    contentBindingSubtitle = null;
                    contentBindingTitle = null;
                    contentBindingAvatar = null;
                    contentBindingNotification = null;
                    contentBindingAvatarRes = null;
                    contentBindingBody = null;
                }
                if (contentBindingFlags != 0L) {
                    dirtyFlags |= contentBindingIsUnread ? 32L : 16L;
                }
                // For example, an unread item gives the row a white background and a read item
                // gives it gray20.
                contentBindingIsUnreadColorWhiteCommaGray20 = getColorFromResource(rootLayout, contentBindingIsUnread ? R.color.white : R.color.gray20);
                // the link icon is shown only when the notification carries a uri
                contentBindingNotificationUri1 = (contentBindingNotification != null ? contentBindingNotification.getUri() : null) != null;
            } else {
                contentBindingIsUnreadColorWhiteCommaGray20 = 0;
                contentBindingNotificationUri1 = false;
                contentBindingCategory = null;
                contentBindingSubtitle = null;
                contentBindingTitle = null;
                contentBindingAvatar = null;
                contentBindingAvatarRes = null;
                contentBindingBody = null;
            }
            LiveData contentBindingChecked;
            if (contentBinding != null) {
                contentBindingChecked = contentBinding.getChecked();
            } else {
                contentBindingChecked = null;
            }
            // Moves the observer on slot 0 to this item's checked LiveData. A recycled row then
            // stops reacting to its previous item, and later changes arrive in onFieldChange.
            updateLiveDataRegistration(0, contentBindingChecked);
            if (contentBindingChecked != null) {
                // The value can still be null before anything sets it; the collapse rule below
                // treats null as not checked.
                contentBindingCheckedGetValue = (Boolean) contentBindingChecked.getValue();
            } else {
                contentBindingCheckedGetValue = null;
            }
        } else {
            contentBindingIsUnreadColorWhiteCommaGray20 = 0;
            contentBindingNotificationUri1 = false;
            contentBindingCheckedGetValue = null;
            contentBindingCategory = null;
            contentBindingSubtitle = null;
            contentBindingTitle = null;
            contentBindingAvatar = null;
            contentBindingAvatarRes = null;
            contentBindingBody = null;
        }
        // Runs only for a new item or an invalidate, so toggling checked never reloads the images
        // or resets the texts.
        if ((dirtyFlags & 0xaL) != 0L) {
            ViewBindingAdapters.setVisible(this.iconImage, contentBindingNotificationUri1);
            ShapeableImageView categoryView = this.photoImage;
            Intrinsics.checkNotNullParameter(categoryView, "view");
            // With a null category, the view keeps whatever icon and background it had before.
            if (contentBindingCategory != null) {
                int iconRes;
                // Any constant other than these three throws; the same applies to the colour
                // switch below.
                switch (contentBindingCategory) {
                    case INFO:
                        iconRes = R.drawable.ic_category_info;
                        break;
                    case WARNING:
                        iconRes = R.drawable.ic_category_warning;
                        break;
                    case ALERT:
                        iconRes = R.drawable.ic_category_alert;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                categoryView.setImageResource(iconRes);
                Context context = categoryView.getContext();
                int colorRes;
                switch (contentBindingCategory) {
                    case INFO:
                        colorRes = R.color.success;
                        break;
                    case WARNING:
                        colorRes = R.color.warning;
                        break;
                    case ALERT:
                        colorRes = R.color.danger100;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                categoryView.setBackgroundColor(ContextCompat.getColor(context, colorRes));
            }
            ImageView avatarView = this.thumbImage;
            // If either drawable lookup returns null, only the matching Glide option is left out.
            Drawable placeholder = AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.img_add_dog_avatar_0);
            Drawable errorDrawable = AppCompatResources.getDrawable(this.thumbImage.getContext(), R.drawable.image_error);
            Boolean isTrue = Boolean.TRUE;
            Float cornerRadius = 4.0F;
            // For example, an empty name with no resource shows the error image. A name of spaces
            // with resource id R loads R. A name of spaces with no resource reaches the else
            // branch but builds no request, so nothing is loaded.
            if ((contentBindingAvatar == null || contentBindingAvatar.length() == 0) && contentBindingAvatarRes == null) {
                // nothing to load: show the error image
                if (errorDrawable != null) {
                    Glide.with(avatarView.getContext()).asDrawable().load(errorDrawable).into(avatarView);
                }
            } else {
                BaseRequestOptions<?> options = new RequestOptions();
                if (placeholder != null) {
                    options = options.placeholder(placeholder);
                    Intrinsics.checkNotNullExpressionValue(options, "options.placeholder(it)");
                }
                if (errorDrawable != null) {
                    options = ((RequestOptions) options).error(errorDrawable);
                    Intrinsics.checkNotNullExpressionValue(options, "options.error(it)");
                }
                RequestManager requests = Glide.with(avatarView.getContext());
                RequestBuilder<Drawable> request;
                // The avatar name wins over the resource when both are present.
                if (contentBindingAvatar != null && !StringsKt.isBlank(contentBindingAvatar)) {
                    request = requests.asDrawable().load(contentBindingAvatar);
                } else if (contentBindingAvatarRes != null) {
                    request = requests.asDrawable().load(contentBindingAvatarRes);
                } else {
                    request = null;
                }
                RequestBuilder<Drawable> builder;
                if (request == null) {
                    builder = null;
                } else {
                    builder = request.apply(options);
                }
                // MultiTransformation applies the list in order: the circle crop first, then the
                // rounded corners.
                ArrayList list = new ArrayList<>();
                if (Intrinsics.areEqual(null, isTrue)) {
                    list.add(new GrayscaleTransformation());
                }
                if (Intrinsics.areEqual(isTrue, isTrue)) {
                    list.add(new com.bumptech.glide.load.resource.bitmap.CircleCrop());
                }
                if (cornerRadius != null) {
                    Resources resources = avatarView.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "view.resources");
                    float radius = cornerRadius;
                    // Uses a radius of 4.0 with the view's resources; the third argument is passed
                    // through as given.
                    list.add(new RoundedCornersTransformation(resources, radius, 2));
                }
                if (!list.isEmpty()) {
                    if (builder != null) {
                        builder = builder.transform(new MultiTransformation(list));
                    }
                }
                if (builder != null) {
                    // Takes the transition factory held by RoundedTransformConfig and starts the
                    // load into the avatar view.
                    builder.transition(DrawableTransitionOptions.with(RoundedTransformConfig.INSTANCE.getRoundedTransformConfig().getValue())).into(avatarView);
                }
                if (Intrinsics.areEqual(null, isTrue)) {
                    // grayscale
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0.0F);
                    avatarView.setColorFilter(new ColorMatrixColorFilter(matrix));
                }
            }
            this.rootLayout.setBackground(new ColorDrawable(contentBindingIsUnreadColorWhiteCommaGray20));
            Intrinsics.checkNotNullParameter(this.rootLayout, "view");
            // Goes by the code: titleText shows the body, subtitleText the relative time and
            // timeText the title.
            TextViewBindingAdapter.setText(this.titleText, contentBindingBody);
            TextViewBindingAdapter.setText(this.subtitleText, contentBindingSubtitle);
            TextViewBindingAdapter.setText(this.timeText, contentBindingTitle);
        }
        // Bit 8 is set only by invalidateAll, so the listeners and the movement method are
        // attached once rather than on every data change.
        if ((dirtyFlags & 8L) != 0L) {
            this.rootLayout.setOnClickListener(this.clickCallback1);
            TextView bodyView = this.titleText;
            Boolean linksClickable = Boolean.TRUE;
            Intrinsics.checkNotNullParameter(bodyView, "textView");
            if (Intrinsics.areEqual(linksClickable, linksClickable)) {
                // Lets the link spans in the body respond to taps, while the same view also keeps
                // its own click listener.
                bodyView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            this.titleText.setOnClickListener(this.clickCallback2);
        }
        // Uses the same mask as the first block because the checked value is read there and a
        // toggle sets only bit 1.
        if ((dirtyFlags & 0xbL) != 0L) {
            TextView bodyView = this.titleText;
            Intrinsics.checkNotNullParameter(bodyView, "view");
            // collapsed to one line unless checked
            if (!Intrinsics.areEqual(contentBindingCheckedGetValue, Boolean.TRUE)) {
                // For example, a null or false value gives one line ending in an ellipsis, and
                // true allows ten lines with no truncation.
                bodyView.setMaxLines(1);
                bodyView.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                bodyView.setMaxLines(10);
                bodyView.setEllipsize(null);
            }
        }
    }

    /**
     * A tap on the row or on its text opens or closes the notification: the text shows in full
     * while checked, on one line otherwise.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        NotificationItem item = this.contentBinding;
        if (item != null) {
            // Both null and false become true, and true becomes false. The LiveData rule requires
            // setValue on the main thread, and the change returns here through onFieldChange as
            // bit 1.
            item.getChecked().setValue(!Intrinsics.areEqual(item.getChecked().getValue(), Boolean.TRUE));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, bit 4 from the view model included.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 8 alone already makes every block run.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slot 0 is the only one registered, the checked LiveData, so any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        androidx.lifecycle.MutableLiveData observed = (androidx.lifecycle.MutableLiveData) object;
        // Only fieldId 0 marks bit 1; returning true makes the binding framework schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 9 carries the row item and id 16 the view model. Any other id returns false so the
        // caller knows this layout has no such variable.
        if (9 == variableId) {
            this.contentBinding = (NotificationItem) variable;
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            // Notifies property observers, then schedules the pass that the new dirty bit needs.
            notifyPropertyChanged(9);
            requestRebind();
        }
        else if (16 == variableId) {
            this.viewModel = (NotificationsViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            notifyPropertyChanged(16);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
