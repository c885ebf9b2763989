/*
 * Builds and handles Hyphenate chat messages for red packets and group notices. The two create
 * methods build outgoing text messages that carry packet details and the sender's profile from
 * Settings, and isRandomRedPacket reads one of those attributes back. When someone claims a
 * packet, sendRedPacketAckMessage sends a one-to-one CMD to the packet's sender, and
 * receiveRedPacketAckMessage turns that CMD into a group notice on the sender's device. The mute,
 * new-member and recall handlers, like the ack handler, only save or remove messages locally and
 * send nothing. Both ends use the same attribute keys: receivers read what senders write, and the
 * chat rows read is_jinyan_ack, zf_jinyan and is_newadd_ack.
 */
package com.eltetia.groupchat.utils;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.eltetia.easeui.utils.EaseCommonUtils;
import com.eltetia.kim.R;
import com.eltetia.utils.Settings;

import java.util.UUID;

/**
 * 发红包的帮助类
 *
 */
public class RedPacketUtil {
    /**
     * create a red packet message with red packet info which will be send out.
     */
    public static EMMessage createRPMessage(Context context, RedPacketInfo redPacketInfo, String toChatUsername) {
        // The body is the bracketed red-packet label followed by the greeting. For a greeting
        // "Happy" it becomes "[<label>]Happy". The greeting is also stored on its own under
        // money_greeting.
        EMMessage message = EMMessage.createTxtSendMessage("[" + context.getResources().getString(R.string.easemob_red_packet) + "]" + redPacketInfo.redPacketGreeting, toChatUsername);
        // This flag and is_ticketmoney_msg in createTicketPacketMessage are the only difference
        // between the two builders.
        message.setAttribute("is_money_msg", true);
        message.setAttribute("money_sponsor_name", redPacketInfo.typeName);
        // Level and role name come from Settings and default to 0 and "" when unset.
        message.setAttribute("zfuserlevel", Settings.getInt("zfuserlevel", 0));
        message.setAttribute("zfuserrole_name", Settings.getVal("zfuserrole_name", ""));
        // Settings.getUserInfoData() is called once per attribute here and below, so it must
        // return user info or these lines throw.
        message.setAttribute("zfusername ", Settings.getUserInfoData().getNickname());
        message.setAttribute("zfuserphoto ", Settings.getUserInfoData().getUserPhoto());
        message.setAttribute("money_greeting", redPacketInfo.redPacketGreeting);
        message.setAttribute("ID", redPacketInfo.redPacketId);
        // isRandomRedPacket reads this attribute back and compares it with "const".
        message.setAttribute("money_type_special", redPacketInfo.redPacketType);
        message.setAttribute("special_money_receiver_id", redPacketInfo.toUserId);
        //是当前登录人
        message.setAttribute("money_sender_id", EMClient.getInstance().getCurrentUser());
        message.setAttribute("money_sender", Settings.getUserInfoData().getNickname());
        return message;
    }

    /**
     * Gives RedPacketInfo.messageDirect a plain string: "SEND" for outgoing messages and "RECEIVE"
     * for everything else.
     */
    private static String getMessageDirect(EMMessage message) {
        return message.direct() == EMMessage.Direct.SEND ? "SEND" : "RECEIVE";
    }

    /**
     * Fills only the packet ID ("" when the message lacks an ID attribute), the direction string
     * and the chat type. Every other RedPacketInfo field keeps its default.
     */
    private static RedPacketInfo wrapperRedPacketInfo(int chatType, EMMessage message) {
        String redPacketId = message.getStringAttribute("ID", "");
        RedPacketInfo redPacketInfo = new RedPacketInfo();
        redPacketInfo.redPacketId = redPacketId;
        redPacketInfo.messageDirect = getMessageDirect(message);
        redPacketInfo.chatType = chatType;
        return redPacketInfo;
    }


    /**
     * 发送领取消息的cmd回执
     *
     * @param message           被ack的原始消息
     * @param senderNickname    给红包的人(群主...)
     * @param recieverNickname  领取红包的人(收款人)
     */
    public static void sendRedPacketAckMessage(EMMessage message, String sendID, String senderNickname, String recieverID,
                                               String recieverNickname, EMCallBack callBack) {
        //创建透传类型的message

        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        //单聊
        cmdMsg.setChatType(EMMessage.ChatType.Chat);
        // The CMD body carries only this action name, and all claim data travels in the attributes
        // below.
        String action = "refresh_group_money_action";
        EMCmdMessageBody body = new EMCmdMessageBody(action);
        cmdMsg.addBody(body);
        // The CMD goes as a one-to-one chat to sendID, so only the packet's sender receives the
        // claim notice.
        cmdMsg.setTo(sendID);
        cmdMsg.setAttribute("is_open_money_msg", true);
        cmdMsg.setAttribute("money_sender", senderNickname);
        cmdMsg.setAttribute("money_receiver", recieverNickname);
        cmdMsg.setAttribute("money_sender_id", sendID);
        cmdMsg.setAttribute("money_receiver_id", recieverID);
        // For a group packet, the original message's recipient is the group id. The receiving side
        // uses it to file the notice in that group.
        cmdMsg.setAttribute("money_from_group_id", message.getTo());
        // Each status callback is forwarded only when callBack is non-null, so callers may pass
        // null.
        cmdMsg.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                if (callBack != null) callBack.onSuccess();
            }

            @Override
            public void onError(int i, String s) {
                if (callBack != null) callBack.onError(i, s);
            }

            @Override
            public void onProgress(int i, String s) {
                if (callBack != null) callBack.onProgress(i, s);
            }
        });
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(cmdMsg);
    }

    /**
     * 收到领取红包后的ack消息
     *
     * @param message 领取红包的透传消息（通过该消息得到相关的数据）
     */
    public static void receiveRedPacketAckMessage(EMMessage message) {
        // Any missing attribute reads as "", so a malformed CMD produces empty names and ids.
        String senderNickname = message.getStringAttribute("money_sender", "");
        String recieverNickname = message.getStringAttribute("money_receiver", "");
        String sendID = message.getStringAttribute("money_sender_id", "");
        String recieverID = message.getStringAttribute("money_receiver_id", "");
        String groupID = message.getStringAttribute("money_from_group_id", "");

        String currentUserName = EMClient.getInstance().getCurrentUser();
        // Only the packet sender's device records the notice. With current user "a", sendID "a"
        // and recieverID "b", a notice is saved. If recieverID is "a", the sender claimed their
        // own packet and nothing is saved.
        if (currentUserName.equals(sendID)) {//我是红包发送者
            if (!recieverID.equals(sendID)) {//领取人不是自己
                // The "content" text is a placeholder. The message is then rewritten as a
                // received, already-read group message from the claimer, so it adds nothing to the
                // unread count.
                final EMMessage msg = EMMessage.createTxtSendMessage("content", groupID);
                msg.setChatType(EMMessage.ChatType.GroupChat);
                msg.setFrom(message.getFrom());
                // If the CMD carries no group id, the notice goes to the CMD's own recipient.
                if(TextUtils.isEmpty(groupID)) {
                    msg.setTo(message.getTo());
                }else{
                    msg.setTo(groupID);
                }
                // A fresh random id keeps the local notice from reusing the CMD's id.
                msg.setMsgId(UUID.randomUUID().toString());
                // Using the CMD's time places the notice where the claim happened in the timeline.
                msg.setMsgTime(message.getMsgTime());
                msg.setDirection(EMMessage.Direct.RECEIVE);
                msg.setUnread(false);
                msg.setAttribute("is_open_money_msg", true);
                msg.setAttribute("money_sender", senderNickname);
                msg.setAttribute("zfusername", message.getStringAttribute("zfusername",""));
                msg.setAttribute("money_receiver", recieverNickname);
                msg.setAttribute("money_sender_id", sendID);
                // saveMessage writes to local storage only, and nothing is sent to the server.
                EMClient.getInstance().chatManager().saveMessage(msg);
            }
        }
    }

    /**
     * 收到禁言的透传消息,主要是添加一个用户提示(当前被禁止)
     *
     * @param message 禁言的透传消息（通过该消息得到相关的数据）
     */
    public static void receiveJinyanAckMessage(EMMessage message) {
        // The message is built as received and CMD-typed but given a text body. ChatRowJinyanAck
        // picks its layout from is_jinyan_ack and its text from zf_jinyan.
        EMMessage sendMessage = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        // zf_jinyan true gives the "all members muted" text. False or missing gives the "mute
        // lifted" text.
        EMTextMessageBody body = new EMTextMessageBody(message.getBooleanAttribute("zf_jinyan", false) ? "管理员已经禁止所有成员发言" : "管理员已经解除所有成员禁言");
        sendMessage.addBody(body);
        sendMessage.setChatType(EMMessage.ChatType.GroupChat);
        // The notice is filed under the same target as the incoming CMD.
        sendMessage.setTo(message.getTo());
        sendMessage.setAttribute("is_jinyan_ack", true);
        sendMessage.setAttribute("zf_jinyan", message.getBooleanAttribute("zf_jinyan", false));
        EMClient.getInstance().chatManager().saveMessage(sendMessage);
    }


    /**
     * 撤回消息，管理员撤回消息
     */
    public static void receiveRecallMessage(EMMessage message) {
        // The cast assumes a CMD body, so any other body type throws ClassCastException.
        EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
        String action=cmdMsgBody.action();
        // Only the "zf_recall" action is handled, and CMDs with any other action are ignored.
        if(action.equals("zf_recall")){
            // Admins get a visible placeholder naming the recalled message's original sender,
            // zfOriginusername. Other users only lose the message.
            if(Settings.getBoolean("is_groupchat_admin")) {
                //作为消息保留，但是是admin
                EMMessage historymessage = EMMessage.createTxtSendMessage("管理员撤回了成员"+
                        message.getStringAttribute("zfOriginusername","")+"的消息", message.getTo());
                EMTextMessageBody body = new EMTextMessageBody("管理员撤回了成员"+
                        message.getStringAttribute("zfOriginusername","")+"的消息");
                historymessage.addBody(body);
                historymessage.setAttribute("zfusername", message.getStringAttribute("zfusername",""));
                historymessage.setAttribute("zfOriginusername",message.getStringAttribute("zfOriginusername",""));//被撤回消息的原始发送人
                // The placeholder takes the recall CMD's own id. That differs from zf_recall_ID,
                // which is removed below.
                historymessage.setMsgId(message.getMsgId());
                historymessage.setMsgTime(historymessage.getMsgTime());
                historymessage.setLocalTime(historymessage.getMsgTime());
                historymessage.setAttribute("message_recall", true);//消息的样式保持一致
                historymessage.setStatus(EMMessage.Status.SUCCESS);
                EMClient.getInstance().chatManager().saveMessage(historymessage);
            }

            // Passing true creates the conversation if it doesn't exist. The message to drop is
            // found by the zf_recall_ID attribute, not by this CMD's id.
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.getTo(),
                    EaseCommonUtils.getConversationType(2),
                    true);

            //删除被撤回的消息
            conversation.removeMessage(message.getStringAttribute("zf_recall_ID",""));
        }
    }

    /**
     * check whether the message is random red packet message
     */
    public static boolean isRandomRedPacket(EMMessage message) {
        // A missing attribute reads as "", which returns false.
        String redPacketType = message.getStringAttribute("money_type_special", "");
        // True only for exactly "const": "const" gives true, while "" or "random" give false.
        return !TextUtils.isEmpty(redPacketType) && redPacketType.equals("const");
    }

    /**
     * Same attributes as createRPMessage, except the message is flagged is_ticketmoney_msg instead
     * of is_money_msg.
     */
    public static EMMessage createTicketPacketMessage(Context context, RedPacketInfo redPacketInfo, String toChatUsername) {
        EMMessage message = EMMessage.createTxtSendMessage("[" + context.getResources().getString(R.string.easemob_red_packet) + "]" + redPacketInfo.redPacketGreeting, toChatUsername);
        message.setAttribute("is_ticketmoney_msg", true);
        message.setAttribute("money_sponsor_name", redPacketInfo.typeName);
        message.setAttribute("zfuserlevel", Settings.getInt("zfuserlevel", 0));
        message.setAttribute("zfuserrole_name", Settings.getVal("zfuserrole_name", ""));
        message.setAttribute("zfusername ", Settings.getUserInfoData().getNickname());
        message.setAttribute("zfuserphoto ", Settings.getUserInfoData().getUserPhoto());
        message.setAttribute("money_greeting", redPacketInfo.redPacketGreeting);
        message.setAttribute("ID", redPacketInfo.redPacketId);
        message.setAttribute("money_type_special", redPacketInfo.redPacketType);
        message.setAttribute("special_money_receiver_id", redPacketInfo.toUserId);
        //是当前登录人
        message.setAttribute("money_sender_id", EMClient.getInstance().getCurrentUser());
        message.setAttribute("money_sender", Settings.getUserInfoData().getNickname());
        return message;
    }


    /**
     * 收到成员进入的回执消息
     *
     * @param message 成员进入的透传消息（通过该消息得到相关的数据）
     */
    public static void receiveNewAddAckMessage(EMMessage message) {
        // Builds a received CMD-typed message whose text body quotes the new member's zfusername
        // followed by "来了". It copies sender and time from the incoming CMD and sets
        // is_newadd_ack, which ChatRowNewAddAck checks before inflating.
        EMMessage sendMessage = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        EMTextMessageBody body = new EMTextMessageBody("“" + message.getStringAttribute("zfusername", "") + "”来了");
        sendMessage.addBody(body);
        sendMessage.setChatType(EMMessage.ChatType.GroupChat);
        sendMessage.setTo(message.getTo());
        sendMessage.setFrom(message.getFrom());
        sendMessage.setMsgTime(message.getMsgTime());
        // Local time is set to the server time so both orderings agree.
        sendMessage.setLocalTime(message.getMsgTime());
        sendMessage.setAttribute("is_newadd_ack", true);
        sendMessage.setAttribute("zfusername", message.getStringAttribute("zfusername", ""));
        sendMessage.setAttribute("zfuserphoto", message.getStringAttribute("zfuserphoto", ""));
        EMClient.getInstance().chatManager().saveMessage(sendMessage);
    }
}
