/*
 * Runs one conversation screen. onCreate reads the arguments, and onActivityCreated finds the
 * views, registers the camera and gallery buttons, then calls setUpView. setUpView sets the title,
 * opens and marks read the conversation, and wires the list and input listeners. Every outgoing
 * message, whether text, big expression, image, video or file, ends in sendMessage, which applies
 * helper attributes and chat type before handing it to the SDK. Incoming messages refresh the list
 * when they belong to this conversation and otherwise go to the notifier. An optional
 * EaseChatFragmentHelper gets the first say on clicks and extra attributes.
 */
package com.eltetia.easeui.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.eltetia.easeui.EaseUI;
import com.eltetia.easeui.domain.EaseEmojicon;
import com.eltetia.easeui.domain.EaseUser;
import com.eltetia.easeui.model.EaseAtMessageHelper;
import com.eltetia.easeui.utils.EaseCommonUtils;
import com.eltetia.easeui.widget.EaseChatExtendMenu;
import com.eltetia.easeui.widget.EaseChatInputMenu;
import com.eltetia.easeui.widget.EaseChatMessageList;
import com.eltetia.easeui.widget.EaseTitleBar;
import com.eltetia.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.eltetia.kim.R;
import com.eltetia.widget.textview.MarqueeTextView;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.util.List;

/**
 * 聊天页: 参数 chatType(1单聊 2群聊 3聊天室, 缺省为1)、userId(对方 id 或群 id)、nickname(标题)。
 * 所有发送都经过 sendMessage。
 */
public class EaseChatFragment extends Fragment implements EMMessageListener {
    // 内置的请求码和功能格子 id, 避开子类用的 11~20
    protected static final int REQUEST_CODE_CAMERA = 2;
    /**
     * The gallery pick result is handled in onActivityResult.
     */
    protected static final int REQUEST_CODE_LOCAL = 3;
    /**
     * These ids are matched by the extend-menu listener; helper-handled items must use other ids.
     */
    private static final int ITEM_TAKE_PICTURE = 1;
    private static final int ITEM_PICTURE = 2;

    protected int chatType;
    /**
     * The peer id in single chat, or the group or room id. It keys the conversation and every
     * outgoing message.
     */
    protected String toChatUsername;
    protected EaseTitleBar titleBar;
    protected DrawerLayout drawerLayout;
    protected EaseChatInputMenu inputMenu;
    protected View tv_pingcang;
    protected View tv_jiancang;
    protected MarqueeTextView tv_paomadeng;
    protected ClipboardManager clipboard;
    /**
     * The message last long-pressed, kept for later menu actions.
     */
    protected EMMessage contextMenuMessage;
    protected EMConversation conversation;
    protected EaseChatMessageList messageList;
    protected EaseChatExtendMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener;
    protected EaseChatFragmentHelper chatFragmentHelper;
    /**
     * Stays false until setUpView builds the list, and guards every refresh before then.
     */
    protected boolean isMessageListInited;
    /**
     * Only stored; nothing here reads it.
     */
    protected boolean isRoaming;
    /**
     * Set only by selectPicFromCamera. If it is null when the result arrives, nothing is sent.
     */
    protected File cameraFile;
    private String nickname;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, or this throws. A missing chatType falls back to single chat.
        Bundle args = getArguments();
        chatType = args.getInt("chatType", 1);
        toChatUsername = args.getString("userId");
        nickname = args.getString("nickname");
    }

    /**
     * @param roaming 是否从服务器取历史消息(本地没有服务器历史, 只记下)
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, boolean roaming) {
        isRoaming = roaming;
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This needs the view created earlier. The listener is built before registerExtendMenuItem
        // uses it, and the menu is initialised before setUpView attaches its listener.
        View view = getView();
        titleBar = (EaseTitleBar) view.findViewById(R.id.title_bar);
        drawerLayout = (DrawerLayout) view.findViewById(R.id.drawerLayout);
        inputMenu = (EaseChatInputMenu) view.findViewById(R.id.input_menu);
        messageList = (EaseChatMessageList) view.findViewById(R.id.message_list);
        tv_pingcang = view.findViewById(R.id.tv_pingcang);
        tv_jiancang = view.findViewById(R.id.tv_jiancang);
        tv_paomadeng = (MarqueeTextView) view.findViewById(R.id.tv_paomadeng);
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        extendMenuItemClickListener = new EaseChatExtendMenu.EaseChatExtendMenuItemClickListener() {
            @Override
            public void onClick(int itemId, View view) {
                // A helper that returns true takes the click, and the built-in camera or gallery
                // action is skipped.
                if (chatFragmentHelper != null && chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
                    return;
                }
                switch (itemId) {
                    case ITEM_TAKE_PICTURE:
                        selectPicFromCamera();
                        break;
                    case ITEM_PICTURE:
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                                REQUEST_CODE_LOCAL);
                        break;
                    default:
                        break;
                }
            }
        };
        registerExtendMenuItem();
        inputMenu.init(null);
        setUpView();
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    protected void setUpView() {
        // Title fallback order: the nickname, then the local group name for non-single chats, then
        // the raw id. Example: an empty nickname with group "Traders" shows Traders; an unknown
        // group shows the id.
        String title = nickname;
        if (chatType != 1) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (TextUtils.isEmpty(title) && group != null) {
                title = group.getGroupName();
            }
            titleBar.setRightImageResource(R.drawable.ease_to_group_details_normal);
            // Opening the group counts as seeing its mention reminders.
            EaseAtMessageHelper.get().removeAtMeGroup(toChatUsername);
        }
        titleBar.setTitle(TextUtils.isEmpty(title) ? toChatUsername : title);
        titleBar.setLeftImageResource(R.drawable.ease_mm_title_back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onEnterToChatDetails();
                }
            }
        });

        // The last argument creates the conversation when missing, so conversation is not null
        // from here on.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EaseCommonUtils.getConversationType(chatType), true);
        conversation.markAllMessagesAsRead();
        messageList.init(toChatUsername, chatType,
                chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        isMessageListInited = true;
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                // Without a helper the click counts as not handled.
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message, View view) {
                // Stored before the helper runs, so the helper can already read it.
                contextMenuMessage = message;
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message, view);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username, String nickname) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username, nickname);
                }
            }
        });

        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                // The name becomes the text body. The flag and identity code are the same values
                // EaseUI.getEmojiconInfo works with.
                EMMessage message = EMMessage.createTxtSendMessage(emojicon.getName(), toChatUsername);
                message.setAttribute("em_is_big_expression", true);
                message.setAttribute("em_expression_id", emojicon.getIdentityCode());
                sendMessage(message);
            }
        });
    }

    /**
     * 注册内置的功能格子(拍照、相册)
     */
    protected void registerExtendMenuItem() {
        inputMenu.registerExtendMenuItem(R.string.attach_take_pic, R.drawable.ease_chat_takepic_normal, ITEM_TAKE_PICTURE,
                extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem(R.string.attach_picture, R.drawable.ease_chat_image_normal, ITEM_PICTURE,
                extendMenuItemClickListener);
    }

    protected void hideKeyboard() {
        // Without a focused view there is no window token, so nothing is hidden.
        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 插入@某人, autoAddAtSymbol 为 false 时"@"已经输入
     */
    protected void inputAtUsername(EaseUser user, boolean autoAddAtSymbol) {
        // Mentioning yourself is ignored.
        if (EMClient.getInstance().getCurrentUser().equals(user.getUsername())) {
            return;
        }
        // The nickname is recorded so takeAtList can later match "@nickname" in the typed text.
        EaseAtMessageHelper.get().addAtUser(user.getUsername(), user.getNick());
        inputMenu.insertText((autoAddAtSymbol ? "@" : "") + user.getNick() + " ");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker sends nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA) {
            // The file may not exist if the camera app never wrote it.
            if (cameraFile != null && cameraFile.exists()) {
                sendMessage(EMMessage.createImageSendMessage(cameraFile.getAbsolutePath(), false, toChatUsername));
            }
        } else if (requestCode == REQUEST_CODE_LOCAL && data != null && data.getData() != null) {
            String path = getPath(data.getData());
            // The toast appears when the picked item has no readable local file.
            if (path == null) {
                Toast.makeText(getActivity(), "找不到图片", Toast.LENGTH_SHORT).show();
            } else {
                sendMessage(EMMessage.createImageSendMessage(path, false, toChatUsername));
            }
        }
    }

    protected void selectPicFromCamera() {
        // The file name is the current time in milliseconds, in the SDK's image folder.
        cameraFile = new File(PathUtil.getInstance().getImagePath(), System.currentTimeMillis() + ".jpg");
        // The authority has to match a FileProvider declared by the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(getActivity(), "com.eltetia.kim.fileprovider", cameraFile);
        // The grant lets the camera app write to the content URI.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CODE_CAMERA);
    }

    /**
     * content:// 或 file:// 对应的本地文件, 不存在时为 null
     */
    private String getPath(Uri uri) {
        String path = null;
        // content URIs are resolved through the DATA column and file URIs directly; any other
        // scheme gives null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Only the first row is read.
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }
        // A path whose file is missing is also reported as null, so callers show their not-found
        // toast.
        return path != null && new File(path).exists() ? path : null;
    }

    protected void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // Always called, so pending mentions are cleared even in single chats where they are not
        // attached.
        String atList = EaseAtMessageHelper.get().takeAtList(content);
        // Only group chats carry the mention attribute.
        if (chatType == 2 && atList != null) {
            message.setAttribute("em_at_list", atList);
        }
        sendMessage(message);
    }

    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        sendMessage(EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername));
    }

    protected void sendFileByUri(Uri uri) {
        String path = getPath(uri);
        if (path == null) {
            Toast.makeText(getActivity(), "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        sendMessage(EMMessage.createFileSendMessage(path, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        // Helper attributes are added before the chat type is set and before sending.
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        // Type 1 leaves the message at the SDK's default chat type.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        if (isMessageListInited) {
            // The list refreshes only once it exists.
            messageList.refreshSelectLast();
        }
    }

    /**
     * 清空当前会话的消息
     */
    public void clearMessage() {
        // Null before setUpView, so clearing early only skips the storage step.
        if (conversation != null) {
            conversation.clearAllMessages();
        }
        if (isMessageListInited) {
            messageList.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is added on each resume and removed only in onDestroy.
        EMClient.getInstance().chatManager().addMessageListener(this);
        if (isMessageListInited) {
            // Picks up messages that arrived while the screen was away.
            messageList.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            // Single chats are keyed by sender, groups and rooms by target. Example: a group
            // message to g1 refreshes only the g1 screen.
            String username = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
            if (toChatUsername.equals(username)) {
                messageList.refreshSelectLast();
            } else {
                // Messages for other conversations alert through the notifier, which EaseUI.init
                // must have created.
                EaseUI.getInstance().getNotifier().onNewMsg(message);
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        // Read receipts, delivery, recall and edits only redraw the list.
        messageList.refresh();
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
        messageList.refresh();
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        messageList.refresh();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        messageList.refresh();
    }

    /**
     * Lets the host activity customise behaviour without subclassing; every call site checks for a
     * missing helper.
     */
    public interface EaseChatFragmentHelper {
        /**
         * 发送前设置扩展属性
         */
        void onSetMessageAttributes(EMMessage message);

        /**
         * Asked once, in setUpView, when the message list is built.
         */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();

        /**
         * 标题栏右按钮
         */
        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username, String nickname);

        /**
         * @return true 表示已处理
         */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message, View view);

        /**
         * @return true 表示已处理, 不再走内置功能
         */
        boolean onExtendMenuItemClick(int itemId, View view);
    }
}
