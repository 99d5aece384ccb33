/*
 * Adapter delegate that builds card rows for frame types and fills each one from a FrameType.
 * onCreateViewHolder inflates the layout, finds the two required text views and wraps them with
 * the card in a BindingHolder. It then attaches a click listener that holds that binding and this
 * delegate. onBindViewHolder later sets the id and text resource into those views and tags the
 * card with the item.
 */
package com.welsavex.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.welsavex.film.MainActivity;
import com.welsavex.film.retrophotoframe.vintagephoto.R;

import kotlin.jvm.internal.Intrinsics;

public final class SpecItemAdapterDelegate
  extends AdapterDelegate {
  public final MainActivity mainActivity;

  @Override
  public final void onBindViewHolder(
    ItemViewHolder holder,
    Object item
  ) {
    // Both casts expect holders from onCreateViewHolder below and FrameType items; the Intrinsics
    // check throws if the item is null.
    SpecViewHolder viewHolder = (SpecViewHolder) holder;
    FrameType frameType = (FrameType) item;
    Intrinsics.checkNotNullParameter(
      frameType,
      "item"
    );
    BindingHolder binding = viewHolder.binding;
    MaterialTextView numView = (MaterialTextView) binding.firstView;
    numView.setText(
      frameType.getId()
    );
    MaterialCardView cardView = (MaterialCardView) binding.rootView;
    // The card's tag is replaced on each rebind, so a recycled row always carries its current
    // item.
    cardView.setTag(
      frameType
    );
    MaterialTextView textView = (MaterialTextView) binding.secondView;
    textView.setText(
      frameType.getTextResId()
    );
  }


  @Override
  public final ItemViewHolder
  onCreateViewHolder(
    Context context,
    ViewGroup parent
  ) {
    View itemView = LayoutInflater.from(context)
      .inflate(
        R.layout.spec_item,
        parent,
        false
      );
    // id is updated before each lookup so that the exception below names the view that was
    // missing.
    int id = R.id.num_tv;
    MaterialTextView numView = (MaterialTextView) ViewFinder.findChildViewById(
      itemView,
      id
    );
    if (numView != null) {
      id = R.id.text_view;
      MaterialTextView textView = (MaterialTextView) ViewFinder.findChildViewById(
        itemView,
        id
      );
      if (textView != null) {
        MaterialCardView cardView = (MaterialCardView) itemView;
        BindingHolder binding = new BindingHolder(
          cardView,
          numView,
          textView,
          17
        );
        View root = cardView;
        Intrinsics.checkNotNullExpressionValue(
          root,
          "getRoot(...)"
        );
        // Each created row gets its own ClickAction, so any timing it keeps is per row.
        ClickAction clickAction
          = new ClickAction();
        root.setOnClickListener(
          new SpecClickListener(
            clickAction,
            binding,
            this
          )
        );

        return new SpecViewHolder(
          binding
        );
      }
    }
    // Reached when either lookup returns null; a layout without text_view, for example, produces a
    // message naming that id.
    String resourceName = itemView.getResources()
      .getResourceName(id);
    throw new NullPointerException(
      "Missing required view with ID: ".concat(resourceName)
    );
  }

  public SpecItemAdapterDelegate(
    MainActivity mainActivity
  ) {
    this.mainActivity = mainActivity;
  }
}
