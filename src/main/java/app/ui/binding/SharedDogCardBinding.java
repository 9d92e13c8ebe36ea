/*
 * Binds one card in the dog list: a loaded image, the dog's name, an owner line and an action
 * button whose visibility and icon depend on the item. mDirtyFlags uses bit 1 for the item, 2 for
 * the view model and 4 for a full refresh; views update for bits 1 or 4 and click listeners are
 * set only on bit 4. Two click sources share _internalCallbackOnClick, the card's inner layout (id
 * 1) and the action button (id 2), and each needs both a view model and an item.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.beltarex.bravoto.R;
import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import kotlin.jvm.internal.Intrinsics;
import dorlanix.DogListItemUi;
import app.dogs.viewmodel.DogListViewModel;
import app.dogs.viewmodel.ShareItemCoroutine;
import androidx.appcompat.content.res.AppCompatResources;
import app.util.UiExtensionsKt;
import app.binding4.ImageLoader2;
import app.api.model.Ownership;

public class SharedDogCardBinding extends BaseItemCardBinding implements ClickListener.ClickCallback {
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView1;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;

    public SharedDogCardBinding(DataBindingComponent bindingComponent, View view) {
        // No ids are mapped and nothing is included, so all six slots come from layout tags.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, null));
    }

    // the views are looked up once and handed on to the super constructor
    private SharedDogCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 is the image, 5 the action button, 4 the title and 3 the subtitle, matching the
        // base constructor that takes ImageView, ImageButton, TextView, TextView.
        super(bindingComponent, view, 0, (ImageView) bindings[2], (ImageButton) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
        imageView.setTag(null);
        MaterialCardView materialCardView = (MaterialCardView) bindings[0];
        materialCardView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.mboundView1 = constraintLayout;
        constraintLayout.setTag(null);
        ((ImageButton) actionView).setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Source id 2 belongs to the action button's listener and 1 to the inner layout's.
        this.mCallback3 = new ClickListener(this, 2);
        this.mCallback4 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Variable id 9 is the item and 16 the view model; other ids return false.
        if (9 == i) {
            this.item = (DogListItemUi) obj;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(9);
            super.requestRebind();
        } else if (16 != i) {
            return false;
        } else {
            this.viewModel = (DogListViewModel) obj;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(16);
            super.requestRebind();
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DogListItemUi dogListItemUi = (DogListItemUi) this.item;
        Drawable drawable = null;
        String str = null;
        int i3 = 0;
        String str2;
        int i2;
        Integer num;
        String str3;
        String str4;
        if ((j & 5) != 0) {
            boolean z;
            int i;
            // A null item leaves every value null or zero and isOwner false, so it renders as a
            // non-owner card.
            if (dogListItemUi != null) {
                str2 = dogListItemUi.getName();
                i = dogListItemUi.getAge();
                str = dogListItemUi.getSubtitle();
                num = dogListItemUi.getImageRes();
                str3 = dogListItemUi.getImageKey();
                z = dogListItemUi.isOwner();
            } else {
                str2 = null;
                num = null;
                str3 = null;
                z = false;
                i = 0;
            }
            if ((j & 5) != 0) {
                long j2;
                // Bits 8, 16, 128 and 256 only record the owner branch; nothing below reads them.
                if (z) {
                    j |= 16;
                    j2 = 256;
                } else {
                    j |= 8;
                    j2 = 128;
                }
                j |= j2;
            }
            boolean z2 = i > 0;
            // The title shows the owner format string filled with the item's subtitle, while the
            // subtitle view gets the name.
            str4 = titleView.getResources().getString(R.string.shared_dog_owner, str);
            // Visibility values: an owner hides the title with INVISIBLE (4) and shows the action
            // button (0); a non-owner shows the title (0) and removes the button with GONE (8).
            i2 = z ? 4 : 0;
            if (!z) {
                i3 = 8;
            }
            if ((5 & j) != 0) {
                j |= z2 ? 64 : 32;
            }
            // An age above zero picks ic_share, and zero or less picks ic_share2; for example
            // getAge() of 3 gives ic_share.
            if (z2) {
                drawable = AppCompatResources.getDrawable(((ImageButton) actionView).getContext(), R.drawable.ic_share);
            } else {
                drawable = AppCompatResources.getDrawable(((ImageButton) actionView).getContext(), R.drawable.ic_share2);
            }
        } else {
            str4 = null;
            str2 = null;
            str3 = null;
            num = null;
            i2 = 0;
        }
        if ((5 & j) != 0) {
            ImageView imageView = this.imageView;
            // Passes the image key and resource id, with placeholder and error drawables taken
            // from the image view's context.
            ImageLoader2.loadImage(imageView, str3, num, AppCompatResources.getDrawable(imageView.getContext(), R.drawable.image_placeholder), AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.image_error), null, Boolean.TRUE, null, null);
            ((ImageButton) actionView).setVisibility(i3);
            ((ImageButton) actionView).setImageDrawable(drawable);
            TextViewBindingAdapter.setText(titleView, str4);
            titleView.setVisibility(i2);
            TextViewBindingAdapter.setText(subtitleView, str2);
        }
        if ((j & 4) != 0) {
            // Listeners are attached once on a full refresh and read the item and view model only
            // when clicked.
            mboundView1.setOnClickListener(mCallback4);
            ((ImageButton) actionView).setOnClickListener(mCallback3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        boolean z = false;
        // The inner layout calls onItemShareClick with the item's dog.
        if (i == 1) {
            DogListItemUi dogListItemUi = (DogListItemUi) this.item;
            DogListViewModel dogListViewModel = (DogListViewModel) this.viewModel;
            if (dogListViewModel != null) {
                z = true;
            }
            // The int AND evaluates both null checks and passes only when both hold.
            if (((z ? 1 : 0) & (dogListItemUi != null ? 1 : 0)) != 0) {
                dogListViewModel.onItemShareClick(dogListItemUi.getDog());
            }
        } else if (i == 2) {
            DogListItemUi dogListItemUi2 = (DogListItemUi) this.item;
            DogListViewModel dogListViewModel2 = (DogListViewModel) this.viewModel;
            if (dogListViewModel2 != null) {
                z = true;
            }
            if (((z ? 1 : 0) & (dogListItemUi2 != null ? 1 : 0)) != 0) {
                Ownership dog = dogListItemUi2.getDog();
                // The action button runs a ShareItemCoroutine for the view model and the item's
                // dog.
                new ShareItemCoroutine(dogListViewModel2, dog).run();
            }
        }
    }
}
