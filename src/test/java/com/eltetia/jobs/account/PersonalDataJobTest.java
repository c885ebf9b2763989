/*
 * Drives the personal-data screen end to end under Robolectric against the test `server`. Each
 * test registers and logs in a new phone number. It then opens PersonalDataActivity from the
 * intent UISkipUtils fires and waits until the account line shows the masked number. From there
 * tests follow clicks into child screens by taking the next started intent: rename, address list
 * and editor, bank card, real-name check. They reach popups through the application's latest
 * PopupWindow. Results are checked through on-screen text, toasts, the user saved in Settings, and
 * requests sent straight to the server; `controller` keeps the opened screen so a test can pause
 * and resume it.
 */
package com.eltetia.jobs.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltetia.StubTest;
import com.eltetia.api.data.setting.AddressInfo;
import com.eltetia.api.data.setting.RenZhengInfo;
import com.eltetia.api.data.setting.UserInfo;
import com.eltetia.api.request.setting.GetRenZhengRequest;
import com.eltetia.api.request.setting.UserInfoRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.loginandregeist.LoginRegisterActivity;
import com.eltetia.ui.me.UnBindBankCardActivity;
import com.eltetia.ui.setting.AddressListActivity;
import com.eltetia.ui.setting.PersonalDataActivity;
import com.eltetia.ui.setting.RenZhengActivity;
import com.eltetia.ui.setting.UserInfoModifyNameActivity;
import com.eltetia.utils.Settings;
import com.eltetia.utils.UISkipUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// 作业7、8、9：退出登录、个人资料（头像、昵称、手机号、收货地址）、银行卡
public class PersonalDataJobTest extends StubTest {

    /**
     * Set by openPersonalData; tests cycle it through pause and resume and then wait for data
     * changed on a child screen to show up.
     */
    private ActivityController<PersonalDataActivity> controller;

    /** 我的页点头像进个人资料（startPersonalDataActivity），等用户信息回来 */
    private PersonalDataActivity openPersonalData(String phone) throws Exception {
        // Each caller passes a different phone, so every test starts from a new account; the
        // bank-card test later accepts this same password string and rejects abc124.
        registerAndLogin(phone, "abc123");
        // The helper starts the activity on the application context, where Robolectric only
        // records the intent; it is taken back out and the activity is built from it by hand.
        UISkipUtils.startPersonalDataActivity(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(PersonalDataActivity.class, intent).setup();
        final TextView account = (TextView) controller.get().findViewById(R.id.tv_account);
        // User info arrives in the background, so the account line starting with 138 is the sign
        // that the screen has loaded; every phone used in this class starts with 138.
        waitFor(() -> account.getText().toString().startsWith("138"));
        return controller.get();
    }

    /**
     * Reads the text of the view with this id; it fails with a ClassCastException if that view is
     * not a TextView, and with a NullPointerException if the id is not on the screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The most recent PopupWindow, or null before any; each new popup replaces the last, so
     * callers read it right after the click that opens the one they want.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void showsMaskedPhoneAndRenames() throws Exception {
        PersonalDataActivity personal = openPersonalData("13844440001");
        // Masking keeps the first three and last four digits: 13844440001 becomes 138****0001. A
        // new account's nickname is that same masked string.
        assertEquals("138****0001", text(personal, R.id.tv_account));
        assertEquals("138****0001", text(personal, R.id.tv_nick));
        personal.findViewById(R.id.layout_nick).performClick();
        Activity rename = startedFrom(personal);
        assertTrue(rename instanceof UserInfoModifyNameActivity);
        // The rename editor starts out filled with the current nickname.
        assertEquals("138****0001", text(rename, R.id.ed_name));
        ((EditText) rename.findViewById(R.id.ed_name)).setText("金先生");
        rename.findViewById(R.id.btn_submit).performClick();
        // Submitting goes to the server in the background, so the toast is read only after the
        // editor has finished.
        waitFor(() -> rename.isFinishing());
        assertEquals("昵称修改成功", toastText());
        // The nickname only changes on the personal screen after a pause and resume; the test
        // waits for it and then checks the stored user as well.
        controller.pause().resume();
        waitFor(() -> "金先生".equals(text(personal, R.id.tv_nick)));
        assertEquals("金先生", Settings.getUserInfoData().getNickname());
    }

    @Test
    public void addressIsAddedAndChosen() throws Exception {
        PersonalDataActivity personal = openPersonalData("13844440005");
        personal.findViewById(R.id.layout_address).performClick();
        ActivityController<AddressListActivity> addresses = Robolectric.buildActivity(AddressListActivity.class,
                shadowOf(personal).getNextStartedActivity()).setup();
        AddressListActivity list = addresses.get();
        // A new account has no addresses yet, so the empty view and its message are shown.
        assertTrue(list.findViewById(R.id.emptyview).isShown());
        assertEquals("暂无收货地址", text(list, R.id.empty_tv));

        // 新增：空着详细地址不保存
        list.findViewById(R.id.btn_newaddress).performClick();
        Activity edit = startedFrom(list);
        ((EditText) edit.findViewById(R.id.ed_name)).setText("金先生");
        ((EditText) edit.findViewById(R.id.ed_phone)).setText("13844440005");
        // With only name and phone filled in, saving just shows the toast asking for the detailed
        // address and keeps the editor open.
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入详细地址", toastText());
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.ed_address)).setText("北京市海淀区中关村大街1号");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(() -> edit.isFinishing());
        // The list is refreshed by pausing and resuming it; the row appears in the background, so
        // the test waits for exactly one.
        addresses.pause().resume();
        ListView rows = (ListView) list.findViewById(R.id.listview);
        waitFor(() -> texts(rows, R.id.tv_username).size() == 1);
        assertEquals("金先生", texts(rows, R.id.tv_username).get(0));
        assertEquals("13844440005", texts(rows, R.id.tv_userphone).get(0));
        assertEquals("北京市海淀区中关村大街1号", texts(rows, R.id.tv_useradress).get(0));

        // 选地址：点一行把它带回
        UISkipUtils.startAddressListActivity(personal, true);
        ShadowActivity.IntentForResult select = shadowOf(personal).getNextStartedActivityForResult();
        assertEquals(AddressListActivity.REQUEST_CODE_SELECT, select.requestCode);
        Activity choose = Robolectric.buildActivity(AddressListActivity.class, select.intent).setup().get();
        ListView chooseRows = (ListView) choose.findViewById(R.id.listview);
        // The single address saved above must be laid out as a child view before it can be
        // clicked.
        waitFor(() -> chooseRows.getChildCount() == 1);
        chooseRows.performItemClick(chooseRows.getChildAt(0), 0, 0);
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        AddressInfo chosen = (AddressInfo) shadowOf(choose).getResultIntent().getSerializableExtra(AddressListActivity.INTENT_KEY_ADDRESS);
        assertEquals("金先生", chosen.getName());
    }

    @Test
    public void avatarFromTheAlbumIsCroppedUploadedAndSaved() throws Exception {
        // The avatar flow is given mounted external storage and write permission before the screen
        // opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalDataActivity personal = openPersonalData("13844440002");
        personal.findViewById(R.id.layout_icon).performClick();
        ListView choices = (ListView) popup().getContentView().findViewById(R.id.lv);
        // The first entry in the popup's list is the album; picking it starts an ACTION_PICK for a
        // result.
        choices.performItemClick(null, 0, 0);
        ShadowActivity screen = shadowOf(personal);
        ShadowActivity.IntentForResult album = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // 相册选了一张图，裁剪页把结果写到它要的文件里
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "album.jpg");
        // A real JPEG on disk, so the code that reads the picked file finds decodable bytes.
        writeJpeg(picture);
        screen.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop intent names its output file in EXTRA_OUTPUT; the test writes a JPEG there
        // itself and then returns OK with no data.
        writeJpeg(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        screen.receiveResult(crop.intent, Activity.RESULT_OK, null);
        // Upload and save run in the background; the flow is done when the stored photo path ends
        // with the head-icon file name.
        waitFor(() -> {
            UserInfo.UserDataInfo saved = Settings.getUserInfoData();
            return saved != null && saved.getUserPhoto().endsWith("_user_head_icon.jpg");
        });
        // Asks the server directly, to check that the saved photo matches the server's copy and
        // that the file it names exists.
        String photo = ((UserInfo) send(new UserInfoRequest(), false).response.getData()).getData().getUserPhoto();
        assertEquals(Settings.getUserInfoData().getUserPhoto(), photo);
        assertTrue(new File(Uri.parse(photo).getPath()).exists());
    }

    @Test
    public void cancellingTheCropKeepsTheAvatar() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalDataActivity personal = openPersonalData("13844440007");
        ImageView avatar = (ImageView) personal.findViewById(R.id.icon);
        Drawable before = avatar.getDrawable();
        personal.findViewById(R.id.layout_icon).performClick();
        ((ListView) popup().getContentView().findViewById(R.id.lv)).performItemClick(null, 0, 0);
        ShadowActivity screen = shadowOf(personal);
        ShadowActivity.IntentForResult album = screen.getNextStartedActivityForResult();
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "album.jpg");
        writeJpeg(picture);
        screen.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // 裁剪页上点了取消：头像不换成空图，也不上传
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        // A cancelled crop comes back with RESULT_CANCELED and no data; assertSame checks
        // identity, so even an identical-looking new drawable would fail.
        screen.receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        assertSame(before, avatar.getDrawable());
    }

    /**
     * Writes a blank 30x30 bitmap as a JPEG at quality 90, replacing any file of that name.
     */
    private static void writeJpeg(File file) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    @Test
    public void logOutClearsTheUserAndOpensLogin() throws Exception {
        PersonalDataActivity personal = openPersonalData("13844440003");
        personal.findViewById(R.id.tv_exit).performClick();
        // The exit button first asks for confirmation in a popup; nothing is cleared until its
        // done button is pressed.
        assertEquals("退出后将无法完成购物，您确定要退出账号?", ((TextView) popup().getContentView().findViewById(R.id.tv_message)).getText().toString());
        popup().getContentView().findViewById(R.id.btn_done).performClick();
        // These checks run with no wait, so confirming clears the login flag and empties the
        // access token right away.
        assertFalse(Settings.getLoginFlag());
        assertEquals("", Settings.getAccesstoken());
        // The login screen starts later; peeking leaves the intent in place until
        // getNextStartedActivity takes it.
        waitFor(() -> shadowOf(personal).peekNextStartedActivity() != null);
        Intent login = shadowOf(personal).getNextStartedActivity();
        assertEquals(LoginRegisterActivity.class.getName(), login.getComponent().getClassName());
        // The extra asks LoginRegisterActivity for its login mode, and the personal screen
        // finishes itself.
        assertTrue(login.getBooleanExtra(LoginRegisterActivity.INTENT_KEY_IS_LOGIN, false));
        assertTrue(personal.isFinishing());
    }

    @Test
    public void bankCardIsShownAndUnboundWithTheTradePassword() throws Exception {
        PersonalDataActivity personal = openPersonalData("13844440004");
        // The card is bound on the server for this account's phone before the bank row is clicked.
        server.bindCard("13844440004", "中国银行", "北京海淀支行");
        personal.findViewById(R.id.layout_bank).performClick();
        waitFor(() -> shadowOf(personal).peekNextStartedActivity() != null);
        Activity card = startedFrom(personal);
        assertTrue(card instanceof UnBindBankCardActivity);
        waitFor(() -> "中国银行".equals(text(card, R.id.tv_bank_name)));
        // The branch name is expected in the view with id tv_card_num.
        assertEquals("北京海淀支行", text(card, R.id.tv_card_num));
        ((EditText) card.findViewById(R.id.et_password)).setText("abc124");
        card.findViewById(R.id.tv_finish).performClick();
        // Idling the main looper lets the click's queued work run before the test waits for the
        // wrong-password toast.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> "交易密码错误".equals(toastText()));
        ((EditText) card.findViewById(R.id.et_password)).setText("abc123");
        card.findViewById(R.id.tv_finish).performClick();
        waitFor(() -> card.isFinishing());
        assertEquals("解绑成功", toastText());

        // Once the card is unbound, the same row shows a popup instead of opening the card screen.
        personal.findViewById(R.id.layout_bank).performClick();
        waitFor(() -> popup() != null && popup().isShowing());
        assertEquals("银行卡将在您银联充值或首次退款后绑定", ((TextView) popup().getContentView().findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void renZhengRefusesAnEmptyNameThenShowsVerified() throws Exception {
        PersonalDataActivity personal = openPersonalData("13844440006");
        personal.findViewById(R.id.layout_renzheng).performClick();
        Activity renzheng = startedFrom(personal);
        assertTrue(renzheng instanceof RenZhengActivity);
        ((EditText) renzheng.findViewById(R.id.ed_identity)).setText("110101199001011234");
        renzheng.findViewById(R.id.btn_submit).performClick();
        // With an ID number but no name, submitting only shows a toast; a direct query afterwards
        // still returns no verification data.
        assertEquals("请输入真实姓名", toastText());
        assertNull(((RenZhengInfo) send(new GetRenZhengRequest(), false).response.getData()).getData());
        ((EditText) renzheng.findViewById(R.id.ed_name)).setText("张三");
        renzheng.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> renzheng.isFinishing());
        assertEquals("认证成功", toastText());

        personal.findViewById(R.id.layout_renzheng).performClick();
        Activity again = startedFrom(personal);
        waitFor(() -> again.findViewById(R.id.tv_renzheng).isShown());
        // After verification only the first and last digits of the ID stay visible:
        // 110101199001011234 becomes 1, sixteen stars and 4. The name field is hidden.
        assertEquals("已认证\n真实姓名：张三\n身份证号：1****************4", text(again, R.id.tv_renzheng));
        assertFalse(again.findViewById(R.id.ed_name).isShown());
    }
}
