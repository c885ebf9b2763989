/*
 * Lets the user choose how many lots of a holding to submit, from 1 up to the held amount, using
 * minus and add icons around a number field. setData or setDataPush fills in the price and profit
 * labels from a bean. The first such call also fills the field with the full amount and fixes the
 * upper bound. Later calls only refresh the prices and the profit for the count in the field. A
 * bean with getProfitDefault equal to 1 locks the icons. Done reads item.getAmount(), so one of
 * the data methods must run first. Done then sends the entered text and a flag that marks the full
 * amount.
 */
package com.eltetia.widget.popupdialog.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetia.api.data.trade.BookDetailInfo;
import com.eltetia.api.data.trade.BookListInfo;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.UIHelper;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;

/**
 * 自定义弹出对话框
 *
 */
public class PopupDialogTuidingWidget extends BaseDoubleEventPopup implements
        View.OnClickListener {
    /**
     * Once set to false by a data method, nothing in this class sets it back to true.
     */
    private boolean canClick = true;
    /**
     * The bean from the latest data call. The done branch of onClick dereferences it.
     */
    BookListInfo.BookList.BookInfo item;
    /**
     * Makes sure the field and the upper bound are filled only once, so a user's edit survives
     * later price refreshes.
     */
    boolean b_init;
    /**
     * Stays 0 until the first data call. Until then, the add icon can only turn an empty or
     * unparsable field into 1.
     */
    int all_holdnumber = 0;

    private View vLine;
    private TextView tv_current_price, tv_book_price,
            tv_zd, hold_numer;
    private ImageView iv_minus, iv_add;
    private EditText ed_number;

    public PopupDialogTuidingWidget(Activity context) {
        super(context);
        vLine = getView().findViewById(R.id.v_line);

        tv_current_price = (TextView) getView().findViewById(R.id.tv_current_price);
        tv_book_price = (TextView) getView().findViewById(R.id.tv_book_price);
        tv_zd = (TextView) getView().findViewById(R.id.tv_zd);
        hold_numer = (TextView) getView().findViewById(R.id.hold_numer);
        iv_minus = (ImageView) getView().findViewById(R.id.iv_minus);
        iv_add = (ImageView) getView().findViewById(R.id.iv_add);
        ed_number = (EditText) getView().findViewById(R.id.ed_number);

        tvTitle.setText("确定退定？");
        iv_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Add icon rules: an empty field becomes 1, a number below the bound goes up by
                // one, and unparsable text becomes 1. Example: with a bound of 5, "4" becomes "5"
                // and "5" stays "5". A typed value above the bound is left unchanged.
                if (canClick) {
                    if (StringUtils.isEmpty(ed_number.getText().toString())) {
                        ed_number.setText(String.valueOf(1));
                    } else {
                        try {
                            int number = Integer.parseInt(ed_number.getText().toString());
                            if (number < all_holdnumber)
                                ed_number.setText(String.valueOf(number + 1));
                        } catch (Exception e) {
                            ed_number.setText(String.valueOf(1));

                        }

                    }
                } else {
                    ToastHelper.toastMessage(context, "当前状态不可修改");
                }
            }
        });
        iv_minus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Minus icon rules: only values above 1 go down, so "1", "0" and negative numbers
                // stay as they are. An empty field or unparsable text becomes 1.
                if (canClick) {
                    if (StringUtils.isEmpty(ed_number.getText().toString())) {
                        ed_number.setText(String.valueOf(1));
                    } else {
                        try {
                            int number = Integer.parseInt(ed_number.getText().toString());
                            if (number > 1)
                                ed_number.setText(String.valueOf(number - 1));
                        } catch (Exception e) {
                            ed_number.setText(String.valueOf(1));

                        }

                    }
                } else {
                    ToastHelper.toastMessage(context, "当前状态不可修改");
                }
            }
        });

    }

    /**
     * The icon handlers and onClick read the ed_number field, so an EditText passed to
     * setEd_number becomes the one they use.
     */
    public EditText getEd_number() {
        return ed_number;
    }

    public void setEd_number(EditText ed_number) {
        this.ed_number = ed_number;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_dialog_tuiding_view, null);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.btn_cancel:
                if (null != doubleEventListener) {
                    doubleEventListener.onDoubleEventClick(null);
                }
                break;
            case R.id.btn_done:
                if (null != eventListener) {
                    // Returning early skips dismiss, which keeps the dialog open so the user can
                    // correct an empty or non-numeric entry. The range is not checked here, so 0
                    // or a value above the amount is passed on.
                    if (ed_number.getText().toString().equals("")) {
                        ToastHelper.toastMessage(context, "请输入正确批数");
                        return;
                    }
                    int number;
                    try {
                        number = Integer.parseInt(ed_number.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastHelper.toastMessage(context, "请输入正确批数");
                        return;
                    }
                    PopupObject popupObject = new PopupObject();
                    // Sends the raw text, not the parsed number. For example, "03" is sent as
                    // "03", while number is 3.
                    popupObject.setValue(ed_number.getText().toString());
                    // 1 表示全部退定
                    popupObject.setWhat(number == item.getAmount() ? 1 : 0);
                    eventListener.onEventClick(popupObject);
                }
                break;
            default:
                break;
        }
        // Both the cancel and done paths close the dialog after their callbacks.
        dismiss();
    }

    @Override
    public void findTitleByID() {
        tvTitle = (TextView) getView().findViewById(R.id.tv_title);
    }

    @Override
    public void findMessageByID() {
        tvMessage = (TextView) getView().findViewById(R.id.tv_message);
    }

    @Override
    public void findDoubleEventByID() {
        btnDoubleEvent = (Button) getView().findViewById(R.id.btn_cancel);
        btnDoubleEvent.setOnClickListener(this);
    }

    @Override
    public void findEventByID() {
        btnEvent = (Button) getView().findViewById(R.id.btn_done);
        btnEvent.setOnClickListener(this);
    }

    @Override
    public Animation loadAnim() {
        return getScaleAnimation();
    }

    @Override
    public View getStartAnimViewGroup() {
        return getView().findViewById(R.id.popup_parent_layout);
    }

    /**
     * Needs btnDoubleEvent already assigned by findDoubleEventByID. Passing false changes nothing.
     */
    public void setHiddenCancel(boolean hiddenCancel) {
        if (hiddenCancel) {
            btnDoubleEvent.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
    }

    public void setTitleCancel(boolean hidenMessage) {
        if (hidenMessage) {
            tvTitle.setVisibility(View.GONE);
        }


    }


    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Hides a title with empty text after the base class shows the popup.
        if (tvTitle != null && StringUtils.isEmpty(tvTitle.getText().toString()))
            tvTitle.setVisibility(View.GONE);
    }


    /**
     * A null item is ignored. The profit label is prorated: if the count is below the amount it
     * shows profit / amount × count, otherwise the whole profit. Example: profit 90, amount 3 and
     * count 2 give 60, formatted with two decimals. The field must be empty or numeric here,
     * because parseInt is not guarded.
     */
    public void setData(BookListInfo.BookList.BookInfo item) {
        if (item != null) {
            this.item = item;
            tv_current_price.setText("¥" + item.getCurrentPrice());
            tv_book_price.setText("¥" + String.valueOf(item.getBuildPositionPrice()));
            if (!ed_number.getText().toString().equals("")) {
                if (Integer.parseInt(ed_number.getText().toString()) < item.getAmount())
                    tv_zd.setText(StringUtils.floattostring(item.getCurrentProfit() / item.getAmount() * Integer.parseInt(ed_number.getText().toString()), 2, true));
                else
                    tv_zd.setText(StringUtils.floattostring(item.getCurrentProfit(), 2, true));
            }
            // The colour follows the total profit, not the prorated value shown.
            tv_zd.setTextColor(UIHelper.getRistDropStopColor(item.getCurrentProfit()));
            // The first call sets the field and the add icon's bound to the full amount.
            if (!b_init) {
                hold_numer.setText("共" + item.getAmount() + "批");
                ed_number.setText(String.valueOf(item.getAmount()));
                all_holdnumber = item.getAmount();
                b_init = true;
            }
            // A value of 1 disables the add and minus icons and greys out the number. Typing in
            // the field is not blocked by this.
            if (item.getProfitDefault() == 1) {
                canClick = false;
                ed_number.setTextColor(getResourcesColor(R.color.zfeg_font_second));
            }
        }
    }

    /**
     * Takes the current price and profit from the pushed detail, and the entry price and amount
     * from item. zd is the profit per lot and stays 0 if computing it throws. Example: profit 90
     * and amount 3 give a zd of 30; a count of 2 shows 60, and a count of 5 (at or above the
     * amount) shows 30 × 3 = 90.
     */
    public void setDataPush(BookDetailInfo bookInfo, BookListInfo.BookList.BookInfo item) {
        if (item != null) {
            this.item = item;
            tv_current_price.setText("¥" + bookInfo.getData().getCurrentPrice());
            double zd = 0;
            try {
                zd = bookInfo.getData().getCurrentProfit() / item.getAmount();
            } catch (Exception e) {

            }
            tv_book_price.setText("¥" + String.valueOf(item.getBuildPositionPrice()));
            if (!ed_number.getText().toString().equals("")) {
                if (Integer.parseInt(ed_number.getText().toString()) < item.getAmount())
                    tv_zd.setText(StringUtils.floattostring(zd * Integer.parseInt(ed_number.getText().toString()), 2, true));
                else
                    tv_zd.setText(StringUtils.floattostring(zd * item.getAmount(), 2, true));
            }
            // The colour is based on the per-lot value zd and uses a different UIHelper method
            // from setData.
            tv_zd.setTextColor(UIHelper.getRistDropColor(zd));

            if (!b_init) {
                hold_numer.setText("共" + item.getAmount() + "批");
                ed_number.setText(String.valueOf(item.getAmount()));
                all_holdnumber = item.getAmount();
                b_init = true;
            }
            if (item.getProfitDefault() == 1) {
                canClick = false;
                ed_number.setTextColor(getResourcesColor(R.color.zfeg_font_second));
            }
        }
    }

}
