/*
 * Binds the six views of a full news banner (title, subtitle, content, button, its ripple wrapper
 * and image) to NewsViewHolder fields by id, and clears them all on reset.
 */
package com.calderio.wear.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.calderio.wear.apps.R;

public class NewsAdapter$NewsViewHolder$$ViewInjector<T extends NewsAdapter.NewsViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the field name in its message if the layout lacks the id, and
    // castView fails if the view has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.ui_news_full_element_content_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.ui_news_full_element_content_title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.ui_news_full_element_content_subtitle, "field 'subtitle'");
    target.subtitle = (TextView) finder.castView(view, R.id.ui_news_full_element_content_subtitle, "field 'subtitle'");
    view = (View) finder.findRequiredView(source, R.id.ui_news_full_element_content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.ui_news_full_element_content, "field 'content'");
    view = (View) finder.findRequiredView(source, R.id.ui_news_full_element_button, "field 'button'");
    target.button = (Button) finder.castView(view, R.id.ui_news_full_element_button, "field 'button'");
    view = (View) finder.findRequiredView(source, R.id.ui_news_full_element_button_ripple, "field 'button_ripple'");
    target.button_ripple = (MaterialRippleLayout) finder.castView(view, R.id.ui_news_full_element_button_ripple, "field 'button_ripple'");
    view = (View) finder.findRequiredView(source, R.id.ui_news_full_element_content_image, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.ui_news_full_element_content_image, "field 'image'");
  }

  /**
   * Clears all six references so the holder no longer holds the banner's views.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.subtitle = null;
    target.content = null;
    target.button = null;
    target.button_ripple = null;
    target.image = null;
  }
}
