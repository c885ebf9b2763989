/*
 * Connects the views of a RegisterUserFragment's layout to its fields and sends their clicks to
 * its single onClick method. bind looks up each id in the source view, casts it to the field's
 * type and assigns it. For eight ids it also attaches a listener that forwards the clicked view.
 * unbind later clears the ten view fields. bind has to run once the layout exists; the fragment
 * calls it right after inflating. The target's fields must be visible from this package, because
 * they are assigned directly.
 */
package com.eltetia.ui.loginandregeist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;

public class RegisterUserFragment$$ViewBinder<T extends RegisterUserFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout. A
    // missing view therefore surfaces here, at bind time, instead of later as a null field.
    // castView reports a view of the wrong type with the same description.
    view = (View)finder.findRequiredView(source, R.id.et_password, "field \'mEtPassword\'");
    target.mEtPassword = (EditText)finder.castView(view, R.id.et_password, "field \'mEtPassword\'");
    view = (View)finder.findRequiredView(source, R.id.et_phone_num, "field \'mEtPhoneNum\'");
    target.mEtPhoneNum = (EditText)finder.castView(view, R.id.et_phone_num, "field \'mEtPhoneNum\'");
    view = (View)finder.findRequiredView(source, R.id.et_msg_code, "field \'mEtMsgNum\'");
    target.mEtMsgNum = (EditText)finder.castView(view, R.id.et_msg_code, "field \'mEtMsgNum\'");
    view = (View)finder.findRequiredView(source, R.id.et_yaoqingma, "field \'mYaoqingma\'");
    target.mYaoqingma = (EditText)finder.castView(view, R.id.et_yaoqingma, "field \'mYaoqingma\'");
    // One looked-up view serves both the field and the click listener, which is why the lookup
    // description names both.
    view = (View)finder.findRequiredView(source, R.id.btn_submit, "field \'mBtnSend\' and method \'onClick\'");
    target.mBtnSend = (Button)finder.castView(view, R.id.btn_submit, "field \'mBtnSend\'");
    // ButterKnife's DebouncingOnClickListener collapses rapid repeat clicks into one before
    // calling doClick. Each listener passes the clicked view on, so the fragment's onClick can
    // tell the sources apart by view id.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    view = (View)finder.findRequiredView(source, R.id.get_verify_code_btn, "field \'mGetVerifyCodeBtn\'");
    target.mGetVerifyCodeBtn = (TextView)finder.castView(view, R.id.get_verify_code_btn, "field \'mGetVerifyCodeBtn\'");
    view = (View)finder.findRequiredView(source, R.id.sdv_calculate, "field \'mSdvCalculate\' and method \'onClick\'");
    target.mSdvCalculate = (SimpleDraweeView)finder.castView(view, R.id.sdv_calculate, "field \'mSdvCalculate\'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    view = (View)finder.findRequiredView(source, R.id.iv_showpassword, "field \'mShowPassword\' and method \'onClick\'");
    target.mShowPassword = (ImageView)finder.castView(view, R.id.iv_showpassword, "field \'mShowPassword\'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    view = (View)finder.findRequiredView(source, R.id.tv_login_hint, "field \'m_login_hint\' and method \'onClick\'");
    target.m_login_hint = (TextView)finder.castView(view, R.id.tv_login_hint, "field \'m_login_hint\'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    view = (View)finder.findRequiredView(source, R.id.iv_xieyi, "field \'m_xieyi\' and method \'onClick\'");
    target.m_xieyi = (ImageView)finder.castView(view, R.id.iv_xieyi, "field \'m_xieyi\'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    // rl_login, iv_close and iv_delete get only a listener and no field, so unbind has nothing to
    // clear for them.
    view = (View)finder.findRequiredView(source, R.id.rl_login, "method \'onClick\'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    view = (View)finder.findRequiredView(source, R.id.iv_close, "method \'onClick\'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
    view = (View)finder.findRequiredView(source, R.id.iv_delete, "method \'onClick\'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
  }

  @Override
  public void unbind(T target) {
    // Only the ten fields are set to null. The click listeners attached in bind stay on the views,
    // and their anonymous classes still hold the target.
    target.mEtPassword = null;
    target.mEtPhoneNum = null;
    target.mEtMsgNum = null;
    target.mYaoqingma = null;
    target.mBtnSend = null;
    target.mGetVerifyCodeBtn = null;
    target.mSdvCalculate = null;
    target.mShowPassword = null;
    target.m_login_hint = null;
    target.m_xieyi = null;
  }
}
