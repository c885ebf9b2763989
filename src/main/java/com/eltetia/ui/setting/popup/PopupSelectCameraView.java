/*
 * Builds a slide-in popup whose list holds two fixed rows, wired to a cancel view. It sets no item
 * click handling of its own, so the caller hooks the list returned by getLv and reads the tapped
 * position. The title, message and event hooks of the base class are left empty; the list and the
 * cancel view are the only controls set up.
 */
package com.eltetia.ui.setting.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eltetia.kim.R;
import com.eltetia.utils.UIHelper;
import com.eltetia.widget.popupdialog.BaseEventPopup;

/**
 * 选择头像来源：第0行相册，第1行拍照；点击由调用者通过getLv()处理
 */
public class PopupSelectCameraView extends BaseEventPopup {

    private ListView lv;

    public PopupSelectCameraView(Activity context) {
        super(context);
        lv = (ListView) getView().findViewById(R.id.lv);
        // Each row's text goes into tv_title of the item layout, and the array order fixes the
        // positions the caller receives.
        lv.setAdapter(new ArrayAdapter<String>(context, R.layout.popup_item_similar_list_view, R.id.tv_title,
                new String[]{"从相册选择", "拍照"}));
        // The base class closes the popup from this cancel view.
        setCancelPopupListener(getView().findViewById(R.id.popup_cancel));
    }

    public ListView getLv() {
        return lv;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_similar_list_view, null);
    }

    @Override
    public void findTitleByID() {
    }

    @Override
    public void findMessageByID() {
    }

    @Override
    public void findEventByID() {
    }

    @Override
    public Animation loadAnim() {
        // Passes 300 and the screen height in pixels to the base class's translate animation for
        // the panel under parent_layout.
        return getTranslateAnimation(300, UIHelper.getScreenPixHeight(getContext()));
    }

    @Override
    public View getStartAnimViewGroup() {
        return getView().findViewById(R.id.parent_layout);
    }
}
