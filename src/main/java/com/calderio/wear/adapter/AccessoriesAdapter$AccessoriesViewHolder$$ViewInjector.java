/*
 * Binds the six view fields of an accessory card holder to the views with matching ids in a source
 * object, and clears them again. inject finds each required view through the finder, casts it to
 * the field's declared type and assigns it to the holder. reset sets every one of those fields
 * back to null, so the holder stops referencing the views.
 */
package com.calderio.wear.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.calderio.wear.apps.R;

public class AccessoriesAdapter$AccessoriesViewHolder$$ViewInjector<T extends AccessoriesAdapter.AccessoriesViewHolder>
  implements ButterKnife.Injector<T>
{

  @SuppressWarnings("unchecked")
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

    // The description string names the field in the error the finder raises when no view with this
    // id exists in the source, so a layout that lacks any of these ids fails here.
    view = (View) finder.findRequiredView(source, R.id.ui_full_half_element_title_container, "field 'title_container'");

    target.title_container = finder.castView(view, R.id.ui_full_half_element_title_container, "field 'title_container'");
    view = (View) finder.findRequiredView(source, R.id.ui_full_half_content_subtitle, "field 'subtitle'");

    target.subtitle = finder.castView(view, R.id.ui_full_half_content_subtitle, "field 'subtitle'");
    view = (View) finder.findRequiredView(source, R.id.ui_full_half_content_title, "field 'content'");

    target.content = finder.castView(view, R.id.ui_full_half_content_title, "field 'content'");
    view = (View) finder.findRequiredView(source, R.id.ui_full_half_content_button_ripple, "field 'button_ripple'");

    target.button_ripple = finder.castView(view, R.id.ui_full_half_content_button_ripple, "field 'button_ripple'");
    view = (View) finder.findRequiredView(source, R.id.ui_full_half_content_button, "field 'button'");

    target.button = finder.castView(view, R.id.ui_full_half_content_button, "field 'button'");
    view = (View) finder.findRequiredView(source, R.id.ui_full_half_content_image, "field 'image'");

    target.image = finder.castView(view, R.id.ui_full_half_content_image, "field 'image'");
  }

  public void reset(T target) {
    target.title_container = (RelativeLayout) null;
    target.subtitle = null;
    target.content = null;
    target.button_ripple = (MaterialRippleLayout) null;
    target.button = null;
    target.image = null;
  }

}
