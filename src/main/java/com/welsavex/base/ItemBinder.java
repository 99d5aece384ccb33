/*
 * Binds one of two row kinds, chosen by code. Code 0 inflates filter_item with a thumbnail and a
 * name; any other code inflates pattern_item, whose root is itself the image. Each row's tag holds
 * the item bound to it, so the one click listener set at creation hands over the current item. A
 * single cached thumbnail is reused while the rows keep showing the same photo.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsavex.film.retrophotoframe.vintagephoto.R;

/**
 * Code 0 shows a FilterItem (the photo as its thumbnail and the effect's name), code 1 a PatternItem
 * (its colour or texture). A tap hands the item to the listener; the selected item is marked.
 */
public final class ItemBinder extends AdapterDelegate {
    public final OnItemClickListener listener;
    public final int code;
    /** The last thumbnail made, and the photo it was made from. */
    public Uri thumbnailUri;
    public Bitmap thumbnail;

    public ItemBinder(OnItemClickListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(code == 0 ? R.layout.filter_item : R.layout.pattern_item, parent, false);
        // For pattern rows the root is cast to ImageView at bind time, so the root of pattern_item
        // must be an ImageView.
        View first = code == 0 ? root.findViewById(R.id.thumb_iv) : root;
        View second = code == 0 ? root.findViewById(R.id.name_tv) : null;
        // The tag is read at click time instead of capturing an item, so a click still reports the
        // right item after the holder is bound to another one.
        root.setOnClickListener(v -> listener.onItemClick(v.getTag()));
        return new SpecViewHolder(new BindingHolder(root, first, second, code));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, Object item) {
        BindingHolder binding = ((SpecViewHolder) holder).binding;
        ImageView image = (ImageView) binding.firstView;
        binding.rootView.setTag(item);
        boolean selected;
        if (code == 0) {
            FilterItem filter = (FilterItem) item;
            selected = filter.isSelected;
            // The thumbnail is decoded as a square whose side is the image view's layout width.
            image.setImageBitmap(thumbnail(image.getContext(), filter.imageUri, image.getLayoutParams().width));
            ((TextView) binding.secondView).setText(filter.type.name());
        } else {
            FrameStyle style = ((PatternItem) item).style;
            selected = ((PatternItem) item).isSelected;
            // A background colour, when set, takes precedence; otherwise the texture resource is
            // shown.
            if (style.backgroundColor != null) {
                image.setImageDrawable(new android.graphics.drawable.ColorDrawable(style.backgroundColor));
            } else {
                image.setImageResource(style.textureResId);
            }
        }
        // Unselected rows get 0, a fully transparent colour, which clears a highlight left from an
        // earlier bind.
        binding.rootView.setBackgroundColor(selected ? image.getContext().getColor(R.color.selected_color) : 0);
    }

    /**
     * Caches only one bitmap. All filter rows share a photo, so a decode happens only when the uri
     * changes, and the image size is read first so the decode can subsample.
     */
    private Bitmap thumbnail(Context context, Uri uri, int size) {
        if (uri == null) {
            return null;
        }
        // When thumbnailUri is still null, equals returns false, so the first call always decodes.
        if (!uri.equals(thumbnailUri)) {
            try {
                Size imageSize = BitmapUtils.readSize(context.getContentResolver(), uri);
                thumbnail = BitmapUtils.decodeSampled(context.getContentResolver(), uri, imageSize, new Size(size, size));
            } catch (Exception e) {
                Logger.tree.logError();
                // After a failure the null result is still recorded under this uri, so the decode
                // is not retried for the same photo.
                thumbnail = null;
            }
            thumbnailUri = uri;
        }
        return thumbnail;
    }
}
