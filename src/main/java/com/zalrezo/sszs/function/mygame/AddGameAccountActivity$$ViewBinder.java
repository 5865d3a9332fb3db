/*
 * Binds the views of AddGameAccountActivity's layout to its fields. bind fetches each required
 * view by id and casts it into its field, covering the toolbar, four EditTexts, two EditSpinners
 * and the warning text. It also wires tv_save to target.onClick through a debouncing listener.
 * unbind nulls those eight fields.
 */
package com.zalrezo.sszs.function.mygame;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.widget.view.SszsToolBar;
import com.wrbug.editspinner.EditSpinner;

public class AddGameAccountActivity$$ViewBinder<T extends AddGameAccountActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView throws when the id is missing, and castView throws when the widget type
        // does not fit the field, so layout mismatches fail at bind time.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.et_game_name, "field 'etGameName'");
        target.etGameName = finder.castView(view, R.id.et_game_name, "field 'etGameName'");
        view = finder.findRequiredView(source, R.id.et_game_account, "field 'etGameAccount'");
        target.etGameAccount = finder.castView(view, R.id.et_game_account, "field 'etGameAccount'");
        view = finder.findRequiredView(source, R.id.et_game_password, "field 'etGamePassword'");
        target.etGamePassword = finder.castView(view, R.id.et_game_password, "field 'etGamePassword'");
        view = finder.findRequiredView(source, R.id.et_account_remark, "field 'etAccountRemark'");
        target.etAccountRemark = finder.castView(view, R.id.et_account_remark, "field 'etAccountRemark'");
        view = finder.findRequiredView(source, R.id.et_spinner_taburl, "field 'etSinnerTabUrl'");
        target.etSinnerTabUrl = finder.castView(view, R.id.et_spinner_taburl, "field 'etSinnerTabUrl'");
        view = finder.findRequiredView(source, R.id.et_spinner_group, "field 'etSinnerGroup'");
        target.etSinnerGroup = finder.castView(view, R.id.et_spinner_group, "field 'etSinnerGroup'");
        view = finder.findRequiredView(source, R.id.tv_wrong_tip, "field 'tvWrongTip'");
        target.tvWrongTip = finder.castView(view, R.id.tv_wrong_tip, "field 'tvWrongTip'");
        // tv_save is not stored in any field; it only gets the click listener, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        // A debounced listener, so a quick double tap on save calls onClick, and therefore
        // uploadGameInfo, once.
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
        target.toolbar = null;
        target.etGameName = null;
        target.etGameAccount = null;
        target.etGamePassword = null;
        target.etAccountRemark = null;
        target.etSinnerTabUrl = null;
        target.etSinnerGroup = null;
        target.tvWrongTip = null;
    }
}
