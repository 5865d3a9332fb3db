/*
 * Binds the views of MessageListActivity's layout to its fields and routes clicks. bind looks up
 * each required view by id, casts it into the matching field, and on tv_back, tv_all_read and
 * tv_delete_all installs a listener that forwards to target.onClick. unbind nulls the same five
 * fields.
 */
package com.zalrezo.sszs.function.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrezo.sszs.R;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView throws when the id is absent from the layout; the description string
        // names the field and method in that error.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
        // castView throws when the found view cannot be cast to the field's type, so a layout
        // change of widget class fails here at bind time.
        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
        // DebouncingOnClickListener ignores a click that comes before the previous one has been
        // re-enabled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_all_read, "field 'tvAllRead' and method 'onClick'");
        target.tvAllRead = finder.castView(view, R.id.tv_all_read, "field 'tvAllRead'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // rlHead and rvMessage are only stored; they get no click listener.
        view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
        target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
        view = finder.findRequiredView(source, R.id.rv_message, "field 'rvMessage'");
        target.rvMessage = finder.castView(view, R.id.rv_message, "field 'rvMessage'");
        view = finder.findRequiredView(source, R.id.tv_delete_all, "field 'tvDeleteAll' and method 'onClick'");
        target.tvDeleteAll = finder.castView(view, R.id.tv_delete_all, "field 'tvDeleteAll'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        // unbind only clears the fields; the listeners set in bind stay on the views.
        target.tvBack = null;
        target.tvAllRead = null;
        target.rlHead = null;
        target.rvMessage = null;
        target.tvDeleteAll = null;
    }
}
